/*
 * Lists one native library name, the QuickTime library from MacOSLibraries.
 */
package com.apple.MacOS;

interface QuickTimeLibrary {

	public static final String[] kNativeLibraryNames = { MacOSLibraries.kQuickTimeLib };
}
