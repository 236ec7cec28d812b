package com.apple.MacOS;

/**
 * An alert sound procedure: void (short soundNo). A subclass supplies the method named in the
 * constructor.
 */
public abstract class SoundUPP extends MethodClosure {

	protected SoundUPP(String methodName) {
		super(methodName, SIG_FUNC + SIG_2BYTE + SIG_ENDFUNC + SIG_VOID,
			kPascalStackBased | STACK_ROUTINE_PARAMETER(1, 2));
	}
}
