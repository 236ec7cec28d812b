/*
 * Exposes CoreServices number and string conversions as static natives. StringToNum and
 * NumToString exchange a number with a byte array by writing into the array argument.
 * StringToFormatRec passes its input array through NonNullArray.assert_ and unwraps both struct
 * arguments into byte arrays with getArray().
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.CoreServices;

// Functions
public class NumberFormattingFunctions extends Linker implements CoreServices{
	// links the native methods when the class is loaded
	private static Object linkage = new NumberFormattingFunctions();

	private NumberFormattingFunctions() {
	}

public static native void StringToNum(byte[] theString,int[] theNum);

public static native void NumToString(int theNum,byte[] theString);

public static short StringToFormatRec(byte[] inString,NumberPartsStruct fInfo,NumFormatStringStruct outString) {
	return StringToFormatRec(NonNullArray.assert_(inString),fInfo.getArray(),outString.getArray());
}

public static native short StringToFormatRec(byte[] inString,byte[] fInfo,byte[] outString);

}
