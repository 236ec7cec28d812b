package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * Three pairs of word offsets, as FindWordBreaks returns them.
 */
public class OffsetTable extends ByteObject {

	public static final int sizeOfOffsetTable = 12;

	public OffsetTable() {
		super(sizeOfOffsetTable);
	}
}
