/*
 * Binds Navigation Services dialogs as static natives. Most natives come with a Java overload that
 * turns the struct and closure wrappers into the byte arrays and int proc pointers the native
 * signature takes. A caller passes a NavReplyRecordStruct to NavChooseFile, NavChooseFolder or
 * NavPutFile, reads it through getValidRecord and getSelection, and then hands the same reply to
 * NavDisposeReply.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.HandleStruct;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.MethodClosureUPP;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Navigation Services calls bound as static natives. A null defaultLocation, callback or type list
 * is passed as NULL.
 */
public class NavigationFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new NavigationFunctions();

	/**
	 * Private, so the linkage field holds the only instance.
	 */
	private NavigationFunctions() {}

	public static native boolean NavServicesCanRun();

	public static native short NavLoad();

	/**
	 * Passes the struct's byte array to the native; a null dialogOptions throws
	 * NullPointerException at getArray before any native code runs.
	 */
	public static short NavGetDefaultDialogOptions(NavDialogOptionsStruct dialogOptions) {
		return NavGetDefaultDialogOptions(dialogOptions.getArray());
	}

	public static native short NavGetDefaultDialogOptions(byte[]/*NavDialogOptions*/ dialogOptions);

	public static short NavChooseFile(AEDescStruct defaultLocation, NavReplyRecordStruct reply, NavDialogOptionsStruct dialogOptions, MethodClosureUPP eventProc, MethodClosureUPP previewProc, NavObjectFilterClosureUPP filterProc, HandleStruct typeList, int callBackUD) {
		// Optional arguments become NULL: a null defaultLocation becomes a null array, and a null
		// closure or type list becomes 0. reply and dialogOptions are dereferenced
		// unconditionally, so they must not be null. Example: NavChooseFile(null, reply, opts,
		// null, null, filter, null, 7) calls the native with null, reply's array, opts' array, 0,
		// 0, filter.getProc(), 0 and 7.
		return NavChooseFile((defaultLocation != null ? defaultLocation.getArray() : null), reply.getArray(), dialogOptions.getArray(), (eventProc != null ? eventProc.getProc() : 0), (previewProc != null ? previewProc.getProc() : 0), (filterProc != null ? filterProc.getProc() : 0), (typeList != null ? typeList.getHandle() : 0), callBackUD);
	}

	/**
	 * The raw form takes proc pointers and the type list handle as ints, with 0 meaning none.
	 */
	public static native short NavChooseFile(byte[]/*AEDesc*/ defaultLocation, byte[]/*NavReplyRecord*/ reply, byte[]/*NavDialogOptions*/ dialogOptions, int eventProc, int previewProc, int filterProc, int typeList, int callBackUD);

	public static short NavChooseFolder(AEDescStruct defaultLocation, NavReplyRecordStruct reply, NavDialogOptionsStruct dialogOptions, MethodClosureUPP eventProc, NavObjectFilterClosureUPP filterProc, int callBackUD) {
		// Uses the same null-to-NULL mapping as NavChooseFile, but takes no preview proc and no
		// type list.
		return NavChooseFolder((defaultLocation != null ? defaultLocation.getArray() : null), reply.getArray(), dialogOptions.getArray(), (eventProc != null ? eventProc.getProc() : 0), (filterProc != null ? filterProc.getProc() : 0), callBackUD);
	}

	public static native short NavChooseFolder(byte[]/*AEDesc*/ defaultLocation, byte[]/*NavReplyRecord*/ reply, byte[]/*NavDialogOptions*/ dialogOptions, int eventProc, int filterProc, int callBackUD);

	public static short NavPutFile(AEDescStruct defaultLocation, NavReplyRecordStruct reply, NavDialogOptionsStruct dialogOptions, MethodClosureUPP eventProc, int fileType, int fileCreator, int callBackUD) {
		// fileType and fileCreator pass through unchanged as int codes; only eventProc and
		// defaultLocation may be null.
		return NavPutFile((defaultLocation != null ? defaultLocation.getArray() : null), reply.getArray(), dialogOptions.getArray(), (eventProc != null ? eventProc.getProc() : 0), fileType, fileCreator, callBackUD);
	}

	public static native short NavPutFile(byte[]/*AEDesc*/ defaultLocation, byte[]/*NavReplyRecord*/ reply, byte[]/*NavDialogOptions*/ dialogOptions, int eventProc, int fileType, int fileCreator, int callBackUD);

	public static short NavDisposeReply(NavReplyRecordStruct reply) {
		// Takes the reply that a dialog call filled in.
		return NavDisposeReply(reply.getArray());
	}

	public static native short NavDisposeReply(byte[]/*NavReplyRecord*/ reply);
}
