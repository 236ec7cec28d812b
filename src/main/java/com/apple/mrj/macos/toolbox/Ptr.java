package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.PointerStruct;
import com.apple.mrj.macos.generated.MemoryFunctions;

/**
 * A nonrelocatable block of the Memory Manager, for data that the Toolbox keeps a pointer to. The
 * block is not freed by this object.
 */
public class Ptr extends PointerStruct
{
    private final int size;

    /**
     * Allocates a block of size bytes.
     */
    public Ptr(int size)
    {
        super(MemoryFunctions.NewPtr(size));
        if (pointer == 0)
            throw new OutOfMemoryError();
        this.size = size;
    }

    /**
     * Allocates a block holding a copy of data.
     */
    public Ptr(byte[] data)
    {
        this(data.length);
        setBytesAt(0, data);
    }

    public int getSize()
    {
        return size;
    }
}
