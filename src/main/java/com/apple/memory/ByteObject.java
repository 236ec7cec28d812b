package com.apple.memory;

/**
 * Memory held in a Java byte array; getBytes returns that array itself, so native calls that are
 * passed it fill this object.
 */
public class ByteObject extends MemoryObject {

	protected byte[] bytes;

	public ByteObject(int size) {
		bytes = new byte[size];
	}

	public ByteObject(byte[] bytes) {
		this.bytes = bytes;
	}

	public int getSize() {
		return bytes.length;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public byte[] getBytesAt(int offset, int length) {
		byte[] result = new byte[length];
		System.arraycopy(bytes, offset, result, 0, length);
		return result;
	}

	public void setBytesAt(int offset, int length, byte[] src, int srcOffset) {
		System.arraycopy(src, srcOffset, bytes, offset, length);
	}
}
