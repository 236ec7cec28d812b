package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * An 8 by 8 QuickDraw pattern, one byte per row.
 */
public class Pattern extends ByteObject {

	public static final int sizeOfPattern = 8;

	public Pattern(byte[] pat) {
		super(pat);
	}
}
