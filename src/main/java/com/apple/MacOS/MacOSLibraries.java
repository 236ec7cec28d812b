/*
 * Holds native library names as string constants, and kInterfaceLibNames groups the interface
 * library name into an array.
 */
package com.apple.MacOS;

interface MacOSLibraries
{
	public static final String kInterfaceLib = "InterfaceLib";
	public static final String kQuickTimeLib = "QuickTimeLib";
	public static final String kSpeechLib = "SpeechLib";
    public static final String kQuickDrawGXLib = "QuickDrawGXLib";
    
    public static final String[] kInterfaceLibNames = {kInterfaceLib};
}
