/*
 * Builds the six-byte scroll bar track record: a four-byte viewsize, then a one-byte pressState at
 * 4. No setter writes byte 5.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * viewsize at 0, pressState at 4.
 */
public class ScrollBarTrackInfoStruct extends ByteArrayStruct {
	public static final int sizeOfScrollBarTrackInfo = 6;

	public ScrollBarTrackInfoStruct() {
		super(sizeOfScrollBarTrackInfo);
	}

	public ScrollBarTrackInfoStruct(Struct source, int offset) {
		super(sizeOfScrollBarTrackInfo);
		// Copies all six bytes of source, starting at offset.
		setBytesAt(0, source.getBytesAt(offset, sizeOfScrollBarTrackInfo));
	}

	protected ScrollBarTrackInfoStruct(int size) {
		super(size);
	}

	public final void setViewsize(int value) {
		setIntAt(0, value);
	}

	public final void setPressState(byte value) {
		setByteAt(4, value);
	}
}
