package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * The kControlMsgCalcBestRect record in native memory: height at 0, width at 2, baseLine at 4.
 */
public class ControlCalcSizeRecStruct extends PointerStruct {
	public static final int sizeOfControlCalcSizeRec = 6;

	public ControlCalcSizeRecStruct(int pointer) {
		super(pointer);
	}

	public int getSize() {
		return sizeOfControlCalcSizeRec;
	}

	public final void setHeight(short value) {
		setShortAt(0, value);
	}

	public final void setWidth(short value) {
		setShortAt(2, value);
	}

	public final void setBaseLine(short value) {
		setShortAt(4, value);
	}
}
