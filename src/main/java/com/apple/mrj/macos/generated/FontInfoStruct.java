/*
 * Reads the four 2-byte metrics of an 8-byte FontInfo record, four times two making 8. There are
 * no setters, so values come in only through the copy constructor.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * ascent at 0, descent at 2, widMax at 4, leading at 6.
 */
public class FontInfoStruct extends ByteArrayStruct {
	public static final int sizeOfFontInfo = 8;

	public FontInfoStruct() {
		super(sizeOfFontInfo);
	}

	public FontInfoStruct(Struct source, int offset) {
		super(sizeOfFontInfo);
		setBytesAt(0, source.getBytesAt(offset, sizeOfFontInfo));
	}

	protected FontInfoStruct(int size) {
		super(size);
	}

	public final short getAscent() {
		return getShortAt(0);
	}

	public final short getDescent() {
		return getShortAt(2);
	}

	public final short getWidMax() {
		return getShortAt(4);
	}

	public final short getLeading() {
		return getShortAt(6);
	}
}
