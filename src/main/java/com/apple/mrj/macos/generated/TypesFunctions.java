/*
 * Declares two native debugging calls as static methods on a class that cannot be instantiated;
 * DebugStr takes its message as a byte array.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.DriverServicesLib;
import com.apple.mrj.macos.libraries.InterfaceLib;

public class TypesFunctions implements DriverServicesLib, InterfaceLib {
	private TypesFunctions() {
	}

	public static native void Debugger();

	public static native void DebugStr(byte[] message);
}
