/*
 * Holds an 8-byte record with no field accessors. An instance starts blank or takes 8 bytes read
 * from another Struct at an offset.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A signed 64-bit count of seconds.
 */
public class LongDateTimeStruct extends ByteArrayStruct {
	public static final int sizeOfLongDateTime = 8;

	public LongDateTimeStruct() {
		super(sizeOfLongDateTime);
	}

	public LongDateTimeStruct(Struct source, int offset) {
		super(sizeOfLongDateTime);
		setBytesAt(0, source.getBytesAt(offset, sizeOfLongDateTime));
	}

	protected LongDateTimeStruct(int size) {
		super(size);
	}
}
