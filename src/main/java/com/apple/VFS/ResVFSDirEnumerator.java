/*
 * Reads the names of one resource type once, at construction, keeping those that start with the
 * sub-path. It then hands them out in order through a cursor. rewindEntries resets the cursor, and
 * getAllEntries ignores it.
 */
package com.apple.VFS;

import com.apple.NativeObject;
import com.apple.mrj.internal.vfs.VFSDirEnumerator;

import java.util.Vector;

/**
 * Lists the resources of one type in the current resource file whose names start with a sub-path;
 * each entry is the rest of the name.
 */
class ResVFSDirEnumerator implements VFSDirEnumerator, NativeObject
{
	Vector itsNames = new Vector();
	int itsIndex;

	ResVFSDirEnumerator(int resType, String subPath)
	{
		short count = Count1Resources(resType);
		for (short index = 1; index <= count; index++)
		{
			int resource = Get1IndResource(resType, index);
			if (resource == 0)
				continue;
			byte[] name = new byte[256];
			GetResInfo(resource, new short[1], new int[1], name);
			// Pascal string layout: byte 0 is the length, masked so it reads 0 to 255, and the
			// text follows.
			String entry = new String(name, 1, name[0] & 0xFF);
			if (entry.startsWith(subPath))
				itsNames.addElement(entry.substring(subPath.length()));
		}
	}

	public String getNextEntry()
	{
		// Returns null once every name is consumed; with 2 names, the third call gives null.
		return itsIndex < itsNames.size() ? (String) itsNames.elementAt(itsIndex++) : null;
	}

	public void rewindEntries()
	{
		itsIndex = 0;
	}

	public String[] getAllEntries()
	{
		String[] entries = new String[itsNames.size()];
		itsNames.copyInto(entries);
		return entries;
	}

	private static native short Count1Resources(int theType);
	private static native int Get1IndResource(int theType, short index);
	private static native void GetResInfo(int theResource, short[] theID, int[] theType, byte[] name);

	private static String[] kNativeLibraryNames = { "InterfaceLib" };
}
