/*
 * Models a four-byte union in which uValue and sValue share offset 0. Only sValue has accessors,
 * and they read and write a signed int.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A union: uValue or sValue at 0.
 */
public class TXNControlDataStruct extends ByteArrayStruct {
	public static final int sizeOfTXNControlData = 4;

	public TXNControlDataStruct() {
		super(sizeOfTXNControlData);
	}

	public TXNControlDataStruct(Struct source, int offset) {
		super(sizeOfTXNControlData);
		setBytesAt(0, source.getBytesAt(offset, sizeOfTXNControlData));
	}

	protected TXNControlDataStruct(int size) {
		super(size);
	}

	public final int getSValue() {
		// Returns the four bytes at offset 0, whether they were set through setSValue or came from
		// a copied record.
		return getIntAt(0);
	}

	public final void setSValue(int value) {
		setIntAt(0, value);
	}
}
