/*
 * Static helpers for the Mac OS: the running application's name read from low memory, debugger
 * entry points, conversion between four characters or bytes and a packed 32-bit OSType, FindFolder
 * returning an FSSpec, and the double-click interval. The private constructor keeps the class from
 * being instantiated.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.FolderFunctions;
import com.apple.mrj.macos.generated.LowMemFunctions;
import com.apple.mrj.macos.generated.TypesFunctions;

/** <code>OSUtils</code> provides utility methods for dealing with the 
 * Macintosh operating system. */
public final class OSUtils { 

	private OSUtils() { }
	public static String getAppName() {
		// the current application name is kept as a Pascal string in low memory
		DataPointer nameRec = new DataPointer(
		LowMemFunctions.LMGetCurApName()
			, 256);
		return TranslateString.pascalByteArrayToString(nameRec.getBytes());
	}

	public static void debugStr(String msg) {
		new StringPtr(msg).debugStr();
	}

	public static void debugger() {
		TypesFunctions.Debugger();
	}

	/**
	 * Packs the chars big-endian, the first in the top byte: 'T','E','X','T' gives 0x54455854.
	 * Chars are not masked, so each is expected to be below 0x100.
	 */
	public static final int makeOSType(char a, char b, char c, char d) {
		int result = a;
		result = (result << 8) | b;
		result = (result << 8) | c;
		result = (result << 8) | d;
		return result;
	}
	public static final int makeOSType(byte[] a) {
		byte[] padded = new byte[4];
		// Up to four bytes are copied and the rest stay zero, so {0x41, 0x42} becomes 0x41420000;
		// the & 0xFF masks keep bytes of 0x80 and above from sign-extending.
		int count = a.length >= 4 ? 4 : a.length;
		for (int i=0; i < count; ++i)
			padded[i] = a[i];
		if (a.length < 4) {
			for (int i=a.length; i < 4; ++i)
				padded[i] = 0;
		}
		int result = padded[0] & 0xFF;
		result = (result << 8) | (padded[1] & 0xFF);
		result = (result << 8) | (padded[2] & 0xFF);
		result = (result << 8) | (padded[3] & 0xFF);
		return result;
	}
	/**
	 * The string needs at least four characters; any beyond the fourth are ignored.
	 */
	public static final int makeOSType(String a) {
		return makeOSType(a.charAt(0), a.charAt(1),
						  a.charAt(2), a.charAt(3));
	}
	
  public static final String osTypeToString(int a) {
	int length = 4;
	char[] carr = new char[length];
	int rem = a;
    for (int i=0; i<length; ++i) {
        // Fills from the last char backwards, taking the low byte each time, so 0x54455854 yields
        // "TEXT".
        carr[length-1-i] = (char)(rem & 0xFF);
        rem = rem >> 8;
    }
	return new String(carr, 0, length);
  }

	private static short findFolder(short vRefNum,
								  int	type,
								  boolean createFolder,
						/*@byRef*/short[] foundVRefNum,
						/*@byRef*/int[] foundDirID) {
		return FolderFunctions.FindFolder(vRefNum, type,
										 createFolder, foundVRefNum, foundDirID);   
	}

	public static FSSpec findFolder(short vRefNum,
							  int type, boolean createFolder) {
		FSSpec result = null;
		short[] foundVRefNum = new short[1];
		// The out arrays are seeded with vRefNum and directory ID 2 before FindFolder fills them,
		// and the status goes through MacOSError.checkResult before the FSSpec is built.
		foundVRefNum [0] = vRefNum;
		int[] foundDirID = new int[1];
		foundDirID[0] = 2; // initial directory ID
		MacOSError.checkResult(findFolder(vRefNum,
							type, createFolder, foundVRefNum, foundDirID));
		result = new FSSpec(foundVRefNum[0], foundDirID[0]);
		return result;
	}

	public static int getDoubleClickTicks() {
		return EventFunctions.GetDblTime();
	}

/*============================================================================
 *		Class Attributes 
 *============================================================================*/

	public static ProcessSerialNumber thisProcess = new ProcessSerialNumber();

	// fileType	
	public static final int cTextFileType = 0x54455854;	// 'TEXT'
	public static final int cJavaClassType = 1313836139;
  public static final String cJavaSrcFileExtension = ".java";
  public static final String cJavaClassFileExtension = ".class";
  public static final String cJavaProjectFileExtension = ".jproj";
	
	public static final short kOnSystemDisk	= (short) 0x8000;

}
