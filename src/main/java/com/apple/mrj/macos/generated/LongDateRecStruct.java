package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * era, year, month, day, hour, minute, second, dayOfWeek, dayOfYear, weekOfYear, pm and three
 * reserved shorts, from 0.
 */
public class LongDateRecStruct extends ByteArrayStruct {
	public static final int sizeOfLongDateRec = 28;

	public LongDateRecStruct() {
		super(sizeOfLongDateRec);
	}

	public LongDateRecStruct(Struct source, int offset) {
		super(sizeOfLongDateRec);
		setBytesAt(0, source.getBytesAt(offset, sizeOfLongDateRec));
	}

	protected LongDateRecStruct(int size) {
		super(size);
	}
}
