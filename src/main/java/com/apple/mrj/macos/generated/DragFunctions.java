/*
 * Binds Carbon Drag Manager routines to Java as static native methods through the JDirect Linker
 * base class. Pointers, handles and references cross the boundary as int values, and the C
 * prototype comment above each group gives the signature its Java methods mirror. Pointer
 * parameters that read or fill caller memory come as a set of overloads, one per primitive array
 * type, so a Java array can supply or receive the bytes. NewDrag hands back a DragReference
 * through its int array, and that int is what most of the later calls take as their first
 * argument. Each of the five New...UPP calls has a matching Dispose...UPP call.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/** 
 * JDirect class providing Java access to MRJ API.
 */
public class DragFunctions extends Linker implements Carbon {

	/**
	 * JDirect's Linker convention looks for this static linkage field; storing the instance here
	 * keeps it reachable for the life of the class.
	 */
	private static Object linkage; 

	static {
		// Runs when the class is initialized, so the instance exists before any native method here
		// can be called. If construction throws, the class fails to initialize and none of its
		// methods can be used.
		linkage = new DragFunctions();
	}
	
	/**
	 * Private and empty, so no code outside this class can create a second instance; callers use
	 * only the static methods.
	 */
	private DragFunctions() {
	}

 /* DragTrackingHandlerUPP NewDragTrackingHandlerUPP(DragTrackingHandlerProcPtr userRoutine) */

	public static native int NewDragTrackingHandlerUPP(int userRoutine);

/* DragReceiveHandlerUPP NewDragReceiveHandlerUPP(DragReceiveHandlerProcPtr userRoutine) */

	public static native int NewDragReceiveHandlerUPP(int userRoutine);

/* void DisposeDragTrackingHandlerUPP(DragTrackingHandlerUPP userUPP) */

	public static native void DisposeDragTrackingHandlerUPP(int userUPP);

/* void DisposeDragReceiveHandlerUPP(DragReceiveHandlerUPP userUPP) */

	public static native void DisposeDragReceiveHandlerUPP(int userUPP);

/* DragSendDataUPP NewDragSendDataUPP(DragSendDataProcPtr userRoutine) */

	public static native int NewDragSendDataUPP(int userRoutine);

/* DragInputUPP NewDragInputUPP(DragInputProcPtr userRoutine) */

	public static native int NewDragInputUPP(int userRoutine);

/* DragDrawingUPP NewDragDrawingUPP(DragDrawingProcPtr userRoutine) */

	public static native int NewDragDrawingUPP(int userRoutine);

/* void DisposeDragSendDataUPP(DragSendDataUPP userUPP) */

	public static native void DisposeDragSendDataUPP(int userUPP);

/* void DisposeDragInputUPP(DragInputUPP userUPP) */

	public static native void DisposeDragInputUPP(int userUPP);

/* void DisposeDragDrawingUPP(DragDrawingUPP userUPP) */

	public static native void DisposeDragDrawingUPP(int userUPP);

/* WindowPtr arg2 */
/* DragTrackingHandlerUPP arg3 */
/* void * arg4 */

	public static native short InstallTrackingHandler(int arg2, int arg3, int arg4);

	/**
	 * Calls the same native function as the int form above, but the user data comes from a Java
	 * byte array instead of a raw address. The array's contents take the place of the C void
	 * pointer. The overloads below differ only in element type, so pick the one that matches the
	 * array the caller already holds.
	 */
	public static native short InstallTrackingHandler(int arg2, int arg3, byte arg4[]);

	public static native short InstallTrackingHandler(int arg2, int arg3, short arg4[]);

	public static native short InstallTrackingHandler(int arg2, int arg3, char arg4[]);

	public static native short InstallTrackingHandler(int arg2, int arg3, int arg4[]);

	public static native short InstallTrackingHandler(int arg2, int arg3, long arg4[]);

	public static native short InstallTrackingHandler(int arg2, int arg3, float arg4[]);

	public static native short InstallTrackingHandler(int arg2, int arg3, double arg4[]);

/* WindowPtr arg2 */
/* DragReceiveHandlerUPP arg3 */
/* void * arg4 */

	public static native short InstallReceiveHandler(int arg2, int arg3, int arg4);

	/**
	 * Follows the InstallTrackingHandler overloads. arg2 is the window pointer, arg3 takes a
	 * DragReceiveHandlerUPP such as NewDragReceiveHandlerUPP returns, and arg4 is the user data,
	 * given as an address or as one of the array types.
	 */
	public static native short InstallReceiveHandler(int arg2, int arg3, byte arg4[]);

	public static native short InstallReceiveHandler(int arg2, int arg3, short arg4[]);

	public static native short InstallReceiveHandler(int arg2, int arg3, char arg4[]);

	public static native short InstallReceiveHandler(int arg2, int arg3, int arg4[]);

	public static native short InstallReceiveHandler(int arg2, int arg3, long arg4[]);

	public static native short InstallReceiveHandler(int arg2, int arg3, float arg4[]);

	public static native short InstallReceiveHandler(int arg2, int arg3, double arg4[]);

/* DragReference * arg2 */

	public static native short NewDrag(int arg2[]);

/* DragReference arg2 */

	public static native short DisposeDrag(int arg2);

/* DragReference arg2 */
/* ItemReference arg3 */
/* FlavorType arg4 */
/* void const * arg5 */
/* long arg6 */
/* FlavorFlags arg7 */

	public static native short AddDragItemFlavor(int arg2, int arg3, int arg4, int arg5, int arg6, int arg7);

	/**
	 * The array supplies the flavor data read through the const pointer, and arg6 tells how much
	 * of it to use. The array must hold at least that much, because the C signature carries no
	 * separate length for the Java array.
	 */
	public static native short AddDragItemFlavor(int arg2, int arg3, int arg4, byte arg5[], int arg6, int arg7);

	public static native short AddDragItemFlavor(int arg2, int arg3, int arg4, short arg5[], int arg6, int arg7);

	public static native short AddDragItemFlavor(int arg2, int arg3, int arg4, char arg5[], int arg6, int arg7);

	public static native short AddDragItemFlavor(int arg2, int arg3, int arg4, int arg5[], int arg6, int arg7);

	public static native short AddDragItemFlavor(int arg2, int arg3, int arg4, long arg5[], int arg6, int arg7);

	public static native short AddDragItemFlavor(int arg2, int arg3, int arg4, float arg5[], int arg6, int arg7);

	public static native short AddDragItemFlavor(int arg2, int arg3, int arg4, double arg5[], int arg6, int arg7);

/* DragReference arg2 */
/* ItemReference arg3 */
/* FlavorType arg4 */
/* void const * arg5 */
/* long arg6 */
/* long arg7 */

	public static native short SetDragItemFlavorData(int arg2, int arg3, int arg4, int arg5, int arg6, int arg7);

	/**
	 * Uses the same argument layout as AddDragItemFlavor, except that the last C parameter is a
	 * long rather than FlavorFlags, so arg7 here is a plain number and not a flag set.
	 */
	public static native short SetDragItemFlavorData(int arg2, int arg3, int arg4, byte arg5[], int arg6, int arg7);

	public static native short SetDragItemFlavorData(int arg2, int arg3, int arg4, short arg5[], int arg6, int arg7);

	public static native short SetDragItemFlavorData(int arg2, int arg3, int arg4, char arg5[], int arg6, int arg7);

	public static native short SetDragItemFlavorData(int arg2, int arg3, int arg4, int arg5[], int arg6, int arg7);

	public static native short SetDragItemFlavorData(int arg2, int arg3, int arg4, long arg5[], int arg6, int arg7);

	public static native short SetDragItemFlavorData(int arg2, int arg3, int arg4, float arg5[], int arg6, int arg7);

	public static native short SetDragItemFlavorData(int arg2, int arg3, int arg4, double arg5[], int arg6, int arg7);

/* DragReference arg2 */
/* DragSendDataUPP arg3 */
/* void * arg4 */

	public static native short SetDragSendProc(int arg2, int arg3, int arg4);

	/**
	 * arg3 takes a DragSendDataUPP such as NewDragSendDataUPP returns, and arg4 is the user data
	 * that goes with it; the array overloads let that data live in a Java array.
	 */
	public static native short SetDragSendProc(int arg2, int arg3, byte arg4[]);

	public static native short SetDragSendProc(int arg2, int arg3, short arg4[]);

	public static native short SetDragSendProc(int arg2, int arg3, char arg4[]);

	public static native short SetDragSendProc(int arg2, int arg3, int arg4[]);

	public static native short SetDragSendProc(int arg2, int arg3, long arg4[]);

	public static native short SetDragSendProc(int arg2, int arg3, float arg4[]);

	public static native short SetDragSendProc(int arg2, int arg3, double arg4[]);

/* DragReference arg2 */
/* DragInputUPP arg3 */
/* void * arg4 */

	public static native short SetDragInputProc(int arg2, int arg3, int arg4);

	/**
	 * Same pattern as SetDragSendProc, except that arg3 takes a DragInputUPP such as
	 * NewDragInputUPP returns.
	 */
	public static native short SetDragInputProc(int arg2, int arg3, byte arg4[]);

	public static native short SetDragInputProc(int arg2, int arg3, short arg4[]);

	public static native short SetDragInputProc(int arg2, int arg3, char arg4[]);

	public static native short SetDragInputProc(int arg2, int arg3, int arg4[]);

	public static native short SetDragInputProc(int arg2, int arg3, long arg4[]);

	public static native short SetDragInputProc(int arg2, int arg3, float arg4[]);

	public static native short SetDragInputProc(int arg2, int arg3, double arg4[]);

/* DragReference arg2 */
/* const EventRecord * arg3 */
/* RgnHandle arg4 */

	public static native short TrackDrag(int arg2, byte arg3[], int arg4);

/* DragReference arg2 */
/* short * arg3 */

	public static native short CountDragItems(int arg2, short arg3[]);

/* DragReference arg2 */
/* UInt16 arg3 */
/* ItemReference * arg4 */

	public static native short GetDragItemReferenceNumber(int arg2, short arg3, int arg4[]);

/* DragReference arg2 */
/* ItemReference arg3 */
/* UInt16 * arg4 */

	public static native short CountDragItemFlavors(int arg2, int arg3, short arg4[]);

/* DragReference arg2 */
/* ItemReference arg3 */
/* UInt16 arg4 */
/* FlavorType * arg5 */

	public static native short GetFlavorType(int arg2, int arg3, short arg4, int arg5[]);

/* DragReference arg2 */
/* ItemReference arg3 */
/* FlavorType arg4 */
/* FlavorFlags * arg5 */

	public static native short GetFlavorFlags(int arg2, int arg3, int arg4, int arg5[]);

/* DragReference arg2 */
/* ItemReference arg3 */
/* FlavorType arg4 */
/* Size * arg5 */

	public static native short GetFlavorDataSize(int arg2, int arg3, int arg4, int arg5[]);

/* DragReference arg2 */
/* ItemReference arg3 */
/* FlavorType arg4 */
/* void * arg5 */
/* Size * arg6 */
/* long arg7 */

	public static native short GetFlavorData(int arg2, int arg3, int arg4, int arg5, int arg6[], int arg7);

	/**
	 * arg5 is the destination the flavor data is written into, and arg6 is a one-element array
	 * standing for the C Size pointer, so the size is read from arg6[0]. GetFlavorDataSize reports
	 * the size through the same kind of array, so its result can set the destination's length
	 * before this call.
	 */
	public static native short GetFlavorData(int arg2, int arg3, int arg4, byte arg5[], int arg6[], int arg7);

	public static native short GetFlavorData(int arg2, int arg3, int arg4, short arg5[], int arg6[], int arg7);

	public static native short GetFlavorData(int arg2, int arg3, int arg4, char arg5[], int arg6[], int arg7);

	public static native short GetFlavorData(int arg2, int arg3, int arg4, int arg5[], int arg6[], int arg7);

	public static native short GetFlavorData(int arg2, int arg3, int arg4, long arg5[], int arg6[], int arg7);

	public static native short GetFlavorData(int arg2, int arg3, int arg4, float arg5[], int arg6[], int arg7);

	public static native short GetFlavorData(int arg2, int arg3, int arg4, double arg5[], int arg6[], int arg7);

/* DragRef arg2 */
/* Point * arg3 */

	public static native short GetDropLocation(int arg2, byte arg3[]);

/* DragReference arg2 */
/* DragAttributes * arg3 */

	public static native short GetDragAttributes(int arg2, int arg3[]);

/* DragReference arg2 */
/* Point * arg3 */
/* Point * arg4 */

	public static native short GetDragMouse(int arg2, byte arg3[], byte arg4[]);

/* DragReference arg2 */
/* SInt16 * arg3 */
/* SInt16 * arg4 */
/* SInt16 * arg5 */

	public static native short GetDragModifiers(int arg2, short arg3[], short arg4[], short arg5[]);

	/**
	 * Unwraps the typed arguments and forwards to the native form below, with the window passed as
	 * its pointer value and the colour as its byte array. A null arg2 or arg3 throws
	 * NullPointerException here before any native call is made.
	 */
	public static short GetDragHiliteColor(WindowPtrOpaque arg2, RGBColorStruct arg3) {
		return GetDragHiliteColor(arg2.getPointer(), arg3.getArray());
	}

/* WindowPtr arg2 */
/* RGBColor * arg3 */

	public static native short GetDragHiliteColor(int arg2, byte arg3[]);

}
