package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * Text Encoding Conversion Manager calls bound as static natives.
 */
public class TextCommonFunctions extends Linker implements CoreServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new TextCommonFunctions();

	private TextCommonFunctions() {}

	public static native int UpgradeScriptInfoToTextEncoding(short iTextScriptID, short iTextLanguageID, short iRegionID, byte[] iTextFontname, int[] oEncoding);

	public static native int RevertTextEncodingToScriptInfo(int iEncoding, short[] oTextScriptID, short[] oTextLanguageID, byte[] oTextFontname);

	public static native int TECGetInfo(int[] tecInfo);
}
