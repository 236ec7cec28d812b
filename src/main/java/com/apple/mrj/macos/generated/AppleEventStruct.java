/*
 * Gives an Apple event the 8-byte descriptor layout through AEDescListStruct, so it can be passed
 * to AppleEventFunctions via getArray().
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Struct;

/**
 * An Apple event: an AEDesc of type 'aevt'.
 */
public class AppleEventStruct extends AEDescListStruct {
	public static final int sizeOfAppleEvent = 8;

	public AppleEventStruct() {
		super(sizeOfAppleEvent);
	}

	public AppleEventStruct(Struct source, int offset) {
		super(sizeOfAppleEvent);
		// Copies the 8 bytes at offset in source.
		setBytesAt(0, source.getBytesAt(offset, sizeOfAppleEvent));
	}

	protected AppleEventStruct(int size) {
		super(size);
	}
}
