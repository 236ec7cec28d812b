package com.apple.MacOS;

/**
 * The connection numbers of the native libraries loaded for one class, in the order of its names.
 */
class NativeLibrarySet {

	int[] itsLibraries;

	NativeLibrarySet(Class cls, String[] names) {
		itsLibraries = new int[names.length];
	}
}
