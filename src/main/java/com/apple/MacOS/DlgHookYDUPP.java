package com.apple.MacOS;

/**
 * A Standard File dialog hook: short (short item, DialogPtr, void *yourData). A subclass supplies
 * the method named in the constructor.
 */
public abstract class DlgHookYDUPP extends MethodClosure {

	protected DlgHookYDUPP(String methodName) {
		super(methodName, SIG_FUNC + SIG_2BYTE + SIG_4BYTE + SIG_4BYTE + SIG_ENDFUNC + SIG_2BYTE,
			kPascalStackBased | RESULT_SIZE(2) | STACK_ROUTINE_PARAMETER(1, 2)
			| STACK_ROUTINE_PARAMETER(2, 4) | STACK_ROUTINE_PARAMETER(3, 4));
	}
}
