package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * The kControlMsgHandleTracking record in native memory: startPt at 0, modifiers at 4, action at 6.
 */
public class ControlTrackingRecStruct extends PointerStruct {
	public static final int sizeOfControlTrackingRec = 10;

	public ControlTrackingRecStruct(int pointer) {
		super(pointer);
	}

	public int getSize() {
		return sizeOfControlTrackingRec;
	}

	public final PointStruct getStartPt() {
		return new PointStruct(this, 0);
	}

	public final short getModifiers() {
		return getShortAt(4);
	}

	public final int getAction() {
		return getIntAt(6);
	}
}
