package com.apple.MacOS;

import com.apple.NativeObject;
import com.apple.memory.PointerObject;

/**
 * OSUtils is the collection of miscellaneous system and Toolbox calls.
 */

public final class OSUtils implements NativeObject {


    /**
     * Break into the low-level debugger.
     */
    public static native void Debugger();

    public static void DebugStr(String string)
    {
        // The text goes to the debugger as a Pascal string.
        StringPtr ptr = new StringPtr(string);
        ptr.DebugStr();
    }

    /**
     * Get system information, such as CPU type, system version, etc.
     * The details are Selector-dependent.
     */
    public static native int Gestalt(int selector, int[] response);

    /**
     * Get system information, such as CPU type, system version, etc.
     * The details are Selector-dependent.
     */
    public static int gestalt(String selector)
        throws MacOSError
    {
        return gestalt(makeOSType(selector));
    }

    /**
     * Get system information, such as CPU type, system version, etc.
     * The details are Selector-dependent.
     */
    public static int gestalt(int selector)
        throws MacOSError
    {
        int[] reply = new int[1];
        // A failing result is reported through MacOSError before reply is used.
        MacOSError.CheckResult(Gestalt(selector, reply));
        return reply[0];
    }

    /**
     * Get a volume and directory ID based on the type and domain of
     * the grouping of folders you're looking for.
     */
    private static native short FindFolder(short vRefNum, int folderType, boolean createFolder, short[] foundVRefNum, int[] foundDirID);

    /**
     * Get a volume and directory ID based on the type and domain of
     * the grouping of folders you're looking for.
     */
    public static FSSpec findFolder(short vRefNum, int folderType, boolean createFolder)
    {
        // These arrays are out-parameters. They start as vRefNum and 2 and receive the volume and
        // directory that were found.
        short[] foundVRefNum = new short[] { vRefNum };
        int[] foundDirID = new int[] { 2 };
        MacOSError.CheckResult(FindFolder(vRefNum, folderType, createFolder, foundVRefNum, foundDirID));
        return new FSSpec(foundVRefNum[0], foundDirID[0]);
    }

    /**
     * Get the double-click interval in ticks.
     */
    private static native int LMGetDoubleTime();

    /**
     * Get the double-click interval in ticks.
     */
    public static int getDoubleClickTicks() { return LMGetDoubleTime(); }

    public static final int makeOSType(char ch0, char ch1, char ch2, char ch3)
    {
        // Each char fills one byte: 'A','B','C','D' gives 0x41424344. Chars are shifted without
        // masking, so only values up to 0xFF stay within their own byte.
        return (ch0<<24)|(ch1<<16)|(ch2<<8)|ch3;
    }

    public static final int makeOSType(String string)
    {
        // Fewer than four characters throws StringIndexOutOfBoundsException, and characters past
        // the fourth are ignored.
        return makeOSType(string.charAt(0), string.charAt(1), string.charAt(2), string.charAt(3));
    }

    public static final String osTypeToString(int type)
    {
        char[] chars = new char[4];
        for (int i = 0; i < 4; i++) {
            // Filling from the end makes the low byte the last char, so 0x41424344 gives "ABCD".
            chars[3 - i] = (char)(type & 0xff);
            type >>= 8;
        }
        return new String(chars, 0, 4);
    }

    public static String getAppName()
    {
        // 256 bytes cover the length byte plus up to 255 characters.
        PointerObject p = new PointerObject(LMGetCurApName(), 256);
        return p.PStringAt(0);
    }

    // Address of the current application's name, stored as a Pascal string.
    private static native int LMGetCurApName();

    /**
     * No instances are made; every member is static.
     */
    private OSUtils() { }

    private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

	// Volume reference number for system volumes.
	// /see File Manager
	public static final short kOnSystemDisk = -32768;

    public static ProcessSerialNumber thisProcess = new ProcessSerialNumber();

    public static final int cTextFileType = 1413830740;	// 'TEXT'
    public static final int cJavaClassType = 1313836139;
    public static final String cJavaSrcFileExtension = ".java";
    public static final String cJavaClassFileExtension = ".class";
    public static final String cJavaProjectFileExtension = ".jproj";
}
