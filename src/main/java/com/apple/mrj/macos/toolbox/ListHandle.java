package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.CellStruct;
import com.apple.mrj.macos.generated.GrafPortStruct;
import com.apple.mrj.macos.generated.ListFunctions;
import com.apple.mrj.macos.generated.ListRecStruct;
import com.apple.mrj.macos.generated.MacRegionStruct;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;

/**
 * A List Manager list. Cells are passed in as Cells and copied to and from the native cell record
 * around each call, so a call that moves the cell (getSelect, lastClick) updates the caller's Cell.
 */
public class ListHandle {
    protected final ListRecStruct fList;

    protected ListHandle(int handle) {
        fList = new ListRecStruct(handle);
    }

    static CellStruct toCellStruct(Cell c) {
        CellStruct cell = new CellStruct();
        cell.setH(c.getH());
        cell.setV(c.getV());
        return cell;
    }

    static void fromCellStruct(CellStruct cell, Cell c) {
        c.setH(cell.getH());
        c.setV(cell.getV());
    }

    public void dispose() {
        ListFunctions.LDispose(fList);
    }

    public short addColumn(short count, short colNum) {
        return ListFunctions.LAddColumn(count, colNum, fList);
    }

    public short addRow(short count, short rowNum) {
        return ListFunctions.LAddRow(count, rowNum, fList);
    }

    public void delRow(short count, short rowNum) {
        ListFunctions.LDelRow(count, rowNum, fList);
    }

    /**
     * With next true, c moves to the first selected cell at or after it.
     */
    public boolean getSelect(boolean next, Cell c) {
        CellStruct cell = toCellStruct(c);
        boolean selected = ListFunctions.LGetSelect(next, cell, fList);
        fromCellStruct(cell, c);
        return selected;
    }

    public void setSelect(boolean select, Cell c) {
        ListFunctions.LSetSelect(select, toCellStruct(c), fList);
    }

    public void lastClick(Cell c) {
        CellStruct cell = new CellStruct();
        ListFunctions.LLastClick(cell, fList);
        fromCellStruct(cell, c);
    }

    public void cellSize(Point size) {
        ListFunctions.LCellSize(size.getPoint(), fList);
    }

    public boolean click(PointStruct pt, short modifiers) {
        return ListFunctions.LClick(pt, modifiers, fList);
    }

    public void scroll(short dCols, short dRows) {
        ListFunctions.LScroll(dCols, dRows, fList);
    }

    public void size(short width, short height) {
        ListFunctions.LSize(width, height, fList);
    }

    public void autoScroll() {
        ListFunctions.LAutoScroll(fList);
    }

    public void setDrawingMode(boolean drawIt) {
        ListFunctions.LSetDrawingMode(drawIt, fList);
    }

    public void activate(boolean active) {
        ListFunctions.LActivate(active, fList);
    }

    public boolean isActive() {
        return fList.getLActive();
    }

    /**
     * Redraws whatever of the list lies in its port's visible region.
     */
    public void draw() {
        ListFunctions.LUpdate(new MacRegionStruct(new GrafPortStruct(fList.getPort()).getVisRgn()), fList);
    }

    /**
     * Draws into the current port, e.g. a printing port, instead of the list's own.
     */
    public void drawInCurrentPort() {
        int[] current = new int[1];
        QuickdrawFunctions.GetPort(current);
        int port = fList.getPort();
        fList.setPort(current[0]);
        try {
            draw();
        } finally {
            fList.setPort(port);
        }
    }

    public Rect getVisible() {
        return new Rect(fList.getVisible());
    }

    public short getRowCount() {
        return fList.getDataBounds().getBottom();
    }

    /**
     * Null when the list has no vertical scroll bar.
     */
    public ControlRef getVScroll() {
        int control = fList.getVScroll();
        return (control != 0) ? new ControlRef(control, this) : null;
    }

    public void setPort(int port) {
        fList.setPort(port);
    }

    public void setSelFlags(byte flags) {
        fList.setSelFlags(flags);
    }

    public void setUserHandle(int userHandle) {
        fList.setUserHandle(userHandle);
    }
}
