package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * Finder information of a folder: frRect at 0, frFlags at 8, frLocation at 10, frView at 14.
 */
public class DInfoStruct extends ByteArrayStruct {
	public static final int sizeOfDInfo = 16;

	public DInfoStruct() {
		super(sizeOfDInfo);
	}

	public DInfoStruct(Struct source, int offset) {
		super(sizeOfDInfo);
		setBytesAt(0, source.getBytesAt(offset, sizeOfDInfo));
	}

	protected DInfoStruct(int size) {
		super(size);
	}

	public final short getFrFlags() {
		return getShortAt(8);
	}

	public final void setFrFlags(short value) {
		setShortAt(8, value);
	}
}
