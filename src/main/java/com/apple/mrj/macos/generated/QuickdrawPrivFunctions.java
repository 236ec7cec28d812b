package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

/**
 * QuickDraw calls of the window server port bound as static natives.
 */
public class QuickdrawPrivFunctions extends Linker implements ApplicationServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new QuickdrawPrivFunctions();

	private QuickdrawPrivFunctions() {}

	public static native void QDLocalToGlobalPoint(int port, byte[] point);
}
