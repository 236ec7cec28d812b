package com.apple.MacOS;

import com.apple.memory.ByteObject;

/**
 * The class PenState consists of an array of bytes that the system
 * uses to keep information about the current state of the pen.
 */
public class PenState extends ByteObject {
	
    public PenState() {
        // Takes a snapshot of the pen state at construction. Later pen changes are not seen until
        // GetPenState is called again.
        super(PenState.sizeOfRecord);
        GetPenState();
    }
	
    /**
     * Copy the current pen state into this record.
     */
    public void GetPenState() {
        GetPenState(bytes);
    }

    /**
     * Make this record the current pen state.
     */
    public void SetPenState() {
        // Copies this record back as it stands, including any bytes changed since the snapshot.
        SetPenState(bytes);
    }
	
    /**
     * The pen location.
     */
    public Point getPenLocation() {
        // Location and size are Points packed into one int each, at offsets 0 and 4.
        return new Point(getIntAt(0));
    }

    /**
     * The pen size.
     */
    public Point getPenSize() {
        return new Point(getIntAt(4));
    }

    /**
     * The mode in which to draw lines and shapes.
     */
    public short getPenMode() {
        return getShortAt(8);
    }

    /**
     * The pen pattern.
     */
    public Pattern getPenPattern() {
        // The pattern is the 8 bytes from offset 10, ending at byte 18, which is the record size.
        return new Pattern(getBytesAt(10, 8));
    }
	
    public native void PenSize(short width, short height);

    public native void PenPat(Pattern pat);
	
    public native void PenMode(short mode);

    public native void PenNormal();
	
    public static native void Move(short dh, short dv);
	
    public static native void MoveTo(short h, short v);
	
    public static native void Line(short dh, short dv);
	
    public static native void LineTo(short h, short v);

    private static native void GetPenState(byte[] state);
    private static native void SetPenState(byte[] state);

    private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

    /**
     * Record layout: location at 0, size at 4, mode short at 8, pattern at 10 through 17.
     */
    public static final int sizeOfRecord = 18;
}
