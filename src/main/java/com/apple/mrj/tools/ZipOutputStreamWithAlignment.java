/*
 * A zip writer that keeps a running count of the bytes it has emitted, so an entry's data can be
 * made to start on a 16-byte boundary. The count adds 30 plus the UTF-8 name length for each local
 * header, plus any padding chosen by putNextAlignedEntry, plus every length passed to write.
 */
package com.apple.mrj.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class ZipOutputStreamWithAlignment extends ZipOutputStream {
    int currentOffset = 0;

    public ZipOutputStreamWithAlignment(OutputStream out) {
        super(out);
        currentOffset = 0;
    }
    // Pads the entry's extra field so its data starts on a 16-byte boundary
    // (30 is the size of a local file header without name and extra field).
    public int putNextAlignedEntry(ZipEntry e) throws IOException {
        int headerLength = 30 + e.getName().getBytes(StandardCharsets.UTF_8).length;
        int newOffset = currentOffset + headerLength;
        // Rounds up to a multiple of 16; for example, at offset 0 with the 5-byte name "a.txt",
        // newOffset is 35 and alignedOffset is 48, so 13 padding bytes go into the extra field.
        int alignedOffset = (newOffset + 15) & ~15;
        if (newOffset != alignedOffset) {
            byte[] extra = new byte[alignedOffset - newOffset];
            e.setExtra(extra);
            currentOffset += headerLength+extra.length;
        } else {
            // Clears any existing extra field so the header is exactly headerLength bytes.
            e.setExtra(null);
            currentOffset += headerLength;
        }
        super.putNextEntry(e);
        // The returned offset is where this entry's data will begin.
        return currentOffset;
    }
    /**
     * Adds the header size without padding, so the entry's data is not aligned.
     */
    public void putNextEntry(ZipEntry e) throws IOException {
        super.putNextEntry(e);
        currentOffset += 30 + e.getName().getBytes(StandardCharsets.UTF_8).length;
    }
    public void write(byte b[], int off, int len) throws IOException {
        super.write(b,off,len);
        currentOffset += len;
    }
    public int getCurrentOffset() {
        return currentOffset;
    }
}
