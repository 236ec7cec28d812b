package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * JDirect class for the Text Encoding Converter.
 */
public class TextEncodingConverterFunctions extends Linker implements CoreServices {

	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new TextEncodingConverterFunctions();

	private TextEncodingConverterFunctions() {
	}

	public static native short TECCountAvailableTextEncodings(int[] numberEncodings);
}
