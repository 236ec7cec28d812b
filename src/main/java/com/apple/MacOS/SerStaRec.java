package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * Serial driver status: cumErrs, xOffSent, rdPend, wrPend, ctsHold and xOffHold, one byte each.
 */
public class SerStaRec extends ByteObject {

	public static final int sizeOfSerStaRec = 6;

	public SerStaRec() {
		super(sizeOfSerStaRec);
	}
}
