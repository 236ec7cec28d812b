package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;

/**
 * A polygon behind a handle: polySize at 0, polyBBox at 2, the points from 10.
 */
public class MacPolygonStruct extends HandleStruct {
	public static final int sizeOfMacPolygon = 14;

	public MacPolygonStruct(int handle) {
		super(handle);
	}

	public int getSize() {
		return sizeOfMacPolygon;
	}
}
