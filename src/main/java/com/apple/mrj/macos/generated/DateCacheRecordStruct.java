/*
 * Reserves an opaque 512-byte date cache in a Java byte array, with no field accessors.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * A date cache: 256 private shorts.
 */
public class DateCacheRecordStruct extends ByteArrayStruct {
	/**
	 * 256 shorts at 2 bytes each.
	 */
	public static final int sizeOfDateCacheRecord = 512;

	public DateCacheRecordStruct() {
		super(sizeOfDateCacheRecord);
	}

	public DateCacheRecordStruct(Struct source, int offset) {
		super(sizeOfDateCacheRecord);
		// Copies the whole 512 bytes from offset in source.
		setBytesAt(0, source.getBytesAt(offset, sizeOfDateCacheRecord));
	}

	protected DateCacheRecordStruct(int size) {
		super(size);
	}
}
