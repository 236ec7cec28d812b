/*
 * Exposes Multilingual Text Engine calls as static methods of a Linker subclass. Most calls come
 * as a pair: a Java overload taking TXNObjectOpaque and structs, and a native overload of the same
 * name taking raw ints and byte arrays. Each wrapper unwraps its arguments and forwards them,
 * returning the native result unchanged. Output and data arrays pass through NonNullArray checks
 * in the wrappers only. Creation, attachment, drawing, drag handling and deletion exist only in
 * raw form, so callers pass ints directly.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Multilingual Text Engine calls bound as static natives. TXNObjects travel as ints.
 */
public class MacTextEditorFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new MacTextEditorFunctions();

	/**
	 * Private, so the instance created for the static linkage field is the only one.
	 */
	private MacTextEditorFunctions() {}

	/**
	 * Takes the default font bytes and their count as given, with no wrapper or NonNullArray
	 * check.
	 */
	public static native int TXNInitTextension(byte[] iDefaultFonts, int iCountDefaultFonts, int iUsageFlags);

	public static native void TXNTerminateTextension();

	/**
	 * Calls getPointer on iTXNObject unconditionally, so a null object throws NullPointerException
	 * before the native runs. The same holds for every wrapper below.
	 */
	public static int TXNActivate(TXNObjectOpaque iTXNObject, int iTXNFrameID, byte iActiveState) {
		return TXNActivate(iTXNObject.getPointer(), iTXNFrameID, iActiveState);
	}

	/**
	 * The raw form, for callers that already hold the TXNObject as an int.
	 */
	public static native int TXNActivate(int iTXNObject, int iTXNFrameID, byte iActiveState);

	public static void TXNFocus(TXNObjectOpaque iTXNObject, boolean iBecomingFocused) {
		TXNFocus(iTXNObject.getPointer(), iBecomingFocused);
	}

	public static native void TXNFocus(int iTXNObject, boolean iBecomingFocused);

	public static void TXNIdle(TXNObjectOpaque iTXNObject) {
		TXNIdle(iTXNObject.getPointer());
	}

	public static native void TXNIdle(int iTXNObject);

	/**
	 * Passes the EventRecordStruct as its byte array, so the native sees the record's bytes.
	 */
	public static void TXNClick(TXNObjectOpaque iTXNObject, EventRecordStruct iEvent) {
		TXNClick(iTXNObject.getPointer(), iEvent.getArray());
	}

	public static native void TXNClick(int iTXNObject, byte[]/*EventRecord*/ iEvent);

	public static void TXNKeyDown(TXNObjectOpaque iTXNObject, EventRecordStruct iEvent) {
		TXNKeyDown(iTXNObject.getPointer(), iEvent.getArray());
	}

	public static native void TXNKeyDown(int iTXNObject, byte[]/*EventRecord*/ iEvent);

	/**
	 * A null region is sent as 0 instead of throwing, unlike the TXNObject argument.
	 */
	public static void TXNAdjustCursor(TXNObjectOpaque iTXNObject, RgnHandleOpaque ioCursorRgn) {
		TXNAdjustCursor(iTXNObject.getPointer(), (ioCursorRgn != null ? ioCursorRgn.getPointer() : 0));
	}

	public static native void TXNAdjustCursor(int iTXNObject, int ioCursorRgn);

	/**
	 * Only a raw form exists; both the object and the port are plain ints.
	 */
	public static native void TXNDraw(int iTXNObject, int iDrawPort);

	public static int TXNEchoMode(TXNObjectOpaque iTXNObject, char iEchoCharacter, int iEncoding, boolean iOn) {
		return TXNEchoMode(iTXNObject.getPointer(), iEchoCharacter, iEncoding, iOn);
	}

	public static native int TXNEchoMode(int iTXNObject, char iEchoCharacter, int iEncoding, boolean iOn);

	public static boolean TXNIsObjectAttachedToWindow(TXNObjectOpaque iTXNObject) {
		return TXNIsObjectAttachedToWindow(iTXNObject.getPointer());
	}

	public static native boolean TXNIsObjectAttachedToWindow(int iTXNObject);

	public static int TXNGetChangeCount(TXNObjectOpaque iTXNObject) {
		return TXNGetChangeCount(iTXNObject.getPointer());
	}

	public static native int TXNGetChangeCount(int iTXNObject);

	/**
	 * The char array and iDataSize are forwarded separately and unchecked, so the size must match
	 * the data the array holds.
	 */
	public static int TXNSetData(TXNObjectOpaque iTXNObject, int iDataType, char[] iDataPtr, int iDataSize, int iStartOffset, int iEndOffset) {
		return TXNSetData(iTXNObject.getPointer(), iDataType, iDataPtr, iDataSize, iStartOffset, iEndOffset);
	}

	public static native int TXNSetData(int iTXNObject, int iDataType, char[] iDataPtr, int iDataSize, int iStartOffset, int iEndOffset);

	/**
	 * oDataHandle goes through NonNullArray.assert__4 before the native call; the raw overload
	 * skips that check.
	 */
	public static int TXNGetDataEncoded(TXNObjectOpaque iTXNObject, int iStartOffset, int iEndOffset, int[] oDataHandle, int iEncoding) {
		return TXNGetDataEncoded(iTXNObject.getPointer(), iStartOffset, iEndOffset, NonNullArray.assert__4(oDataHandle), iEncoding);
	}

	public static native int TXNGetDataEncoded(int iTXNObject, int iStartOffset, int iEndOffset, int[] oDataHandle, int iEncoding);

	public static int TXNSetSelection(TXNObjectOpaque iTXNObject, int iStartOffset, int iEndOffset) {
		return TXNSetSelection(iTXNObject.getPointer(), iStartOffset, iEndOffset);
	}

	public static native int TXNSetSelection(int iTXNObject, int iStartOffset, int iEndOffset);

	/**
	 * Both offset arrays are checked separately before the native call.
	 */
	public static void TXNGetSelection(TXNObjectOpaque iTXNObject, int[] oStartOffset, int[] oEndOffset) {
		TXNGetSelection(iTXNObject.getPointer(), NonNullArray.assert__4(oStartOffset), NonNullArray.assert__4(oEndOffset));
	}

	public static native void TXNGetSelection(int iTXNObject, int[] oStartOffset, int[] oEndOffset);

	public static boolean TXNIsSelectionEmpty(TXNObjectOpaque iTXNObject) {
		return TXNIsSelectionEmpty(iTXNObject.getPointer());
	}

	public static native boolean TXNIsSelectionEmpty(int iTXNObject);

	public static void TXNSelectAll(TXNObjectOpaque iTXNObject) {
		TXNSelectAll(iTXNObject.getPointer());
	}

	public static native void TXNSelectAll(int iTXNObject);

	public static void TXNShowSelection(TXNObjectOpaque iTXNObject, boolean iShowEnd) {
		TXNShowSelection(iTXNObject.getPointer(), iShowEnd);
	}

	public static native void TXNShowSelection(int iTXNObject, boolean iShowEnd);

	public static int TXNCut(TXNObjectOpaque iTXNObject) {
		return TXNCut(iTXNObject.getPointer());
	}

	public static native int TXNCut(int iTXNObject);

	public static int TXNCopy(TXNObjectOpaque iTXNObject) {
		return TXNCopy(iTXNObject.getPointer());
	}

	public static native int TXNCopy(int iTXNObject);

	public static int TXNPaste(TXNObjectOpaque iTXNObject) {
		return TXNPaste(iTXNObject.getPointer());
	}

	public static native int TXNPaste(int iTXNObject);

	/**
	 * The two scrap conversions take no object and have no wrapper.
	 */
	public static native int TXNConvertToPublicScrap();

	public static native int TXNConvertFromPublicScrap();

	/**
	 * The action key array is checked before the native call, and the boolean result is returned
	 * as is. TXNCanRedo below follows the same pattern.
	 */
	public static boolean TXNCanUndo(TXNObjectOpaque iTXNObject, int[] oTXNActionKey) {
		return TXNCanUndo(iTXNObject.getPointer(), NonNullArray.assert__4(oTXNActionKey));
	}

	public static native boolean TXNCanUndo(int iTXNObject, int[] oTXNActionKey);

	public static void TXNUndo(TXNObjectOpaque iTXNObject) {
		TXNUndo(iTXNObject.getPointer());
	}

	public static native void TXNUndo(int iTXNObject);

	public static boolean TXNCanRedo(TXNObjectOpaque iTXNObject, int[] oTXNActionKey) {
		return TXNCanRedo(iTXNObject.getPointer(), NonNullArray.assert__4(oTXNActionKey));
	}

	public static native boolean TXNCanRedo(int iTXNObject, int[] oTXNActionKey);

	public static void TXNRedo(TXNObjectOpaque iTXNObject) {
		TXNRedo(iTXNObject.getPointer());
	}

	public static native void TXNRedo(int iTXNObject);

	/**
	 * Drag tracking and receiving exist only in raw form, take the window and drag reference as
	 * ints, and return a short.
	 */
	public static native short TXNDragTracker(int iTXNObject, int iTXNFrameID, short iMessage, int iWindow, int iDragReference, boolean iDifferentObjectSameWindow);

	public static native short TXNDragReceiver(int iTXNObject, int iTXNFrameID, int iWindow, int iDragReference, boolean iDifferentObjectSameWindow);

	/**
	 * Passes the RectStruct's byte array straight to the native.
	 */
	public static void TXNGetViewRect(TXNObjectOpaque iTXNObject, RectStruct oViewRect) {
		TXNGetViewRect(iTXNObject.getPointer(), oViewRect.getArray());
	}

	public static native void TXNGetViewRect(int iTXNObject, byte[]/*Rect*/ oViewRect);

	/**
	 * The bounds go as four ints in top, left, bottom, right order, followed by the frame ID.
	 */
	public static void TXNSetFrameBounds(TXNObjectOpaque iTXNObject, int iTop, int iLeft, int iBottom, int iRight, int iTXNFrameID) {
		TXNSetFrameBounds(iTXNObject.getPointer(), iTop, iLeft, iBottom, iRight, iTXNFrameID);
	}

	public static native void TXNSetFrameBounds(int iTXNObject, int iTop, int iLeft, int iBottom, int iRight, int iTXNFrameID);

	public static int TXNSetBackground(TXNObjectOpaque iTXNObject, TXNBackgroundStruct iBackgroundInfo) {
		return TXNSetBackground(iTXNObject.getPointer(), iBackgroundInfo.getArray());
	}

	public static native int TXNSetBackground(int iTXNObject, byte[]/*TXNBackground*/ iBackgroundInfo);

	/**
	 * Byte arrays use NonNullArray.assert_, while int arrays elsewhere use assert__4. iCount is
	 * forwarded unchecked against the array.
	 */
	public static int TXNSetFontDefaults(TXNObjectOpaque iTXNObject, int iCount, byte[] iFontDefaults) {
		return TXNSetFontDefaults(iTXNObject.getPointer(), iCount, NonNullArray.assert_(iFontDefaults));
	}

	public static native int TXNSetFontDefaults(int iTXNObject, int iCount, byte[] iFontDefaults);

	public static int TXNSetTypeAttributes(TXNObjectOpaque iTXNObject, int iAttrCount, byte[] iAttributes, int iStartOffset, int iEndOffset) {
		return TXNSetTypeAttributes(iTXNObject.getPointer(), iAttrCount, NonNullArray.assert_(iAttributes), iStartOffset, iEndOffset);
	}

	public static native int TXNSetTypeAttributes(int iTXNObject, int iAttrCount, byte[] iAttributes, int iStartOffset, int iEndOffset);

	/**
	 * The tag and data arrays get the check matching their element type, int or byte.
	 */
	public static int TXNSetTXNObjectControls(TXNObjectOpaque iTXNObject, boolean iClearAll, int iControlCount, int[] iControlTags, byte[] iControlData) {
		return TXNSetTXNObjectControls(iTXNObject.getPointer(), iClearAll, iControlCount, NonNullArray.assert__4(iControlTags), NonNullArray.assert_(iControlData));
	}

	public static native int TXNSetTXNObjectControls(int iTXNObject, boolean iClearAll, int iControlCount, int[] iControlTags, byte[] iControlData);

	public static int TXNGetTXNObjectControls(TXNObjectOpaque iTXNObject, int iControlCount, int[] iControlTags, byte[] oControlData) {
		return TXNGetTXNObjectControls(iTXNObject.getPointer(), iControlCount, NonNullArray.assert__4(iControlTags), NonNullArray.assert_(oControlData));
	}

	public static native int TXNGetTXNObjectControls(int iTXNObject, int iControlCount, int[] iControlTags, byte[] oControlData);

	/**
	 * Only a raw form exists, with the window given as an int.
	 */
	public static native int TXNAttachObjectToWindow(int iTXNObject, int iWindow, boolean iIsActualWindow);

	/**
	 * With no wrapper, the file spec and frame byte arrays and the two int arrays reach the native
	 * without NonNullArray checks.
	 */
	public static native int TXNNewObject(byte[] iFileSpec, int iWindow, byte[] iFrame, int iFrameOptions, int iFrameType, int iFileType, int iPermanentEncoding, int[] oTXNObject, int[] oTXNFrameID, int iRefCon);

	/**
	 * Only a raw form exists, taking the object as an int.
	 */
	public static native void TXNDeleteObject(int iTXNObject);
}
