/*
 * Models a six-byte union whose only member, the color, is written as a whole struct at offset 0.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A union holding the background color at 0.
 */
public class TXNBackgroundDataStruct extends ByteArrayStruct {
	public static final int sizeOfTXNBackgroundData = 6;

	public TXNBackgroundDataStruct() {
		super(sizeOfTXNBackgroundData);
	}

	public TXNBackgroundDataStruct(Struct source, int offset) {
		super(sizeOfTXNBackgroundData);
		setBytesAt(0, source.getBytesAt(offset, sizeOfTXNBackgroundData));
	}

	protected TXNBackgroundDataStruct(int size) {
		super(size);
	}

	public final void setColor(RGBColorStruct value) {
		// The union holds nothing else, so this fills the color member.
		setStructAt(0, value);
	}
}
