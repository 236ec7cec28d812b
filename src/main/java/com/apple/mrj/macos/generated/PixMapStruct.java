package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A pixel map behind a handle: baseAddr at 0, rowBytes at 4, bounds at 6.
 */
public class PixMapStruct extends HandleStruct {
	public static final int sizeOfPixMap = 50;

	public PixMapStruct(int handle) {
		super(handle);
	}

	public int getSize() {
		return sizeOfPixMap;
	}

	public final RectStruct getBounds() {
		return new RectStruct(this, 6);
	}
}
