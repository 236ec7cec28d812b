/*
 * Binds file-system calls as static native methods that take byte arrays, ints and one-element
 * arrays. Most natives have a companion static wrapper that accepts struct objects and forwards
 * each one's byte array to the native overload; for the catalog parameter block it forwards the
 * pointer instead. The wrapper returns the native short or int result unchanged. The private
 * constructor keeps the class from being instantiated.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.InterfaceLib;

public class FileFunctions implements InterfaceLib {
    private FileFunctions() {
    }

    public static native short FSClose(short ref);

    /**
     * The int buffer overload hands the native call an address, while the next one passes a Java
     * byte array; both take the byte count in a one-element array.
     */
    public static native short FSWrite(short ref, int[] count, int buffer);
    
    public static native short FSWrite(short ref, int[] count, byte[] buffer);
    
    public static short FSMakeFSSpec(short vRefNum, int dirID, byte[] fileName, FSSpecStruct fsSpec) {
        // fileName goes through NonNullArray.assert_ before the call, while fsSpec is unwrapped to
        // its byte array for the native overload.
        return FSMakeFSSpec(vRefNum, dirID, NonNullArray.assert_(fileName), fsSpec.getByteArray());
    }

    public static native short FSMakeFSSpec(short vRefNum, int dirID, byte[] fileName, byte[] fsSpec);

    public static native short FSpOpenRF(byte[] spec, byte permission, short[] ref);

    public static short FSpDelete(FSSpecStruct spec) {
        return FSpDelete(spec.getByteArray());
    }

    public static native short FSpDelete(byte[] spec);

    public static short FSpGetFInfo(FSSpecStruct spec, FInfoStruct fndrInfo) {
        return FSpGetFInfo(spec.getByteArray(), fndrInfo.getByteArray());
    }

    public static native short FSpGetFInfo(byte[] spec, byte[] fndrInfo);

    public static short FSpSetFInfo(FSSpecStruct spec, FInfoStruct fndrInfo) {
        return FSpSetFInfo(spec.getByteArray(), fndrInfo.getByteArray());
    }

    public static native short FSpSetFInfo(byte[] spec, byte[] fndrInfo);

    /**
     * path is a NUL-terminated UTF-8 POSIX path. isDirectory receives whether it names a folder.
     */
    public static int FSPathMakeRef(byte[] path, FSRefStruct ref, byte[] isDirectory) {
        return FSPathMakeRef(path, ref.getByteArray(), isDirectory);
    }

    public static native int FSPathMakeRef(byte[] path, byte[] ref, byte[] isDirectory);

    /**
     * maxPathSize is passed alongside path; this wrapper does not check it against path.length.
     */
    public static int FSRefMakePath(FSRefStruct ref, byte[] path, int maxPathSize) {
        return FSRefMakePath(ref.getByteArray(), path, maxPathSize);
    }

    public static native int FSRefMakePath(byte[] ref, byte[] path, int maxPathSize);

    public static short FSpMakeFSRef(FSSpecStruct source, FSRefStruct newRef) {
        return FSpMakeFSRef(source.getByteArray(), newRef.getByteArray());
    }

    public static native short FSpMakeFSRef(byte[] source, byte[] newRef);

    /**
     * catalogInfo, outName, fsSpec and parentRef may each be null when that result is not wanted.
     */
    public static short FSGetCatalogInfo(FSRefStruct ref, int whichInfo, byte[] catalogInfo, byte[] outName, FSSpecStruct fsSpec, FSRefStruct parentRef) {
        // Only fsSpec and parentRef need the null checks, because calling getByteArray on a null
        // struct would throw a NullPointerException; catalogInfo and outName are already arrays
        // and pass through as given.
        return FSGetCatalogInfo(ref.getByteArray(), whichInfo, catalogInfo, outName, fsSpec != null ? fsSpec.getByteArray() : null, parentRef != null ? parentRef.getByteArray() : null);
    }

    public static native short FSGetCatalogInfo(byte[] ref, int whichInfo, byte[] catalogInfo, byte[] outName, byte[] fsSpec, byte[] parentRef);

    /**
     * The parameter block lives in native memory, so it is passed by its address.
     */
    public static short PBGetCatInfoSync(CInfoPBRecStruct paramBlock) {
        return PBGetCatInfoSync(paramBlock.getPointer());
    }

    public static native short PBGetCatInfoSync(int paramBlock);

    /**
     * Forwards paramBlock by its pointer, as PBGetCatInfoSync does.
     */
    public static short PBSetCatInfoSync(CInfoPBRecStruct paramBlock) {
        return PBSetCatInfoSync(paramBlock.getPointer());
    }

    public static native short PBSetCatInfoSync(int paramBlock);
}
