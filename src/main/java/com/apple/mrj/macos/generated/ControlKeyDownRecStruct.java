package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.PointerStruct;

/**
 * The kControlMsgKeyDown record in native memory: modifiers at 0, keyCode at 2, charCode at 4.
 */
public class ControlKeyDownRecStruct extends PointerStruct {
	public static final int sizeOfControlKeyDownRec = 6;

	public ControlKeyDownRecStruct(int pointer) {
		super(pointer);
	}

	public int getSize() {
		return sizeOfControlKeyDownRec;
	}

	public final short getModifiers() {
		return getShortAt(0);
	}

	public final short getKeyCode() {
		return getShortAt(2);
	}

	public final short getCharCode() {
		return getShortAt(4);
	}
}
