/*
 * Maps the 70-byte FSSpec record onto a byte array, reading and writing volume reference number,
 * parent directory ID and name at fixed offsets.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * vRefNum at 0, parID at 2, name (Str63, length byte first) at 6.
 */
public class FSSpecStruct extends ByteArrayStruct {
	public static final int sizeOfFSSpec = 70;

	public FSSpecStruct() {
		super(sizeOfFSSpec);
	}

	public FSSpecStruct(Struct source, int offset) {
		super(sizeOfFSSpec);
		setBytesAt(0, source.getBytesAt(offset, sizeOfFSSpec));
	}

	protected FSSpecStruct(int size) {
		super(size);
	}

	public final short getVRefNum() {
		return getShortAt(0);
	}

	public final void setVRefNum(short value) {
		setShortAt(0, value);
	}

	public final int getParID() {
		return getIntAt(2);
	}

	public final void setParID(int value) {
		setIntAt(2, value);
	}

	/**
	 * Returns 64 bytes from offset 6, the length byte plus 63 characters, so the name runs exactly
	 * to byte 70, the record's end.
	 */
	public final byte[] getName() {
		return getBytesAt(6, 64);
	}

	public final void setName(byte[] value) {
		setBytesAt(6, value);
	}
}
