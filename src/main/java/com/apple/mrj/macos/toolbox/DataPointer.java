package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * A record of a given size in native memory, known by its address. Its bytes are read and written
 * in place, through the pointer.
 */
public class DataPointer extends PointerStruct {
    private final int size;

    public DataPointer(int address, int size) {
        super(address);
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
