/*
 * Holds a classic 16-byte event record in a Java byte array, with offset-based getters and setters
 * for each field.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * what at 0, message at 2, when at 6, where at 10, modifiers at 14.
 */
public class EventRecordStruct extends ByteArrayStruct {
	/**
	 * what takes bytes 0-1, message 2-5, when 6-9, the 4-byte where point 10-13 and modifiers
	 * 14-15, giving 16 bytes in all.
	 */
	public static final int sizeOfEventRecord = 16;

	public EventRecordStruct() {
		super(sizeOfEventRecord);
	}

	public EventRecordStruct(Struct source, int offset) {
		super(sizeOfEventRecord);
		setBytesAt(0, source.getBytesAt(offset, sizeOfEventRecord));
	}

	protected EventRecordStruct(int size) {
		super(size);
	}

	public final short getWhat() {
		return getShortAt(0);
	}

	public final void setWhat(short value) {
		setShortAt(0, value);
	}

	public final int getMessage() {
		return getIntAt(2);
	}

	public final void setMessage(int value) {
		setIntAt(2, value);
	}

	public final int getWhen() {
		return getIntAt(6);
	}

	public final void setWhen(int value) {
		setIntAt(6, value);
	}

	public final PointStruct getWhere() {
		// Built from this record at offset 10, the four bytes of where.
		return new PointStruct(this, 10);
	}

	public final void setWhere(PointStruct value) {
		setStructAt(10, value);
	}

	public final short getModifiers() {
		return getShortAt(14);
	}

	public final void setModifiers(short value) {
		setShortAt(14, value);
	}
}
