package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * Sound channel status: start, end and current time at 0, 4 and 8, then the busy, disposed,
 * paused and unused flags at 12 to 15, the channel attributes at 16 and the CPU load at 20.
 */
public class SCStatus extends ByteObject {

	public static final int sizeOfSCStatus = 24;

	public SCStatus() {
		super(sizeOfSCStatus);
	}

	public boolean getChannelBusy() {
		return getByteAt(12) != 0;
	}
}
