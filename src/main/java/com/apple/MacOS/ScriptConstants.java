package com.apple.MacOS;

/**
 * Script Manager values.
 */
public interface ScriptConstants {

	/**
	 * The script of the system font, the same value the toolbox layer uses.
	 */
	public static final short SystemFontScript = com.apple.mrj.macos.toolbox.TextUtilities.SystemFontScript;
}
