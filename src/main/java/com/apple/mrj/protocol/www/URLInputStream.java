/*
 * Reads a URL connection's data through a native call that is keyed by the connection's session
 * and input-stream identifiers, and presents it as an InputStream. The constructor gets an
 * InputStreamMonitor for the connection, records its state and opens the native stream. Reaching
 * the end of the data, readIntoBuffer, close and closingConnection each release that monitor
 * again. Once the end is seen, eof_ stays set and every read returns -1.
 */
package com.apple.mrj.protocol.www;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

class URLInputStream extends FileInputStream {
    private URLConnection conn_;
    private boolean eof_;
    private byte temp_[] = new byte[1];
    private ByteArrayInputStream bufferStream;
    private InputStreamMonitor myISMonitor;

    URLInputStream (URLConnection conn) throws IOException {
        // The superclass only needs some descriptor, because each read method is overridden and
        // none of them reads through it.
        super (new FileDescriptor ());
        conn_ = conn;
        // The field is always null at this point, so the constructor always gets a monitor and
        // opens the native stream.
        if (myISMonitor == null) {
            myISMonitor = InputStreamMonitor.getInputStreamMonitor (conn_);
            myISMonitor.readState (conn_);
            conn_.openInputStreamAtomic ();
        }
    }

    private native int read0 (int setupRef, int inputStreamRef, byte[] b, int off, int len) throws IOException;

    public int read (byte[] b) throws IOException {
        return read (b, 0, b.length);
    }

    public int read (byte[] b, int off, int len) throws IOException {
        int count;

        if (eof_)
            return -1;
            
        try {
            // After readIntoBuffer has run, data comes only from the in-memory copy, and the end
            // of that copy also ends the stream.
            if (bufferStream != null) {
                count = bufferStream.read (b, off, len);
                if (count <= 0){
                    bufferStream = null;
                    eof_ = true;
                    return -1;
                }
            }
            else {
                if (conn_ == null)
                    throw new IOException ();
                
                // The monitor is null again after close, so a read after close gets a new monitor
                // and reopens the native stream.
                if (myISMonitor == null) {
                    myISMonitor = InputStreamMonitor.getInputStreamMonitor (conn_);
                    myISMonitor.readState (conn_);
                    conn_.openInputStreamAtomic ();
                }

                count = read0 (conn_.getSessionRef (), conn_.getInputStreamId (), b, off, len);
                // A count of zero or less from the native read means the end of the data, so the
                // native stream and the monitor are released before eof_ is set.
                if (count <= 0) {
                    conn_.closeInputStreamAtomic ();
                    myISMonitor.closeState ();
                    myISMonitor = null;
                    InputStreamMonitor.freeInputStreamMonitor(conn_);
                    eof_ = true;
                    return -1;
                }
            }

            return count;

        } catch (IOException e) {
            e.printStackTrace ();

            throw e;
        }
    }

    public int read () throws IOException {
        int count;

        if (eof_)
            return -1;

        count = read (temp_, 0, 1);
        if (count <= 0)
            return -1;
        else
            return (int) temp_[0] & 0xFF;
    }

    /**
     * Releases the monitor without closing the native stream and drops the connection, so a later
     * read that still needs the native side throws IOException.
     */
    public synchronized void closingConnection(){
        if (myISMonitor != null){
            myISMonitor.closeState ();
            myISMonitor = null;
            InputStreamMonitor.freeInputStreamMonitor(conn_);
        }
        conn_ = null;
    }

    public void readIntoBuffer () throws IOException {
        if (conn_ == null)
            throw new IOException ();

        if (eof_ || this.bufferStream != null)
            return;

        // Reads 4096 bytes at a time until the native call reports the end, keeps everything in
        // memory and then releases the native stream and monitor; eof_ stays false so that read
        // can serve the copy.
        byte buffer[] = new byte[4096];
        ByteArrayOutputStream bufferStream = new ByteArrayOutputStream ();

        int count;

        while ((count = read0 (conn_.getSessionRef (), conn_.getInputStreamId (), buffer, 0, buffer.length)) > 0) {
            bufferStream.write (buffer, 0, count);
        }

        this.bufferStream = new ByteArrayInputStream (bufferStream.toByteArray ());

        conn_.closeInputStreamAtomic ();
        myISMonitor.closeState ();
        myISMonitor = null;
        InputStreamMonitor.freeInputStreamMonitor(conn_);
    }

    public long skip (long n) throws IOException {
        if (n <= 0)
            return 0;

        long remaining = n;
        // For example, n = 2500 uses a 1024-byte buffer and reads 1024, 1024, then 452; if the end
        // comes first, it returns the smaller number actually read.
        int bufferSize = (int) Math.min (1024, remaining);
        byte skipBuffer[] = new byte[bufferSize];
        int count;

        while (remaining > 0) {
            count = read(skipBuffer, 0, (int) Math.min(bufferSize, remaining));
            if (count < 0)
                break;
            remaining -= count;
        }

        return n - remaining;
    }

    public int available () throws IOException {
        return 0;
    }

    /**
     * Releases resources only while both the connection and the monitor remain, and it leaves eof_
     * unchanged.
     */
    public synchronized void close () throws IOException {
        if (conn_ != null) {
            if (myISMonitor != null) {
                conn_.closeInputStreamAtomic ();
                myISMonitor.closeState ();
                myISMonitor = null;
                InputStreamMonitor.freeInputStreamMonitor(conn_);
            }
        }
    }

    protected void finalize () {
        try {
            close ();
        } catch (IOException e) {
        }
    }

}
