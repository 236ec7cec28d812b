package com.apple.MacOS;

/**
 * A Standard File dialog event filter: Boolean (DialogPtr, EventRecord *, short *itemHit, void
 * *yourData). A subclass supplies the method named in the constructor.
 */
public abstract class ModalFilterYDUPP extends MethodClosure {

	protected ModalFilterYDUPP(String methodName) {
		super(methodName, SIG_FUNC + SIG_4BYTE + SIG_4BYTE + SIG_4BYTE + SIG_4BYTE + SIG_ENDFUNC + SIG_1BYTE,
			kPascalStackBased | RESULT_SIZE(1) | STACK_ROUTINE_PARAMETER(1, 4)
			| STACK_ROUTINE_PARAMETER(2, 4) | STACK_ROUTINE_PARAMETER(3, 4)
			| STACK_ROUTINE_PARAMETER(4, 4));
	}
}
