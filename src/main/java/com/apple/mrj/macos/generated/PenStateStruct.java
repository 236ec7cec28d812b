/*
 * Holds an 18-byte pen state with no field accessors; the copy constructor takes 18 bytes from
 * source at offset, so source needs offset + 18 bytes.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * pnLoc at 0, pnSize at 4, pnMode at 8, pnPat at 10.
 */
public class PenStateStruct extends ByteArrayStruct {
	public static final int sizeOfPenState = 18;

	public PenStateStruct() {
		super(sizeOfPenState);
	}

	public PenStateStruct(Struct source, int offset) {
		super(sizeOfPenState);
		setBytesAt(0, source.getBytesAt(offset, sizeOfPenState));
	}

	protected PenStateStruct(int size) {
		super(size);
	}
}
