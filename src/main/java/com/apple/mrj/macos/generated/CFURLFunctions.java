package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * Core Foundation CFURL calls bound as static natives. pathStyle 0 is kCFURLPOSIXPathStyle.
 */
public class CFURLFunctions extends Linker implements CoreServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new CFURLFunctions();

	private CFURLFunctions() {}

	public static native int CFURLCopyFileSystemPath(int anURL, int pathStyle);
}
