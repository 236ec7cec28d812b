package com.apple.MacOS;

import com.apple.memory.MemoryObject;
import com.apple.memory.MemoryReference;

/**
 * Reads and writes QuickDraw records that lie inside other memory.
 */
final class MemoryUtils {

	private MemoryUtils() {
	}

	static Rect RectAt(MemoryObject memory, int offset) {
		return new Rect(new MemoryReference(memory, offset));
	}

	static void setRectAt(MemoryObject memory, int offset, Rect r) {
		r.CopyValue(offset, memory);
	}

	/**
	 * A point is stored as one int, v in the high half.
	 */
	static Point PointAt(MemoryObject memory, int offset) {
		return new Point(memory.getIntAt(offset));
	}
}
