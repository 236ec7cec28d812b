package com.apple.MacOS;

/**
 * Converts between Java strings and Mac OS text for the wrappers of this package; the conversion
 * itself is the toolbox layer's (com.apple.mrj.macos.toolbox.TranslateString).
 */
public class TranslateString {

	public static byte[] asBytes(String s) {
		return com.apple.mrj.macos.toolbox.TranslateString.asBytes(s);
	}

	public static byte[] asBytes(char[] chars) {
		return com.apple.mrj.macos.toolbox.TranslateString.asBytes(chars);
	}

	/**
	 * A length byte followed by the text.
	 */
	public static byte[] asPascalBytes(String s) {
		return com.apple.mrj.macos.toolbox.TranslateString.asPascalBytes(s);
	}

	public static byte[] asPascalBytes(StringPtr s) {
		return s.getBytes();
	}

	public static Ptr asPtr(String s) {
		return new Ptr(asBytes(s));
	}

	/**
	 * Converts bytes from start up to (not including) end, in the given script.
	 */
	public static String asString(byte[] bytes, short start, short end, short script) {
		return com.apple.mrj.macos.toolbox.TranslateString.asString(bytes, start, end, script);
	}

	/**
	 * Stores s in the Pascal string macString.getBytes() and returns the script used.
	 */
	public static short setStringPtr(StringPtr macString, String s) {
		short[] script = { -128 };
		byte[] bytes = macString.getBytes();
		int length = com.apple.mrj.macos.toolbox.TranslateString.toBytes(s.toCharArray(), bytes, 1,
				null, script, false);
		bytes[0] = (byte) Math.min(length, 255);
		return script[0];
	}
}
