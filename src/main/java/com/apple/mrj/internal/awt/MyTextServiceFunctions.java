/*
 * Declares a native binding for InitTSMAwareApplication through the InterfaceLib library
 * interface.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.libraries.InterfaceLib;

class MyTextServiceFunctions implements InterfaceLib {
	public static native short InitTSMAwareApplication();
}
