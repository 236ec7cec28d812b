/*
 * Wraps the 6-byte RGBColor: three 16-bit components at offsets 0, 2 and 4, each with a getter and
 * a setter.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * red at 0, green at 2, blue at 4.
 */
public class RGBColorStruct extends ByteArrayStruct {
	public static final int sizeOfRGBColor = 6;

	public RGBColorStruct() {
		super(sizeOfRGBColor);
	}

	public RGBColorStruct(Struct source, int offset) {
		super(sizeOfRGBColor);
		setBytesAt(0, source.getBytesAt(offset, sizeOfRGBColor));
	}

	protected RGBColorStruct(int size) {
		super(size);
	}

	/**
	 * QuickDraw components are unsigned 16-bit values, but a Java short is signed: full intensity
	 * 0xFFFF reads as -1, so getRed() & 0xFFFF gives 65535.
	 */
	public final short getRed() {
		return getShortAt(0);
	}

	public final void setRed(short value) {
		setShortAt(0, value);
	}

	public final short getGreen() {
		return getShortAt(2);
	}

	public final void setGreen(short value) {
		setShortAt(2, value);
	}

	public final short getBlue() {
		return getShortAt(4);
	}

	public final void setBlue(short value) {
		setShortAt(4, value);
	}
}
