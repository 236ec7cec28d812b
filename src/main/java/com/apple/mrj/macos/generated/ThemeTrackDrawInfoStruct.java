/*
 * Builds the 36-byte track drawing record through setters. The bytes from 30 on are a union:
 * setScrollbar, setSlider and setProgress all write at 30, and each call overwrites whatever the
 * previous one stored there.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * kind at 0, bounds at 2, min at 10, max at 14, value at 18, reserved at 22, attributes at 26,
 * enableState at 28, then the kind's track info (scrollbar, slider or progress) at 30.
 */
public class ThemeTrackDrawInfoStruct extends ByteArrayStruct {
	public static final int sizeOfThemeTrackDrawInfo = 36;

	public ThemeTrackDrawInfoStruct() {
		super(sizeOfThemeTrackDrawInfo);
	}

	public ThemeTrackDrawInfoStruct(Struct source, int offset) {
		super(sizeOfThemeTrackDrawInfo);
		setBytesAt(0, source.getBytesAt(offset, sizeOfThemeTrackDrawInfo));
	}

	protected ThemeTrackDrawInfoStruct(int size) {
		super(size);
	}

	public final void setKind(short value) {
		setShortAt(0, value);
	}

	public final void setBounds(RectStruct value) {
		// bounds spans bytes 2 to 9, as min starts at 10.
		setStructAt(2, value);
	}

	public final void setMin(int value) {
		setIntAt(10, value);
	}

	public final void setMax(int value) {
		setIntAt(14, value);
	}

	public final void setValueField(int value) {
		setIntAt(18, value);
	}

	public final void setAttributes(short value) {
		setShortAt(26, value);
	}

	public final void setEnableState(byte value) {
		setByteAt(28, value);
	}

	public final void setScrollbar(ScrollBarTrackInfoStruct value) {
		// The six-byte scroll bar record fills offsets 30 to 35, the end of the record.
		setStructAt(30, value);
	}

	public final void setSlider(SliderTrackInfoStruct value) {
		// The two-byte slider record covers only bytes 30 and 31, so bytes 32 to 35 keep their
		// earlier contents.
		setStructAt(30, value);
	}

	public final void setProgress(ProgressTrackInfoStruct value) {
		setStructAt(30, value);
	}
}
