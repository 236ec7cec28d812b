/*
 * Holds a file's 16-byte Finder information, filled from the FSSpec at construction by
 * FSpGetFInfo. The getters and setters only read and change this buffer at fixed offsets, and
 * nothing reaches the file until setFInfo writes the whole buffer back. Native errors go through
 * MacOSError.CheckResult.
 */
package com.apple.MacOS;

import com.apple.memory.ByteObject;

public class FInfo extends ByteObject {

	private FInfo() {
		super(sizeOfFInfo);
	}
	
	public FInfo(FSSpec pSpec) {
		this();
		itsSpec = pSpec;
		readFromSpec();
	}

	public int getType() { return getIntAt(0); }
	public int getCreator() { return getIntAt(4); }
	public short getFlags() { return getShortAt(8); }
	public Point getLocation() { return new Point(getIntAt(10)); }
	public short getFolder() { return getShortAt(14); }

	public void setType(int pValue) { setIntAt(0, pValue); }
	public void setCreator(int pValue) { setIntAt(4, pValue); }
	public void setFlags(short pValue) { setShortAt(8, pValue); }
	public void setLocation(Point pValue) { setIntAt(10, pValue.toInt()); }
	public void setFolder(short pValue) { setShortAt(14, pValue); }
	/**
	 * Writes all 16 bytes at once, so every field changed since construction is saved together.
	 */
	public void setFInfo() { writeToSpec(); }


	private void readFromSpec() {
		MacOSError.CheckResult(FSpGetFInfo(itsSpec.getBytes(), getBytes()));
	}
	
	private void writeToSpec() {
		MacOSError.CheckResult(FSpSetFInfo(itsSpec.getBytes(), getBytes()));
	}
	
	private static native short FSpGetFInfo(byte[] spec, byte[] info);
	private static native short FSpSetFInfo(byte[] spec, byte[] info);
	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
	public static final int sizeOfFInfo = 16;
	
	FSSpec itsSpec;
}
