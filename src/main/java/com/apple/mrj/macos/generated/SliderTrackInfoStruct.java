/*
 * Builds the two-byte slider track record, thumbDir then pressState, one byte each, written
 * through the two setters.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * thumbDir at 0, pressState at 1.
 */
public class SliderTrackInfoStruct extends ByteArrayStruct {
	public static final int sizeOfSliderTrackInfo = 2;

	public SliderTrackInfoStruct() {
		super(sizeOfSliderTrackInfo);
	}

	public SliderTrackInfoStruct(Struct source, int offset) {
		super(sizeOfSliderTrackInfo);
		// Copies both bytes of source, starting at offset.
		setBytesAt(0, source.getBytesAt(offset, sizeOfSliderTrackInfo));
	}

	/**
	 * Lets a subclass allocate more than two bytes.
	 */
	protected SliderTrackInfoStruct(int size) {
		super(size);
	}

	public final void setThumbDir(byte value) {
		setByteAt(0, value);
	}

	public final void setPressState(byte value) {
		setByteAt(1, value);
	}
}
