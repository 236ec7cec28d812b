/*
 * Declares Memory Manager calls as static natives that take raw int pointers and handles, plus
 * array overloads for DisposePtr and GetPtrSize. As in MacWindowFunctions, the static initializer
 * builds the single private instance kept in linkage before any native here runs.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/**
 * Macintosh toolbox access class for the Memory Manager.
 */
public class MemoryFunctions extends Linker implements CoreServices {
	private static Object linkage;

	private MemoryFunctions() {
	}

	public static native int  NewGrowZoneUPP(int userRoutine);

	public static native void  DisposeGrowZoneUPP(int userUPP);

	public static native int  NewHandle(int byteCount);
	public static native int  NewHandleClear(int byteCount);
	public static native int  NewPtr(int byteCount);
	public static native int  NewPtrClear(int byteCount);
	public static native void  HLock(int /*Handle*/ h);
	public static native void  HUnlock(int /*Handle*/ h);
	public static native void  HPurge(int /*Handle*/ h);
	public static native void  HNoPurge(int /*Handle*/ h);
	public static native int  TempNewHandle(int logicalSize, short[] resultCode);
	/**
	 * A bare null matches all seven array overloads of DisposePtr, and likewise of GetPtrSize, so
	 * it will not compile. Use the int form or cast null to one array type.
	 */
	public static native void  DisposePtr(int p);
	public static native void  DisposePtr(byte[] p);
	public static native void  DisposePtr(short[] p);
	public static native void  DisposePtr(char[] p);
	public static native void  DisposePtr(int[] p);
	public static native void  DisposePtr(long[] p);
	public static native void  DisposePtr(float[] p);
	public static native void  DisposePtr(double[] p);
	public static native int  GetPtrSize(int p);
	public static native int  GetPtrSize(byte[] p);
	public static native int  GetPtrSize(short[] p);
	public static native int  GetPtrSize(char[] p);
	public static native int  GetPtrSize(int[] p);
	public static native int  GetPtrSize(long[] p);
	public static native int  GetPtrSize(float[] p);
	public static native int  GetPtrSize(double[] p);
	public static native void  DisposeHandle(int /*Handle*/ h);
	public static native void  SetHandleSize(int /*Handle*/ h, int newSize);
	public static native int  GetHandleSize(int /*Handle*/ h);

	static
	{
		linkage = new MemoryFunctions();
	}

	/**
	 * The sizes and lengths are passed separately from the byte arrays, and this class never
	 * checks them against the array lengths.
	 */
	public static native short  PtrAndHand(byte[] ptr1, int hand2, int size);

	public static native int  Munger(int /*Handle*/ h, int offset, byte[] ptr1, int len1, byte[] ptr2, int len2);
}
