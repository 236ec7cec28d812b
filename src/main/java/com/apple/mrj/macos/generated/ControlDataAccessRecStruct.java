package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * The set/get data record in native memory: tag at 0, part at 4, size at 8, dataPtr at 12.
 */
public class ControlDataAccessRecStruct extends PointerStruct {
	public static final int sizeOfControlDataAccessRec = 16;

	public ControlDataAccessRecStruct(int pointer) {
		super(pointer);
	}

	public int getSize() {
		return sizeOfControlDataAccessRec;
	}

	public final int getTag() {
		return getIntAt(0);
	}

	public final int getPart() {
		return getIntAt(4);
	}

	public final int getSizeField() {
		return getIntAt(8);
	}

	public final void setSizeField(int value) {
		setIntAt(8, value);
	}

	public final int getDataPtr() {
		return getIntAt(12);
	}
}
