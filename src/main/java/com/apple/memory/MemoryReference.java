package com.apple.memory;

/**
 * The part of another memory object that starts at an offset; reads and writes go to that object.
 */
public class MemoryReference extends MemoryObject {

	private MemoryObject itsMemory;
	private int itsOffset;

	public MemoryReference(MemoryObject memory, int offset) {
		itsMemory = memory;
		itsOffset = offset;
	}

	public int getSize() {
		return itsMemory.getSize() - itsOffset;
	}

	public byte[] getBytesAt(int offset, int length) {
		return itsMemory.getBytesAt(itsOffset + offset, length);
	}

	public void setBytesAt(int offset, int length, byte[] src, int srcOffset) {
		itsMemory.setBytesAt(itsOffset + offset, length, src, srcOffset);
	}
}
