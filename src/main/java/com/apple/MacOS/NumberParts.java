package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * The separators and digits of a number format (version, data, exponent strings, alternate
 * numerals).
 */
public class NumberParts extends ByteObject {

	public static final int sizeOfNumberParts = 172;

	public NumberParts() {
		super(sizeOfNumberParts);
	}
}
