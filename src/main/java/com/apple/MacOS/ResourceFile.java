package com.apple.MacOS;

import com.apple.NativeObject;

/**
 * A resource file that is open in the resource chain; its resources are looked up by type and
 * name in this file only.
 */
public class ResourceFile implements NativeObject, ResourceManager {

	private short itsRefNum;

	/**
	 * The current resource file.
	 */
	public ResourceFile() {
		itsRefNum = CurResFile();
	}

	/**
	 * The resource of this type and name, or null if the file has none.
	 */
	public ResourceHandle getResource(int type, String name) {
		short saved = CurResFile();
		UseResFile(itsRefNum);
		int h = Get1NamedResource(type, new Str255(name).getBytes());
		UseResFile(saved);
		return h == 0 ? null : new ResourceHandle(h);
	}

	/**
	 * Adds an empty resource of this type and name, with a new ID, to the file.
	 */
	public ResourceHandle addResource(int type, String name) {
		short saved = CurResFile();
		UseResFile(itsRefNum);
		int data = NewHandleClear(0);
		AddResource(data, type, Unique1ID(type), new Str255(name).getBytes());
		short err = ResError();
		UseResFile(saved);
		MacOSError.CheckResult(err);
		return new ResourceHandle(data);
	}

	private static native short CurResFile();
	private static native void UseResFile(short refNum);
	private static native int Get1NamedResource(int type, byte[] name);
	private static native int NewHandleClear(int byteCount);
	private static native short Unique1ID(int type);
	private static native void AddResource(int theData, int theType, short theID, byte[] name);
	private static native short ResError();

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
