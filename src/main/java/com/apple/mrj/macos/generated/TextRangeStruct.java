/*
 * Reads a ten-byte text range: fStart and fEnd as four-byte ints and fHiliteStyle as a two-byte
 * short, so 4 + 4 + 2 = 10.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * fStart at 0, fEnd at 4, fHiliteStyle at 8.
 */
public class TextRangeStruct extends ByteArrayStruct {
	/**
	 * TextRangeArrayStruct steps by this size, so its range at index 1 begins at 2 + 1 × 10 = 12.
	 */
	public static final int sizeOfTextRange = 10;

	public TextRangeStruct() {
		super(sizeOfTextRange);
	}

	public TextRangeStruct(Struct source, int offset) {
		super(sizeOfTextRange);
		setBytesAt(0, source.getBytesAt(offset, sizeOfTextRange));
	}

	protected TextRangeStruct(int size) {
		super(size);
	}

	public final int getFStart() {
		return getIntAt(0);
	}

	public final int getFEnd() {
		return getIntAt(4);
	}

	public final short getFHiliteStyle() {
		return getShortAt(8);
	}
}
