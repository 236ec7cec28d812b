/*
 * Allocates and frees HeapPointer memory through native system-heap calls, using the zero-filling
 * allocator when clear is set.
 */
package com.apple.MacOS;

import com.apple.memory.HeapPointer;

/**
 * A pointer block allocated in the system heap.
 */
public class SystemPointer extends HeapPointer {

	protected SystemPointer(int size, boolean clear) {
		super(size, clear);
	}

	protected int AllocatePointer(int size, boolean clear) {
		int ptr = clear ? NewPtrSysClear(size) : NewPtrSys(size);
		// A zero pointer means the allocation failed, so it becomes an exception instead of being
		// returned.
		if (ptr == 0)
			throw new MacOSError(-108);	// memFullErr
		return ptr;
	}

	protected void FreePointer(int pointer) {
		DisposePtr(pointer);
	}

	private static native int NewPtrSys(int size);
	private static native int NewPtrSysClear(int size);
	private static native void DisposePtr(int ptr);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
