package com.apple.MacOS;

/**
 * An Apple event, as handed to an AEEventHandlerUPP.
 */
public class AppleEvent extends AEDesc {

	AppleEvent(int address) {
		super(address);
	}

	/**
	 * The parameter with the given keyword, or null if the event has none.
	 */
	public AEDesc getParameter(int keyword) {
		AEDesc result = new AEDesc();
		short err = AEGetParamDesc(getBytes(), keyword, ae.typeWildCard, result.getBytes());
		if (err == ae.errAEDescNotFound)
			return null;
		MacOSError.CheckResult(err);
		return result;
	}

	private static native short AEGetParamDesc(byte[] theAppleEvent, int theAEKeyword, int desiredType, byte[] result);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
