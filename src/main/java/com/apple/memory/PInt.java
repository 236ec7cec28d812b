package com.apple.memory;

/**
 * A 4-byte value passed by reference to a native call, which may change it.
 */
public class PInt extends StructObject {

	int value;

	public PInt() {
	}

	public PInt(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
