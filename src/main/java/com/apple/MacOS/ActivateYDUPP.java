package com.apple.MacOS;

/**
 * A Standard File activate procedure: void (DialogPtr, short itemNo, Boolean activating, void
 * *yourData). A subclass supplies the method named in the constructor.
 */
public abstract class ActivateYDUPP extends MethodClosure {

	protected ActivateYDUPP(String methodName) {
		super(methodName, SIG_FUNC + SIG_4BYTE + SIG_2BYTE + SIG_1BYTE + SIG_4BYTE + SIG_ENDFUNC + SIG_VOID,
			kPascalStackBased | STACK_ROUTINE_PARAMETER(1, 4) | STACK_ROUTINE_PARAMETER(2, 2)
			| STACK_ROUTINE_PARAMETER(3, 1) | STACK_ROUTINE_PARAMETER(4, 4));
	}
}
