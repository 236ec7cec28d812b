/*
 * Caches native library connection numbers per class: LoadNativeLibraries loads each named library
 * once per class, under the table's lock, and GetNativeLibraries returns the stored numbers, or
 * null before loading.
 */
package com.apple.MacOS;

import com.apple.NativeObject;

import java.util.Hashtable;

/**
 * Loads the native libraries named for a class and caches their
 * connection numbers per class.
 */
public class NativeLibrarian implements NativeObject
{

	private static Hashtable nativeLibraries = new Hashtable(); 
	
	private static int[] GetNativeLibraries(Class cls)
	{
		NativeLibrarySet set = (NativeLibrarySet) nativeLibraries.get(cls);
		if (set != null)
			return set.itsLibraries;
		else
			return null;
	}

	private static void LoadNativeLibraries(Class cls, String[] names)
	{
		synchronized (nativeLibraries)
		{
			NativeLibrarySet set = (NativeLibrarySet) nativeLibraries.get(cls);
			if (set == null)
			{
				set = new NativeLibrarySet(cls, names);
				Str255 str255 = new Str255();
				// All names share one Str255 buffer, since toStr255 overwrites its length byte and
				// text before each load.
				for (int i = 0; i < names.length; i++)
					set.itsLibraries[i] = LoadNativeLibrary(NativeLibrarian.toStr255(names[i], str255));
				nativeLibraries.put(cls, set);
			}
		}
	}
	
	private static native int LoadNativeLibrary(byte[] str255);

	private static byte[] toStr255(String str, Str255 str255)
	{
		int len = str.length();
		// A Pascal length byte holds at most 255, so a 300-character name is cut to 255.
		if (len > 255)
			len = 255;
		byte[] bytes = str255.getBytes();
		bytes[0] = (byte) len;
		str.getBytes(0, len, bytes, 1);
		return bytes;
	}

}
