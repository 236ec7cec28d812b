/*
 * Binds Multilingual Text Engine calls that are not in its public interface, using the same
 * pattern as its public functions: wrappers unwrap TXNObjectOpaque with getPointer and forward to
 * same-named native int overloads. Arrays for output are checked with NonNullArray.assert__4.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Multilingual Text Engine calls outside its public interface bound as static natives.
 */
public class MacTextEditorPrivFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new MacTextEditorPrivFunctions();

	/**
	 * Private, so the linkage field holds the only instance.
	 */
	private MacTextEditorPrivFunctions() {}

	public static void TXNEmptyUndoStack(TXNObjectOpaque iTXNObject) {
		TXNEmptyUndoStack(iTXNObject.getPointer());
	}

	public static native void TXNEmptyUndoStack(int iTXNObject);

	public static int TXNGetReferencedData(TXNObjectOpaque iTXNObject, int iRefIndex, int iRefType, int[] oDataHandle) {
		return TXNGetReferencedData(iTXNObject.getPointer(), iRefIndex, iRefType, NonNullArray.assert__4(oDataHandle));
	}

	public static native int TXNGetReferencedData(int iTXNObject, int iRefIndex, int iRefType, int[] oDataHandle);

	/**
	 * The event goes as its byte array, and the char array and count go unchecked.
	 */
	public static int TXNPsuedoUnicodeKeyDown(TXNObjectOpaque iTXNObject, EventRecordStruct iEvent, char[] iUnicodeChars, int iCharCount) {
		return TXNPsuedoUnicodeKeyDown(iTXNObject.getPointer(), iEvent.getArray(), iUnicodeChars, iCharCount);
	}

	public static native int TXNPsuedoUnicodeKeyDown(int iTXNObject, byte[]/*EventRecord*/ iEvent, char[] iUnicodeChars, int iCharCount);

	/**
	 * A null filter is sent as 0. Otherwise the closure's getProc value is passed as an int.
	 */
	public static int TXNSetDataFilter(TXNObjectOpaque iTXNObject, TXNIncomingDataFilterClosureUPP iFilter, int iTypes) {
		return TXNSetDataFilter(iTXNObject.getPointer(), (iFilter != null ? iFilter.getProc() : 0), iTypes);
	}

	public static native int TXNSetDataFilter(int iTXNObject, int iFilter, int iTypes);
}
