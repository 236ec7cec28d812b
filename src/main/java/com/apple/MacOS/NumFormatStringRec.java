package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * A number format string in its canonical form: length, version and data.
 */
public class NumFormatStringRec extends ByteObject {

	public static final int sizeOfNumFormatStringRec = 256;

	public NumFormatStringRec() {
		super(sizeOfNumFormatStringRec);
	}
}
