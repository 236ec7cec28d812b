/*
 * Models a four-byte union: dataPtr and dataValue share offset 0, so whichever setter runs last
 * decides the stored value.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A union: dataPtr, dataValue or atsuFeatures, all at 0.
 */
public class TXNAttributeDataStruct extends ByteArrayStruct {
	public static final int sizeOfTXNAttributeData = 4;

	public TXNAttributeDataStruct() {
		super(sizeOfTXNAttributeData);
	}

	public TXNAttributeDataStruct(Struct source, int offset) {
		super(sizeOfTXNAttributeData);
		// Copies four bytes from source, starting at offset.
		setBytesAt(0, source.getBytesAt(offset, sizeOfTXNAttributeData));
	}

	protected TXNAttributeDataStruct(int size) {
		super(size);
	}

	public final void setDataPtr(int value) {
		setIntAt(0, value);
	}

	/**
	 * Overwrites what setDataPtr wrote, since both write the same four bytes.
	 */
	public final void setDataValue(int value) {
		setIntAt(0, value);
	}
}
