package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Script Manager calls bound as static natives.
 */
public class ScriptFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new ScriptFunctions();

	private ScriptFunctions() {}

	public static native int GetScriptManagerVariable(short selector);

	public static native short FontToScript(short fontNumber);

	public static native int GetScriptVariable(short script, short selector);
}
