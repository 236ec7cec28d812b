package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * A 64-bit count of seconds since 1 January 1904.
 */
public class LongDateTime extends ByteObject {

	public static final int sizeOfLongDateTime = 8;

	public LongDateTime() {
		super(sizeOfLongDateTime);
	}
}
