package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * v at 0, h at 2. getValue() reads both as one int, to pass the point by value.
 */
public class PointStruct extends ByteArrayStruct {
	public static final int sizeOfPoint = 4;

	public PointStruct() {
		super(sizeOfPoint);
	}

	public PointStruct(Struct source, int offset) {
		super(sizeOfPoint);
		setBytesAt(0, source.getBytesAt(offset, sizeOfPoint));
	}

	protected PointStruct(int size) {
		super(size);
	}

	public final short getV() {
		return getShortAt(0);
	}

	public final void setV(short value) {
		setShortAt(0, value);
	}

	public final short getH() {
		return getShortAt(2);
	}

	public final void setH(short value) {
		setShortAt(2, value);
	}

	public final int getValue() {
		return getIntAt(0);
	}
}
