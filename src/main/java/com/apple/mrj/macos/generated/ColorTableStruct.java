package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A color table behind a handle: ctSeed at 0, ctFlags at 4, ctSize at 6, the entries from 8.
 */
public class ColorTableStruct extends HandleStruct {
	public static final int sizeOfColorTable = 16;

	public ColorTableStruct(int handle) {
		super(handle);
	}

	public int getSize() {
		return sizeOfColorTable;
	}
}
