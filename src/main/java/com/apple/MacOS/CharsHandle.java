package com.apple.MacOS;

/**
 * A handle to text characters. AllocateHandle makes this object hold the new block.
 */
public class CharsHandle extends Handle {

	public CharsHandle() {
	}

	protected int AllocateHandle(int size, boolean clear) {
		handle = super.AllocateHandle(size, clear);
		return handle;
	}
}
