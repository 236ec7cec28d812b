package com.apple.mrj.jdirect;

/**
  A byte array backed implementation of Struct
 */

public abstract class ByteArrayStruct extends Struct {

	/** This is where our bytes are backed. */
	protected byte[] bytes;

	/**
	  Creates a new empty struct, numBytes long.
	 */
	protected ByteArrayStruct(int numBytes) {
		// The size is fixed here. Every accessor throws ArrayIndexOutOfBoundsException for an
		// offset that runs past it.
		bytes = new byte[numBytes];
	}

	/*
	  get members from the array
	 */
	protected final byte getByteAt(int offset) {
		return bytes[offset];
	}

	protected short getShortAt(int offset) {
		int hiByte = bytes[offset + SHORT_HIGH_BYTE_OFFSET];
		// The low byte must be masked. For bytes 0x12 and 0x80, the unmasked -128 would set every
		// high bit and give -128 instead of 0x1280.
		int loByte = bytes[offset + SHORT_LOW_BYTE_OFFSET] & 0xFF;
		return (short)(hiByte << 8 | loByte);
	}

	protected int getIntAt(int offset) {
		int hiByte = bytes[offset + INT_HIGH_BYTE_OFFSET];
		int threeByte = bytes[offset + INT_THREE_BYTE_OFFSET] & 0xFF;
		int twoByte = bytes[offset + INT_TWO_BYTE_OFFSET] & 0xFF;
		int loByte = bytes[offset + INT_LOW_BYTE_OFFSET] & 0xFF;
		return (int)(hiByte << 24 | threeByte << 16 | twoByte << 8 | loByte);
	}

	/**
	  add a byte to the struct at offset
	 */
	protected final void setByteAt(int offset, byte data) {
		bytes[offset] = data;
	}

	/**
	  add a short to the struct at offset
	 */
	protected final void setShortAt(int offset, short data) {
		bytes[offset + SHORT_HIGH_BYTE_OFFSET] = (byte)((data >>> 8) & 0xFF);
		bytes[offset + SHORT_LOW_BYTE_OFFSET] = (byte)(data & 0xFF);
	}

	/**
	  add a int to the struct at offset
	 */
	protected final void setIntAt(int offset, int data) {
		bytes[offset + INT_HIGH_BYTE_OFFSET] = (byte)((data >>> 24) & 0xFF);
		bytes[offset + INT_THREE_BYTE_OFFSET] = (byte)((data >>> 16) & 0xFF);
		bytes[offset + INT_TWO_BYTE_OFFSET] = (byte)((data >>> 8) & 0xFF);
		bytes[offset + INT_LOW_BYTE_OFFSET] = (byte)(data & 0xFF);
	}

	/**
	  add a byte[] to the struct at offset
	 */
	protected void setBytesAt(int offset, byte[] data) {
		int len = data.length;
		for(int i = 0; i < len; i++) {
			// If data runs past the end, the leading bytes are already written when the exception
			// is thrown.
			bytes[offset + i] = data[i];
		}
	}

	/**
	  add a Struct to the struct at offset
	 */
	protected void setStructAt(int offset, Struct struct) {
		int len = struct.getSize();
		// Copying out first keeps the result right even when struct is this one and the ranges
		// overlap.
		byte[] data = struct.getBytesAt(0,len);
		for(int i = 0; i < len; i++) {
			bytes[offset + i] = data[i];
		}
	}

	/**
	  get len bytes from the struct at offset.
	 */
	public byte[] getBytesAt(int offset, int len) {
		byte[] data = new byte[len];
		for(int i = 0; i < len; i++) {
			data[i] = bytes[offset + i];
		}
		return data;
	}

	/**
	  get all the bytes from the struct.
	 */
	public byte[] getBytes() {
		byte[] data = new byte[bytes.length];
		for(int i = 0; i < bytes.length; i++) {
			data[i] = bytes[i];
		}
		return data;
	}

	// Direct access to the backing array, without copying.
	public final byte[] getByteArray() {
		return getArray();
	}

	public final byte[] getArray() {
		// This is shared, not copied, so writes to the result change the struct.
		return bytes;
	}

	public final int getSize() {
		return bytes.length;
	}
}
