/*
 * Gives Java static access to native number-text routines through a class that cannot be
 * instantiated. Only StringToFormatRec has a wrapper. It unwraps both structs to byte arrays and
 * passes the input string through NonNullArray.assert_.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.InterfaceLib;

public class NumberFormattingFunctions implements InterfaceLib {
	private NumberFormattingFunctions() { }
	

	public static native void StringToNum(byte[]theString, int/*long*/[]theNum);
	public static native void NumToString(int/*long*/ theNum, byte[]theString);
	public static /*short*/short StringToFormatRec(byte[]inString, NumberPartsStruct fp, NumFormatStringStruct fs) { return StringToFormatRec(NonNullArray.assert_(inString), fp.getByteArray(), fs.getByteArray()); }
	public static native /*short*/short StringToFormatRec(byte[]inString, byte[]/*NumFormatPartsRec*/ fp, byte[]/*NumFormatStringRec*/ fs);
	

}
