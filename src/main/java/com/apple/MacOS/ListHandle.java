/*
 * Wraps a native list record handle. Most methods pass the stored handle to a private native List
 * Manager call, with cells and points sent as packed ints where the native signature wants them.
 * Geometry accessors read fields at fixed byte offsets inside the record, and SetBounds uses them
 * to lay out the view rectangle and the scroll bars together. The selection helpers (first and
 * last selected cell, SelectOneCell, MakeCellVisible) are the building blocks for the arrow-key
 * and type-to-select handlers, which take an EventRecord. Type selection keeps the typed bytes,
 * their count, the last key time and a threshold in instance fields across KeySearchInList calls.
 * The visible field mirrors the drawing mode set through Show, Hide and IsVisible.
 */
package com.apple.MacOS;

import com.apple.memory.PShort;

public class ListHandle extends Handle implements ToolboxObject
{
    /**
     * Tracks whether drawing is on. Show, Hide and IsVisible call native code only when it
     * changes, and SetBounds shows the scroll bars again only while it is true.
     */
    boolean visible = true;
    /**
     * Only when this is true does SetBounds stretch the cell width to the new view width, so a
     * single column keeps filling the list.
     */
    boolean isOneDimensional = false;
    
    /**
     * List definition ID used by CreateTextListInDialog.
     */
    public static final short kTextLDEF = 0;
    
    public ListHandle (Rect viewRect, Rect dataBounds, Point cellSize, 
        short listDef, WindowRef wp, boolean drawIt, boolean hasGrow,
        boolean scrollHoriz, boolean scrollVert)
    {
        // LNew returns the native list handle, and every other method passes that handle back; the
        // cell size and the window go across as ints.
        super (LNew (viewRect, dataBounds, cellSize.toInt(), listDef, wp.getPointer(),
            drawIt, hasGrow, scrollHoriz, scrollVert));
    }
    
// Disposing
    public void UnsafeDispose()
    {
        // After this the stored handle no longer names a live list, so no other method on this
        // object should be called.
        LDispose(handle);
    }
    
// Primitives
    
    public short AddColumn (short count, short colNum)
    {
        // Returns the column number LAddColumn reports for the first inserted column.
        return(LAddColumn(count, colNum, handle));
    }

    public short AddRow (short count, short rowNum)
    {
        // Returns the row number actually used; AddItemsFromStringList relies on it to place the
        // text of the new row.
        return(LAddRow(count, rowNum, handle));
    }
    
    public void DelColumn (short count, short col)
    {
        LDelColumn(count, col, handle);
    }

    public void DelRow (short count, short row)
    {
        LDelRow(count, row, handle);
    }
    public boolean GetSelect (boolean firstOne, Cell c)
    {
        // With firstOne true the native call advances c to the next selected cell at or after it;
        // with false it only tests c itself, as ArrowKeyExtendSelection does.
        return LGetSelect(firstOne, c, handle);
    }

    public void SetSelect (boolean select, Cell c)
    {
        LSetSelect(select, c.toInt(), handle);
    }
    
    public void SetCell (Ptr dataPtr, short dataLen, Cell c)
    {
        // The native call receives the raw address behind dataPtr and stores dataLen bytes from it
        // in the cell.
        LSetCell(dataPtr.getPointer(), dataLen, c.toInt(), handle);
    }
    
    public void SetCell (String s, Cell c)
    {
        Ptr bytes;
        bytes = TranslateString.asPtr(s);
        SetCell(bytes, (short)s.length(), c);
    }
    
    public void AddToCell (byte[] dataPtr, short dataLen, Cell c)
    {
        LAddToCell(dataPtr, dataLen, c.toInt(), handle);
    }
    
    public void ClrCell (Cell c)
    {
        LClrCell(c.toInt(), handle);
    }

    public byte[] GetCellData (short offset, short maximumLength, Cell cell)
    {
        PShort offsetPointer;
        PShort lengthPointer;
        short length;
        byte[] result;
        
        offsetPointer = new PShort(offset);
        lengthPointer = new PShort(maximumLength);
        // Both PShort holders are in and out: the offset comes back as where the cell's bytes
        // start, and the length goes in as maximumLength and comes back as the count to copy.
        LGetCellDataLocation(offsetPointer, lengthPointer, cell.toInt(), handle);
        length = lengthPointer.getValue();
        result = new byte[length];
        // Copies from this object's memory at the returned offset, so the array holds exactly
        // length bytes; a 5-byte cell at offset 40 yields bytes 40 through 44.
        getBytes(offsetPointer.getValue(), result, 0, length);
        return result;
    }
    public short GetCell (byte[] dataPtr, short length, Cell c)
    {
        PShort lengthPointer;
        lengthPointer = new PShort(length);
        // lengthPointer carries the buffer size in and the number of bytes written out; the return
        // value is that written count, not the size passed.
        LGetCell(dataPtr, lengthPointer, c.toInt(), handle);
        return lengthPointer.getValue();
    }
    
    public boolean Click (Point pt, short modifiers)
    {
        return LClick(pt, modifiers, handle);
    }
    
    public void Activate (boolean active)
    {
        LActivate(active, handle);
    }
    
    public void Update (Region updateRegion)
    {
        LUpdate(updateRegion.getHandle(), handle);
    }
    
    public void IsHilited (boolean hilited)
    {
        // Highlighting is mapped onto list activation.
        Activate (hilited);
    }

    public boolean HitTest (Point pt)
    {
        Rect rectangle;
        
        rectangle = GetBounds();
        // Tests against the view rectangle only; after SetBounds the scroll bars sit outside it,
        // so points on them miss.
        return rectangle.Contains(pt);
    }
    
    public void SetDrawingMode (boolean drawingMode)
    {
        LSetDrawingMode(drawingMode, handle);
    }
    
    public void Draw ()
    {
        // Redraws using the owning window's current update region.
        Update (getWindowRef().GetUpdateRgn());
    }
    
    public void Draw (Cell c)
    {
        LDraw(c, handle);
    }
    
    public void AutoScroll (ListHandle l) 
    {
        LAutoScroll (handle);
    }
    
    public void Scroll (short dh, short dv)
    {
        LScroll(dh, dv, handle);
    }
    
    public void IsVisible (boolean show)
    {
        // Only a change of state reaches native code. Unlike Show and Hide, this does not
        // invalidate the list area, so the caller must arrange a redraw.
        if (visible != show)
            SetDrawingMode (show);
        visible = show;
    }

    public boolean Search (byte[] data, short length, 
        ListSearchUPP searchProcUPP, Cell startCell)
    {
        return LSearch(data, length,
            UniversalProcPtr.getUPP(searchProcUPP), startCell, handle);
    }
    
    public boolean Search (String stringId, ListSearchUPP searchProcUPP,
        Cell startCell)
    {
        byte[] data;
        data = TranslateString.asBytes(stringId);
        return Search (data, (short)stringId.length(), searchProcUPP, startCell);
    }

    public void Size (short right, short bottom)
    {
        LSize (right, bottom, handle);
    }
    
    public void CellSize (Point p)
    {
        LCellSize (p, handle);
    }
    
    public boolean NextCell (boolean swap, boolean go, Cell c)
    {
        return LNextCell(swap, go, c, handle);
    }
    
    public void Rect (Rect r, Cell c)
    {
        LRect(r, c.toInt(), handle);
    }
    
    public Cell LastClick ()
    {
        return LLastClick(handle);
    }
    
// Utilities
    public Rect getRView()
    {
        // Fields are read at byte offsets in the record: view rectangle at 0, window at 8, cell
        // size at 16, visible cells at 20, scroll bars at 28 and 32, data bounds at 72. These
        // offsets must match the native record layout.
        return MemoryUtils.RectAt(this, 0);
    }
    public WindowRef getWindowRef()
    {
        return new WindowRef(getIntAt(8));
    }
    public Point getCellSize()
    {
        return new Point (getIntAt(16));
    }
    public void setRView(Rect r)
    {
        MemoryUtils.setRectAt (this, 0, r);
    }
    public Rect getVisible()
    {
        return MemoryUtils.RectAt (this, 20);
    }
    public Rect getDataBounds()
    {
        return MemoryUtils.RectAt(this, 72);
    }
    public short getRowCount()
    {
        // Rows and columns are the data bounds' height and width; data bounds set to left 0, top
        // 0, right 1, bottom 5 give 5 rows and 1 column.
        return getDataBounds().Height();
    }
    public short getColumnCount()
    {
        return getDataBounds().Width();
    }
    public ControlHandle getVScroll()
    {
        int vScroll;
        vScroll = getIntAt(28);
        // The stored value is wrapped as a control owned by this list; SetBounds treats a null
        // result as a missing scroll bar.
        return ControlHandle.GetOwnedControl(vScroll, this);
    }
    public ControlHandle getHScroll()
    {
        int hScroll;
        hScroll = getIntAt(32);
        return ControlHandle.GetOwnedControl(hScroll, this);
    }
    
    public Point GetOrigin()
    {
        return getRView().topLeft();
    }
    
    public Rect GetBounds()
    {
        // Bounds here mean the view rectangle alone, without the scroll bars.
        return getRView();
    }
    
    public void SetBounds (Rect bounds)
    {
        ControlHandle vScroll;
        ControlHandle hScroll;
        int kScrollBarWidth;
        int kScrollBarHeight;
        Rect viewRect;
        
        kScrollBarWidth = 15;
        kScrollBarHeight = 15;
        vScroll = getVScroll();
        hScroll = getHScroll();
        // An absent scroll bar gives back its 15-pixel strip, so the view fills the whole bounds
        // on that side.
        if (vScroll == null)
            kScrollBarWidth = 0;
        if (hScroll == null)
            kScrollBarHeight = 0;
        
    // Calculate right and bottom of viewRect (i.e. visible region).
        viewRect = getRView();
        // Erases the old view area and hides the bars before moving anything; the bars are shown
        // again below only while visible.
        viewRect.Erase();
        if (vScroll != null)
            vScroll.Hide();
        if (hScroll != null)
            hScroll.Hide();
        bounds = new Rect(bounds);
        // Example: bounds (10,10)-(210,110) with only a vertical bar give a view of
        // (10,10)-(195,110), the bar moved to (195,10), and Size(185,100).
        viewRect.Set (bounds.getLeft(), bounds.getTop(), 
            (short)(bounds.getRight() - kScrollBarWidth), 
            (short)(bounds.getBottom() - kScrollBarHeight));
        setRView(viewRect);
        
    // Move the scroll bars next to the new view rect.
        if (vScroll != null)
            vScroll.Move ((short)(bounds.getRight() - kScrollBarWidth), bounds.getTop());
        if (hScroll != null)
            hScroll.Move (bounds.getLeft(), (short)(bounds.getBottom() - kScrollBarHeight));
        // Size takes a width and height rather than coordinates, so the strip widths come off the
        // bounds' width and height.
        this.Size ((short)(bounds.Width() - kScrollBarWidth), (short)(bounds.Height() - kScrollBarHeight));
        if (visible) {
            if (vScroll != null)
                vScroll.Show();
            if (hScroll != null)
                hScroll.Show();
        }
        
        // With one column the cell width follows the view width, 185 in the example above.
        if (isOneDimensional) {
            Point cellSize;
            cellSize = getCellSize();
            cellSize.setH (bounds.Width() - kScrollBarWidth);
            this.CellSize(cellSize);
        }
    }
    
    public void Invalidate()
    {
        Rect bounds;
        WindowRef wp;
        
        bounds = getRView();
        wp = getWindowRef();
        // Marks the view rectangle for redraw in the owning window; the scroll bars are not
        // included.
        wp.Inval (bounds);
    }
    
    public void Show ()
    {
        // Acts only on a change: it turns drawing back on and invalidates the view so the list is
        // redrawn.
        if (visible != true) {
            visible = true;
            SetDrawingMode (visible);
            Invalidate();
        }
    }

    public void Hide ()
    {	
        // Acts only on a change: it stops drawing and invalidates the view area.
        if (visible != false) {
            visible = false;
            SetDrawingMode (visible);
            Invalidate();
        }
    }
    
    public static ListHandle CreateVerticallyScrollingList (WindowRef theWindow,
        Rect r, short columnWidth, short listDefID)
    {
        Rect viewRect;
        Rect dataBounds;
        Point cellSize;
        
        // viewRect refers to the caller's rectangle, so the defaulting and narrowing below change
        // r itself.
        viewRect = r;
        dataBounds = new Rect();
        cellSize = new Point();
        // Data bounds start with no rows and columnWidth columns; rows are added later, for
        // example by AddItemsFromStringList.
        dataBounds.Set((short)0,(short)0,columnWidth,(short)0);
        cellSize.Set(0,0);
            
        // Compute reasonable bounds if none passed: 
        if (viewRect.Empty()) 
            viewRect.Set((short)0,(short)0,(short)75,(short)75);
        // Takes 15 pixels off the right for the vertical scroll bar, so the default 0..75 becomes
        // 0..60.
        viewRect.setRight((short)(viewRect.getRight() - 15));

        // Draws at once, with no grow box, no horizontal scroll bar and a vertical scroll bar.
        return new ListHandle (viewRect, dataBounds, cellSize,
            listDefID, theWindow, true, false, false, true);
    }
    
    public ListHandle CreateTextListInDialog (DialogRef theDialog,
        short theItem)
    {
        Rect r;
        r = theDialog.GetItemRect (theItem);
        // Builds one column of text in the dialog item's rectangle; the dialog is passed where a
        // WindowRef is expected.
        return CreateVerticallyScrollingList (theDialog, r,
            (short)1, kTextLDEF);
    }
    
    public void DrawListBorder()
    {
        Rect r;
        PenState savePens;
        
        r = getRView();
        savePens = new PenState();
        savePens.PenSize((short)1, (short)1);
        // Outsets the rectangle by one pixel so the 1-pixel frame falls just outside the view
        // rectangle.
        r.Inset((short)-1, (short)-1);
        r.Frame();
        // Reapplies savePens after framing.
        savePens.SetPenState();
    }
    
    public void AddItemsFromStringList (short stringListID)
    {
        Str255 text;
        short lastRow;
        Cell cell;
        short stringNum;

        text = new Str255();
        cell = new Cell();
        
        // Appending starts at the current row count, so new strings go after the existing rows.
        lastRow = this.getDataBounds().getBottom();
        stringNum = 1;
        // Append strings from the resource until an empty one is found.
        do {
            // Strings are indexed from 1. The loop stops at the first empty string and does not
            // add it, so an empty first string adds nothing.
            text.GetIndString(stringListID, stringNum);
            if (text.length() > 0) {
                // AddRow reports the row actually inserted, and that row is the one SetCell fills.
                // With 3 rows, row 3 is added and gets string 1, then lastRow becomes 4.
                lastRow = this.AddRow ((short)1, lastRow);
                cell.Set(0, lastRow);
                this.SetCell (text.toString(), cell);
            }
            lastRow++;
            stringNum++;
        } while (text.length() > 0);
    }

    public boolean GetFirstSelectedCell (Cell cell)
    {
        cell.Set(0,0);
        // Starting from (0,0), the search moves cell onto the first selected cell; false means
        // nothing is selected.
        return this.GetSelect(true, cell);
    }
    
    public void GetLastSelectedCell (Cell cell)
    {
        if (this.GetFirstSelectedCell(cell)) {
            Cell last = new Cell();
            do {
                // Remembers the current selected cell before stepping on; when no selected cell
                // follows, last holds the final one.
                last.Set(cell.getH(), cell.getV());
                // NextCell with both flags steps across and then down; false means the end of the
                // list was reached.
                if (!this.NextCell(true, true, cell))
                    break;
            } while (this.GetSelect(true, cell));
            cell.Set(last.getH(), last.getV());
        }
    }
    
    public void SelectOneCell (Cell cell)
    {
        Cell currentCell;

        currentCell = new Cell();
        if (this.GetFirstSelectedCell(currentCell)) {
            // Deselect every selected cell except the given one.
            while (this.GetSelect(true, currentCell)) {
                // Stepping past the target is needed because GetSelect with true would otherwise
                // keep finding the same still-selected cell and never end.
                if (currentCell.h == cell.h && currentCell.v == cell.v) {
                    if (!this.NextCell(true, true, currentCell))
                        break;
                    continue;
                }
                this.SetSelect(false, currentCell);
            }
        }
        // Runs even when nothing was selected, so the target always ends up as the only selected
        // cell.
        this.SetSelect(true, cell);
    }
                                              
    public void MakeCellVisible (Cell cell)
    {
        Rect visibleRect;        
        int newV, newH;
        
        newV = 0;   newH = 0;
        visibleRect = getVisible();
        // Scrolls only when the cell lies outside the visible cell range, whose right and bottom
        // edges are exclusive.
        if (!visibleRect.Contains(cell)) {
            short currentH, currentV;
            short currentRight, currentBottom, currentLeft, currentTop;
            
            currentH = cell.getH();
            currentV = cell.getV();
            currentRight = visibleRect.getRight();
            currentLeft = visibleRect.getLeft(); 
            currentTop = visibleRect.getTop();
            currentBottom = visibleRect.getBottom();
            // Scrolls just far enough to bring the cell to the nearest edge. Visible rows 0..10
            // and cell row 12 give 12-10+1 = 3 rows down; visible rows 4..10 and cell row 2 give
            // 2-4 = -2.
            if (currentH > currentRight-1)
                newH = currentH - currentRight+1;
            else if (currentH < currentLeft)
                newH = currentH - currentLeft;
            if (currentV > currentBottom-1)
                newV = currentV - currentBottom+1;
            else if (currentV < currentTop)
                newV = currentV - currentTop;
            this.Scroll((short)newH, (short)newV);
        }
    }
    
    public short SearchPartialMatch (Ptr string, Ptr matchStr,
        short len, short matchLen)
    {
        // Returns IdenticalText's result (0 when identical) on the first matchLen bytes, but only
        // for a cell that is non-empty and at least matchLen long; otherwise it returns 1, meaning
        // no match.
        return (len > 0 && len >= matchLen) 
            ? TextUtilities.IdenticalText(string, matchStr, matchLen, matchLen) 
            : (short)1;
    }
    
    public short MatchNextAlphabetically (Ptr strA, Ptr strB,
        short lenA, short lenB)
        {
        // KeySearchInList uses this as its search procedure. Returning 0 tells LSearch the cell
        // matches, and an empty cell never matches.
        if (lenA > 0) {
            // A cell matches when its first lenB bytes equal the typed string or it sorts after
            // it, so in a sorted list the search lands on the first cell at or past the typed
            // prefix.
            if (TextUtilities.IdenticalText(strA, strB, lenB,lenB) == 0
                || TextUtilities.CompareText(strA, strB, lenA, lenB) == 1)
                return (short)0;
            return (short)1;
        }
        return(short)1;
    }
    
    private static native short LMGetKeyThresh ();
    
    /**
     * Upper limit on the type-select threshold, in the same units as LMGetKeyThresh and event
     * times.
     */
    private static short kMaxKeyThresh = 120;
    
    private Str255   gListNavigateString = new Str255();    // Stores the chars typed so far to match possible entries.
    private int     gLength;                // Stores the current number of chars in the keyString.
    private int      gLastKeyTime;           // Stores the time of the last key.
    private int      gTSThresh;              // Stores the maximum duration between keys.
    
    public void ResetTypeSelection()
    {
        /* 
            clear out the stored values so that keyboard navigation can begin anew
        */
        
        gLength = 0;
        gLastKeyTime = 0;

        // The threshold is twice the system key threshold, with a cap: 40 gives 80, while 90 gives
        // 180 and is cut to 120.
        gTSThresh = ((int)LMGetKeyThresh()) * 2;
        if (gTSThresh > kMaxKeyThresh)  gTSThresh = kMaxKeyThresh;

    }
        
    public void KeySearchInList(EventRecord theKey)
    {
        Cell                currentCell = new Cell();         // Used to traverse each cell.
        ListSearchUPP   searchProc = 
            new ListSearchUPP(this, "MatchNextAlphabetically");   // Used to match each cell with given string.
        byte                theChar;                    // Stores the current char being typed
            
        /* 
            Append this char to our collection of characters.  Check the time between this and the last key press to make sure that 
            the keys were pushed quickly enough.  Also check the character count to make sure we dont overflow our array.  
            If either of these conditions are true, clear out everything.  
        */

        theChar = (byte)theKey.getCharCode();
                        
        // gTSThresh is 0 until ResetTypeSelection first runs, so any non-negative gap resets the
        // state here. The length check also resets once 255 bytes are stored.
        if (((theKey.getWhen() - gLastKeyTime) >= gTSThresh) || (gLength == 255))
        {
            ResetTypeSelection();
        }
        
        /*
            Set the current key as the last key pressed.
        */
    
        gLastKeyTime = theKey.getWhen();
        
        /*
            Append the current key contained at the end of the search string.
        */
    
        gListNavigateString.setByteAt(gLength, theChar);
        // gLength, not the string's own length, tells Search how many bytes to use.
        gLength++;
        
        /*
            Search for an item that matches our search string.
            searching starts from the first cell.
        */
    
        currentCell.Set(0,0);
        // Searching from (0,0) each time matches the whole typed prefix again rather than
        // continuing from the last hit.
        if (Search(gListNavigateString.getBytes(), (short)gLength, searchProc, currentCell) == true)
        {
            // When nothing matches, the selection is left untouched.
            SelectOneCell(currentCell);
            
            /*
                At this point the cell has been selected.  Now scroll the cell into view.
            */
            
            MakeCellVisible (currentCell);
        }
    
    }


    public void FindNewCellLoc (Cell  startCell, Cell endCell, char keyPressed, boolean modifier_command)
    {
        Rect listDataDimensions;
        int dataHeight, dataWidth;
        Point topLeftCell;        
        
        endCell.Set(startCell.getH(), startCell.getV());
        // topLeftCell refers to the same object as endCell, so every setter below changes endCell;
        // keys not handled leave it equal to startCell.
        topLeftCell = (endCell);
        listDataDimensions = this.getDataBounds();
        
        // Sizes are the data bounds' extent; columns 0..4 give a dataWidth of 4 and a last column
        // of 3.
        dataHeight = listDataDimensions.getBottom() - listDataDimensions.getTop();
        dataWidth = listDataDimensions.getRight() - listDataDimensions.getLeft();
            
        // With command held, an arrow jumps to the first or last row or column.
        if (modifier_command == true)
        {
            switch (keyPressed)
            {
                case MacOSConst.kLeftArrow:
                    topLeftCell.setH(0);
                    break;
                
                case MacOSConst.kRightArrow:
                    topLeftCell.setH(dataWidth - 1);
                    break;
                    
                case MacOSConst.kUpArrow:
                    topLeftCell.setV(0);
                    break;
                
                case MacOSConst.kDownArrow:
                    topLeftCell.setV(dataHeight - 1);
                    break;
            }
        }
        else
        {
            // Without command, an arrow moves one cell and stops at the edge: right arrow at
            // column 3 of 4 stays at 3.
            switch (keyPressed)
            {
                case MacOSConst.kLeftArrow:
                    if (startCell.getH() != 0)
                    {
                        topLeftCell.setH(startCell.h - 1);
                    }
                    break;
                
                case MacOSConst.kRightArrow:
                    if (startCell.getH() != (dataWidth - 1))
                    {
                        topLeftCell.setH(startCell.h + 1);
                    }
                    break;
        
                case MacOSConst.kUpArrow:
                    if (startCell.getV() != 0)
                    {
                        topLeftCell.setV(startCell.v - 1);
                    }
                    break;
        
                case MacOSConst.kDownArrow:
                    if (startCell.getV() != (dataHeight - 1))
                    {
                        topLeftCell.setV(startCell.v + 1);
                    }
                    break;
            }
        }
    }    
    
    public void ArrowKeyMoveSelection(char keyPressed, boolean modifier_command)
    {
        Cell                startCell = new Cell();             // The original or starting selection.
        Cell                endCell = new Cell();               // The ending seleciton 
      
        // With nothing selected, the key is ignored.
        if (GetFirstSelectedCell(startCell) == true)
        {
            /* 
                The starting selection may not be the last cell in the selection set.
                When moving right or down, start from the last selected cell.
            */
            
            if ((keyPressed == MacOSConst.kRightArrow) || (keyPressed == MacOSConst.kDownArrow))
            {
                GetLastSelectedCell(startCell);
            }	
    
            FindNewCellLoc (startCell, endCell, keyPressed, modifier_command);
            
            // The cell moved to replaces the whole selection.
            SelectOneCell (endCell);
            MakeCellVisible (endCell);
        }
    }


    public void ArrowKeyExtendSelection(char keyPressed, boolean modifier_command)
    {
        Cell                         startCell = new Cell();             // The original or starting selection.
        Cell                         endCell = new Cell();               // The ending seleciton 
      
        if (GetFirstSelectedCell(startCell) == true)
        {
            /* 
                The starting selection may not be the last cell in the selection set.
                When moving right or down, start from the last selected cell.
            */
            
            if ((keyPressed == MacOSConst.kRightArrow) || (keyPressed == MacOSConst.kDownArrow))
            {
                GetLastSelectedCell(startCell);
            }	
    
            FindNewCellLoc (startCell, endCell, keyPressed, modifier_command);
            
            //  Add the endCell to the selection if it isn't selected yet.
            
            if (this.GetSelect(false, endCell) == false)
            {
                SetSelect(true, endCell);
            }
            
            /* Make the new selection visible.
            */
        
            MakeCellVisible (endCell);
        }
    }


    public void ArrowKeyInList(EventRecord theKey, boolean do_selection)
    {
        // Extends when do_selection is true and shift is held; every other combination moves the
        // selection.
        if ((do_selection == true) && (theKey.shiftKeyDown() == true))
        {
            ArrowKeyExtendSelection(theKey.getCharCode(), theKey.cmdKeyDown());
        }
        else
        {
            ArrowKeyMoveSelection(theKey.getCharCode(), theKey.cmdKeyDown());
        }
    }

    /**
     * Native entry points. Each takes the list handle as an int last, and cell parameters declared
     * as int receive the Cell.toInt() packing.
     */
    private static native int LNew (
        Rect        rView, 
        Rect        dataBounds, 
        int  	    cellSize, 
        short 	listDefProc, 
        int     theWindow, 
        boolean 	    drawIt, 
        boolean 	    hasGrow, 
        boolean 	    scrollHoriz, 
        boolean 	    scrollVert);

    private static native void LDispose (
        int    aList);
    
    private static native short LAddColumn (
        short 	colCount, 
        short 	colLoc, 
        int    aList);

    private static native short LAddRow (
        short 	rowCount, 
        short 	rowLoc, 
        int    aList);

    private static native void LDelColumn (
        short 	count, 
        short 	colLoc, 
        int    aList);

    private static native void LDelRow (
        short 	count, 
        short 	rowLoc, 
        int    aList);
        
    private static native boolean LGetSelect (
        boolean 	next, 
        Cell 	theCell, 
        int    aList);

    private static native Cell LLastClick (
        int    aList);

    private static native boolean LNextCell (
        boolean 	hNext, 
        boolean 	vNext, 
        Cell 	theCell, 
        int    aList);

    private static native boolean LSearch (
        byte[]	 	dataPtr, 
        short 	dataLen, 
        int 	searchProc, 
        Cell 	startCell, 
        int    aList);

    private static native void LSize (
        short 			listWidth, 
        short 			listHeight,
        int    aList);

    private static native void LSetDrawingMode (
        boolean 	drawIt,
        int    aList);

    private static native void LScroll (
        short 			dCols, 
        short 			dRows,
        int    aList);

    private static native void LAutoScroll (
        int    aList);

    private static native void LUpdate (
        int 		theRgn, 
        int    aList);

    private static native void LActivate (
        boolean 	act,
        int    aList);

    private static native void LCellSize (
        Point 		cSize,
        int    aList);

    private static native boolean LClick (
        Point		pt, 
        short 	modifiers, 
        int    aList);

    private static native void LAddToCell (
        byte[] 		dataPtr, 
        short 		dataLen, 
        int      theCell,
        int          aList);
        
    private static native void LClrCell (
        int      theCell,
        int          aList);
        
    private static native void LGetCell (
        byte[] 		dataPtr, 
        PShort 		dataLen, 
        int 		theCell, 
        int          aList);
        
    private static native  void LRect (
        Rect 		cellRect, 
        int 		theCell, 
        int          aList);

    private static native void LSetCell (
        int    	dataPtr, 
        short 		dataLen, 
        int 		theCell, 
        int          aList);

    private static native 	void LSetSelect (
        boolean 	setIt, 
        int 		theCell, 
        int          aList);

    private static native void LDraw (
        Cell 		theCell, 
        int          aList);
    
    /**
     * Writes the cell's data offset and length back through the two PShort holders.
     */
    private static native void LGetCellDataLocation(
        PShort 	offset, 
        PShort 	length, 
        int     theCell,
        int         aList);

}
