package com.apple.MacOS;

/**
 * An arc of the oval inscribed in this rectangle; the drawing calls take the start angle and the
 * arc angle in degrees.
 */
public class Arc extends Rect {

	public void Frame(short startAngle, short arcAngle) {
		FrameArc(this, startAngle, arcAngle);
	}

	public void Paint(short startAngle, short arcAngle) {
		PaintArc(this, startAngle, arcAngle);
	}

	public void Fill(short startAngle, short arcAngle, Pattern pat) {
		FillArc(this, startAngle, arcAngle, pat);
	}

	public void Erase(short startAngle, short arcAngle) {
		EraseArc(this, startAngle, arcAngle);
	}

	public void Invert(short startAngle, short arcAngle) {
		InvertArc(this, startAngle, arcAngle);
	}

	private static native void FrameArc(Rect r, short startAngle, short arcAngle);
	private static native void PaintArc(Rect r, short startAngle, short arcAngle);
	private static native void FillArc(Rect r, short startAngle, short arcAngle, Pattern pat);
	private static native void EraseArc(Rect r, short startAngle, short arcAngle);
	private static native void InvertArc(Rect r, short startAngle, short arcAngle);

	static private String kNativeLibraryNames[] = MacOSLibraries.kInterfaceLibNames;
}
