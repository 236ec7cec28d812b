/*
 * Exposes Text Services Manager calls as static natives that take raw int references. Overloads
 * accept a TSMDocumentIDOpaque and pass its getPointer value on to the native form of the same
 * call.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Text Services Manager calls bound as static natives.
 */
public class TextServiceFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new TextServiceFunctions();

	/**
	 * Private, so the linkage field's instance is the only one the shown code creates.
	 */
	private TextServiceFunctions() {}

	/**
	 * A null idocID throws NullPointerException here, before any native call is made.
	 */
	public static short UseInputWindow(TSMDocumentIDOpaque idocID, boolean useWindow) {
		return UseInputWindow(idocID.getPointer(), useWindow);
	}

	public static native short UseInputWindow(int idocID, boolean useWindow);

	public static short ActivateTSMDocument(TSMDocumentIDOpaque idocID) {
		return ActivateTSMDocument(idocID.getPointer());
	}

	public static native short ActivateTSMDocument(int idocID);

	public static short DeactivateTSMDocument(TSMDocumentIDOpaque idocID) {
		return DeactivateTSMDocument(idocID.getPointer());
	}

	public static native short DeactivateTSMDocument(int idocID);

	public static short FixTSMDocument(TSMDocumentIDOpaque idocID) {
		return FixTSMDocument(idocID.getPointer());
	}

	public static native short FixTSMDocument(int idocID);

	/**
	 * NewTSMDocument and DeleteTSMDocument have no TSMDocumentIDOpaque overload, so callers pass
	 * the raw int.
	 */
	public static native short NewTSMDocument(short numOfInterface, int[] supportedInterfaceTypes, int[] idocID, int refcon);

	public static native short DeleteTSMDocument(int idocID);
}
