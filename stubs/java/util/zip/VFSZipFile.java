/*
 * Stand-in for the runtime's java.util.zip.VFSZipFile, which reads one entry of an open zip file
 * at any position for the zip virtual file system. Written from its callers; it reads through
 * ZipFile's own entry stream.
 */
package java.util.zip;

import java.io.IOException;
import java.io.InputStream;

public class VFSZipFile {

    private final ZipFile fFile;
    private final ZipEntry fEntry;
    private InputStream fStream;
    private int fStreamPos;

    public VFSZipFile(ZipFile file, ZipEntry entry) {
        fFile = file;
        fEntry = entry;
    }

    /**
     * Reads the entry's local header, which fails when the entry is not in the file.
     */
    public synchronized void readLOC() throws IOException {
        reopen();
    }

    /**
     * Reads up to len bytes of the entry's data from position pos; returns the count read, or
     * -1 at its end.
     */
    public synchronized int read(int pos, byte[] buffer, int offset, int len) throws IOException {
        if (fStream == null || pos < fStreamPos)
            reopen();
        while (fStreamPos < pos) {
            long skipped = fStream.skip(pos - fStreamPos);
            if (skipped <= 0)
                return -1;
            fStreamPos += (int) skipped;
        }
        int count = fStream.read(buffer, offset, len);
        if (count > 0)
            fStreamPos += count;
        return count;
    }

    private void reopen() throws IOException {
        if (fStream != null)
            fStream.close();
        fStream = fFile.getInputStream(fEntry);
        if (fStream == null)
            throw new ZipException("no entry " + fEntry.getName());
        fStreamPos = 0;
    }
}
