/*
 * Serializes one flag as two bytes: the first stays zero, the second is one when set.
 */
package com.apple.mrj.internal.bindery;

class GrowBoxIntrudes implements BinderyInfo {

	boolean itsIntruding;

	GrowBoxIntrudes() { itsIntruding = false; }

	void setIntrudes(boolean aFlag) { itsIntruding = aFlag; }

	public byte[] toBytes() {
		byte[] barr = new byte[2];
		if (itsIntruding) barr[1] = (byte)0x1;
		return barr;
	}

}
