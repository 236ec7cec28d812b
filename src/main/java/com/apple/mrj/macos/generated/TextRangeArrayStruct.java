package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * fNumOfRanges at 0, then fNumOfRanges TextRange records of 10 bytes each from 2. The record has
 * room for one range; a larger one is made with the size constructor.
 */
public class TextRangeArrayStruct extends ByteArrayStruct {
	public static final int sizeOfTextRangeArray = 12;

	public TextRangeArrayStruct() {
		super(sizeOfTextRangeArray);
	}

	public TextRangeArrayStruct(Struct source, int offset) {
		super(sizeOfTextRangeArray);
		setBytesAt(0, source.getBytesAt(offset, sizeOfTextRangeArray));
	}

	protected TextRangeArrayStruct(int size) {
		super(size);
	}

	public final short getFNumOfRanges() {
		return getShortAt(0);
	}

	/** The range at index, counting from 0. */
	public final TextRangeStruct getFRange(int index) {
		return new TextRangeStruct(this, 2 + index * TextRangeStruct.sizeOfTextRange);
	}
}
