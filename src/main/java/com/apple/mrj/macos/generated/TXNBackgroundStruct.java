/*
 * Holds a ten-byte background record: a four-byte bgType, then the six-byte
 * TXNBackgroundDataStruct union at offset 4, so 4 + 6 = 10.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * bgType at 0, bg at 4.
 */
public class TXNBackgroundStruct extends ByteArrayStruct {
	public static final int sizeOfTXNBackground = 10;

	public TXNBackgroundStruct() {
		super(sizeOfTXNBackground);
	}

	public TXNBackgroundStruct(Struct source, int offset) {
		super(sizeOfTXNBackground);
		setBytesAt(0, source.getBytesAt(offset, sizeOfTXNBackground));
	}

	protected TXNBackgroundStruct(int size) {
		super(size);
	}

	public final void setBgType(int value) {
		setIntAt(0, value);
	}

	public final void setBg(TXNBackgroundDataStruct value) {
		// bg starts right after the four-byte bgType.
		setStructAt(4, value);
	}
}
