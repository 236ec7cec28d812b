/*
 * Holds an 8-byte Apple event descriptor in a Java byte array, read and written as two 4-byte ints
 * through offset-based accessors.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * An Apple event descriptor record: descriptorType at 0, dataHandle at 4.
 */
public class AEDescStruct extends ByteArrayStruct {
	/**
	 * A 4-byte descriptorType plus a 4-byte dataHandle.
	 */
	public static final int sizeOfAEDesc = 8;

	public AEDescStruct() {
		super(sizeOfAEDesc);
	}

	public AEDescStruct(Struct source, int offset) {
		super(sizeOfAEDesc);
		// Copies sizeOfAEDesc bytes, starting at offset in source, into this record.
		setBytesAt(0, source.getBytesAt(offset, sizeOfAEDesc));
	}

	protected AEDescStruct(int size) {
		super(size);
	}

	public final int getDescriptorType() {
		return getIntAt(0);
	}

	public final void setDescriptorType(int value) {
		setIntAt(0, value);
	}

	public final int getDataHandle() {
		return getIntAt(4);
	}

	public final void setDataHandle(int value) {
		setIntAt(4, value);
	}
}
