package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Mouse tracking region calls of the Carbon Event Manager bound as static natives. A
 * MouseTrackingRegionID travels by value as the long from getValue().
 */
public class CarbonEventsPrivFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new CarbonEventsPrivFunctions();

	private CarbonEventsPrivFunctions() {}

	public static native int CreateMouseTrackingRegion(int inWindow, int inRegion, int inClip, int inOptions, long inID, int inRefCon, int inTargetToNotify, int[] outTrackingRef);

	public static native int ChangeMouseTrackingRegion(int inTrackingRef, int inRegion, int inClip);

	public static native int GetMouseTrackingRegionID(int inTrackingRef, byte[] outID);

	public static int SetWindowMouseTrackingRegionsEnabled(WindowPtrOpaque inWindow, int inSignature, boolean inEnabled) {
		return SetWindowMouseTrackingRegionsEnabled(inWindow.getPointer(), inSignature, inEnabled);
	}

	public static native int SetWindowMouseTrackingRegionsEnabled(int inWindow, int inSignature, boolean inEnabled);
}
