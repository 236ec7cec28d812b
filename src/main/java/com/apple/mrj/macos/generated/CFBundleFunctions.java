package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * Core Foundation CFBundle calls bound as static natives.
 */
public class CFBundleFunctions extends Linker implements CoreServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new CFBundleFunctions();

	private CFBundleFunctions() {}

	public static native int CFBundleGetMainBundle();

	public static native int CFBundleCopyBundleURL(int bundle);
}
