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

    final protected boolean getBooleanAt(int offset) {
        return Accessor.getBooleanFromPointer(pointer, offset);
    }

    final protected byte getByteAt(int offset) {
        return Accessor.getByteFromPointer(pointer, offset);
    }

    final protected char getCharAt(int offset) {
        return Accessor.getCharFromPointer(pointer, offset);
    }

    final protected short getShortAt(int offset) {
        return Accessor.getShortFromPointer(pointer, offset);
    }

    final protected int getIntAt(int offset) {
        return Accessor.getIntFromPointer(pointer, offset);
    }

    final protected long getLongAt(int offset) {
        return Accessor.getLongFromPointer(pointer, offset);
    }

    final protected float getFloatAt(int offset) {
        return Accessor.getFloatFromPointer(pointer, offset);
    }

    final protected double getDoubleAt(int offset) {
        return Accessor.getDoubleFromPointer(pointer, offset);
    }

    final protected void setBooleanAt(int offset, boolean value) {
        Accessor.setBooleanInPointer(pointer, offset, value);
    }

    final protected void setByteAt(int offset, byte value) {
        Accessor.setByteInPointer(pointer, offset, value);
    }

    final protected void setCharAt(int offset, char value) {
        Accessor.setCharInPointer(pointer, offset, value);
    }

    final protected void setShortAt(int offset, short value) {
        Accessor.setShortInPointer(pointer, offset, value);
    }

    final protected void setIntAt(int offset, int value) {
        Accessor.setIntInPointer(pointer, offset, value);
    }

    final protected void setLongAt(int offset, long value) {
        Accessor.setLongInPointer(pointer, offset, value);
    }

    final protected void setFloatAt(int offset, float value) {
        Accessor.setFloatInPointer(pointer, offset, value);
    }

    final protected void setDoubleAt(int offset, double value) {
        Accessor.setDoubleInPointer(pointer, offset, value);
    }

    protected void setBytesAt(int offset, byte[] value) {
        if (offset + value.length > this.getSize())
            throw new ArrayIndexOutOfBoundsException("[" + offset + ".." + (offset + value.length)
                    + "] is outside range [0.." + this.getSize() + "]");
        ArrayCopy.copyArrayToPointer(value, 0, pointer, offset, value.length);
    }

    protected void setStructAt(int offset, Struct value) {
        setBytesAt(offset, value.getBytesAt(0, value.getSize()));
    }

    public byte[] getBytesAt(int offset, int length) {
        if (offset + length > this.getSize())
            throw new ArrayIndexOutOfBoundsException("[" + offset + ".." + (offset + length)
                    + "] is outside range [0.." + this.getSize() + "]");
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
