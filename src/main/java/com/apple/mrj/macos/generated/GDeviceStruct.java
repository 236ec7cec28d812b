package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A graphics device record behind a handle; gdRect is at 34.
 */
public class GDeviceStruct extends HandleStruct {
	public static final int sizeOfGDevice = 62;

	public GDeviceStruct(int handle) {
		super(handle);
	}

	public int getSize() {
		return sizeOfGDevice;
	}

	public final RectStruct getGdRect() {
		return new RectStruct(this, 34);
	}
}
