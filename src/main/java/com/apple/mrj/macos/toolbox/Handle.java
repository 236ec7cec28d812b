package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.HandleStruct;
import com.apple.mrj.macos.generated.MemoryFunctions;

/**
 * A relocatable block of the Memory Manager, known by its handle. Its size is the block's current
 * size, so it follows SetHandleSize and Munger.
 */
public class Handle extends HandleStruct
{
    public Handle(int handle)
    {
        super(handle);
    }

    public int getSize()
    {
        return MemoryFunctions.GetHandleSize(handle);
    }

    public int getHandleSize()
    {
        return MemoryFunctions.GetHandleSize(handle);
    }

    public void setHandleSize(int newSize)
    {
        MemoryFunctions.SetHandleSize(handle, newSize);
    }

    /** The byte at offset. */
    public byte readByteAt(int offset)
    {
        return getByteAt(offset);
    }

    /** The two-byte character at byte offset offset. */
    public char readCharAt(int offset)
    {
        return getCharAt(offset);
    }

    public void writeCharAt(int offset, char value)
    {
        setCharAt(offset, value);
    }

    /**
     * Frees the block. The handle must not be used afterwards.
     */
    public void dispose()
    {
        MemoryFunctions.DisposeHandle(handle);
        handle = 0;
    }

    /**
     * Replaces len1 bytes matching ptr1 at or after offset with the len2 bytes of ptr2, as Munger
     * does, and returns the offset after the replacement, or a negative value when ptr1 is not
     * found.
     */
    public int munger(int offset, byte[] ptr1, int len1, byte[] ptr2, int len2)
    {
        return MemoryFunctions.Munger(handle, offset, ptr1, len1, ptr2, len2);
    }
}
