/*
 * Binds Carbon dialog and alert calls, with one typed overload that unwraps its parameter record
 * and forwards to the native form.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.Carbon;

public class DialogFunctions extends Linker implements Carbon{
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new DialogFunctions();

	private DialogFunctions() {}
	
	public static   native int NewModalFilterUPP( int userRoutine);
	public static   native void DisposeModalFilterUPP( int userUPP);
	/**
	 * parameters may be null and is then passed as a null array; itemHit[0] receives the chosen
	 * item, and error and explanation are Str255 strings.
	 */
	public static  short StandardAlert( short alertID, byte[] error, byte[] explanation
						, AlertStdAlertParamRecStruct parameters, short[] itemHit)
	{
		return StandardAlert(alertID, NonNullArray.assert_(error), NonNullArray.assert_(explanation), (parameters != null ? parameters.getArray() : null), NonNullArray.assert__2(itemHit));
	}
	
	public static   native short StandardAlert( short alertID, byte[]/*Str255*/ error, byte[]/*Str255*/ explanation, byte[]/*AlertStdAlertParamRec*/ parameters, short[] itemHit);

	/**
	 * filterProc is a raw int, such as one returned by NewModalFilterUPP.
	 */
	public static native short StopAlert(short alertID, int filterProc);

	public static native void ParamText(byte param0[], byte param1[], byte param2[], byte param3[]);
}
