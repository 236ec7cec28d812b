package com.apple.mrj.jdirect;

import com.apple.mrj.internal.jdirect.Accessor;
import com.apple.mrj.internal.jdirect.ArrayCopy;

/**
 * Views a native handle as a structure of getSize() bytes. Every accessor goes through the handle
 * at a byte offset, so the Java object holds nothing but the handle int.
 */
public abstract class HandleStruct extends Struct {
    /**
     * Constructs a handle structure from a native handle
     *
     * @param handle a native handle
     */
    public HandleStruct(int handle) {
        // Stored as given; a later change to the field retargets every accessor.
        this.handle = handle;
    }


    /**
     * Read a <code>boolean</code> value from within native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @return the <code>boolean</code> value stored at the specified offset
     */
    final protected boolean getBooleanAt(int offset) {
        // Only the byte-array methods check ranges. Callers of the single-value accessors keep
        // offset plus the value's width (e.g. 4 for int) within getSize().
        return Accessor.getBooleanFromHandle(handle, offset);
    }

    /**
     * Read a <code>byte</code> value from within native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @return the <code>byte</code> value stored at the specified offset
     */
    final protected byte getByteAt(int offset) {
        return Accessor.getByteFromHandle(handle, offset);
    }

    /**
     * Read a <code>char</code> value from within native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @return the <code>char</code> value stored at the specified offset
     */
    final protected char getCharAt(int offset) {
        return Accessor.getCharFromHandle(handle, offset);
    }

    /**
     * Read a <code>short</code> value from within native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @return the <code>short</code> value stored at the specified offset
     */
    final protected short getShortAt(int offset) {
        return Accessor.getShortFromHandle(handle, offset);
    }

    /**
     * Read a <code>int</code> value from within native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @return the <code>int</code> value stored at the specified offset
     */
    final protected int getIntAt(int offset) {
        return Accessor.getIntFromHandle(handle, offset);
    }

    /**
     * Read a <code>long</code> value from within native handle
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @return the <code>long</code> value stored at the specified offset
     */
    final protected long getLongAt(int offset) {
        return Accessor.getLongFromHandle(handle, offset);
    }

    /**
     * Read a <code>float</code> value from within native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @return the <code>float</code> value stored at the specified offset
     */
    final protected float getFloatAt(int offset) {
        return Accessor.getFloatFromHandle(handle, offset);
    }

    /**
     * Read a <code>double</code> value from within native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @return the <code>double</code> value stored at the specified offset
     */
    final protected double getDoubleAt(int offset) {
        return Accessor.getDoubleFromHandle(handle, offset);
    }

    /**
     * Write a <code>boolean</code> value into native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @param value  the value to write at the specified offset
     */
    final protected void setBooleanAt(int offset, boolean value) {
        Accessor.setBooleanInHandle(handle, offset, value);
    }

    /**
     * Write a <code>byte</code> value into native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @param value  the value to write at the specified offset
     */
    final protected void setByteAt(int offset, byte value) {
        Accessor.setByteInHandle(handle, offset, value);
    }

    /**
     * Write a <code>char</code> value into native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @param value  the value to write at the specified offset
     */
    final protected void setCharAt(int offset, char value) {
        Accessor.setCharInHandle(handle, offset, value);
    }

    /**
     * Write a <code>short</code> value into native handle
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @param value  the value to write at the specified offset
     */
    final protected void setShortAt(int offset, short value) {
        Accessor.setShortInHandle(handle, offset, value);
    }

    /**
     * Write a <code>int</code> value into native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @param value  the value to write at the specified offset
     */
    final protected void setIntAt(int offset, int value) {
        Accessor.setIntInHandle(handle, offset, value);
    }

    /**
     * Write a <code>long</code> value into native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @param value  the value to write at the specified offset
     */
    final protected void setLongAt(int offset, long value) {
        Accessor.setLongInHandle(handle, offset, value);
    }

    /**
     * Write a <code>float</code> value into native memory
     *
     * @param offset the offset (in bytes) from the native start of the handle
     * @param value  the value to write at the specified offset
     */
    final protected void setFloatAt(int offset, float value) {
        Accessor.setFloatInHandle(handle, offset, value);
    }

    /**
     * Write a <code>double</code> value into native memory
     *
     * @param offset offset (in bytes) from the start of the handle
     * @param value  the value to write at the specified offset
     */
    final protected void setDoubleAt(int offset, double value) {
        Accessor.setDoubleInHandle(handle, offset, value);
    }

    /**
     * Write an <code>array</code> of bytes into native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @param value  the array of bytes to write at the specified offset
     */
    protected void setBytesAt(int offset, byte[] value) {
        // Checks the end against the subclass size. For example, with getSize() 90, offset 80 and
        // 12 bytes fails as "[80..92] is outside range [0..90]". A null array throws before any
        // copy, and an empty one at offset == getSize() passes and copies nothing.
        if (offset + value.length > this.getSize())
            throw new ArrayIndexOutOfBoundsException("[" + offset + ".." + (offset + value.length)
                    + "] is outside range [0.." + this.getSize() + "]");

        // Copies all of value, starting at its element 0.
        ArrayCopy.copyArrayToHandle(value, 0, handle, offset, value.length);
    }

    /**
     * Write a <code>struct</code> value into native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @param value  the struct to write at the specified offset
     */
    protected void setStructAt(int offset, Struct value) {
        // The whole source struct is written, so offset plus value.getSize() must fit within this
        // struct's getSize().
        setBytesAt(offset, value.getBytesAt(0, value.getSize()));
    }

    /**
     * Read a <code>byte</code> array from within native memory
     *
     * @param offset the offset (in bytes) from the start of the handle
     * @param length the length in bytes of the byte array to copy
     * @return the <code>byte</code> array stored at the specified offset of the specified length
     * @see #setBytesAt
     */
    public byte[] getBytesAt(int offset, int length) {
        // Same end check as setBytesAt, run before allocating, so an out-of-range read allocates
        // nothing.
        if (offset + length > this.getSize())
            throw new ArrayIndexOutOfBoundsException("[" + offset + ".." + (offset + length)
                    + "] is outside range [0.." + this.getSize() + "]");
        // A negative length passes the check above but throws NegativeArraySizeException here.
        byte[] value = new byte[length];
        ArrayCopy.copyHandleToArray(this.handle, offset, value, 0, length);
        return value;
    }

    /**
     * Read the whole structure from within native memory
     *
     * @return the <code>byte</code> array holding the whole structure
     * @see #setBytesAt
     */
    public byte[] getBytes() {
        // Reads exactly getSize() bytes from offset 0, so the copy length follows the subclass's
        // fixed size.
        return getBytesAt(0, this.getSize());
    }

    /**
     * Return the size of the structure that this object is referencing on the
     * Macintosh
     */
    public abstract int getSize();

    /**
     * Return the native handle of the Macintosh structure this object is
     * referencing
     */
    final public int getHandle() {
        return this.handle;
    }

    /**
     * Return true if the given object is equal to this one or false otherwise
     *
     * @param obj the object to be compared with this one
     * @return true if the given object is equal to this one or false otherwise
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof is already false for null; any HandleStruct subclass qualifies.
        if (obj == null || !(obj instanceof HandleStruct))
            return false;

        // Equality is by handle only, so two different subclasses over one handle compare equal.
        return (this.handle == ((HandleStruct) obj).handle);
    }

    /**
     * Handle pointing to native memory (use {@link #getHandle} from outside)
     */
    protected int handle;
}
