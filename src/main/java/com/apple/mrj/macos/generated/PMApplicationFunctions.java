package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Printing Manager calls of the application layer (PMApplication.h): documents, pages and the
 * Page Setup and Print dialogs. Each call returns an OSStatus.
 */
public class PMApplicationFunctions extends Linker implements Carbon
{
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new PMApplicationFunctions();

	private PMApplicationFunctions() {}

	public static int PMSessionBeginDocument(PMPrintSessionOpaque printSession, PMPrintSettingsOpaque printSettings, PMPageFormatOpaque pageFormat) {
		return PMSessionBeginDocument(printSession.getPointer(), printSettings.getPointer(), pageFormat.getPointer());
	}
	public static native int PMSessionBeginDocument(int printSession, int printSettings, int pageFormat);

	public static int PMSessionEndDocument(PMPrintSessionOpaque printSession) {
		return PMSessionEndDocument(printSession.getPointer());
	}
	public static native int PMSessionEndDocument(int printSession);

	/**
	 * pageFrame is the page's imageable area; the Printing Manager may pass null instead.
	 */
	public static int PMSessionBeginPage(PMPrintSessionOpaque printSession, PMPageFormatOpaque pageFormat, PMRectStruct pageFrame) {
		return PMSessionBeginPage(printSession.getPointer(), pageFormat.getPointer(), pageFrame != null ? pageFrame.getArray() : null);
	}
	public static native int PMSessionBeginPage(int printSession, int pageFormat, byte[] pageFrame);

	public static int PMSessionEndPage(PMPrintSessionOpaque printSession) {
		return PMSessionEndPage(printSession.getPointer());
	}
	public static native int PMSessionEndPage(int printSession);

	/**
	 * accepted[0] receives the Boolean telling whether the user clicked OK.
	 */
	public static int PMSessionPageSetupDialog(PMPrintSessionOpaque printSession, PMPageFormatOpaque pageFormat, byte[] accepted) {
		return PMSessionPageSetupDialog(printSession.getPointer(), pageFormat.getPointer(), NonNullArray.assert_(accepted));
	}
	public static native int PMSessionPageSetupDialog(int printSession, int pageFormat, byte[] accepted);

	public static int PMSessionPrintDialog(PMPrintSessionOpaque printSession, PMPrintSettingsOpaque printSettings, PMPageFormatOpaque pageFormat, byte[] accepted) {
		return PMSessionPrintDialog(printSession.getPointer(), printSettings.getPointer(), pageFormat.getPointer(), NonNullArray.assert_(accepted));
	}
	public static native int PMSessionPrintDialog(int printSession, int printSettings, int pageFormat, byte[] accepted);

	/**
	 * Makes the session's next dialog a sheet of documentWindow; sheetDone is told when it closes.
	 */
	public static int PMSessionUseSheets(PMPrintSessionOpaque printSession, int documentWindow, PMSheetDoneClosureUPP sheetDone) {
		return PMSessionUseSheets(printSession.getPointer(), documentWindow, sheetDone.getProc());
	}
	public static native int PMSessionUseSheets(int printSession, int documentWindow, int sheetDone);
}
