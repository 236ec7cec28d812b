/*
 * Packs one 8-byte event class and kind pair into a Java byte array, such as the entries packed
 * into inList for InstallEventHandler.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * eventClass at 0, eventKind at 4.
 */
public class EventTypeSpecStruct extends ByteArrayStruct {
	/**
	 * Two 4-byte ints: the class at 0 and the kind at 4.
	 */
	public static final int sizeOfEventTypeSpec = 8;

	public EventTypeSpecStruct() {
		super(sizeOfEventTypeSpec);
	}

	public EventTypeSpecStruct(Struct source, int offset) {
		super(sizeOfEventTypeSpec);
		setBytesAt(0, source.getBytesAt(offset, sizeOfEventTypeSpec));
	}

	protected EventTypeSpecStruct(int size) {
		super(size);
	}

	public final void setEventClass(int value) {
		setIntAt(0, value);
	}

	public final void setEventKind(int value) {
		setIntAt(4, value);
	}
}
