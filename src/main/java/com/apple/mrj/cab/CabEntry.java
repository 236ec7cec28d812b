/*
 * Wraps one extracted entry's bytes and reads them through a lazily created in-memory stream.
 */
package com.apple.mrj.cab;

import java.io.ByteArrayInputStream;

public class CabEntry {
    private String name_;
    private byte[] bits_;
    private ByteArrayInputStream bais_ = null;
    
    CabEntry(String name, byte[] bits) {
        name_ = name;
        // The array reference is stored as given, not copied.
        bits_ = bits;
    }

    public int read(byte[] b, int off, int len) {
        if (bais_ == null) {
            // The stream is created on the first read, and it returns -1 once all bytes are
            // consumed.
            resetInputStream();
        }
        return bais_.read(b, off, len);
    }
    
    public String getName() {
        return name_;
    }
    
    public void resetInputStream() {
        // Replacing the stream makes the next read start again at byte 0.
        bais_ = new ByteArrayInputStream(bits_);
    }
}
