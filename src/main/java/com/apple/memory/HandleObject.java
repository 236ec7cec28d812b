package com.apple.memory;

/**
 * Memory reached through a Mac OS handle: offsets count from the start of the block that the
 * handle's master pointer points to.
 */
public class HandleObject extends MemoryObject {

	protected int handle;

	public HandleObject() {
	}

	/**
	 * Wraps an existing handle.
	 */
	public HandleObject(int handle) {
		this.handle = handle;
	}

	public int getHandle() {
		return handle;
	}

	public void setHandle(int handle) {
		this.handle = handle;
	}

	public int getSize() {
		return GetHandleSize(handle);
	}

	public byte[] getBytesAt(int offset, int length) {
		return peek(masterPointer() + offset, length);
	}

	public void setBytesAt(int offset, int length, byte[] src, int srcOffset) {
		poke(masterPointer() + offset, src, srcOffset, length);
	}

	private int masterPointer() {
		byte[] b = peek(handle, 4);
		return (b[0] << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
	}

	private static native int GetHandleSize(int h);

	private static String[] kNativeLibraryNames = { "InterfaceLib" };
}
