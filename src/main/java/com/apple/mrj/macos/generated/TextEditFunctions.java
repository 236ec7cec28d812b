/*
 * Exposes native text-editing calls as static methods. Each call is declared native with raw
 * arguments (int handles, byte arrays, shorts), and most have a plain Java overload that takes
 * struct wrappers and unwraps them before delegating. TERecStruct arguments are reduced with
 * getHandle(), RectStruct with getByteArray() and PointStruct with getValue(), so a wrapper and
 * its native form end in the same native call. The scrap calls take no record argument at all.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.DragLib;
import com.apple.mrj.macos.libraries.InterfaceLib;

public class TextEditFunctions implements DragLib, InterfaceLib {
	/**
	 * Private so the class cannot be instantiated; every member is static.
	 */
	private TextEditFunctions() {
	}

	public static native int TEScrapHandle();

	public static native int TEGetScrapLength();

	/**
	 * Each rectangle crosses to native code as the byte array from getByteArray(), and the native
	 * int result is returned unchanged.
	 */
	public static int TENew(RectStruct destRect, RectStruct viewRect) {
		return TENew(destRect.getByteArray(), viewRect.getByteArray());
	}

	public static native int TENew(byte[] destRect, byte[] viewRect);

	public static void TEDispose(TERecStruct teRecord) {
		TEDispose(teRecord.getHandle());
	}

	public static native void TEDispose(int teHandle);

	/**
	 * Takes the text as an int, unlike the byte-array overload below. The TERecStruct form further
	 * down wraps only the byte-array version.
	 */
	public static native void TESetText(int text, int length, int teHandle);

	public static void TESetText(byte[] text, int length, TERecStruct teRecord) {
		TESetText(text, length, teRecord.getHandle());
	}

	public static native void TESetText(byte[] text, int length, int teHandle);

	public static int TEGetText(TERecStruct teRecord) {
		return TEGetText(teRecord.getHandle());
	}

	public static native int TEGetText(int teHandle);

	public static void TEIdle(TERecStruct teRecord) {
		TEIdle(teRecord.getHandle());
	}

	public static native void TEIdle(int teHandle);

	public static void TESetSelect(int selStart, int selEnd, TERecStruct teRecord) {
		TESetSelect(selStart, selEnd, teRecord.getHandle());
	}

	public static native void TESetSelect(int selStart, int selEnd, int teHandle);

	public static void TEActivate(TERecStruct teRecord) {
		TEActivate(teRecord.getHandle());
	}

	public static native void TEActivate(int teHandle);

	public static void TEDeactivate(TERecStruct teRecord) {
		TEDeactivate(teRecord.getHandle());
	}

	public static native void TEDeactivate(int teHandle);

	public static void TEKey(short key, TERecStruct teRecord) {
		TEKey(key, teRecord.getHandle());
	}

	public static native void TEKey(short key, int teHandle);

	public static void TECut(TERecStruct teRecord) {
		TECut(teRecord.getHandle());
	}

	public static native void TECut(int teHandle);

	public static void TECopy(TERecStruct teRecord) {
		TECopy(teRecord.getHandle());
	}

	public static native void TECopy(int teHandle);

	public static void TEPaste(TERecStruct teRecord) {
		TEPaste(teRecord.getHandle());
	}

	public static native void TEPaste(int teHandle);

	public static void TEDelete(TERecStruct teRecord) {
		TEDelete(teRecord.getHandle());
	}

	public static native void TEDelete(int teHandle);

	public static native void TEInsert(int text, int length, int teHandle);

	public static void TEInsert(byte[] text, int length, TERecStruct teRecord) {
		TEInsert(text, length, teRecord.getHandle());
	}

	public static native void TEInsert(byte[] text, int length, int teHandle);

	public static void TESetAlignment(short alignment, TERecStruct teRecord) {
		TESetAlignment(alignment, teRecord.getHandle());
	}

	public static native void TESetAlignment(short alignment, int teHandle);

	/**
	 * Mixes both unwrapping styles: the rectangle goes as its byte array and the record as its
	 * handle.
	 */
	public static void TEUpdate(RectStruct rect, TERecStruct teRecord) {
		TEUpdate(rect.getByteArray(), teRecord.getHandle());
	}

	public static native void TEUpdate(byte[] rect, int teHandle);

	/**
	 * Takes no edit record. The text is an int here and a byte array in the overloads below, while
	 * the box is always a byte array.
	 */
	public static native void TETextBox(int text, int length, byte[] box, short just);

	public static void TETextBox(byte[] text, int length, RectStruct box, short just) {
		TETextBox(text, length, box.getByteArray(), just);
	}

	public static native void TETextBox(byte[] text, int length, byte[] box, short just);

	public static void TEScroll(short dh, short dv, TERecStruct teRecord) {
		TEScroll(dh, dv, teRecord.getHandle());
	}

	public static native void TEScroll(short dh, short dv, int teHandle);

	public static void TESelView(TERecStruct teRecord) {
		TESelView(teRecord.getHandle());
	}

	public static native void TESelView(int teHandle);

	public static void TEPinScroll(short dh, short dv, TERecStruct teRecord) {
		TEPinScroll(dh, dv, teRecord.getHandle());
	}

	public static native void TEPinScroll(short dh, short dv, int teHandle);

	public static void TEAutoView(boolean autoView, TERecStruct teRecord) {
		TEAutoView(autoView, teRecord.getHandle());
	}

	public static native void TEAutoView(boolean autoView, int teHandle);

	public static void TECalText(TERecStruct teRecord) {
		TECalText(teRecord.getHandle());
	}

	public static native void TECalText(int teHandle);

	/**
	 * The point crosses as the int from point.getValue(), and the native result comes back as a
	 * short.
	 */
	public static short TEGetOffset(PointStruct point, TERecStruct teRecord) {
		return TEGetOffset(point.getValue(), teRecord.getHandle());
	}

	public static native short TEGetOffset(int point, int teHandle);

	public static void TEClick(PointStruct point, boolean extendSelection, TERecStruct teRecord) {
		TEClick(point.getValue(), extendSelection, teRecord.getHandle());
	}

	public static native void TEClick(int point, boolean extendSelection, int teHandle);

	/**
	 * Same unwrapping as TENew, but delegates to the TEStyleNew native method.
	 */
	public static int TEStyleNew(RectStruct destRect, RectStruct viewRect) {
		return TEStyleNew(destRect.getByteArray(), viewRect.getByteArray());
	}

	public static native int TEStyleNew(byte[] destRect, byte[] viewRect);

	/**
	 * The style record's handle goes first and the edit record's second. Both are ints, so
	 * swapping them compiles but fills the wrong slots.
	 */
	public static void TESetStyleHandle(TEStyleRecStruct styleRecord, TERecStruct teRecord) {
		TESetStyleHandle(styleRecord.getHandle(), teRecord.getHandle());
	}

	public static native void TESetStyleHandle(int styleHandle, int teHandle);

	public static int TEGetStyleHandle(TERecStruct teRecord) {
		return TEGetStyleHandle(teRecord.getHandle());
	}

	public static native int TEGetStyleHandle(int teHandle);

	public static void TEStylePaste(TERecStruct teRecord) {
		TEStylePaste(teRecord.getHandle());
	}

	public static native void TEStylePaste(int teHandle);

	/**
	 * endLine comes before startLine. Both are int, so passing them as start then end still
	 * compiles.
	 */
	public static int TEGetHeight(int endLine, int startLine, TERecStruct teRecord) {
		return TEGetHeight(endLine, startLine, teRecord.getHandle());
	}

	public static native int TEGetHeight(int endLine, int startLine, int teHandle);

	/**
	 * Passes feature and action through as shorts and returns the native short result.
	 */
	public static short TEFeatureFlag(short feature, short action, TERecStruct teRecord) {
		return TEFeatureFlag(feature, action, teRecord.getHandle());
	}

	public static native short TEFeatureFlag(short feature, short action, int teHandle);

	/**
	 * Like TEFromScrap and TEToScrap below, this takes no record and has no wrapper overload.
	 */
	public static native void TESetScrapLength(int length);

	public static native short TEFromScrap();

	public static native short TEToScrap();
}
