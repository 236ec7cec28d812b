/*
 * Keeps an 8-byte mouse tracking region ID in a byte array, with 4-byte signature and id fields.
 * The id can be set but not read alone.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * signature at 0, id at 4. getValue() reads both as one long, to pass the record by value.
 */
public class MouseTrackingRegionIDStruct extends ByteArrayStruct {
	public static final int sizeOfMouseTrackingRegionID = 8;

	public MouseTrackingRegionIDStruct() {
		super(sizeOfMouseTrackingRegionID);
	}

	public MouseTrackingRegionIDStruct(Struct source, int offset) {
		super(sizeOfMouseTrackingRegionID);
		setBytesAt(0, source.getBytesAt(offset, sizeOfMouseTrackingRegionID));
	}

	protected MouseTrackingRegionIDStruct(int size) {
		super(size);
	}

	public final int getSignature() {
		return getIntAt(0);
	}

	public final void setSignature(int value) {
		setIntAt(0, value);
	}

	public final void setId(int value) {
		setIntAt(4, value);
	}

	/**
	 * The 8 bytes from 0 span both fields, so the result reflects whatever setSignature and setId
	 * last wrote.
	 */
	public final long getValue() {
		return getLongAt(0);
	}
}
