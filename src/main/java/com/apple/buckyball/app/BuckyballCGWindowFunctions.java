package com.apple.buckyball.app;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

/**
 * Window server calls of Core Graphics used by Window. Windows are named by their window server
 * ID (Window.getWindowID()).
 */
class BuckyballCGWindowFunctions extends Linker implements ApplicationServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new BuckyballCGWindowFunctions();

	private BuckyballCGWindowFunctions() {}

	static native boolean CGGetWindowIsVisible(int windowID);
}
