/*
 * Reads and writes a contextual-menu click record in native memory through a pointer: the click
 * point comes out as a PointStruct, and menuDisplayed is written back.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * The kControlMsgContextualMenuClick record in native memory: localPoint at 0, menuDisplayed at 4.
 */
public class ControlContextualMenuClickRecStruct extends PointerStruct {
	/**
	 * A 4-byte point at 0 and a boolean at 4.
	 */
	public static final int sizeOfControlContextualMenuClickRec = 6;

	public ControlContextualMenuClickRecStruct(int pointer) {
		super(pointer);
	}

	public int getSize() {
		return sizeOfControlContextualMenuClickRec;
	}

	public final PointStruct getLocalPoint() {
		return new PointStruct(this, 0);
	}

	public final void setMenuDisplayed(boolean value) {
		setBooleanAt(4, value);
	}
}
