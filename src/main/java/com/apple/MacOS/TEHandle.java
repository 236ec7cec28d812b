package com.apple.MacOS;

/**
 * A TextEdit record handle. The selection start and end are the shorts at offsets 32 and 34 of
 * the record.
 */
public class TEHandle extends Handle {

	/**
	 * Wraps an existing TextEdit record.
	 */
	public TEHandle(int hTE) {
		super(hTE);
	}

	/**
	 * Makes a TextEdit record in the window; designate makes it the active one.
	 */
	public TEHandle(Rect destRect, Rect viewRect, boolean designate, WindowRef window) {
		window.SetPort();
		handle = TENew(destRect, viewRect);
		if (handle == 0)
			throw new MacOSError(-108);	// memFullErr
		if (designate)
			TEActivate(handle);
	}

	public TEHandle(Rect destRect, boolean designate, WindowRef window) {
		this(destRect, destRect, designate, window);
	}

	public short getSelStart() {
		return getShortAt(32);
	}

	public short getSelEnd() {
		return getShortAt(34);
	}

	public void Key(short ch) {
		TEKey(ch, handle);
	}

	public void Insert(byte[] text, int length) {
		TEInsert(text, length, handle);
	}

	public void Cut() {
		TECut(handle);
	}

	public void Copy() {
		TECopy(handle);
	}

	public void Paste() {
		TEPaste(handle);
	}

	protected void FreeHandle(int hTE) {
		TEDispose(hTE);
	}

	private static native int TENew(Rect destRect, Rect viewRect);
	private static native void TEDispose(int hTE);
	private static native void TEActivate(int hTE);
	private static native void TEKey(short key, int hTE);
	private static native void TEInsert(byte[] text, int length, int hTE);
	private static native void TECut(int hTE);
	private static native void TECopy(int hTE);
	private static native void TEPaste(int hTE);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
