/*
 * Wraps the 32-byte PMRect of four 8-byte doubles; each getter reads at its position times 8, so
 * getBottom, the third, reads offset 16.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;

/**
 * PMRect: top, left, bottom, right as doubles, in that order.
 */
public class PMRectStruct extends ByteArrayStruct {
	public static final int sizeOfPMRect = 32;

	public PMRectStruct() {
		super(sizeOfPMRect);
	}

	public final double getTop() {
		return getDoubleAt(0);
	}

	public final double getLeft() {
		return getDoubleAt(8);
	}

	public final double getBottom() {
		return getDoubleAt(16);
	}

	public final double getRight() {
		return getDoubleAt(24);
	}
}
