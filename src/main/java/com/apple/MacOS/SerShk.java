package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * Serial handshake options: fXOn, fCTS, xOn, xOff, errs, evts, fInX and fDTR, one byte each.
 */
public class SerShk extends ByteObject {

	public static final int sizeOfSerShk = 8;

	public SerShk() {
		super(sizeOfSerShk);
	}
}
