package com.apple.MacOS;

/**
 * A handle to a resource that the Resource Manager owns; it is released, not disposed.
 */
public class ResourceHandle extends Handle {

	ResourceHandle(int resource) {
		super(resource, null);
	}

	public short getID() {
		short[] id = { 0 };
		GetResInfo(handle, id, new int[1], new byte[256]);
		return id[0];
	}

	public void setSize(int size) {
		SetHandleSize(handle, size);
		MacOSError.CheckResult(MemError());
	}

	public void setBytes(int offset, byte[] bytes, int start, int count) {
		setBytesAt(offset, count, bytes, start);
	}

	/**
	 * Marks the resource changed and writes it to its file.
	 */
	public void writeResource() {
		ChangedResource(handle);
		WriteResource(handle);
	}

	public void Release() {
		ReleaseResource(handle);
	}

	private static native void GetResInfo(int theResource, short[] theID, int[] theType, byte[] name);
	private static native void SetHandleSize(int h, int newSize);
	private static native short MemError();
	private static native void ChangedResource(int theResource);
	private static native void WriteResource(int theResource);
	private static native void ReleaseResource(int theResource);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
