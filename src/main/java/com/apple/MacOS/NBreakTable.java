package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * The fixed part of a word-break table: flags, version, table offsets, length and the 256
 * character types.
 */
public class NBreakTable extends ByteObject {

	public static final int sizeOfNBreakTable = 272;

	public NBreakTable() {
		super(sizeOfNBreakTable);
	}
}
