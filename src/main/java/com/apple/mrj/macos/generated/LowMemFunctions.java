package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Low memory accessors bound as static natives.
 */
public class LowMemFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new LowMemFunctions();

	private LowMemFunctions() {}

	public static native int LMGetCurApName();

	public static void LMGetHiliteRGB(RGBColorStruct hiliteRGBValue) {
		LMGetHiliteRGB(hiliteRGBValue.getArray());
	}

	public static native void LMGetHiliteRGB(byte[]/*RGBColor*/ hiliteRGBValue);

	public static native void LMSetSFSaveDisk(short value);

	public static native void LMSetCurDirStore(int value);
}
