/*
 * Decodes a whole cabinet stream when constructed and then exposes the extracted entries.
 */
package com.apple.mrj.cab;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public class CabLoader {
    private CabCache cache_ = null;
    private CabInflater inflater_ = null;
    
    static {
        // The native "cab" library is loaded once, before any instance can call inflate.
        System.loadLibrary("cab");
    }
    
    public CabLoader(InputStream is) throws IOException {
        cache_ = new CabCache();
        inflater_ = new CabInflater(is, cache_);
        // Inflation is eager, so every entry has been cached by the time the constructor returns.
        inflater_.inflate();
    }
    
    public Enumeration getCabEntries() {
        return cache_.entries();
    }
}
