/*
 * Bridges the file-dialog calls. Two Java wrappers take struct and callback objects, turn each
 * into the int or byte[] form the native overloads expect, and forward the call. A callback
 * becomes its getProc() value, or 0 when it is null; a StandardFileReplyStruct becomes
 * getByteArray(); a PointStruct becomes its getValue() int. The other overloads are native and
 * differ only in whether the type list is an int or an int[] and whether the last argument is an
 * int or a byte[].
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.Translation;

/**
 * The standard file dialog.
 *
 */
public class StandardFileFunctions implements 
                                         Translation,
                                         com.apple.mrj.macos.libraries.InterfaceLib {
    /**
     * Private, so no instance can be made from outside; all members are static.
     */
    private StandardFileFunctions() {
    }
    
    /**
     * Resolves to the native overload whose last argument is an int, because dlgExtendHdl is an
     * int. prompt is forwarded as given, while defaultName goes through NonNullArray.assert_
     * first. reply and where are dereferenced without a check, so null for either throws
     * NullPointerException; the three callbacks may be null.
     */
    public static void CustomPutFile(byte[] prompt,
                                           byte[] defaultName,
                                           StandardFileReplyStruct reply,
                                           short dlgID,
                                           com.apple.mrj.macos.generated.PointStruct where,
                                           DlgHookYDClosureUPP dlgHook,
                                           ModalFilterYDClosureUPP filterProc,
                                           int yourDataPtr,
                                           ActivateYDClosureUPP activeProc,
                                           int dlgExtendHdl)
    {
        // getProc() is called only on callbacks that are not null; for example, with dlgHook set
        // and the other two null, the call carries dlgHook.getProc(), 0, 0.
        CustomPutFile(prompt,NonNullArray.assert_(defaultName),reply.getByteArray(),dlgID,where.getValue(),
                      (dlgHook != null) ? dlgHook.getProc() : 0,
                      (filterProc != null) ? filterProc.getProc() : 0,yourDataPtr,
                      (activeProc != null) ? activeProc.getProc() : 0,dlgExtendHdl);
    }
    
    /**
     * Target of the wrapper above; it takes dlgExtendHdl as a plain int.
     */
    public static native void CustomPutFile(byte[] prompt,
                                                  byte[] defaultName,
                                                  byte[] reply,
                                                  short dlgID,
                                                  int where,
                                                  int dlgHook,
                                                  int filterProc,
                                                  int yourDataPtr,
                                                  int activeProc,
                                                  int dlgExtendHdl);
    
    /**
     * Differs from the previous overload only in its byte[] last argument. An untyped null in that
     * position can only match this version, since an int cannot be null.
     */
    public static native void CustomPutFile(byte[] prompt,
                                                  byte[] defaultName,
                                                  byte[] reply,
                                                  short dlgID,
                                                  int where,
                                                  int dlgHook,
                                                  int filterProc,
                                                  int yourDataPtr,
                                                  int activeProc,
                                                  byte[] userData);
    
    /**
     * typeList is a single int here. With int and int[] versions both present, the static type of
     * the argument picks the overload.
     */
    public static native void CustomGetFile(int fileFilter,short numTypes,
                                                  int typeList,
                                                  byte[] reply,
                                                  short dlgID,
                                                  int where,
                                                  int dlgHook,
                                                  int filterProc,
                                                  int activeList,
                                                  int activeProc,
                                                  int yourDataPtr);
    
    /**
     * Same as the previous overload, but with a byte[] userData last.
     */
    public static native void CustomGetFile(int fileFilter,short numTypes,
                                                  int typeList,
                                                  byte[] reply,
                                                  short dlgID,
                                                  int where,
                                                  int dlgHook,
                                                  int filterProc,
                                                  int activeList,
                                                  int activeProc,
                                                  byte[] userData);
    
    /**
     * Resolves to the int[] typeList, int dlgExtendHdl overload. numTypes is forwarded unchanged
     * and is not checked against typeList.length. fileFilter, dlgHook, filterProc and activeProc
     * may be null and then go out as 0, while reply and where throw NullPointerException when
     * null.
     */
    public static void CustomGetFile(FileFilterYDClosureUPP fileFilter,short numTypes,
                                           int[] typeList,
                                           StandardFileReplyStruct reply,
                                           short dlgID,
                                           com.apple.mrj.macos.generated.PointStruct where,
                                           DlgHookYDClosureUPP dlgHook,
                                           ModalFilterYDClosureUPP filterProc,
                                           int activeList,
                                           ActivateYDClosureUPP activeProc,
                                           int dlgExtendHdl)
    {
        // Arguments are evaluated left to right, so fileFilter.getProc() runs before
        // reply.getByteArray() and the others.
        CustomGetFile((fileFilter != null) ? fileFilter.getProc() : 0,numTypes,typeList,reply.getByteArray(),
                      dlgID,where.getValue(),(dlgHook != null) ? dlgHook.getProc() : 0,
                      (filterProc != null) ? filterProc.getProc() : 0,activeList,
                      (activeProc != null) ? activeProc.getProc() : 0,dlgExtendHdl);
    }
    
    /**
     * Target of the wrapper above.
     */
    public static native void CustomGetFile(int fileFilter,short numTypes,
                                                  int[] typeList,
                                                  byte[] reply,
                                                  short dlgID,
                                                  int where,
                                                  int dlgHook,
                                                  int filterProc,
                                                  int activeList,
                                                  int activeProc,
                                                  int dlgExtendHdl);
    
    /**
     * Variant with a byte[] userData in place of dlgExtendHdl.
     */
    public static native void CustomGetFile(int fileFilter,short numTypes,
                                                  int[] typeList,
                                                  byte[] reply,
                                                  short dlgID,
                                                  int where,
                                                  int dlgHook,
                                                  int filterProc,
                                                  int activeList,
                                                  int activeProc,
                                                  byte[] userData);
}
