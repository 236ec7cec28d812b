/*
 * Reads a URL connection's body through native read0 calls keyed by the connection's session ref
 * and input stream id. The first read or readIntoBuffer acquires an InputStreamMonitor for the
 * connection and opens its input stream. Reaching the end of data, readIntoBuffer, close or
 * closingConnection gives that monitor back. After readIntoBuffer, reads are served from an
 * in-memory copy instead of the native stream. Once eof_ is set, every later read returns -1.
 */
package com.apple.mrj.protocol.www;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

class URLInputStream extends FileInputStream {
    private byte[] temp_ = new byte[1];
    private boolean eof_;
    private URLConnection conn_;
    private InputStreamMonitor myISMonitor;
    private ByteArrayInputStream bufferStream;
    
    URLInputStream(URLConnection url) throws IOException {
        super(new FileDescriptor());
        conn_ = url;
    }

    /**
     * Native read of up to len bytes into b at off; a result of zero or less is treated as end of
     * data by both callers.
     */
    private native int read0(int sessionRef, int stream, byte b[], int off, int len) throws IOException;

    public int read(byte b[]) throws IOException {
        return read(b, 0, b.length);
    }
                
    public synchronized int read(byte b[], int off, int len) throws IOException {
        try {
            if (eof_) {
                return -1;
            }
            int l;
            // A non-null bufferStream means readIntoBuffer has already drained and released the
            // native stream, so it must not be read again.
            if (bufferStream != null) {
                l = bufferStream.read(b, off, len);
                // A result of 0 or -1 both end the stream and are reported as -1, so this method
                // returns only a positive count or -1.
                if (l <= 0) {
                    bufferStream = null;
                    l = -1;
                    eof_ = true;
                }
            } else {
                if (conn_ == null) {
                    throw new IOException();
                }
                // Does nothing after the first call, because it only acts while myISMonitor is
                // null.
                openNativeStream();
                l = read0(conn_.getSessionRef(), conn_.getInputStreamId(), b, off, len);
                // At end of data, the connection's input stream is closed and its monitor is
                // released here, before a -1 is returned.
                if (l <= 0) {
                    conn_.closeInputStreamAtomic();
                    myISMonitor.closeState();
                    myISMonitor = null;
                    InputStreamMonitor.freeInputStreamMonitor(conn_);
                    l = -1;
                    eof_ = true;
                }
            }
            return l;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public int read() throws IOException {
        if (eof_) {
            return -1;
        }
        // Goes through the synchronized ranged read, which returns only a positive count or -1.
        if (read(temp_, 0, 1) <= 0) {
            return -1;
        } else {
            // Masking turns the signed byte into 0..255; for example, byte -1 is returned as 255,
            // so only end of data yields -1.
            return temp_[0] & 0xFF;
        }
    }

	/**
	 * Releases the monitor without closing the input stream and clears conn_, so later native
	 * reads and readIntoBuffer throw IOException.
	 */
	public synchronized void closingConnection() {
		if (myISMonitor != null) {
			myISMonitor.closeState();
			myISMonitor = null;
            InputStreamMonitor.freeInputStreamMonitor(conn_);
		}
		conn_ = null;
	}
	
    private void openNativeStream() throws IOException {
        if (myISMonitor == null) {
            myISMonitor = InputStreamMonitor.getInputStreamMonitor(conn_);
            myISMonitor.readState(conn_);
            conn_.openInputStreamAtomic();
        }
    }

    //
    // Drains the remaining native stream into memory and releases the connection's input stream.
    //
    public synchronized void readIntoBuffer() throws IOException {
        if (conn_ == null) {
            throw new IOException();
        }
        // Does nothing if the data is already exhausted or already buffered.
        if (eof_ || bufferStream != null) {
            return;
        }
        openNativeStream();
        byte[] temp = new byte[1024*4];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int l;
        while ( (l = read0(conn_.getSessionRef(), conn_.getInputStreamId(), temp, 0, temp.length)) > 0) {
            bos.write(temp, 0, l);
        }
        bufferStream = new ByteArrayInputStream(bos.toByteArray());
        conn_.closeInputStreamAtomic();
        myISMonitor.closeState();
        myISMonitor = null;
        InputStreamMonitor.freeInputStreamMonitor(conn_);
    }
    /**
     * Skips by reading and discarding data in chunks of at most 1024 bytes; for example, n = 2500
     * reads 1024, 1024, then 452.
     */
    public long skip(long n) throws IOException {
        if (n <= 0) {
            return 0;
        }
        long k = n;
        int chunk = (int) Math.min(1024, k);
        byte[] buf = new byte[chunk];
        int count;
        while(k > 0) {
            count = read(buf, 0, (int) Math.min(chunk, k));
            // The data ended early, so the count actually skipped is returned.
            if (count < 0) {
                break;
            }
            k -= count;
        }
        return n - k;
    }
    /**
     * Always reports 0, whether or not data is buffered.
     */
    public int available() throws IOException {
        return 0;
    }
	public synchronized void close() throws IOException {
        // Does nothing before the native stream is opened or after it has been released.
        if ((conn_ == null) || (myISMonitor == null)) {
            return;
        }
        conn_.closeInputStreamAtomic();
        myISMonitor.closeState();
        myISMonitor = null;
        InputStreamMonitor.freeInputStreamMonitor(conn_);
    }
    
    protected void finalize() {
    }
}
