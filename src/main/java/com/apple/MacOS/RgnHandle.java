package com.apple.MacOS;

/**
 * A QuickDraw region handle, made with NewRgn and freed with DisposeRgn.
 */
public class RgnHandle extends Handle {

	public RgnHandle() {
		super(0, false);
	}

	protected int AllocateHandle(int size, boolean clear) {
		int rgn = NewRgn();
		if (rgn == 0)
			throw new MacOSError(-108);	// memFullErr
		return rgn;
	}

	protected void FreeHandle(int theHandle) {
		DisposeRgn(theHandle);
	}

	private static native int NewRgn();
	private static native void DisposeRgn(int rgn);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
