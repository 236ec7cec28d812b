/*
 * Lists one native library name, the QuickDraw GX library from MacOSLibraries.
 */
package com.apple.MacOS;

interface QuickDrawGXLibraries {

	public static final String[] kNativeLibraryNames = { MacOSLibraries.kQuickDrawGXLib };
}
