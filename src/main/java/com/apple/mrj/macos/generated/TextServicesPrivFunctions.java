package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Text Services Manager calls for raw key events bound as static natives.
 */
public class TextServicesPrivFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new TextServicesPrivFunctions();

	private TextServicesPrivFunctions() {}

	public static native int TSMProcessRawKeyEvent(int inEvent);
}
