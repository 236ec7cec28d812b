/*
 * Serializes the profiling flag as two bytes: the first stays zero, the second is one when set.
 */
package com.apple.mrj.internal.bindery;

class ProfileSettings implements BinderyInfo {

	boolean itsProfiling;

	ProfileSettings() { itsProfiling = false; }

	void setProfiling(boolean aFlag) { itsProfiling = aFlag; }

	public byte[] toBytes() {
		byte[] barr = new byte[2];
		if (itsProfiling) barr[1] = (byte)0x1;
		return barr;
	}

}
