/*
 * Native entry points for a drag session, with no struct overloads: every call takes raw ints,
 * shorts and byte arrays. NewDrag creates a drag reference and returns it through an int array.
 * That reference is passed as theDrag to every other call and released by DisposeDrag. Results
 * come back through arrays, with a short status code as the return value.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.DragLib;

/**
 * DragFunctions is a collection of Java wrappers for C functions 
 * contained in the DragLib library.
 * </p>
 *
 */
public class DragFunctions implements DragLib 
{
	private DragFunctions() { }
	
	public static native short NewDrag(int[] theDrag);
	public static native short DisposeDrag(int theDrag);
	/**
	 * Calls that carry data come in pairs: an int dataPtr for a raw address, and a byte-array
	 * dataPtr for a Java buffer.
	 */
	public static native short AddDragItemFlavor(int theDrag, int theItemRef, int theType, int dataPtr, int dataSize, int theFlags);
	public static native short AddDragItemFlavor(int theDrag, int theItemRef, int theType, byte dataPtr[], int dataSize, int theFlags);
	public static native short SetDragItemFlavorData(int theDrag, int theItemRef, int theType, int dataPtr, int dataSize, int dataOffset);
	public static native short SetDragItemFlavorData(int theDrag, int theItemRef, int theType, byte dataPtr[], int dataSize, int dataOffset);
	public static native short SetDragSendProc(int theDrag, int sendProc, int sendProcRefcon);
	public static native short SetDragSendProc(int theDrag, int sendProc, byte sendProcRefcon[]);
	public static native short TrackDrag(int theDrag, byte theEvent[], int theRegion);
	/**
	 * Reading a drop works downward: CountDragItems, then GetDragItemReferenceNumber for each
	 * index to get an item reference, then CountDragItemFlavors and GetFlavorType for each flavor
	 * index, then GetFlavorDataSize to size a buffer for GetFlavorData.
	 */
	public static native short CountDragItems(int theDrag, short[] numItems);
	public static native short GetDragItemReferenceNumber(int theDrag, short index, int[] theItemRef);
	public static native short CountDragItemFlavors(int theDrag, int theItemRef, short[] flavorCount);
	public static native short GetFlavorType(int theDrag, int theItemRef, short index, int[] theType);
	public static native short GetFlavorFlags(int theDrag, int theItemRef, int theType, int[] theFlags);
	public static native short GetFlavorDataSize(int theDrag, int theItemRef, int theType, int[] dataSize);
	/**
	 * dataSize is an array so that native code can hand back a byte count to the caller.
	 */
	public static native short GetFlavorData(int theDrag, int theItemRef, int theType, int dataPtr, int[] dataSize, int dataOffset);
	public static native short GetFlavorData(int theDrag, int theItemRef, int theType, byte dataPtr[], int[] dataSize, int dataOffset);
	public static native short GetDropLocation(int theDrag, byte dropDestination[]);
	public static native short GetDragAttributes(int theDrag, int[] flags);
	public static native short GetDragMouse(int theDrag, byte mouse[], byte globalPinnedMouse[]);
	public static native short GetDragModifiers(int theDrag, short[] modifiers, short[] mouseDownModifiers, short[] mouseUpModifiers);
	public static native short GetDragHiliteColor(int theDrag, byte color[]);

}
