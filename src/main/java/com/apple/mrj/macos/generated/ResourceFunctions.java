/*
 * Binds Resource Manager calls as static natives that take raw handles, short file reference
 * numbers and int resource types. Most calls return no status, so ResError reports the result of
 * the last call.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Resource Manager calls bound as static natives. Resources travel as their handles.
 */
public class ResourceFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new ResourceFunctions();

	private ResourceFunctions() {}

	/**
	 * The calls with a 1 in their names search only the current resource file, which UseResFile
	 * selects.
	 */
	public static native int Get1Resource(int theType, short theID);

	public static native void DetachResource(int theResource);

	public static native short FSpOpenResFile(byte[] spec, byte permission);

	public static native void FSpCreateResFile(byte[] spec, int creator, int fileType, short scriptTag);

	public static native void CloseResFile(short refNum);

	public static native void UseResFile(short refNum);

	public static native void UpdateResFile(short refNum);

	public static native short ResError();

	public static native short Count1Types();

	/**
	 * theType[0] receives the type at the given index, counted from 1 up to Count1Types().
	 */
	public static native void Get1IndType(int[] theType, short index);

	public static native short Count1Resources(int theType);

	public static native int Get1IndResource(int theType, short index);

	/**
	 * The results arrive in theID[0] and theType[0], and the resource name arrives in name as a
	 * Str255.
	 */
	public static native void GetResInfo(int theResource, short[] theID, int[] theType, byte[] name);

	public static native void AddResource(int theData, int theType, short theID, byte[] name);

	public static native void RemoveResource(int theResource);

	public static native void ReleaseResource(int theResource);
}
