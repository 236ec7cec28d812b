package com.apple.MacOS;

/**
 * An Apple event handler: Install registers it for an event class and ID, and each event that
 * arrives is passed to handleEvent. A MacOSError thrown there becomes the handler's result.
 */
public abstract class AEEventHandlerUPP extends MethodClosure {

	protected AEEventHandlerUPP() {
		super("EventHandler", SIG_FUNC + SIG_4BYTE + SIG_4BYTE + SIG_4BYTE + SIG_ENDFUNC + SIG_2BYTE,
			kPascalStackBased | RESULT_SIZE(2) | STACK_ROUTINE_PARAMETER(1, 4)
			| STACK_ROUTINE_PARAMETER(2, 4) | STACK_ROUTINE_PARAMETER(3, 4));
	}

	public void Install(int eventClass, int eventID, boolean isSysHandler) {
		MacOSError.CheckResult(AEInstallEventHandler(eventClass, eventID, getUPP(), 0, isSysHandler));
	}

	protected abstract void handleEvent(AppleEvent event, AppleEvent reply) throws MacOSError;

	/**
	 * Called by the Apple Event Manager with the addresses of the event and the reply.
	 */
	short EventHandler(int theAppleEvent, int reply, int handlerRefcon) {
		try {
			handleEvent(new AppleEvent(theAppleEvent), new AppleEvent(reply));
		} catch (MacOSError e) {
			return (short) e.getErrorNumber();
		}
		return MacOSError.noErr;
	}

	private static native short AEInstallEventHandler(int theAEEventClass, int theAEEventID, int handler, int handlerRefcon, boolean isSysHandler);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
