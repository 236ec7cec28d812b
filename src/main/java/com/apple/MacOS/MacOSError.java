package com.apple.MacOS;

/**
 * A Mac OS result code other than noErr, thrown by the wrappers. It extends Error, so callers are
 * not required to catch it.
 */
public class MacOSError extends Error {

	public static final short noErr = 0;

	private int itsError;

	public MacOSError(int error) {
		super("Mac OS error " + error);
		itsError = error;
	}

	public int getErrorNumber() {
		return itsError;
	}

	/**
	 * Throws a MacOSError for any result other than noErr.
	 */
	public static void CheckResult(int result) throws MacOSError {
		if (result != noErr)
			throw new MacOSError(result);
	}
}
