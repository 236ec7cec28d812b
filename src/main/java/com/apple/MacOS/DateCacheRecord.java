package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * The date cache that InitDateCache fills for StringToDate and StringToTime.
 */
public class DateCacheRecord extends ByteObject {

	public static final int sizeOfDateCacheRecord = 512;

	public DateCacheRecord() {
		super(sizeOfDateCacheRecord);
	}
}
