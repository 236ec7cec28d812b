/*
 * Makes an alias record for a path by building an FSSpec and calling NewAlias. resolveAlias turns
 * any handle to an alias record back into the FSSpec of its target.
 */
package com.apple.MacOS;

import com.apple.memory.HandleObject;

/**
 * An Alias Manager alias record.
 */
public class Alias extends Handle {

	public Alias(String path) {
		int[] alias = { 0 };
		MacOSError.CheckResult(NewAlias(null, new FSSpec(path).getBytes(), alias));
		// The native call writes the new handle into alias[0], which becomes this object's handle.
		handle = alias[0];
	}

	/**
	 * The file the alias record in the handle refers to.
	 */
	public static FSSpec resolveAlias(HandleObject alias) {
		FSSpec target = new FSSpec();
		// Filled in by ResolveAlias but never returned to the caller.
		boolean[] wasChanged = { false };
		MacOSError.CheckResult(ResolveAlias(null, alias.getHandle(), target.getBytes(), wasChanged));
		return target;
	}

	private static native short NewAlias(byte[] fromFile, byte[] target, int[] alias);
	private static native short ResolveAlias(byte[] fromFile, int alias, byte[] target, boolean[] wasChanged);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
