package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.MacTextEditorFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.TSMDocumentIDOpaque;
import com.apple.mrj.macos.generated.TXNObjectOpaque;
import com.apple.mrj.macos.generated.TextServiceFunctions;

/**
 * Makes and disposes of the Text Services Manager documents of the input method and the MLTE
 * text objects, which own TSM documents of their own. Callers hold the TSMTracker class lock and
 * CarbonLock.
 */
final class TSMTracker {

	/** 'udoc': the documents take Unicode input through Carbon text input events. */
	private static final int kUnicodeDocumentInterfaceType = 0x75646F63;

	private TSMTracker() {}

	/**
	 * Makes an MLTE object; the result is the toolbox status and oTXNObject[0] the object. reserved
	 * is not passed on.
	 */
	static int createTXNObject(byte[] iFileSpec, int iWindow, RectStruct iFrame, int iFrameOptions, int iFrameType,
			int iFileType, int reserved, int iPermanentEncoding, TXNObjectOpaque[] oTXNObject, int[] oTXNFrameID,
			int iRefCon) {
		int[] object = { 0 };
		int err = MacTextEditorFunctions.TXNNewObject(iFileSpec, iWindow, iFrame.getArray(), iFrameOptions, iFrameType,
				iFileType, iPermanentEncoding, object, oTXNFrameID, iRefCon);
		if (err == 0 && object[0] != 0)
			oTXNObject[0] = new TXNObjectOpaque(object[0]);
		return err;
	}

	static void deleteTXNObject(TXNObjectOpaque object) {
		if (object != null)
			MacTextEditorFunctions.TXNDeleteObject(object.getPointer());
	}

	/** A new TSM document with the given reference constant, or null when none could be made. */
	static TSMDocumentIDOpaque createTSMDocument(int refCon) {
		int[] interfaces = { kUnicodeDocumentInterfaceType };
		int[] document = { 0 };
		if (TextServiceFunctions.NewTSMDocument((short) 1, interfaces, document, refCon) != 0 || document[0] == 0)
			return null;
		return new TSMDocumentIDOpaque(document[0]);
	}

	static void deleteTSMDocument(TSMDocumentIDOpaque document) {
		TextServiceFunctions.DeleteTSMDocument(document.getPointer());
	}
}
