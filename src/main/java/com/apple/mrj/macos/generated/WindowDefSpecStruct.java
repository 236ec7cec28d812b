/*
 * Holds the eight-byte record with defType at 0 and defProc at 4. It has no accessors, so its
 * contents come from the copy constructor or inherited byte methods.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * defType at 0, then defProc at 4.
 */
public class WindowDefSpecStruct extends ByteArrayStruct {
	public static final int sizeOfWindowDefSpec = 8;

	public WindowDefSpecStruct() {
		super(sizeOfWindowDefSpec);
	}

	public WindowDefSpecStruct(Struct source, int offset) {
		super(sizeOfWindowDefSpec);
		setBytesAt(0, source.getBytesAt(offset, sizeOfWindowDefSpec));
	}

	protected WindowDefSpecStruct(int size) {
		super(size);
	}
}
