package com.apple.MacOS;

import com.apple.memory.PointerObject;

/**
 * An Apple event coercion handler: Install registers it for a pair of descriptor types, and each
 * coercion asked for is passed to handleCoercion. A MacOSError thrown there becomes the handler's
 * result.
 */
public abstract class AECoercionHandlerUPP extends MethodClosure {

	protected AECoercionHandlerUPP() {
		super("CoercionHandler", SIG_FUNC + SIG_4BYTE + SIG_4BYTE + SIG_4BYTE + SIG_4BYTE + SIG_ENDFUNC + SIG_2BYTE,
			kPascalStackBased | RESULT_SIZE(2) | STACK_ROUTINE_PARAMETER(1, 4)
			| STACK_ROUTINE_PARAMETER(2, 4) | STACK_ROUTINE_PARAMETER(3, 4) | STACK_ROUTINE_PARAMETER(4, 4));
	}

	public void Install(int fromType, int toType) {
		MacOSError.CheckResult(AEInstallCoercionHandler(fromType, toType, getUPP(), 0, true, false));
	}

	protected abstract AEDesc handleCoercion(AEDesc srcDesc, int toType) throws MacOSError;

	/**
	 * Called by the Apple Event Manager with the addresses of the source and result descriptors.
	 */
	short CoercionHandler(int fromDesc, int toType, int handlerRefcon, int toDesc) {
		try {
			AEDesc result = handleCoercion(new AEDesc(fromDesc), toType);
			new PointerObject(toDesc, AEDesc.sizeOfAEDesc).setBytesAt(0, AEDesc.sizeOfAEDesc, result.getBytes());
		} catch (MacOSError e) {
			return (short) e.getErrorNumber();
		}
		return MacOSError.noErr;
	}

	private static native short AEInstallCoercionHandler(int fromType, int toType, int handler, int handlerRefcon, boolean fromTypeIsDesc, boolean isSysHandler);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
