/*
 * Holds an 8-byte menu definition spec with no field accessors. An instance starts blank or takes
 * 8 bytes read from another Struct at an offset.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * defType at 0, then defProc at 4.
 */
public class MenuDefSpecStruct extends ByteArrayStruct {
	public static final int sizeOfMenuDefSpec = 8;

	public MenuDefSpecStruct() {
		super(sizeOfMenuDefSpec);
	}

	public MenuDefSpecStruct(Struct source, int offset) {
		super(sizeOfMenuDefSpec);
		setBytesAt(0, source.getBytesAt(offset, sizeOfMenuDefSpec));
	}

	protected MenuDefSpecStruct(int size) {
		super(size);
	}
}
