package com.apple.MacOS;

/**
 * A Standard File filter: Boolean (CInfoPBPtr, void *yourData); true hides the file. A subclass
 * supplies the method named in the constructor.
 */
public abstract class FileFilterYDUPP extends MethodClosure {

	protected FileFilterYDUPP(String methodName) {
		super(methodName, SIG_FUNC + SIG_4BYTE + SIG_4BYTE + SIG_ENDFUNC + SIG_1BYTE,
			kPascalStackBased | RESULT_SIZE(1) | STACK_ROUTINE_PARAMETER(1, 4)
			| STACK_ROUTINE_PARAMETER(2, 4));
	}
}
