/*
 * Converts the subclass's primitive fields to a big-endian byte image with reflection, and back.
 * getBytes builds a new image on every call, so getSize, getBytesAt and setBytesAt each rebuild
 * it, and both directions walk fields in the order fields() returns.
 */
package com.apple.memory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * A record whose memory is the primitive instance fields of the subclass, packed in declaration
 * order (superclass fields first) without padding: byte and boolean take 1 byte, short and char 2,
 * int and float 4, long and double 8. Native calls are passed the object itself.
 */
public abstract class StructObject extends MemoryObject {

	protected StructObject() {
	}

	public int getSize() {
		return getBytes().length;
	}

	/**
	 * Two passes: the first sums sizes so the array is exact, and the second writes each value
	 * most-significant byte first. For an int 258 at offset 0, n is 4 and the bytes are 0, 0, 1,
	 * 2.
	 */
	public byte[] getBytes() {
		Field[] fields = fields();
		int size = 0;
		for (int i = 0; i < fields.length; i++)
			size += sizeOf(fields[i].getType());
		byte[] image = new byte[size];
		int offset = 0;
		try {
			for (int i = 0; i < fields.length; i++) {
				Class type = fields[i].getType();
				// byte, short, int and long reach the Number branch; float and double are stored
				// as their raw bit patterns, not as converted numbers.
				long value;
				if (type == boolean.class)
					value = fields[i].getBoolean(this) ? 1 : 0;
				else if (type == char.class)
					value = fields[i].getChar(this);
				else if (type == float.class)
					value = Float.floatToIntBits(fields[i].getFloat(this));
				else if (type == double.class)
					value = Double.doubleToLongBits(fields[i].getDouble(this));
				else
					value = ((Number) fields[i].get(this)).longValue();
				for (int n = sizeOf(type), k = 0; k < n; k++)
					image[offset + k] = (byte) (value >> (8 * (n - 1 - k)));
				offset += sizeOf(type);
			}
		} catch (IllegalAccessException e) {
			throw new InternalError(e.toString());
		}
		return image;
	}

	public byte[] getBytesAt(int offset, int length) {
		byte[] result = new byte[length];
		System.arraycopy(getBytes(), offset, result, 0, length);
		return result;
	}

	/**
	 * Patches only the requested range of a fresh image, then writes every field back from it, so
	 * fields outside the range get their old values again.
	 */
	public void setBytesAt(int offset, int length, byte[] src, int srcOffset) {
		byte[] image = getBytes();
		System.arraycopy(src, srcOffset, image, offset, length);
		Field[] fields = fields();
		int pos = 0;
		try {
			for (int i = 0; i < fields.length; i++) {
				Class type = fields[i].getType();
				// Reassembles n bytes big-endian; the narrowing casts below keep only the low
				// bits, so a short image of FF FE gives -2.
				long value = 0;
				for (int n = sizeOf(type), k = 0; k < n; k++)
					value = (value << 8) | (image[pos + k] & 0xFF);
				pos += sizeOf(type);
				if (type == boolean.class)
					fields[i].setBoolean(this, value != 0);
				else if (type == byte.class)
					fields[i].setByte(this, (byte) value);
				else if (type == short.class)
					fields[i].setShort(this, (short) value);
				else if (type == char.class)
					fields[i].setChar(this, (char) value);
				else if (type == int.class)
					fields[i].setInt(this, (int) value);
				else if (type == float.class)
					fields[i].setFloat(this, Float.intBitsToFloat((int) value));
				else if (type == long.class)
					fields[i].setLong(this, value);
				else
					fields[i].setDouble(this, Double.longBitsToDouble(value));
			}
		} catch (IllegalAccessException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Writes this record into destinationBuffer at destinationOffset.
	 */
	protected void CopyValue(int destinationOffset, MemoryObject destinationBuffer) {
		byte[] image = getBytes();
		destinationBuffer.setBytesAt(destinationOffset, image.length, image, 0);
	}

	/**
	 * Collects classes from getClass up to but not including StructObject, inserting each at the
	 * front so superclass fields come first; static and non-primitive fields are skipped and take
	 * no bytes.
	 */
	private Field[] fields() {
		Vector classes = new Vector();
		for (Class c = getClass(); c != StructObject.class; c = c.getSuperclass())
			classes.insertElementAt(c, 0);
		Vector result = new Vector();
		for (int i = 0; i < classes.size(); i++) {
			Field[] declared = ((Class) classes.elementAt(i)).getDeclaredFields();
			for (int j = 0; j < declared.length; j++) {
				if (!Modifier.isStatic(declared[j].getModifiers()) && declared[j].getType().isPrimitive()) {
					// Lets reflection read and write fields that are not public, such as PInt's
					// package-private value.
					declared[j].setAccessible(true);
					result.addElement(declared[j]);
				}
			}
		}
		Field[] fields = new Field[result.size()];
		result.copyInto(fields);
		return fields;
	}

	/**
	 * Any primitive not named here gets 4, which covers int and float.
	 */
	private static int sizeOf(Class type) {
		if (type == byte.class || type == boolean.class)
			return 1;
		if (type == short.class || type == char.class)
			return 2;
		if (type == long.class || type == double.class)
			return 8;
		return 4;
	}
}
