/*
 * Holds an 80-byte FSRef with no field accessors; an instance starts blank, or is filled with 80
 * bytes read from another Struct at an offset.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * An opaque 80-byte file system reference.
 */
public class FSRefStruct extends ByteArrayStruct {
	public static final int sizeOfFSRef = 80;

	public FSRefStruct() {
		super(sizeOfFSRef);
	}

	public FSRefStruct(Struct source, int offset) {
		super(sizeOfFSRef);
		setBytesAt(0, source.getBytesAt(offset, sizeOfFSRef));
	}

	protected FSRefStruct(int size) {
		super(size);
	}
}
