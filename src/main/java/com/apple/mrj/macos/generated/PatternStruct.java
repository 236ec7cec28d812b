/*
 * Holds an 8-byte pattern in a byte-array struct: created empty, copied from eight bytes at an
 * offset in another Struct, set byte by byte, or read back whole as one long.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

public class PatternStruct extends ByteArrayStruct {
	public static final int sizeOfPattern=8;

	public PatternStruct() {
		super(sizeOfPattern);
		// allocate memory
	}

	public PatternStruct(Struct source, int theOffset) {
		super(sizeOfPattern);
		setBytesAt(0, source.getBytesAt(theOffset, sizeOfPattern));
	}

	protected PatternStruct(int size) {
		super(size);
	}

	/**
	 * Indexes 0 to 7 cover the eight bytes of the pattern.
	 */
	public final void setPat(int index, byte value) {
		setByteAt(0 + index, value);
	}

	/**
	 * A long is eight bytes, so this one read covers the whole pattern.
	 */
	public long getValue() {
		return getLongAt(0);
	}
}
