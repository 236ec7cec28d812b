package com.apple.MacOS;

import com.apple.NativeObject;

/**
 * QuickDraw polygons.
 */
final class PolyHandle implements NativeObject {

	/**
	 * Frames the open polygon through the points in the current port. MoveTo and LineTo take the
	 * horizontal coordinate first, as in GrafPtr.DrawLine.
	 */
	static void DrawPolyline(int[] vCoords, int[] hCoords, int nPoints) {
		int poly = OpenPoly();
		for (int i = 0; i < nPoints; i++) {
			if (i == 0)
				PenState.MoveTo((short) hCoords[i], (short) vCoords[i]);
			else
				PenState.LineTo((short) hCoords[i], (short) vCoords[i]);
		}
		ClosePoly();
		FramePoly(poly);
		KillPoly(poly);
	}

	private static native int OpenPoly();
	private static native void ClosePoly();
	private static native void FramePoly(int poly);
	private static native void KillPoly(int poly);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
