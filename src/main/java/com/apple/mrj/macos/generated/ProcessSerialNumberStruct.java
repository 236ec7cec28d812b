/*
 * Wraps the 8-byte process serial number, written one 4-byte half at a time and read as a single
 * long.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * highLongOfPSN at 0, lowLongOfPSN at 4. getValue() reads both as one long.
 */
public class ProcessSerialNumberStruct extends ByteArrayStruct {
	public static final int sizeOfProcessSerialNumber = 8;

	public ProcessSerialNumberStruct() {
		super(sizeOfProcessSerialNumber);
	}

	/**
	 * Copies 8 bytes from source at offset, so source needs offset + 8 bytes.
	 */
	public ProcessSerialNumberStruct(Struct source, int offset) {
		super(sizeOfProcessSerialNumber);
		setBytesAt(0, source.getBytesAt(offset, sizeOfProcessSerialNumber));
	}

	protected ProcessSerialNumberStruct(int size) {
		super(size);
	}

	/**
	 * Writes bytes 0 to 3; getValue reads all eight bytes, so a complete value needs both setters
	 * or a copy.
	 */
	public final void setHighLongOfPSN(int value) {
		setIntAt(0, value);
	}

	public final void setLowLongOfPSN(int value) {
		setIntAt(4, value);
	}

	public final long getValue() {
		return getLongAt(0);
	}
}
