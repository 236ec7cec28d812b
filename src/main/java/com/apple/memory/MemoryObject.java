package com.apple.memory;

import com.apple.NativeObject;

/**
 * A block of memory read and written at byte offsets. Multi-byte values are big-endian, as the
 * Mac OS stores them. Subclasses say where the bytes live: a Java byte array (ByteObject), the
 * fields of a Java object (StructObject), or Mac OS memory (HandleObject, PointerObject).
 */
public abstract class MemoryObject implements NativeObject {

	public abstract int getSize();

	public abstract byte[] getBytesAt(int offset, int length);

	/**
	 * Copies length bytes of src, from srcOffset, to this memory at offset.
	 */
	public abstract void setBytesAt(int offset, int length, byte[] src, int srcOffset);

	public void setBytesAt(int offset, int length, byte[] src) {
		setBytesAt(offset, length, src, 0);
	}

	/**
	 * A copy of the whole block.
	 */
	public byte[] getBytes() {
		return getBytesAt(0, getSize());
	}

	/**
	 * Copies length bytes from this memory at offset into dst at dstOffset.
	 */
	public void getBytes(int offset, byte[] dst, int dstOffset, int length) {
		System.arraycopy(getBytesAt(offset, length), 0, dst, dstOffset, length);
	}

	public byte getByteAt(int offset) {
		return getBytesAt(offset, 1)[0];
	}

	public short getShortAt(int offset) {
		byte[] b = getBytesAt(offset, 2);
		return (short) ((b[0] << 8) | (b[1] & 0xFF));
	}

	public int getIntAt(int offset) {
		byte[] b = getBytesAt(offset, 4);
		return (b[0] << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
	}

	public void setByteAt(int offset, byte value) {
		setBytesAt(offset, 1, new byte[] { value });
	}

	public void setShortAt(int offset, short value) {
		setBytesAt(offset, 2, new byte[] { (byte) (value >> 8), (byte) value });
	}

	public void setIntAt(int offset, int value) {
		setBytesAt(offset, 4, new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value });
	}

	/**
	 * The Pascal string at offset: a length byte, then that many characters.
	 */
	public String PStringAt(int offset) {
		return new String(getBytesAt(offset + 1, getByteAt(offset) & 0xFF));
	}

	/**
	 * Writes s as a Pascal string of at most len characters (and at most 255).
	 */
	public void setPStringAt(int offset, int len, String s) {
		byte[] b = s.getBytes();
		int n = Math.min(Math.min(len, b.length), 255);
		setByteAt(offset, (byte) n);
		setBytesAt(offset + 1, n, b);
	}

	/**
	 * The C string at offset: the characters up to a zero byte or the end of the block.
	 */
	public String CStringAt(int offset) {
		int size = getSize();
		int end = offset;
		while (end < size && getByteAt(end) != 0)
			end++;
		return new String(getBytesAt(offset, end - offset));
	}

	/**
	 * Copies Mac OS memory at address into a new array.
	 */
	protected static byte[] peek(int address, int length) {
		byte[] result = new byte[length];
		BlockMoveData(address, result, length);
		return result;
	}

	/**
	 * Copies length bytes of src, from srcOffset, to Mac OS memory at address.
	 */
	protected static void poke(int address, byte[] src, int srcOffset, int length) {
		byte[] data = src;
		if (srcOffset != 0 || length != src.length) {
			data = new byte[length];
			System.arraycopy(src, srcOffset, data, 0, length);
		}
		BlockMoveData(data, address, length);
	}

	private static native void BlockMoveData(int srcPtr, byte[] destPtr, int byteCount);
	private static native void BlockMoveData(byte[] srcPtr, int destPtr, int byteCount);

	private static String[] kNativeLibraryNames = { "InterfaceLib" };
}
