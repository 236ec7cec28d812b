package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Window Manager calls that reach the window server bound as static natives.
 */
public class WindowsPrivFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new WindowsPrivFunctions();

	private WindowsPrivFunctions() {}

	public static native int GetNativeWindowFromWindowRef(int inWindow);
}
