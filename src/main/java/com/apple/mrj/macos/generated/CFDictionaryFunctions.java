package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * Core Foundation CFDictionary calls bound as static natives.
 */
public class CFDictionaryFunctions extends Linker implements CoreServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new CFDictionaryFunctions();

	private CFDictionaryFunctions() {}

	public static native int CFDictionaryGetTypeID();

	public static native int CFDictionaryGetCount(int theDict);

	public static native int CFDictionaryGetValue(int theDict, int key);
}
