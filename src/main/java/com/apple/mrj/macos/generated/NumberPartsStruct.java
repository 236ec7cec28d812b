package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * version at 0, data[31] from 2, pePlus, peMinus, peMinusPlus and altNumTable from 64, reserved
 * from 152.
 */
public class NumberPartsStruct extends ByteArrayStruct {
	public static final int sizeOfNumberParts = 172;

	public NumberPartsStruct() {
		super(sizeOfNumberParts);
	}

	public NumberPartsStruct(Struct source, int offset) {
		super(sizeOfNumberParts);
		setBytesAt(0, source.getBytesAt(offset, sizeOfNumberParts));
	}

	protected NumberPartsStruct(int size) {
		super(size);
	}
}
