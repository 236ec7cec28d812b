/*
 * Static native bindings for three font calls, on a class whose private constructor blocks
 * instances; names and GetFNum's family ID pass through arrays.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.FontManager;
import com.apple.mrj.macos.libraries.InterfaceLib;

public class FontFunctions implements FontManager, InterfaceLib {
    private FontFunctions() {
    }

    public static native void GetFontName(short familyID, byte[] name);

    public static native void GetFNum(byte[] name, short[] familyID);

    public static native short GetSysFont();
}
