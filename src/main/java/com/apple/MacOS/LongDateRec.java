package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * A long date record: era, year, month, day, hour, minute, second, dayOfWeek, dayOfYear,
 * weekOfYear, pm and three reserved shorts.
 */
public class LongDateRec extends ByteObject {

	public static final int sizeOfLongDateRec = 28;

	public LongDateRec() {
		super(sizeOfLongDateRec);
	}
}
