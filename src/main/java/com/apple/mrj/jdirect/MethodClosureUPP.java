package com.apple.mrj.jdirect;

/**
 * A MethodClosure passed to the Toolbox as a universal procedure pointer. procInfo describes the
 * routine's calling convention for classic Mac OS mixed mode; on Mac OS X the closure's address,
 * getProc(), is the UPP itself, so it is not needed.
 */
public class MethodClosureUPP extends MethodClosure {

   protected MethodClosureUPP(Object provider, String methodName, String signature, int procInfo) {
      super(provider, methodName, signature);
   }
}
