package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.AppearanceLib;
import com.apple.mrj.macos.libraries.DialogsLib;
import com.apple.mrj.macos.libraries.InterfaceLib;

/**
 * DialogFunctions is a collection of Java wrappers for C functions 
 * contained in the DialogsLib, InterfaceLib library.
 * </p>
 *
 */
public class DialogFunctions implements DialogsLib, AppearanceLib, InterfaceLib 
{
	/**
	 * All members are static, so no instances are created.
	 */
	private DialogFunctions() { }
	
	public static native short StopAlert(short alertID, int filterProc);
	/**
	 * All four strings go straight to native code as byte arrays, with no Java-side wrapping.
	 */
	public static native void ParamText(byte errorString[], byte explanationString[], byte param0[], byte param1[]);

}
