/*
 * Builds an 8-byte control definition spec in a Java byte array; callers fill it only through
 * setDefType and setDefProc, which write 4-byte ints at 0 and 4.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A control definition spec: defType at 0, then defProc (or classRef) at 4.
 */
public class ControlDefSpecStruct extends ByteArrayStruct {
	public static final int sizeOfControlDefSpec = 8;

	public ControlDefSpecStruct() {
		super(sizeOfControlDefSpec);
	}

	public ControlDefSpecStruct(Struct source, int offset) {
		super(sizeOfControlDefSpec);
		setBytesAt(0, source.getBytesAt(offset, sizeOfControlDefSpec));
	}

	protected ControlDefSpecStruct(int size) {
		super(size);
	}

	public final void setDefType(int value) {
		setIntAt(0, value);
	}

	public final void setDefProc(int value) {
		// The same 4 bytes hold either a defProc or a classRef, depending on defType.
		setIntAt(4, value);
	}
}
