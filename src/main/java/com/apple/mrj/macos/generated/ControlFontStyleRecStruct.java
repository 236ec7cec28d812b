/*
 * Holds a control font style record in a 24-byte Java byte array, with short accessors for the
 * fields at 0 through 8 and setters that place RGBColorStruct values into the two color slots.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * flags at 0, font at 2, size at 4, style at 6, mode at 8, just at 10, foreColor at 12,
 * backColor at 18.
 */
public class ControlFontStyleRecStruct extends ByteArrayStruct {
	/**
	 * Six 2-byte fields fill bytes 0 to 11, then two 6-byte colors at 12 and 18 end at 24.
	 */
	public static final int sizeOfControlFontStyleRec = 24;

	public ControlFontStyleRecStruct() {
		super(sizeOfControlFontStyleRec);
	}

	public ControlFontStyleRecStruct(Struct source, int offset) {
		super(sizeOfControlFontStyleRec);
		setBytesAt(0, source.getBytesAt(offset, sizeOfControlFontStyleRec));
	}

	protected ControlFontStyleRecStruct(int size) {
		super(size);
	}

	public final void setFlags(short value) {
		setShortAt(0, value);
	}

	public final short getFont() {
		return getShortAt(2);
	}

	public final void setFont(short value) {
		setShortAt(2, value);
	}

	public final short getSizeField() {
		return getShortAt(4);
	}

	public final void setSizeField(short value) {
		setShortAt(4, value);
	}

	public final short getStyle() {
		return getShortAt(6);
	}

	public final void setStyle(short value) {
		setShortAt(6, value);
	}

	public final short getMode() {
		return getShortAt(8);
	}

	public final void setMode(short value) {
		setShortAt(8, value);
	}

	public final void setForeColor(RGBColorStruct value) {
		// Writes the color into bytes 12 through 17, directly before backColor.
		setStructAt(12, value);
	}

	public final void setBackColor(RGBColorStruct value) {
		setStructAt(18, value);
	}
}
