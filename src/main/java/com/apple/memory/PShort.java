package com.apple.memory;

/**
 * A 2-byte value passed by reference to a native call, which may change it.
 */
public class PShort extends StructObject {

	short value;

	public PShort() {
	}

	public PShort(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}
}
