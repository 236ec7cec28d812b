package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

/**
 * Speech Synthesis Manager calls bound as static natives.
 */
public class SpeechSynthesisFunctions extends Linker implements ApplicationServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new SpeechSynthesisFunctions();

	private SpeechSynthesisFunctions() {}

	public static native short SpeakString(byte[] textToBeSpoken);
}
