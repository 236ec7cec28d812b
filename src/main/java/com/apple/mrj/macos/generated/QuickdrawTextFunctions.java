package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

/**
 * QuickDraw text calls bound as static natives. Text travels either as a pointer or as a byte
 * array; Str255 strings as byte arrays.
 */
public class QuickdrawTextFunctions extends Linker implements ApplicationServices {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new QuickdrawTextFunctions();

	private QuickdrawTextFunctions() {}

	public static native void TextFont(short font);

	public static native void TextFace(short face);

	public static native void TextSize(short size);

	public static native void TextMode(short mode);

	public static native void DrawString(byte[] s);

	public static native short StringWidth(byte[] s);

	public static native short TruncString(short width, byte[] theString, short truncWhere);

	public static native void DrawText(byte[] textBuf, short firstByte, short byteCount);

	public static native short TextWidth(int textBuf, short firstByte, short byteCount);

	public static native short TextWidth(byte[] textBuf, short firstByte, short byteCount);

	public static native void MeasureText(short count, int textAddr, int charLocs);

	public static native void MeasureText(short count, byte[] textAddr, byte[] charLocs);

	public static native short TruncText(short width, int textPtr, short[] length, short truncWhere);

	public static native byte StyledLineBreak(int textPtr, int textLen, int textStart, int textEnd, int flags, int[] textWidth, int[] textOffset);

	/** numer and denom travel by value, as the int from PointStruct.getValue(). */
	public static void StdText(short count, int textAddr, PointStruct numer, PointStruct denom) {
		StdText(count, textAddr, numer.getValue(), denom.getValue());
	}

	public static native void StdText(short count, int textAddr, int numer, int denom);

	public static void StdText(short count, byte[] textAddr, PointStruct numer, PointStruct denom) {
		StdText(count, textAddr, numer.getValue(), denom.getValue());
	}

	public static native void StdText(short count, byte[] textAddr, int numer, int denom);

	public static void GetFontInfo(FontInfoStruct info) {
		GetFontInfo(info.getArray());
	}

	public static native void GetFontInfo(byte[] info);
}
