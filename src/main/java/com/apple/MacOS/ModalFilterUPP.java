package com.apple.MacOS;

/**
 * A dialog event filter: Boolean (DialogPtr, EventRecord *, short *itemHit). A subclass supplies
 * the method named in the constructor.
 */
public abstract class ModalFilterUPP extends MethodClosure {

	protected ModalFilterUPP(String methodName) {
		super(methodName, SIG_FUNC + SIG_4BYTE + SIG_4BYTE + SIG_4BYTE + SIG_ENDFUNC + SIG_1BYTE,
			kPascalStackBased | RESULT_SIZE(1) | STACK_ROUTINE_PARAMETER(1, 4)
			| STACK_ROUTINE_PARAMETER(2, 4) | STACK_ROUTINE_PARAMETER(3, 4));
	}
}
