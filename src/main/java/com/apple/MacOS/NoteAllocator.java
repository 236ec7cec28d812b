/*
 * Opens the default note allocator component when an instance is created, fails with error -3000
 * if none opened, and lends the component to channels and requests until Dispose closes it.
 */
package com.apple.MacOS;

import com.apple.NativeObject;

/**
 * This Java class is the native stub for a QuickTime Note Allocator.
 */
 
public class NoteAllocator implements NativeObject
{
	public NoteAllocator()
	throws MacOSError
	{
		// Field initializers run before this body, so component already holds the result of
		// OpenDefaultComponent.
		if (component == 0/*NULL*/)
			throw new MacOSError(-3000 /*invalidComponentID*/);
	}

	public void Dispose()
	{
		// Zeroing after closing makes later Dispose calls do nothing.
		if (component != 0/*NULL*/) {
			CloseComponent(component);
			component = 0;
		}
	}

	protected int getComponent()
	{
		return component;
	}

	private static native int OpenDefaultComponent(int componentType, int componentSubType);
	private static native int CloseComponent(int component);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

	private int component = OpenDefaultComponent(kNoteAllocatorType, kAnyComponentSubType);

	private static final int kAnyComponentType = 0/*NULL*/;
	private static final int kAnyComponentSubType = 0/*NULL*/;
	private static final int kNoteAllocatorType = 0x6E6F7461;		/* 'nota' */

}
