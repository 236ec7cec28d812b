package com.apple.MacOS;

import com.apple.NativeObject;

/**
 * QuickDraw polygons.
 */
final class PolyHandle implements NativeObject {

	/**
	 * Frames the open polygon through the points in the current port, with the coordinates in the
	 * order GrafPtr.DrawLine passes them to MoveTo and LineTo.
	 */
	static void DrawPolyline(int[] vCoords, int[] hCoords, int nPoints) {
		int poly = OpenPoly();
		for (int i = 0; i < nPoints; i++) {
			if (i == 0)
				PenState.MoveTo((short) vCoords[i], (short) hCoords[i]);
			else
				PenState.LineTo((short) vCoords[i], (short) hCoords[i]);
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
