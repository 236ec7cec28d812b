/*
 * Binds native text utility routines (string resources, case and diacritic changes, word and line
 * breaks, truncation, script runs) as static methods. Most are declared native directly;
 * FindWordBreaks and FindScriptRun have wrappers that turn a struct argument into its byte array
 * before delegating.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.InterfaceLib;

public class TextUtilFunctions implements InterfaceLib {
	private TextUtilFunctions() {
	}

	/**
	 * Both overloads take ptr1 and ptr2 in the same form, either both int or both byte arrays.
	 */
	public static native int Munger(int handle, int offset, int ptr1, int len1, int ptr2, int len2);

	public static native int Munger(int handle, int offset, byte[] ptr1, int len1, byte[] ptr2, int len2);

	public static native int NewString(byte[] str);

	public static native void SetString(int handle, byte[] str);

	public static native int GetString(short stringID);

	public static native void GetIndString(byte[] str, short resID, short index);

	public static native byte StyledLineBreak(int textPtr, int textLength, int textStart, int textEnd, int flags, int[] widths, int[] breakOffsets);

	public static native short TruncString(short width, byte[] str, short truncWhere);

	/**
	 * textLength is passed as a short array rather than a plain short, unlike the width and
	 * truncWhere arguments.
	 */
	public static native short TruncText(short width, int textPtr, short[] textLength, short truncWhere);

	public static void FindWordBreaks(int textPtr, short textLength, short offset, boolean forward, BreakTableStruct breakTable, int language, short script) {
		FindWordBreaks(textPtr, textLength, offset, forward, breakTable.getByteArray(), language, script);
	}

	public static native void FindWordBreaks(int textPtr, short textLength, short offset, boolean forward, byte[] breakTable, int language, short script);

	public static native void LowercaseText(int textPtr, short textStart, short textLength);

	public static native void UppercaseText(int textPtr, short textStart, short textLength);

	public static native void StripDiacritics(int textPtr, short textStart, short textLength);

	public static native void UppercaseStripDiacritics(int textPtr, short textStart, short textLength);

	/**
	 * runLength goes through NonNullArray.assert__4 before the native call, and status crosses as
	 * its byte array. Calling the native overload below directly bypasses that assert__4 call.
	 */
	public static void FindScriptRun(ScriptRunStatusStruct status, int textLength, int offset, int[] runLength) {
		FindScriptRun(status.getByteArray(), textLength, offset,
				NonNullArray.assert__4(runLength));
	}

	public static native void FindScriptRun(byte[] status, int textLength, int offset, int[] runLength);

	public static native void UpperString(byte[] str, boolean stripDiacritics);
}
