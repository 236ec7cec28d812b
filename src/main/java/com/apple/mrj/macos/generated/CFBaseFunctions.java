package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * Core Foundation base calls bound as static natives. CFTypeRefs travel as ints.
 */
public class CFBaseFunctions extends Linker implements CoreServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new CFBaseFunctions();

	private CFBaseFunctions() {}

	public static native int CFGetTypeID(int cf);

	public static native void CFRelease(int cf);
}
