/*
 * Builds the eight-byte button draw record: a four-byte state, then value and adornment as
 * two-byte shorts, so 4 + 2 + 2 = 8.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * state at 0, value at 4, adornment at 6.
 */
public class ThemeButtonDrawInfoStruct extends ByteArrayStruct {
	public static final int sizeOfThemeButtonDrawInfo = 8;

	public ThemeButtonDrawInfoStruct() {
		super(sizeOfThemeButtonDrawInfo);
	}

	public ThemeButtonDrawInfoStruct(Struct source, int offset) {
		super(sizeOfThemeButtonDrawInfo);
		// Copies all eight bytes of source, starting at offset.
		setBytesAt(0, source.getBytesAt(offset, sizeOfThemeButtonDrawInfo));
	}

	protected ThemeButtonDrawInfoStruct(int size) {
		super(size);
	}

	public final void setState(int value) {
		setIntAt(0, value);
	}

	public final void setValueField(short value) {
		setShortAt(4, value);
	}

	public final void setAdornment(short value) {
		// adornment takes the last two bytes, 6 and 7.
		setShortAt(6, value);
	}
}
