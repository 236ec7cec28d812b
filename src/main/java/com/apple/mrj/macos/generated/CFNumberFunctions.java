package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * Core Foundation CFNumber and CFBoolean calls bound as static natives.
 */
public class CFNumberFunctions extends Linker implements CoreServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new CFNumberFunctions();

	private CFNumberFunctions() {}

	public static native int CFBooleanGetTypeID();

	public static native boolean CFBooleanGetValue(int inBoolean);
}
