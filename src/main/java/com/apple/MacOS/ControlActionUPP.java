package com.apple.MacOS;

/**
 * A control action procedure, called while a control is tracked: void (ControlHandle, short
 * partCode). A subclass supplies the method named in the constructor.
 */
public abstract class ControlActionUPP extends MethodClosure {

	protected ControlActionUPP(String methodName) {
		super(methodName, SIG_FUNC + SIG_4BYTE + SIG_2BYTE + SIG_ENDFUNC + SIG_VOID,
			kPascalStackBased | STACK_ROUTINE_PARAMETER(1, 4) | STACK_ROUTINE_PARAMETER(2, 2));
	}
}
