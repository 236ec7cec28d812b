/*
 * Subclasses give getSize() and lay out fields by byte offset. Bulk reads and writes check where
 * the range ends against getSize(), then copy through ArrayCopy; single bytes go straight through
 * Accessor.
 */
package com.apple.mrj.jdirect;

import com.apple.mrj.internal.jdirect.Accessor;
import com.apple.mrj.internal.jdirect.ArrayCopy;

/**
 * Views native memory at a pointer as a structure of getSize() bytes. Every accessor reads or
 * writes through the pointer, so the Java object holds nothing but the address.
 */
public abstract class PointerStruct extends Struct {

    protected int pointer;

    public PointerStruct(int pointer) {
        this.pointer = pointer;
    }

    final protected byte getByteAt(int offset) {
        return Accessor.getByteFromPointer(pointer, offset);
    }

    final protected void setByteAt(int offset, byte value) {
        Accessor.setByteInPointer(pointer, offset, value);
    }

    protected void setBytesAt(int offset, byte[] value) {
        // The range ends at offset plus length: with getSize() 8, an offset of 4 and 6 bytes ends
        // at 10 and throws.
        if (offset + value.length > this.getSize())
            throw new ArrayIndexOutOfBoundsException("[" + offset + ".." + (offset + value.length)
                    + "] is outside range [0.." + this.getSize() + "]");
        ArrayCopy.copyArrayToPointer(value, 0, pointer, offset, value.length);
    }

    protected void setStructAt(int offset, Struct value) {
        // The source struct is read into a byte array first, then written at this offset.
        setBytesAt(offset, value.getBytesAt(0, value.getSize()));
    }

    public byte[] getBytesAt(int offset, int length) {
        if (offset + length > this.getSize())
            throw new ArrayIndexOutOfBoundsException("[" + offset + ".." + (offset + length)
                    + "] is outside range [0.." + this.getSize() + "]");
        // Returns a fresh copy; later changes to the native memory do not show in it.
        byte[] value = new byte[length];
        ArrayCopy.copyPointerToArray(pointer, offset, value, 0, length);
        return value;
    }

    public byte[] getBytes() {
        return getBytesAt(0, this.getSize());
    }

    public abstract int getSize();

    final public int getPointer() {
        return pointer;
    }
}
