package com.apple.MacOS;

/**
 * A List Manager search procedure: short (Ptr aPtr, Ptr bPtr, short aLen, short bLen), 0 for a
 * match. The named method of the target object is called.
 */
public class ListSearchUPP extends MethodClosure {

	public ListSearchUPP(Object target, String methodName) {
		super(target, methodName, SIG_FUNC + SIG_4BYTE + SIG_4BYTE + SIG_2BYTE + SIG_2BYTE + SIG_ENDFUNC + SIG_2BYTE,
			kPascalStackBased | RESULT_SIZE(2) | STACK_ROUTINE_PARAMETER(1, 4) | STACK_ROUTINE_PARAMETER(2, 4)
			| STACK_ROUTINE_PARAMETER(3, 2) | STACK_ROUTINE_PARAMETER(4, 2));
	}
}
