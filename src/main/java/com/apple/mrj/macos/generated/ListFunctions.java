/*
 * Binds list calls as static native methods taking ints and byte arrays, each with a static
 * wrapper that unpacks struct objects. Every wrapper except LNew takes a ListRecStruct and passes
 * its handle. Rects and some cells go as their byte arrays, while points and other cells go as an
 * int from getValue. The window and the search procedure go as their pointer or proc value.
 * Overloads taking dataPtr as an int or a byte[] let data come from native memory or a Java array.
 * The private constructor blocks instances.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.InterfaceLib;

public class ListFunctions implements InterfaceLib {
    private ListFunctions() {
    }

    /**
     * Creates the list, so it takes no ListRecStruct; the int it returns comes straight from the
     * native call.
     */
    public static int LNew(
            RectStruct rView, ListBoundsStruct dataBounds, PointStruct cSize, short theProc,
            GrafPortStruct theWindow, boolean drawIt, boolean hasGrow, boolean scrollHoriz, boolean scrollVert
    ) {
        // cSize is packed into one int by getValue and theWindow becomes its pointer, while rView
        // and dataBounds go as byte arrays.
        return(LNew(
                rView.getByteArray(), dataBounds.getByteArray(), cSize.getValue(), theProc,
                theWindow.getPointer(), drawIt, hasGrow, scrollHoriz, scrollVert
        ));
    }

    public static native int LNew(
            byte[] rView, byte[] dataBounds, int cSize, short theProc,
            int theWindow, boolean drawIt, boolean hasGrow, boolean scrollHoriz, boolean scrollVert
    );

    public static void LDispose(ListRecStruct theList) {
        LDispose(theList.getHandle());
    }

    public static native void LDispose(int theList);

    /**
     * Column and row counts and positions are shorts passed through unchanged; the add calls
     * return the native short result, the delete calls return nothing.
     */
    public static short LAddColumn(short count, short colNum, ListRecStruct theList) {
        return(LAddColumn(count, colNum, theList.getHandle()));
    }

    public static native short LAddColumn(short count, short colNum, int theList);

    public static short LAddRow(short count, short rowNum, ListRecStruct theList) {
        return(LAddRow(count, rowNum, theList.getHandle()));
    }

    public static native short LAddRow(short count, short rowNum, int theList);

    public static void LDelColumn(short count, short colNum, ListRecStruct theList) {
        LDelColumn(count, colNum, theList.getHandle());
    }

    public static native void LDelColumn(short count, short colNum, int theList);

    public static void LDelRow(short count, short rowNum, ListRecStruct theList) {
        LDelRow(count, rowNum, theList.getHandle());
    }

    public static native void LDelRow(short count, short rowNum, int theList);

    /**
     * LGetSelect, LLastClick, LNextCell and LSearch hand the cell over as its byte array, unlike
     * the getValue-based calls further down.
     */
    public static boolean LGetSelect(boolean next, CellStruct theCell, ListRecStruct theList) {
        return(LGetSelect(next, theCell.getByteArray(), theList.getHandle()));
    }

    public static native boolean LGetSelect(boolean next, byte[] theCell, int theList);

    public static void LLastClick(CellStruct lastClickPt, ListRecStruct theList) {
        LLastClick(lastClickPt.getByteArray(), theList.getHandle());
    }

    public static native void LLastClick(byte[] lastClickPt, int theList);

    public static boolean LNextCell(boolean hNext, boolean vNext, CellStruct theCell, ListRecStruct theList) {
        return(LNextCell(hNext, vNext, theCell.getByteArray(), theList.getHandle()));
    }

    public static native boolean LNextCell(boolean hNext, boolean vNext, byte[] theCell, int theList);

    /**
     * searchProc is reduced to its int proc value; this overload takes dataPtr as a native
     * address, the next one as a Java byte array.
     */
    public static boolean LSearch(int dataPtr, short dataLen, ListSearchClosureUPP searchProc, CellStruct theCell, ListRecStruct theList) {
        return(LSearch(dataPtr, dataLen, searchProc.getProc(), theCell.getByteArray(), theList.getHandle()));
    }

    public static native boolean LSearch(int dataPtr, short dataLen, int searchProc, byte[] theCell, int theList);

    public static boolean LSearch(byte[] dataPtr, short dataLen, ListSearchClosureUPP searchProc, CellStruct theCell, ListRecStruct theList) {
        return(LSearch(dataPtr, dataLen, searchProc.getProc(), theCell.getByteArray(), theList.getHandle()));
    }

    public static native boolean LSearch(byte[] dataPtr, short dataLen, int searchProc, byte[] theCell, int theList);

    /**
     * LSize, LSetDrawingMode, LScroll, LAutoScroll and LActivate only swap theList for its handle.
     */
    public static void LSize(short listWidth, short listHeight, ListRecStruct theList) {
        LSize(listWidth, listHeight, theList.getHandle());
    }

    public static native void LSize(short listWidth, short listHeight, int theList);

    public static void LSetDrawingMode(boolean drawIt, ListRecStruct theList) {
        LSetDrawingMode(drawIt, theList.getHandle());
    }

    public static native void LSetDrawingMode(boolean drawIt, int theList);

    public static void LScroll(short dCols, short dRows, ListRecStruct theList) {
        LScroll(dCols, dRows, theList.getHandle());
    }

    public static native void LScroll(short dCols, short dRows, int theList);

    public static void LAutoScroll(ListRecStruct theList) {
        LAutoScroll(theList.getHandle());
    }

    public static native void LAutoScroll(int theList);

    /**
     * The region is passed by handle, the same way as the list.
     */
    public static void LUpdate(MacRegionStruct theRgn, ListRecStruct theList) {
        LUpdate(theRgn.getHandle(), theList.getHandle());
    }

    public static native void LUpdate(int theRgn, int theList);

    public static void LActivate(boolean act, ListRecStruct theList) {
        LActivate(act, theList.getHandle());
    }

    public static native void LActivate(boolean act, int theList);

    /**
     * Like LClick, the cell size point is packed into an int by getValue.
     */
    public static void LCellSize(PointStruct cSize, ListRecStruct theList) {
        LCellSize(cSize.getValue(), theList.getHandle());
    }

    public static native void LCellSize(int cSize, int theList);

    /**
     * The click point is packed into an int by getValue; modifiers and the boolean result pass
     * through unchanged.
     */
    public static boolean LClick(PointStruct pt, short modifiers, ListRecStruct theList) {
        return(LClick(pt.getValue(), modifiers, theList.getHandle()));
    }

    public static native boolean LClick(int pt, short modifiers, int theList);

    /**
     * From here on the cell is passed as an int from getValue; Java passes that int by value, so
     * these calls cannot change theCell.
     */
    public static void LAddToCell(int dataPtr, short dataLen, CellStruct theCell, ListRecStruct theList) {
        LAddToCell(dataPtr, dataLen, theCell.getValue(), theList.getHandle());
    }

    public static native void LAddToCell(int dataPtr, short dataLen, int theCell, int theList);

    public static void LAddToCell(byte[] dataPtr, short dataLen, CellStruct theCell, ListRecStruct theList) {
        LAddToCell(dataPtr, dataLen, theCell.getValue(), theList.getHandle());
    }

    public static native void LAddToCell(byte[] dataPtr, short dataLen, int theCell, int theList);

    public static void LClrCell(CellStruct theCell, ListRecStruct theList) {
        LClrCell(theCell.getValue(), theList.getHandle());
    }

    public static native void LClrCell(int theCell, int theList);

    /**
     * dataLen goes through NonNullArray.assert__2 before the call; this overload takes dataPtr as
     * a native address.
     */
    public static void LGetCell(int dataPtr, short[] dataLen, CellStruct theCell, ListRecStruct theList) {
        LGetCell(dataPtr, NonNullArray.assert__2(dataLen), theCell.getValue(), theList.getHandle());
    }

    public static native void LGetCell(int dataPtr, short[] dataLen, int theCell, int theList);

    /**
     * Same as the overload above but with a Java byte array for dataPtr.
     */
    public static void LGetCell(byte[] dataPtr, short[] dataLen, CellStruct theCell, ListRecStruct theList) {
        LGetCell(dataPtr, NonNullArray.assert__2(dataLen), theCell.getValue(), theList.getHandle());
    }

    public static native void LGetCell(byte[] dataPtr, short[] dataLen, int theCell, int theList);

    /**
     * cellRect is passed as a byte array while theCell is passed as an int value.
     */
    public static void LRect(RectStruct cellRect, CellStruct theCell, ListRecStruct theList) {
        LRect(cellRect.getByteArray(), theCell.getValue(), theList.getHandle());
    }

    public static native void LRect(byte[] cellRect, int theCell, int theList);

    public static void LSetCell(int dataPtr, short dataLen, CellStruct theCell, ListRecStruct theList) {
        LSetCell(dataPtr, dataLen, theCell.getValue(), theList.getHandle());
    }

    public static native void LSetCell(int dataPtr, short dataLen, int theCell, int theList);

    /**
     * Byte-array form of LSetCell; this wrapper does not check dataLen against dataPtr.length.
     */
    public static void LSetCell(byte[] dataPtr, short dataLen, CellStruct theCell, ListRecStruct theList) {
        LSetCell(dataPtr, dataLen, theCell.getValue(), theList.getHandle());
    }

    public static native void LSetCell(byte[] dataPtr, short dataLen, int theCell, int theList);

    public static void LSetSelect(boolean setIt, CellStruct theCell, ListRecStruct theList) {
        LSetSelect(setIt, theCell.getValue(), theList.getHandle());
    }

    public static native void LSetSelect(boolean setIt, int theCell, int theList);

    public static void LDraw(CellStruct theCell, ListRecStruct theList) {
        LDraw(theCell.getValue(), theList.getHandle());
    }

    public static native void LDraw(int theCell, int theList);
}
