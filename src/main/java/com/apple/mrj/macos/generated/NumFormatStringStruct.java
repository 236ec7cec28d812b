/*
 * Holds a fixed 256-byte number format string with no field accessors; the copy constructor takes
 * 256 bytes from source at offset, so source needs offset + 256 bytes.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * fLength at 0, fVersion at 1, data from 2.
 */
public class NumFormatStringStruct extends ByteArrayStruct {
	public static final int sizeOfNumFormatString = 256;

	public NumFormatStringStruct() {
		super(sizeOfNumFormatString);
	}

	public NumFormatStringStruct(Struct source, int offset) {
		super(sizeOfNumFormatString);
		setBytesAt(0, source.getBytesAt(offset, sizeOfNumFormatString));
	}

	protected NumFormatStringStruct(int size) {
		super(size);
	}
}
