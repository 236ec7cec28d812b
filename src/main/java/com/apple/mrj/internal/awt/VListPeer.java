/*
 * Presents an AWT List through a Mac Toolbox list box. The list box has one column, sits in the
 * owning window's port, and has its cells painted by the ListCellDraw callback from the items held
 * in the java.awt.List. The toolbox list stores only rows, not text: the peer mirrors the row
 * count in fRows and caches the selection in fCurrentSelection behind a dirty flag. Each change to
 * the list runs under VToolkit.LOCK as sync, setWindowPort, enableDrawing, the toolbox call,
 * disableDrawing, then restore. A mouse or key press goes from handleEvent to trackList or
 * handleKey and then to handleTrackResult. handleTrackResult compares the selection from before
 * the press with the one after it and posts ItemEvents, or an ActionEvent on a double click.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.macos.generated.ListCellDrawClosureUPP;
import com.apple.mrj.macos.generated.ListCellDrawInterface;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RGBColorStruct;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.ResourceFunctions;
import com.apple.mrj.macos.generated.WindowRecordStruct;
import com.apple.mrj.macos.toolbox.Cell;
import com.apple.mrj.macos.toolbox.ControlRef;
import com.apple.mrj.macos.toolbox.DataPointer;
import com.apple.mrj.macos.toolbox.ListBox;
import com.apple.mrj.macos.toolbox.ListHandle;
import com.apple.mrj.macos.toolbox.Rect;
import com.apple.mrj.macos.toolbox.WindowRef;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.List;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.peer.ListPeer;

class VListPeer extends VComponentPeer implements ListPeer, ListCellDrawInterface
{
    private static final boolean DEBUG = false;

    /**
     * Filled by MacKeyboard.processKeyForMacChars in handleKey; only the first byte is passed on
     * to the list box.
     */
    private byte[] macChars          = new byte[2];

    /**
     * One-element out-parameter that receives how many bytes were written into macChars; a key is
     * forwarded only when it is above zero.
     */
    private int[] macCharCount       = new int[1];
    private final List fList;

    /**
     * Mirror of the toolbox row count. add and delItems keep it in step, ListCellDraw uses it to
     * reject out-of-range rows, and delItems uses it to clamp deletions.
     */
    private int fRows                        = 0;
    private int fRowHeight;
    private int[] fCurrentSelection          = null;
    /**
     * Set by every call that can change the selection and cleared only when getSelectedIndexes has
     * reread the list box, so a clean cache is always current.
     */
    private boolean fSelectionDirty                 = true;
    private boolean fIsMultiSelect                  = false;
    private ListBox fListHandle;
    private ControlRef fVScroll;
    /**
     * One cell shared by every instance. Each use shown runs inside VToolkit.LOCK, which stops
     * peers from overwriting each other's coordinates, and each use resets the column to 0
     * afterwards.
     */
    private static Cell sCell                = new Cell(); // shared
    /**
     * Font family passed to drawUnicodeChars; if it is still null when a cell is drawn,
     * ListCellDraw substitutes "Application".
     */
    private char[] fFontName;
    private ListCellDrawClosureUPP fDrawProc;
    /**
     * Handle of the detached list-definition resource; disposeControl frees it and zeroes it, so a
     * second dispose skips it.
     */
    private int fLDEF;
    /**
     * Combined with isEnabled in updateControlEnable to decide whether the list box is shown as
     * active.
     */
    private boolean fWindowActive;
    /**
     * Font descent, used to lift the text baseline above the bottom of each cell.
     */
    private int fBaseline;

    /**
     * Gap between the peer's bounds and the list box rectangle, used both when the list is created
     * and in setBounds.
     */
    protected Insets fControlInsets = kFocusInsets;
    protected static final Insets kFocusInsets
        = new Insets(5, 5, 5, 5);

    // Constants
    protected static final int kMinWidth =  48 + 0;  // no left substraction
    /**
     * Floor applied to the height in createListBox, setBounds and getMinimumSize.
     */
    protected static final int kMinHeight = 64;
    /**
     * Floor applied to the width in the same places as kMinHeight.
     */
    private static final int kMinListWidth = 64;

    /**
     * Pixels added to the font height to get each row's height.
     */
    private static final int kExtraRowSpace = 2;

    public VListPeer(List target) {
        super(target, false);
        fList = target;
    }

    protected synchronized void initialize() {
        super.initialize();

        // Read before the list box exists so that the active state is known once
        // updateControlEnable first runs.
        fWindowActive = getOwningWindow().isHighlighted();

        createListBox();
    }

    protected void createListBox() {
        // The list rectangle is in window-local coordinates, inset on every side. For bounds of
        // 100x40, the width stays 100 and right becomes 95, while the height is raised to 64 and
        // bottom becomes 59, giving (5,5)-(95,59).
        RectStruct r = new RectStruct();
        r.setLeft((short)fControlInsets.left);
        r.setRight((short)(Math.max(fBounds.width, kMinListWidth) - fControlInsets.right));
        r.setTop((short)fControlInsets.top);
        r.setBottom((short)(Math.max(fBounds.height, kMinHeight) - fControlInsets.bottom));

        synchronized (VToolkit.LOCK) {
            int wp = getMacWindowPort();
            if (wp == 0) {
                throw new AWTError("No Mac window for control");
            }

        // Create the sublist handle.

            fDrawProc = new ListCellDrawClosureUPP(this);
            // Sets fFontName before any cell can be drawn.
            setListFont( getFont() );

            // The resource file stays open only while the resource is fetched and the list is
            // built; the finally block closes it even when the missing-resource AWTError is
            // thrown.
            try {
                VAWTDirect.openAWTResourceFile();
                fLDEF = ResourceFunctions.Get1Resource(0x4C444546, (short)128); // 'LDEF',128
                if (fLDEF == 0) {
                    throw new AWTError("Missing LDEF");
                }
                fListHandle = ListBox.createVerticallyScrollingList(new WindowRef(wp),
                  new Rect(r), (short)0,
                  (short)128
                  );
                // Detaching keeps the handle valid after the resource file closes; from then on
                // the peer owns it and frees it in disposeControl.
                ResourceFunctions.DetachResource(fLDEF);
            }    finally {
                VAWTDirect.closeAWTResourceFile();
            }

            fListHandle.autoScroll();

            // Hands the callback's procedure pointer to the list box as its user handle.
            fListHandle.setUserHandle(fDrawProc.getProc());
            // Must follow list creation, because fixCellSize does nothing while fListHandle is
            // null; it also sets fRowHeight and fBaseline.
            fixCellSize();
            // Called again now that the handle exists, because only then do the selection flags
            // reach the list box.
            setMultipleMode( fList.isMultipleMode() );
            fRows = fList.getItems().length;
            // One column with fRows empty rows: the cells carry no data, and ListCellDraw reads
            // each row's text from fList.
            fListHandle.addColumn((short)1, (short)0);
            fListHandle.addRow((short)fRows, (short)0);

            // Copies the AWT List's initial selection into the new list box.
            int[] sel = fList.getSelectedIndexes();
            if (sel != null) {
                sync();
                synchronized (VToolkit.LOCK) {
                    GState gstate = setWindowPort();
                    for (int i=0; i < sel.length; i++) {
                        sCell.setV((short)sel[i]);
                        fListHandle.setSelect(true, sCell);
                    }
                    gstate.restore();
                }
            }

            // Forces the next getSelectedIndexes call to read the selection back from the list
            // box.
            fSelectionDirty = true;
            fVScroll = fListHandle.getVScroll();
            // Takes the scroll bar out of the window's control list; it is put back only while a
            // click is tracked and when the list is disposed.
            if (fVScroll != null) adoptScrollbar(false); // detach
            // Drawing stays off by default, and each operation that changes the list turns it on
            // only around its toolbox call.
            disableDrawing();
        }
    }

    /**
     * Paints one cell for every call and ignores message. It paints the cell in the highlight
     * colours when selected, draws the item text from fList, and then restores the port's colours.
     */
    public void ListCellDraw(short message,
                             boolean selected,
                             int rectPtr,   // Rect *
                             int dataHandle,
                             int dataOffset,
                             short dataLen,
                             int listHandle) {

        try {
            // the row is held in the high word
            final int cellRow = dataOffset >> 16;

            // Skips rows the peer does not know about, so getItem is never called with an index
            // outside the current row count.
            if (cellRow >= fRows || cellRow < 0) {
                return;
            }

            // Views the Rect pointer as an 8-byte structure of four shorts.
            RectStruct rect = new RectStruct(new DataPointer(rectPtr, 8), 0);

        // fill in erased area with a highlight rectangle

            RGBColorStruct backColor = new RGBColorStruct();
            RGBColorStruct foreColor = new RGBColorStruct();
            // The current colours are saved so that the highlight set for a selected cell is
            // undone after drawing.
            QuickdrawFunctions.GetBackColor(backColor);
            QuickdrawFunctions.GetForeColor(foreColor);
            if (selected) {
                QuickdrawFunctions.RGBBackColor(VToolkit.getHiliteRGB());
                QuickdrawFunctions.RGBForeColor(VToolkit.getHiliteTextRGB());
            }
            if (fFontName == null) {
                fFontName = "Application".toCharArray();
            }

            // Fills the cell with the current back colour, which is the highlight colour when the
            // cell is selected.
            QuickdrawFunctions.EraseRect(rect);

            char[] chars = fList.getItem(cellRow).toCharArray();
            // Text starts 3 pixels in from the left. The baseline sits 2 pixels plus the descent
            // above the bottom; for a bottom of 20 and a descent of 3, y is 15.
            QuickdrawFunctions.MoveTo((short)(rect.getLeft() + 3),
                (short)(rect.getBottom() - 2 - fBaseline));
            VAWTDirect.drawUnicodeChars(chars, 0, chars.length, fFontName, fFontName.length);
            // The next cell is drawn in the port's own colours again.
            QuickdrawFunctions.RGBBackColor(backColor);
            QuickdrawFunctions.RGBForeColor(foreColor);
        } catch (JManager1Exception e) {
            // ignored
        } catch (Throwable e) {
            // Any other failure is printed, not thrown back into the toolbox that called the
            // callback.
            System.err.println(e);
        }
    }


    /**
     * Splices fVScroll into the window's control list as its first entry, or removes it from
     * there. Removal unlinks only the first entry, so it relies on fVScroll being at the head,
     * where attach leaves it.
     */
    private void adoptScrollbar(boolean attach) {

        // Moves the scrollbar into or out of the window's control list

        WindowRecordStruct wr = new WindowRecordStruct(getMacWindowPort());
        if (attach) {
            fVScroll.setNextControl(wr.getControlList()); // insert into window's list
            wr.setControlList(fVScroll.getHandleValue());
        } else {
            wr.setControlList(fVScroll.getNextControl()); // remove from window's list
            fVScroll.setNextControl(0);
        }
    }

    /**
     * Clears fListHandle before disposing it, so that every method guarded by a null check skips
     * the list from then on. The scroll bar is re-linked into the window before the list is
     * disposed, and each field is zeroed, which makes repeated calls harmless.
     */
    protected void disposeControl() {
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                ListHandle h = fListHandle;
                fListHandle = null;
                if (fVScroll != null) {
                    adoptScrollbar(true);
                    fVScroll = null;
                }

                h.dispose();
            }
            if (fDrawProc != null) {
                fDrawProc.dispose();
                fDrawProc = null;
            }
            if (fLDEF != 0) {
                MemoryFunctions.DisposeHandle(fLDEF);
                fLDEF = 0;
            }
        }
    }

    /**
     * Frees the native list, callback and resource before the superclass's own disposal.
     */
    protected void doDispose() {
        disposeControl();
        super.doDispose();
    }

//========================================================================
// overrides from ListPeer
//========================================================================

    public int[] getSelectedIndexes() {
        // Returns the cached array while it is clean. If the cache is dirty but the handle is
        // null, the stale cache is returned, which is null if nothing was ever read.
        if (fSelectionDirty) {
            synchronized (VToolkit.LOCK) {
                if (fListHandle != null) {
                    if (fIsMultiSelect) {
                        // WARNING - 2 pass alg for multi select
                        int[] rslt  = null;
                        // The first pass counts and the second pass fills the array. Both rely on
                        // getSelect(true, ...) moving sCell to the next selected cell at or after
                        // it. For rows 2 and 5 selected, pass 1 counts 2 and pass 2 yields {2,5},
                        // which is always ascending.
                        for (int pass = 1; pass <= 2; pass++) {
                            int cnt = 0;

                            sCell.setV((short) 0);
                            while(fListHandle.getSelect(true, sCell)) {
                                if (pass == 1) {
                                    cnt += 1;
                                } else {
                                    rslt[cnt++] = sCell.getV();
                                }
                                sCell.setV((short) (sCell.getV() + 1));
                            }

                            if (pass == 1) {
                                if (cnt == 0) {
                                    rslt = new int[0];
                                    // Pushes pass to 2 so that the loop increment ends the loop
                                    // without a useless second scan.
                                    pass = 2; // Force break
                                } else {
                                    rslt = new int[cnt];
                                }
                            }
                        }
                        sCell.setH ((short) 0);  // reset column
                        fCurrentSelection = rslt;
                        fSelectionDirty = false;

                    } else {
                        // Single selection needs only the first selected row, if there is one.
                        sCell.setV((short) 0);
                        if (fListHandle.getSelect(true, sCell)) {
                            fCurrentSelection = new int[1];
                            fCurrentSelection[0] = (int) sCell.getV();
                        } else {
                            fCurrentSelection = new int[0];
                        }
                        sCell.setH ((short) 0);  // reset column
                        fSelectionDirty = false;
                    }
                }
            }
        }
        return fCurrentSelection;
    }

    /**
     * The item text is not stored here, because cells draw from fList; only a row is inserted. A
     * negative index appends the row.
     */
    public void add(String item, int index) {
        fSelectionDirty = true;
        sync();
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                if (index < 0) {
                    index = fRows;
                }

                GState gstate = setWindowPort();
                enableDrawing();
                // Counted before addRow, so any cell drawn during the insertion passes the fRows
                // check in ListCellDraw.
                fRows++;

                fListHandle.addRow((short)1, (short)index);
                disableDrawing();
                gstate.restore();
            }
        }
    }

    /**
     * Deletes the inclusive range start..end after clamping it to the rows that exist. With start
     * -2, end 10 and 4 rows, rows 0 to 3 are removed (count 4); an empty or inverted range does
     * nothing.
     */
    public void delItems(int start, int end) {
        fSelectionDirty = true;
        sync();
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {

                start = Math.max(start, 0);
                end = Math.min(end, fRows - 1);
                int count = end - start + 1;

                if (count > 0) {
                    GState gstate = setWindowPort();
                    enableDrawing();
                    fListHandle.delRow((short)count, (short)start);
                    disableDrawing();

                    fRows -= count;
                    gstate.restore();
                }
            }
        }
    }

    public void removeAll() {
        // Short.MAX_VALUE is clamped by delItems to the last row, which clears everything.
        delItems(0, Short.MAX_VALUE);
    }

    /**
     * Sets or clears the selection of one row, with drawing on so the change shows at once.
     */
    public void select(int index, boolean aboutToSelect) {
        fSelectionDirty = true;
        sync();
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                GState gstate = setWindowPort();
                sCell.setV((short) index);
                enableDrawing();
                fListHandle.setSelect(aboutToSelect, sCell);
                disableDrawing();
                gstate.restore();
            }
        }
    }

    /**
     * In single mode, any other selected row is deselected first, so at most one row stays
     * selected.
     */
    public void select(int index) {
        if (!fIsMultiSelect) {
            int[] existing = getSelectedIndexes();
            if (existing.length > 0 && existing[0] != index) {
                 deselect(existing[0]);
            }
        }

        select(index, true);
    }

    public void deselect(int index) {
        select(index, false);
    }

    /**
     * Scrolls by the fewest rows needed to bring index into view, using the visible rectangle in
     * cell units with an exclusive bottom. For visible rows 3 to 7, index 10 scrolls by +3 and
     * index 1 by -2.
     */
    public void makeVisible(int index) {

        sync();
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                Rect r = fListHandle.getVisible();
                final short minVisibleRow = r.getTop();
                final int maxVisibleRow = r.getBottom() - 1;
                int rows = 0;

                if (index < minVisibleRow) {
                    rows = index - minVisibleRow;
                } else if (index > maxVisibleRow) {
                    rows = index - maxVisibleRow;
                } else {
                    return; // already visible
                }

                GState gstate = setWindowPort();
                enableDrawing();
                fListHandle.scroll((short)0, (short)rows);
                disableDrawing();
                gstate.restore();
            }
        }
    }

    /**
     * The flag is stored even before the handle exists; createListBox calls this again to apply
     * it.
     */
    public void setMultipleMode(boolean aboutToMultiSelect) {
        fIsMultiSelect = aboutToMultiSelect;
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                fListHandle.allowExtendedSelections(aboutToMultiSelect);
                fListHandle.setSelFlags(aboutToMultiSelect ? (byte)4 : (byte)-128);
            }
        }
    }


    public Dimension getMinimumSize(int rows) {
        // Rows times row height plus the vertical focus insets, never below 64; for example, 4
        // rows of 16 pixels give 74. fRowHeight stays 0 until fixCellSize has run.
        return new Dimension(kMinListWidth, Math.max(kMinHeight, fRowHeight * rows + kFocusInsets.top + kFocusInsets.bottom));
    }

    /**
     * The widest item plus 32 for the scroll bar, and never less than 64 wide; a widest item of
     * 120 gives 152.
     */
    public Dimension getPreferredSize(int rows) {
        final int scrollWidth = 32;
        FontMetrics fontMetrics = getFontMetrics(getFont());
        int width = kMinListWidth - scrollWidth;
        String items[] = fList.getItems();
        for (int i = 0; i < items.length; i++) {
            width = Math.max(width, fontMetrics.stringWidth(items[i]));
        }
        Dimension d = getMinimumSize(rows);
        d.width = width + scrollWidth;
        return d;
    }


    public void addItem(String item, int index)
    {
        add(item, index);
    }

    public void clear()
    {
        removeAll();
    }

    public void setMultipleSelections(boolean v)
    {
        setMultipleMode(v);
    }

    public Dimension preferredSize(int rows)
    {
        return getPreferredSize(rows);
    }

    public Dimension minimumSize(int rows)
    {
        return getMinimumSize(rows);
    }

    public void setFont(Font f) {
        // Identity comparison, so an equal but distinct Font object still re-sizes the cells.
        if (f != getFont()) {
            super.setFont(f);
            fixCellSize();
            setListFont(f);
        }
    }

    private void setListFont(Font f) {
        fFontName = f.getFamily().toCharArray();
    }

    public boolean isFocusTraversable()
    {
        return true;
    }

    private boolean isSelected(final int index) {
        synchronized (VToolkit.LOCK) {
            sCell.setV((short)index);
            return fListHandle.getSelect(false, sCell);
        }
    }

    /**
     * The toolbox list is resized to the new bounds minus the insets, using the same minimums as
     * createListBox.
     */
    public synchronized void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        sync();
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                GState gstate = setWindowPort();
                fListHandle.size((short)(Math.max(width, kMinListWidth) - fControlInsets.left - fControlInsets.right),
                    (short)(Math.max(height, kMinHeight) - fControlInsets.top - fControlInsets.bottom));
                gstate.restore();
            }
        }
    }

    void handleMouse(Point where, short modifiers, long when) {

        // Such presses never reach the superclass, so no event is produced for them.
        if ((modifiers & 2) != 0) {
            return; // ignore events with modifier bit 0x2 set
        }
        super.handleMouse(where, modifiers, when);
    }

    /**
     * Before a press is handled, the current selection is saved as the before-image for
     * handleTrackResult, and the cache is then marked dirty. A disabled list swallows both key
     * presses and mouse presses.
     */
    public void handleEvent(AWTEvent e) {

        switch(e.getID()) {

            case KeyEvent.KEY_PRESSED:
            case MouseEvent.MOUSE_PRESSED:
                if (!isEnabled()) {
                    return;
                } else {
                    fCurrentSelection = getSelectedIndexes();
                    fSelectionDirty = true;
                    break;
                }
        }

        switch(e.getID()) {
            case KeyEvent.KEY_PRESSED:
                handleKey((KeyEvent)e);
                break;
            case MouseEvent.MOUSE_PRESSED:
                trackList((MouseEvent)e);
                break;
            default:
                super.handleEvent(e);
                break;
        }
    }


    /**
     * Passes the click to the list box in window coordinates with Mac modifiers. The scroll bar is
     * linked in only for the length of the click, and the click's result is treated as the
     * double-click flag.
     */
    protected void trackList(MouseEvent e) {

        PointStruct clickPt = new PointStruct();
        clickPt.setH((short)e.getX());
        clickPt.setV((short)e.getY());

        sync();
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                if (isFocusTraversable()) {
                   requestFocus();
                }

                short macMods = MacKeyboard.awt2macModifiers(e.getModifiers());

                GState gstate = setWindowPort();
                enableDrawing();
                adoptScrollbar(true);
                boolean mouseUp = fListHandle.click(clickPt, macMods);
                adoptScrollbar(false);
                disableDrawing();
                gstate.restore();

                handleTrackResult(mouseUp, e.getModifiers());
            }
        }
    }

    /**
     * Keys carrying the bit this code names cmdKeyMask are not given to the list, nor are keys
     * that produce no Mac character; events are posted only when the list box reports that the
     * selection changed.
     */
    protected void handleKey(KeyEvent e) {
        if (e.getID() != KeyEvent.KEY_PRESSED) return;

        boolean selectionChange = false;
        short macMods = MacKeyboard.awt2macModifiers(e.getModifiers());
        final boolean cmdKeyMask = (macMods & 0x100) != 0;

        if (!cmdKeyMask) {
            MacKeyboard.processKeyForMacChars(e, null, macChars, macCharCount);
            if (macCharCount[0] > 0) {

                sync();
                synchronized (VToolkit.LOCK) {
                    if (fListHandle != null) {
                          GState gstate = setWindowPort();
                          enableDrawing();
                          selectionChange = fListHandle.handleKey((short)MacKeyboard.awt2macKeycode(e.getKeyCode()),
                                (short)macChars[0],
                                macMods);
                          disableDrawing();
                          gstate.restore();
                    }
                }
            }
        }

        if (selectionChange) {
            handleTrackResult(false, e.getModifiers());
        }
    }

    /**
     * A double click with no modifier bits above the low byte posts an ActionEvent whose command
     * is the clicked item's text. Any other press is compared with the before-image and posts
     * ItemEvents.
     */
    protected void handleTrackResult(boolean doubleClick, int awtModifiers) {
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {

                short macModifiers = MacKeyboard.awt2macModifiers(awtModifiers);
                final boolean containsModifiers = (macModifiers & ~0xff) != 0;

                if (doubleClick && !containsModifiers) {    // no action for a double click with modifier keys

                    fListHandle.lastClick(sCell);
                    short idx = sCell.getV();
                    sCell.setH ((short) 0);  // reset column

                    // Guards against a last-clicked row past the end of the items.
                    if (idx < fList.countItems()) {
                        String sel = fList.getItem(idx);
                        // ACTION_PERFORMED, ID, COMMAND (ITEM), MODIFIERS
                        postEventForComponent(new ActionEvent(fComponent, ActionEvent.ACTION_PERFORMED, sel, awtModifiers));
                    }

                /* Post the delegation event */
                } else {
                    if (fIsMultiSelect) {
                        multiSelectListEvent();
                    } else {

                        int crow, lrow;

                        // lrow is the row selected before the press, taken from the snapshot made
                        // in handleEvent, and -1 if nothing was selected.
                        if (fCurrentSelection.length == 0) {
                            lrow = -1;
                        } else {
                            lrow = fCurrentSelection[0];
                        }

                        fCurrentSelection = getSelectedIndexes();

                        if (fCurrentSelection.length == 0) {
                            crow = -1;
                        } else {
                            crow = fCurrentSelection[0];
                        }

                        // Moving from row 2 to row 5 posts DESELECTED 2 and then SELECTED 5. If
                        // nothing is selected afterwards (crow -1), only DESELECTED for the old
                        // row is posted.
                        if (lrow != crow) {
                            if (lrow >= 0 && crow < fRows) {
                                postEventForComponent(new ItemEvent (fList, ItemEvent.ITEM_STATE_CHANGED, new Integer(lrow), ItemEvent.DESELECTED));
                            }
                            if (crow >= 0 && crow < fRows) {
                                postEventForComponent(new ItemEvent (fList, ItemEvent.ITEM_STATE_CHANGED, new Integer(crow), ItemEvent.SELECTED));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks each row 1 if it was selected before and adds 2 if it is selected now. Rows marked 1
     * post DESELECTED, rows marked 2 post SELECTED, and rows marked 3 are left alone. The array
     * size comes from the last element of each list, which works because getSelectedIndexes
     * returns ascending rows. For {1,3} going to {3,4}, row 1 is deselected and row 4 is selected.
     */
    void multiSelectListEvent() {
        // WARNING: Not optimized

        int[] prvSel = fCurrentSelection;
        fCurrentSelection = getSelectedIndexes();    // resync

        int[] currSel = fCurrentSelection;
        int prvSelLen = prvSel.length;
        int currSelLen = currSel.length;
        int maxItem = 1 + Math.max(prvSelLen == 0 ? 0 : prvSel[prvSelLen - 1], currSelLen == 0 ? 0 : currSel[currSelLen - 1]);
        int[] newSel = new int[maxItem];

        if (prvSelLen > 0) {
            for (int i = 0; i < prvSelLen; i++) {
                newSel[prvSel[i]] = 1;
            }
        }

        if (currSelLen > 0) {
            for (int i = 0; i < currSelLen; i++) {
                newSel[currSel[i]] += 2;
            }
        }

        for (int i = 0; i < maxItem; i++) {
            switch (newSel[i]) {
                case 1: // previous selction image
                    postEventForComponent(new ItemEvent (fList, ItemEvent.ITEM_STATE_CHANGED, new Integer(i), ItemEvent.DESELECTED));
                    break;
                case 2: // current selection image
                    postEventForComponent(new ItemEvent (fList, ItemEvent.ITEM_STATE_CHANGED, new Integer(i), ItemEvent.SELECTED));
                    break;
            }
        }
    }

    /**
     * Row height is ascent plus descent plus leading plus 2; for 12, 3 and 1 that is 18. The cell
     * width is fixed at 8000 while the height follows the font.
     */
    private void fixCellSize() {
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                FontMetrics f = getFontMetrics(getFont());
                fBaseline = f.getDescent();
                fRowHeight = f.getAscent() + f.getDescent() + f.getLeading() + kExtraRowSpace;
                sCell.setV((short) fRowHeight);
                sCell.setH((short) 8000);
                fListHandle.cellSize(sCell);
                sCell.setH ((short) 0);  // reset column
            }
        }
    }

    public void setEnabled(boolean aboutToEnable) {
        super.setEnabled(aboutToEnable);
        // Re-evaluates whether the list box should be active now that the enabled state has
        // changed.
        updateControlEnable(true);
    }

    /**
     * Ids 0 and 2 mark the window inactive and id 1 marks it active. Id 3 rereads the window's
     * highlight and refreshes only when that makes it active. Id 10001 points the list box at the
     * current window port.
     */
    public void notify(int id) {
        super.notify(id);

        switch (id) {
            case 0:
            case 2:
                fWindowActive = false;
                updateControlEnable(true);
                break;

            case 1:
                fWindowActive = true;
                updateControlEnable(true);
                break;

            case 3:
                fWindowActive = getOwningWindow().isHighlighted();
                if (fWindowActive) {
                    updateControlEnable(true);
                }
                break;
            case 10001:
                synchronized (VToolkit.LOCK) {
                    if (fListHandle != null) {
                        fListHandle.setPort(getMacWindowPort());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The list box is active only when the component is enabled and its window is active. The
     * toolbox is touched only when that differs from the list's state, and a repaint follows only
     * if the component is showing.
     */
    private void updateControlEnable(boolean forceRedraw) {
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                boolean shouldBeActive = isEnabled() && fWindowActive;
                if (shouldBeActive != fListHandle.isActive()) {
                    fListHandle.activate(shouldBeActive);   // no port save/restore
                    if (forceRedraw && isShowing()) {
                        paint();
                    }
                }
            }
        }
    }

    /**
     * Paired with disableDrawing around each toolbox call. Callers hold VToolkit.LOCK and have
     * already set the window port, and fListHandle must be non-null.
     */
    protected void enableDrawing() {
        fListHandle.setDrawingMode(true);
        if (fVScroll != null) {
            fVScroll.setVisibility(true, true);
        }
        setState(7);
    }

    public void gotFocus() {
        super.gotFocus();
        setKeyboardFocus(true);
    }

    protected void lostFocus(boolean lightweightFocusChange) {
        super.lostFocus(lightweightFocusChange);
        if (fListHandle != null) {
            setKeyboardFocus(false);
        }
    }

    /**
     * When open, the focus change is drawn with the window port set; otherwise only the list's
     * focus state is changed.
     */
    private void setKeyboardFocus(boolean enable) {
        if (isOpen()) {
            sync();
            synchronized (VToolkit.LOCK) {
                if (fListHandle != null) {
                    GState gstate = setWindowPort();
                    enableDrawing();
                    fListHandle.setKeyboardFocus(enable);
                    disableDrawing();
                    gstate.restore();
                }
            }
        } else {
            synchronized (VToolkit.LOCK) {
                if (fListHandle != null) {
                    fListHandle.setKeyboardFocus(enable);
                }
            }
        }
    }

    protected void disableDrawing() {
        fListHandle.setDrawingMode(false);
        if (fVScroll != null) {
            fVScroll.setVisibility(true, false);
        }
    }


    /**
     * On screen, the whole bounds are first erased with the parent's background and then the list
     * is drawn through its own port. When printing, nothing is erased and the list draws into
     * whatever port is current.
     */
    private void doPaint(boolean isPrinting) {
        RectStruct r = new RectStruct();
        r.setRight((short)fBounds.width);
        r.setBottom((short)fBounds.height);
        if (!isPrinting) {
            QuickdrawFunctions.RGBBackColor(((VComponentPeer)getParent()).getBackgroundRGB());
            QuickdrawFunctions.EraseRect(r);
        }
        enableDrawing();
        if (isPrinting) {
            fListHandle.drawInCurrentPort();
        } else {
            fListHandle.draw();
        }
        disableDrawing();
    }

    /**
     * Ignores invalidRect and repaints the whole list.
     */
    public void paint(RectStruct invalidRect, boolean forUpdate) {
        sync();
        synchronized (VToolkit.LOCK) {
            if (fListHandle != null) {
                GState gstate = setWindowPort();
                doPaint(false);
                gstate.restore();
            }
        }
    }

    /**
     * Takes no lock and switches no port, so the list draws into the caller's current port.
     */
    public void print() {
        if (fListHandle != null) {
            doPaint(true);
        }
    }
}
