package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;

/**
 * PMResolution: horizontal and vertical resolution in dots per inch, as doubles.
 */
public class PMResolutionStruct extends ByteArrayStruct {
	public static final int sizeOfPMResolution = 16;

	public PMResolutionStruct() {
		super(sizeOfPMResolution);
	}

	public final double getHRes() {
		return getDoubleAt(0);
	}

	public final double getVRes() {
		return getDoubleAt(8);
	}
}
