/*
 * Pulls a cabinet archive from an input stream through the native inflate method and stores each
 * extracted entry in the shared CabCache. One entry at a time is collected in a reusable byte
 * buffer under a path recorded beforehand. Flags track whether the output and input streams are
 * open.
 */
package com.apple.mrj.cab;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class CabInflater {
    private InputStream is_;
    private CabCache cache_;
    private boolean isOutputStreamOpen_ = false;
    private boolean isInputStreamOpen_ = true;
    private String cabEntryPath_ = null;
    private ByteArrayOutputStream cabEntryStream_ = new ByteArrayOutputStream(8192);

    CabInflater(InputStream is, CabCache cache) {
        is_ = is;
        cache_ = cache;
    }
    
    native void inflate() throws IOException;
    
    boolean isOutputStreamOpen() {
        return isOutputStreamOpen_;
    }
    
    void setOutputStreamOpen(boolean isOpen) {
        isOutputStreamOpen_ = isOpen;
    }
  
    boolean isInputStreamOpen() {
        return isInputStreamOpen_;
    }
    
    void setInputStreamOpen(boolean isOpen) {
        isInputStreamOpen_ = isOpen;
    }

    private void openCabEntryOutputStream(String path) {
        // Backslash separators become forward slashes, so "dir\a.class" is stored as
        // "dir/a.class".
        cabEntryPath_ = path.replace('\\', '/');
    }

    private void writeCabEntry(byte[] buffer, int off, int count) throws IOException {
        cabEntryStream_.write(buffer, off, count);
    }
    
    private void closeCabEntryOutputStream() {
        // The bytes stored are those written since the last reset.
        cache_.addCabEntry(cabEntryPath_, cabEntryStream_.toByteArray());
        setOutputStreamOpen(false);
        // Resetting the buffer makes the next entry start empty.
        cabEntryStream_.reset();
    }
    
    private int readCabInput(byte[] buffer, int off, int count) throws IOException { 
        int bytesRead = 0;
        int numRead = 0;
        
        // The loop repeats short reads until count bytes arrive or the stream ends. For example,
        // with count 100, reads of 60 and then 40 return 100, while 60 followed by end of stream
        // returns 60.
        while (bytesRead < count) {
            numRead = is_.read(buffer, off + bytesRead, count - bytesRead);
            if (numRead == -1) {
                break;
            }
            else {
                bytesRead += numRead;
            }
        }
        
        return bytesRead;
    }

    private void closeCabInputStream() {
        // The flag is cleared before closing, and an IOException on close is ignored.
        setInputStreamOpen(false);
        try {
            is_.close();
        }
        catch (IOException ioe) {
        }
    }
}
