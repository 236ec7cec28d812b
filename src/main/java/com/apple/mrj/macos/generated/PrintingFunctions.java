/*
 * Exposes native printing routines as static Java calls, mostly taking raw ints marked THPrint,
 * TPPrPort or Ptr. Wrappers exist only where a struct must be unwrapped: TPrintStruct yields its
 * handle, TPrPortStruct its pointer and TPrStatusStruct its byte array.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.InterfaceLib;

public class PrintingFunctions implements InterfaceLib {
	private PrintingFunctions() { }
	

	public static native void PrPurge();
	public static native void PrNoPurge();
	public static native void PrOpen();
	public static native void PrClose();
	public static native void PrintDefault(int/*THPrint*/ hPrint);
	public static native boolean PrValidate(int/*THPrint*/ hPrint);
	public static native boolean PrStlDialog(int/*THPrint*/ hPrint);
	public static native boolean PrJobDialog(int/*THPrint*/ hPrint);
	public static native int PrStlInit(int/*THPrint*/ hPrint);
	public static native int PrJobInit(int/*THPrint*/ hPrint);
	public static native void PrJobMerge(int/*THPrint*/ prevPrint, int/*THPrint*/ targetPrint);

	/**
	 * PrOpenDoc is the only wrapper here that accepts null: a null pPort becomes 0. PrCloseDoc,
	 * PrClosePage and PrPicFile dereference their port and throw NullPointerException on null. The
	 * returned port comes back as a raw int.
	 */
	public static int PrOpenDoc(TPrintStruct hPrint, TPrPortStruct pPort, int/*Ptr*/pIOBuf) { return PrOpenDoc(hPrint.getHandle(), pPort == null ? 0 : pPort.getPointer(), pIOBuf); }
	public static native int/*TPPrPort*/ PrOpenDoc(/*THPrint*/int hPrint, /*TPPrPort*/int pPort, /*Ptr*/int pIOBuf);

	public static void PrCloseDoc(TPrPortStruct pPrPort) { PrCloseDoc(pPrPort.getPointer()); }
	public static native void PrCloseDoc(int/*TPPrPort*/ pPrPort);
	/**
	 * PrOpenPage has no wrapper, so callers pass the port as an int, such as the one PrOpenDoc
	 * returns.
	 */
	public static native void PrOpenPage(/*TPPrPort*/int pPrPort, byte[]pPageFrame);
	public static void PrClosePage(TPrPortStruct pPrPort) {PrClosePage(pPrPort.getPointer()); }
	public static native void PrClosePage(/*TPPrPort*/int pPrPort);
	public static void PrPicFile(TPrintStruct hPrint, TPrPortStruct pPrPort, int/*Ptr*/pIOBuf, int/*Ptr*/pDevBuf, TPrStatusStruct prStatus) { PrPicFile(hPrint.getHandle(), pPrPort.getPointer(), pIOBuf, pDevBuf, prStatus.getByteArray()); }
	public static native void PrPicFile(/*THPrint*/int hPrint, /*TPPrPort*/int pPrPort, /*Ptr*/int pIOBuf, /*Ptr*/int pDevBuf, byte[]prPortStruct);
	public static native /*short*/short PrError();
	public static native void PrSetError(/*short*/short iErr);
	public static native void PrGeneral(int/*Ptr*/ pData);
	public static native void PrDrvrOpen();
	public static native void PrDrvrClose();

}
