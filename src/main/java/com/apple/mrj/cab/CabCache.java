/*
 * Holds extracted cabinet entries in memory as name and byte pairs, in the order they were added.
 */
package com.apple.mrj.cab;

import java.util.Enumeration;
import java.util.Vector;

class CabCache {
    private Vector cabEntries_ = null;
    
    CabCache() {
        cabEntries_ = new Vector();
    }
    
    void addCabEntry(String entryPath, byte[] entryBits) {
        CabEntry ce = new CabEntry(entryPath, entryBits);
        // Entries with the same path are kept side by side, not replaced.
        cabEntries_.addElement(ce);
    }
    
    Enumeration entries() {
        return cabEntries_.elements();
    }
}
