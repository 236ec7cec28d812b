package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * Core Foundation CFArray calls bound as static natives. CFArrayRefs travel as ints.
 */
public class CFArrayFunctions extends Linker implements CoreServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new CFArrayFunctions();

	private CFArrayFunctions() {}

	public static native int CFArrayGetTypeID();

	public static native int CFArrayGetCount(int theArray);

	public static native int CFArrayGetValueAtIndex(int theArray, int idx);
}
