package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * Core Foundation CFString calls bound as static natives. A CFRange travels as a long: location in
 * the high word, length in the low word.
 */
public class CFStringFunctions extends Linker implements CoreServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new CFStringFunctions();

	private CFStringFunctions() {}

	public static native int CFStringGetTypeID();

	public static native int CFStringCreateWithCharacters(int alloc, char[] chars, int numChars);

	public static native int CFStringGetLength(int theString);

	public static native void CFStringGetCharacters(int theString, long range, char[] buffer);
}
