/*
 * Reads and writes pass pointer plus offset to peek and poke; no access is checked against size,
 * which only getSize reports.
 */
package com.apple.memory;

/**
 * Memory at a Mac OS address: size bytes from pointer.
 */
public class PointerObject extends MemoryObject {

	protected int pointer;
	protected int size;

	/**
	 * Leaves pointer at 0; HeapPointer sets it from AllocatePointer.
	 */
	protected PointerObject(int size) {
		this.size = size;
	}

	public PointerObject(int pointer, int size) {
		this.pointer = pointer;
		this.size = size;
	}

	public int getPointer() {
		return pointer;
	}

	public int getSize() {
		return size;
	}

	public byte[] getBytesAt(int offset, int length) {
		return peek(pointer + offset, length);
	}

	public void setBytesAt(int offset, int length, byte[] src, int srcOffset) {
		poke(pointer + offset, src, srcOffset, length);
	}
}
