/*
 * Walks a directory's entry names one at a time or returns them all at once.
 */
package com.apple.mrj.internal.vfs;

public interface VFSDirEnumerator {
    public String getNextEntry();

    public void rewindEntries();

    public String[] getAllEntries();
}
