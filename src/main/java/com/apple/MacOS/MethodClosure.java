/*
 * Wraps a native closure that calls a named Java method and serves as a universal procedure
 * pointer; the static initializer prepares native support before any closure exists, and dispose
 * frees the closure before the superclass teardown.
 */
package com.apple.MacOS;

public class MethodClosure extends UniversalProcPtr {

	static
	{
		InitializeMethodClosureSupport();
	}

	protected MethodClosure(String methodName, String methodHint, int procInfo)
	{
		// Without a separate target object, the closure calls the named method on this instance.
		closure = NewMethodClosure(this, methodName, methodHint);
		create(closure, procInfo);
		setProcPtr(closure);
	}

	protected MethodClosure(Object ref, String methodName, String methodHint, int procInfo)
	{
		closure = NewMethodClosure(ref, methodName, methodHint);
		create(closure, procInfo);
		setProcPtr(closure);
	}

	public void dispose()
	{
		if (closure != 0) {
			DisposeMethodClosure(closure);
			closure = 0;
		}
		super.dispose();
	}

	private static native void InitializeMethodClosureSupport();
	private static native int NewMethodClosure(Object ref, String methodName, String methodHint);
	private static native void DisposeMethodClosure(int closure);

	private int closure;
}
