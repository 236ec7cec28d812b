/*
 * Reserves a 260-byte word break table in a Java byte array, with no field accessors.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A word break table: charTypes[256] at 0, tripleLength at 256, triples from 258.
 */
public class BreakTableStruct extends ByteArrayStruct {
	/**
	 * 256 bytes of charTypes, 2 bytes of tripleLength at 256, and 2 more bytes from 258.
	 */
	public static final int sizeOfBreakTable = 260;

	public BreakTableStruct() {
		super(sizeOfBreakTable);
	}

	public BreakTableStruct(Struct source, int offset) {
		super(sizeOfBreakTable);
		setBytesAt(0, source.getBytesAt(offset, sizeOfBreakTable));
	}

	protected BreakTableStruct(int size) {
		super(size);
	}
}
