package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.CellStruct;
import com.apple.mrj.macos.generated.GrafPortStruct;
import com.apple.mrj.macos.generated.ListBoundsStruct;
import com.apple.mrj.macos.generated.ListFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.RectStruct;

/**
 * A one-column list with a vertical scroll bar that also takes keyboard input: the up and down
 * arrows move the selection, and with extended selections allowed, shift extends it.
 */
public class ListBox extends ListHandle {
    static final short kScrollBarWidth = 15;
    static final short kUpArrowCharCode = 0x1E;
    static final short kDownArrowCharCode = 0x1F;
    static final short kShiftKey = 0x0200;

    private boolean fExtendedSelections;

    protected ListBox(int handle) {
        super(handle);
    }

    /**
     * The list fills r less room for the scroll bar on the right; it starts with columnCount
     * columns and no rows.
     */
    public static ListBox createVerticallyScrollingList(WindowRef window, Rect r, short columnCount, short listDefID) {
        RectStruct view = new RectStruct();
        view.setLeft(r.getLeft());
        view.setTop(r.getTop());
        view.setRight((short)(r.getRight() - kScrollBarWidth));
        view.setBottom(r.getBottom());
        ListBoundsStruct dataBounds = new ListBoundsStruct();
        dataBounds.setRight(columnCount);
        return new ListBox(ListFunctions.LNew(view, dataBounds, new PointStruct(), listDefID,
                new GrafPortStruct(window.getWindowPointer()), true, false, false, true));
    }

    public void allowExtendedSelections(boolean allow) {
        fExtendedSelections = allow;
    }

    /**
     * Moves the selection one row up or down for the arrow keys; other keys are left alone.
     * Returns whether the selection changed.
     */
    public boolean handleKey(short keyCode, short charCode, short modifiers) {
        int delta = (charCode == kUpArrowCharCode) ? -1 : (charCode == kDownArrowCharCode) ? 1 : 0;
        int rows = getRowCount();
        if (delta == 0 || rows == 0)
            return false;
        // The row to move from: the first selected one going up, the last going down.
        CellStruct cell = new CellStruct();
        int from = -1;
        while (ListFunctions.LGetSelect(true, cell, fList)) {
            from = cell.getV();
            if (delta < 0)
                break;
            cell.setV((short)(from + 1));
        }
        int to = (from < 0) ? ((delta > 0) ? 0 : rows - 1) : Math.max(0, Math.min(rows - 1, from + delta));
        if (to == from)
            return false;
        if (!(fExtendedSelections && (modifiers & kShiftKey) != 0)) {
            cell.setV((short)0);
            while (ListFunctions.LGetSelect(true, cell, fList)) {
                ListFunctions.LSetSelect(false, cell, fList);
            }
        }
        cell.setV((short)to);
        ListFunctions.LSetSelect(true, cell, fList);
        ListFunctions.LAutoScroll(fList);
        return true;
    }

    /**
     * Draws or erases the focus ring around the list and its scroll bar.
     */
    public void setKeyboardFocus(boolean focused) {
        RectStruct frame = fList.getRView();
        frame.setRight((short)(frame.getRight() + kScrollBarWidth));
        AppearanceFunctions.DrawThemeFocusRect(frame, focused);
    }
}
