/*
 * Builds a twelve-byte attribute entry: tag at 0, size at 4 and a four-byte TXNAttributeDataStruct
 * union at 8, so 4 + 4 + 4 = 12.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * tag at 0, size at 4, data at 8.
 */
public class TXNTypeAttributesStruct extends ByteArrayStruct {
	public static final int sizeOfTXNTypeAttributes = 12;

	public TXNTypeAttributesStruct() {
		super(sizeOfTXNTypeAttributes);
	}

	public TXNTypeAttributesStruct(Struct source, int offset) {
		super(sizeOfTXNTypeAttributes);
		setBytesAt(0, source.getBytesAt(offset, sizeOfTXNTypeAttributes));
	}

	protected TXNTypeAttributesStruct(int size) {
		super(size);
	}

	public final void setTag(int value) {
		setIntAt(0, value);
	}

	public final void setSizeField(int value) {
		setIntAt(4, value);
	}

	public final void setData(TXNAttributeDataStruct value) {
		// Places the union after tag and size, so its four bytes fill offsets 8 to 11.
		setStructAt(8, value);
	}
}
