/*
 * Declares native entry points for file-spec and path conversion, raw memory, default file type
 * and creator, and text-encoding conversion between chars and bytes. Public wrappers unwrap an
 * FSSpecStruct to its backing byte array for the private natives. The encoding methods share an
 * int[] info array that the create, reset, dispose and conversion calls pass around. Counts from
 * the conversions come back through one-element int arrays. The static linkage field constructs an
 * instance when the class is initialized, which happens before any of its static methods run.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.internal.libraries.KomodoCommon;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.generated.FSSpecStruct;

public class VMFunctions extends Linker implements KomodoCommon {
	
	/**
	 * The struct's backing array is passed, so the native code reads the spec in place.
	 */
	public static int Spec2FullPath(FSSpecStruct fss){
		return	Spec2FullPath(fss.getArray()); 
	}
	private static native int  Spec2FullPath(byte[] fss); 

	/**
	 * The FSSpecStruct's own array is handed over, so results written by the native call land
	 * directly in fss.
	 */
	public static short Path2FSSpec(byte[] file, FSSpecStruct fss) {
		return Path2FSSpec(file, fss.getArray());
	}

		
	private static native short  Path2FSSpec(byte[] file, byte[] fss);

    public static int PossibleSpec2FullPath(FSSpecStruct what) {
	// Defaults assumeBundle to false.
	return PossibleSpec2FullPath (what.getArray(), false);
    }

    public static int PossibleSpec2FullPath(FSSpecStruct what,
					    boolean assumeBundle) {
	return  PossibleSpec2FullPath(what.getArray(), assumeBundle); 
    }

    private static native int PossibleSpec2FullPath(byte[] what,
						    boolean assumeBundle);

    public static native void DecodeEscapedFileName(byte [] what);

    public static native void InitializeInterruptHandlerSupport();
	
    public static native int GetQDGlobals();
	
    static native int dereference(int address);

    public static native int sysMalloc(int size);
    public static native void sysFree(int pointer);
	
    // Sets the default file type & creator for output files.
    public static native void macSetDefaultFileType(int type);
    public static native void macSetDefaultFileCreator(int type);
	
    // native TEC methods
	
    public static native int CreateUnicodeToTextInfoStruct(int[] info, int fontScript);
    public static native void DisposeUnicodeToTextInfoStruct(int[] info);
    public static native void ResetUnicodeToTextInfoStruct(int[] info);
    /**
     * Counts of chars read and bytes written come back in the first elements of bytesRead and
     * bytesWritten.
     */
    public static native int CharToByteTEC(int[] info, 
        boolean imposeTrailingByte,
        char[] input, 
        int inputStart,
        int inputLength,
        byte[] output,
        int outputStart,
        int outputLength,
        int[] bytesRead,
        int[] bytesWritten,
        boolean errorIfLossy);
    public static native int CreateTextToUnicodeInfoStruct(int[] info, int fontScript);
    public static native void DisposeTextToUnicodeInfoStruct(int[] info);
    public static native void ResetTextToUnicodeInfoStruct(int[] info);
    public static native int ByteToCharTEC(int[] info, 
        boolean imposeTrailingByte,
        byte[] input, 
        int inputStart,
        int inputLength,
        char[] output,
        int outputStart,
        int outputLength,
        int[] bytesRead,
        int[] bytesWritten,
        boolean errorIfLossy);
    /**
     * Created during static initialization, so it exists before any native method in this class is
     * called.
     */
    static Object linkage = new VMFunctions();
	
}
