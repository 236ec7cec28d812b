/*
 * Declares GetDesktopPixPat, a native method reached through the WindowsLib binding.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.libraries.WindowsLib;

class WindowsPrivFunctions implements WindowsLib {
    static public native int GetDesktopPixPat(int[] pixPat, byte[] interlace) ;
}
