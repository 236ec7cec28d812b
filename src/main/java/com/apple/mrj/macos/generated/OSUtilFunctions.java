package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

// Functions
public class OSUtilFunctions extends Linker implements CoreServices{
	// links the native methods when the class is loaded
	private static Object linkage = new OSUtilFunctions();

	private OSUtilFunctions() {
	}

/**
 * The count is an int, so compute elapsed ticks by subtraction to survive wraparound.
 */
public static native int TickCount();

}
