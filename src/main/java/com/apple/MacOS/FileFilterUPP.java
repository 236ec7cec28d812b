package com.apple.MacOS;

/**
 * A Standard File filter: Boolean (CInfoPBPtr); true hides the file. A subclass supplies the
 * method named in the constructor.
 */
public abstract class FileFilterUPP extends MethodClosure {

	protected FileFilterUPP(String methodName) {
		super(methodName, SIG_FUNC + SIG_4BYTE + SIG_ENDFUNC + SIG_1BYTE,
			kPascalStackBased | RESULT_SIZE(1) | STACK_ROUTINE_PARAMETER(1, 4));
	}
}
