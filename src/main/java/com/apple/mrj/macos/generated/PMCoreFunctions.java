/*
 * Wraps Printing Manager core calls. Each Java overload takes the Opaque wrappers, gets their
 * addresses with getPointer and forwards them to the native of the same name. New references come
 * from the create calls, which write them into element 0 of a one-element int array; the caller
 * wraps each one in PMPrintSessionOpaque, PMPageFormatOpaque or PMPrintSettingsOpaque to use the
 * overloads, and passes the raw int to PMRelease. Out arrays go through NonNullArray.assert_ for
 * byte[], assert__2 for short[] and assert__4 for int[].
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.ApplicationServices;

/**
 * Printing Manager core calls (PMCore.h) bound as static natives. Sessions, page formats and
 * print settings travel as their int references; out-parameters are one-element arrays.
 * Each call returns an OSStatus, kPMNoError on success.
 */
public class PMCoreFunctions extends Linker implements ApplicationServices
{
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new PMCoreFunctions();

	/**
	 * Private, so the linkage field holds the only instance.
	 */
	private PMCoreFunctions() {}

	/**
	 * Compare every returned int with this; any other value is an error code.
	 */
	public static final int kPMNoError = 0;

	// PMOrientation
	public static final short kPMPortrait = 1;
	/**
	 * Orientation values for PMSetOrientation and PMGetOrientation; they are shorts to match those
	 * parameters.
	 */
	public static final short kPMLandscape = 2;
	public static final short kPMReversePortrait = 3;
	public static final short kPMReverseLandscape = 4;

	/**
	 * The new session reference arrives in printSession[0].
	 */
	public static native int PMCreateSession(int[] printSession);
	public static native int PMCreatePageFormat(int[] pageFormat);
	public static native int PMCreatePrintSettings(int[] printSettings);
	/**
	 * Takes the raw int reference, such as printSession.getPointer(), not the wrapper.
	 */
	public static native int PMRelease(int object);

	/**
	 * Fills pageFormat with the session's defaults; both wrappers must be non-null, because
	 * getPointer is called on each.
	 */
	public static int PMSessionDefaultPageFormat(PMPrintSessionOpaque printSession, PMPageFormatOpaque pageFormat) {
		return PMSessionDefaultPageFormat(printSession.getPointer(), pageFormat.getPointer());
	}
	public static native int PMSessionDefaultPageFormat(int printSession, int pageFormat);

	/**
	 * changed[0] receives the Boolean telling whether the format was changed to fit the printer.
	 */
	public static int PMSessionValidatePageFormat(PMPrintSessionOpaque printSession, PMPageFormatOpaque pageFormat, byte[] changed) {
		return PMSessionValidatePageFormat(printSession.getPointer(), pageFormat.getPointer(), NonNullArray.assert_(changed));
	}
	public static native int PMSessionValidatePageFormat(int printSession, int pageFormat, byte[] changed);

	public static int PMSessionDefaultPrintSettings(PMPrintSessionOpaque printSession, PMPrintSettingsOpaque printSettings) {
		return PMSessionDefaultPrintSettings(printSession.getPointer(), printSettings.getPointer());
	}
	public static native int PMSessionDefaultPrintSettings(int printSession, int printSettings);

	/**
	 * changed[0] receives the Boolean telling whether the settings were altered to fit the
	 * printer.
	 */
	public static int PMSessionValidatePrintSettings(PMPrintSessionOpaque printSession, PMPrintSettingsOpaque printSettings, byte[] changed) {
		return PMSessionValidatePrintSettings(printSession.getPointer(), printSettings.getPointer(), NonNullArray.assert_(changed));
	}
	public static native int PMSessionValidatePrintSettings(int printSession, int printSettings, byte[] changed);

	/**
	 * graphicsContext[0] receives the CGContextRef of the current page.
	 */
	public static int PMSessionGetGraphicsContext(PMPrintSessionOpaque printSession, CFStringRefOpaque graphicsContextType, int[] graphicsContext) {
		// graphicsContextType is a CFString naming the kind of context, passed by its address.
		return PMSessionGetGraphicsContext(printSession.getPointer(), graphicsContextType.getPointer(), NonNullArray.assert__4(graphicsContext));
	}
	public static native int PMSessionGetGraphicsContext(int printSession, int graphicsContextType, int[] graphicsContext);

	public static int PMSetOrientation(PMPageFormatOpaque pageFormat, short orientation, boolean lock) {
		return PMSetOrientation(pageFormat.getPointer(), orientation, lock);
	}
	public static native int PMSetOrientation(int pageFormat, short orientation, boolean lock);

	/**
	 * orientation[0] receives one of kPMPortrait through kPMReverseLandscape.
	 */
	public static int PMGetOrientation(PMPageFormatOpaque pageFormat, short[] orientation) {
		return PMGetOrientation(pageFormat.getPointer(), NonNullArray.assert__2(orientation));
	}
	public static native int PMGetOrientation(int pageFormat, short[] orientation);

	/**
	 * The scale is a percentage: 100.0 prints at full size.
	 */
	public static int PMSetScale(PMPageFormatOpaque pageFormat, double scale) {
		// Example: 50.0 prints at half size and 200.0 at double size.
		return PMSetScale(pageFormat.getPointer(), scale);
	}
	public static native int PMSetScale(int pageFormat, double scale);

	public static int PMGetScale(PMPageFormatOpaque pageFormat, double[] scale) {
		// scale[0] receives the percentage, in the same form PMSetScale takes.
		return PMGetScale(pageFormat.getPointer(), scale);
	}
	public static native int PMGetScale(int pageFormat, double[] scale);

	/**
	 * resolution receives the horizontal and vertical dots per inch, read back through getHRes and
	 * getVRes.
	 */
	public static int PMGetResolution(PMPageFormatOpaque pageFormat, PMResolutionStruct resolution) {
		return PMGetResolution(pageFormat.getPointer(), resolution.getArray());
	}
	public static native int PMGetResolution(int pageFormat, byte[] resolution);

	/**
	 * Adjusted rects account for orientation and scale; the unadjusted variants below do not.
	 */
	public static int PMGetAdjustedPageRect(PMPageFormatOpaque pageFormat, PMRectStruct pageRect) {
		return PMGetAdjustedPageRect(pageFormat.getPointer(), pageRect.getArray());
	}
	public static native int PMGetAdjustedPageRect(int pageFormat, byte[] pageRect);

	/**
	 * The paper rect uses page coordinates, so its top and left can be negative, because the paper
	 * extends beyond the imageable area.
	 */
	public static int PMGetAdjustedPaperRect(PMPageFormatOpaque pageFormat, PMRectStruct paperRect) {
		return PMGetAdjustedPaperRect(pageFormat.getPointer(), paperRect.getArray());
	}
	public static native int PMGetAdjustedPaperRect(int pageFormat, byte[] paperRect);

	public static int PMGetUnadjustedPageRect(PMPageFormatOpaque pageFormat, PMRectStruct pageRect) {
		return PMGetUnadjustedPageRect(pageFormat.getPointer(), pageRect.getArray());
	}
	public static native int PMGetUnadjustedPageRect(int pageFormat, byte[] pageRect);

	public static int PMGetUnadjustedPaperRect(PMPageFormatOpaque pageFormat, PMRectStruct paperRect) {
		return PMGetUnadjustedPaperRect(pageFormat.getPointer(), paperRect.getArray());
	}
	public static native int PMGetUnadjustedPaperRect(int pageFormat, byte[] paperRect);

	/**
	 * copies is the count requested for the job.
	 */
	public static int PMSetCopies(PMPrintSettingsOpaque printSettings, int copies, boolean lock) {
		return PMSetCopies(printSettings.getPointer(), copies, lock);
	}
	public static native int PMSetCopies(int printSettings, int copies, boolean lock);

	public static int PMGetCopies(PMPrintSettingsOpaque printSettings, int[] copies) {
		// copies[0] receives the count.
		return PMGetCopies(printSettings.getPointer(), NonNullArray.assert__4(copies));
	}
	public static native int PMGetCopies(int printSettings, int[] copies);

	/**
	 * name is passed by its CFStringRef address.
	 */
	public static int PMSetJobNameCFString(PMPrintSettingsOpaque printSettings, CFStringRefOpaque name) {
		return PMSetJobNameCFString(printSettings.getPointer(), name.getPointer());
	}
	public static native int PMSetJobNameCFString(int printSettings, int name);

	/**
	 * name[0] receives a CFStringRef that the settings still own.
	 */
	public static int PMGetJobNameCFString(PMPrintSettingsOpaque printSettings, int[] name) {
		return PMGetJobNameCFString(printSettings.getPointer(), NonNullArray.assert__4(name));
	}
	public static native int PMGetJobNameCFString(int printSettings, int[] name);

	/**
	 * Pages are numbered from 1; a last page of -1 (kPMPrintAllPages) means no end.
	 */
	public static int PMSetPageRange(PMPrintSettingsOpaque printSettings, int minPage, int maxPage) {
		// Example: (2, 5) limits printing to pages 2 through 5, and (1, -1) allows every page.
		return PMSetPageRange(printSettings.getPointer(), minPage, maxPage);
	}
	public static native int PMSetPageRange(int printSettings, int minPage, int maxPage);

	/**
	 * first[0] receives the first page number of the range.
	 */
	public static int PMGetFirstPage(PMPrintSettingsOpaque printSettings, int[] first) {
		return PMGetFirstPage(printSettings.getPointer(), NonNullArray.assert__4(first));
	}
	public static native int PMGetFirstPage(int printSettings, int[] first);

	/**
	 * last[0] receives the last page number of the range.
	 */
	public static int PMGetLastPage(PMPrintSettingsOpaque printSettings, int[] last) {
		return PMGetLastPage(printSettings.getPointer(), NonNullArray.assert__4(last));
	}
	public static native int PMGetLastPage(int printSettings, int[] last);
}
