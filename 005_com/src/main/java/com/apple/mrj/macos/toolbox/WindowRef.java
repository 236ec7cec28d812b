package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.WindowRecordStruct;

/**
* A WindowRef is a reference to a QuickDraw graphics environment with some additional fields
* dealing with interaction with the window manager.
* A Window has a width, height, location etc, and a reference to a WindowRecord.
* <code>WindowRef</code> maps more or less directly onto the QD window manager calls.
*
* Here's the MacOS Toolbox C definition:
*
* This describes a window record. It is a superset of the CGrafPort record.
* struct WindowRecord {
*     CGrafPort port;               // graphics port
*     short windowKind;             // window kind (dialog or application)
*     Boolean visible;              // true if the window is visible
*     Boolean hilited;              // true if the window is highlighted
*     Boolean goAwayFlag;           // true if window has a close box
*     Boolean spareFlag;            // reserved
*     RgnHandle strucRgn;           // window structure region
*     RgnHandle contRgn;            // content region
*     RgnHandle updateRgn;          // update region
*     Handle windowDefProc;         // window definition function (WDEF)
*     Handle dataHandle;            // window data handle
*     StringHandle titleHandle;     // window title
*     short titleWidth;             // width of title (pixels)
*     ControlHandle controlList;    // window's control list
*     WindowPeek nextWindow;        // next window in window list
*     PicHandle windowPic;          // (hidden)
*     long refCon;                  // program's window reference
* };
*
*/

/*
 * Shield glue is done by direct calls to the underlying QD interface
 */


public class WindowRef extends GrafPtr implements ToolboxObject {

    /**
     * Only the creating constructors set this. Windows wrapped from a pointer leave it false, so
     * they never draw a grow icon or report a grow zone.
     */
    private boolean hasGrowBox; // determined at creation time

    public static final short documentProc             =    0;        // document window with grow box
    public static final short dBoxProc                 =    1;        // dialog box
    public static final short plainDBox                =    2;        // plain dialog box
    public static final short altDBoxProc              =    3;        // plain dialog box with shadow
    public static final short noGrowDocProc         =        4;        // document window without grow box
    public static final short movableDBoxProc     =        5;        // movable dialog box

    public static final short zoomDocProc             =    8;        // document window with zoom box
    public static final short zoomNoGrow              =    9;
    public static final short rDocProc                  =    16;

        // the following constants identify the various kinds of window classes
    public static final short dialogKind                  =    2;        // dialog or alert
    public static final short userKind                      =    8;        // application created window

        // the following constants identify the various regions of the window
    public static final short inDesk                =     0;        //  not in window
    public static final short inMenuBar             =  1;        //  in menu bar (only used for FindWindow)
    public static final short inSysWindow       =     2;        //  in system window
    public static final short inContent             =     3;        //  in window's content area
    public static final short inDrag                =  4;        //  in window's drag region
    public static final short inGrow            =     5;        //  in window's grow region
    public static final short inGoAway          =     6;        //  in window's goaway region
    public static final short inZoomIn              =  7;        //  in window's zoom in region
    public static final short inZoomOut             =  8;        //  in window's zoom out region

    /**
     * Spans the full signed 16-bit range QuickDraw coordinates allow, so dragging is never
     * clipped. It is built once and shared by every window.
     */
    private static RectStruct wideOpenBounds = (new Rect(-32768,-32768,32767,32767)).getRect();

    /**
     * When true, dispose leaves the native window alone. Windows made here through NewCWindow set
     * it false and are destroyed by dispose; wrapping a pointer defaults it to true.
     */
    protected boolean owner;

    /**
     * The cast holds only while data was last set to a WindowRecordStruct.
     */
    WindowRecordStruct getWindowRecord() {
        return (WindowRecordStruct) data;
    }

    int getWindowPointer() {
        return data.getPointer();
    }

    /*
        Classes that extend this class should specialize this routine to allocate their own specific structs.
    */
    protected void initialize() {
        // Lays the record over the port pointer supplied by GrafPtr. Subclasses override this to
        // lay their own struct over the same port.
        data = new WindowRecordStruct(getPort());
    }

    protected void initialize(int pointer) {
        data = new WindowRecordStruct(pointer);
    }

    /**
     * A first argument of 0 lets the Toolbox allocate the record, and -1 as behind opens the
     * window in front. hasGrowBox is true only when procID is zoomDocProc or documentProc; every
     * other procID leaves it false.
     */
    public WindowRef(Rect bounds, StringPtr title, boolean visible, short procID, boolean goAway, int refcon) {
        super(MacWindowFunctions.NewCWindow(0, bounds.getRect().getByteArray(), title.getBytes(),
                                            visible, procID, -1, goAway, refcon));
        owner = false;
        hasGrowBox = (procID == zoomDocProc || procID == documentProc);
    }

    /*
        kinda like NewWindow, create a document
    */
    public WindowRef(Rect bounds, StringPtr title, boolean visible, boolean goAway, boolean hasGrowBox) {
        // The grow flag selects between zoomDocProc and noGrowDocProc, and the refCon is always 0.
        super(MacWindowFunctions.NewCWindow(0, bounds.getRect().getByteArray(), title.getBytes(),
                                            visible, (hasGrowBox ? zoomDocProc : noGrowDocProc),
                                            -1, goAway, 0));
        owner = false;
        this.hasGrowBox = hasGrowBox;
    }

    public WindowRef(Rect bounds, StringPtr title, boolean visible, boolean goAway) {
        this(bounds,title,visible,goAway,true); // create a document with a grow box
    }

    /**
     * Defaults owner to true, so disposing this wrapper never closes the underlying window.
     */
    public WindowRef(int pointer) {
        this(pointer,true);
    }

    /**
     * Does not call initialize and does not set hasGrowBox, so the wrapper reports no grow box.
     */
    public WindowRef(int pointer, boolean owner) {
        data = new WindowRecordStruct(pointer);
        this.owner = owner;
    }

    /**
     * Prints where it was called from but does not throw, so construction continues.
     */
    WindowRef() {
        (new Exception()).printStackTrace();
    }

    /**
     * A second call does nothing because data is already null. After disposal, any method that
     * reaches getWindowPointer throws NullPointerException.
     */
    public void dispose() {
        if (data != null) {
            if (!owner) MacWindowFunctions.DisposeWindow(getWindowPointer());
            data = null;
        }
    }

    public void setTitle(String title) {
        setTitle(new StringPtr(title));
    }

    public void setTitle(StringPtr title) {
        MacWindowFunctions.SetWTitle(getWindowPointer(),title.getBytes());
    }

    public String getTitle() {
        // GetWTitle fills this Pascal string buffer, which holds at most 255 characters.
        Str255 title = new Str255();
        MacWindowFunctions.GetWTitle(getWindowPointer(),title.getByteArray());
        return title.asString();
    }

    public void drawGrowIcon() {
        if (hasGrowBox) MacWindowFunctions.DrawGrowIcon(getWindowPointer());
    }

    public void select() {
        MacWindowFunctions.SelectWindow(getWindowPointer());
    }

    public void show() {
        MacWindowFunctions.ShowWindow(getWindowPointer());
    }

    public void hide() {
        MacWindowFunctions.HideWindow(getWindowPointer());
    }

    public void showHide(boolean showFlag) {
        MacWindowFunctions.ShowHide(getWindowPointer(),showFlag);
    }

    public void hilite(boolean active) {
        MacWindowFunctions.HiliteWindow(getWindowPointer(),active);
    }

    public void bringToFront() {
        MacWindowFunctions.BringToFront(getWindowPointer());
    }

    public void sendBehind(WindowRef behindWindow) {
        // A null argument passes 0, which the Toolbox treats as sending the window behind all
        // others.
        MacWindowFunctions.SendBehind(getWindowPointer(),behindWindow == null? 0:behindWindow.getWindowPointer());
    }

    /*
        Returns null when there is no front window.
    */
    public static WindowRef getFrontWindow() {
        int pointer = MacWindowFunctions.FrontWindow();
        // Each call builds a new wrapper with owner true. Compare windows with isFront rather than
        // ==, and disposing the result leaves the front window open.
        if (pointer != 0) return new WindowRef(pointer);
        else return null;
    }

    public boolean isFront() {
        return MacWindowFunctions.FrontWindow() == getWindowPointer();
    }

	/*
	 * Drag a window by the mouse, unconstrained by any bounds.
	 */
    public void dragWindow(Point location) {
        MacWindowFunctions.DragWindow(getWindowRecord(), location.getPoint(), wideOpenBounds);
    }

    /*
    	Keeps the window's top below the menu bar area.
    */
    public void move(short dH, short dV, boolean front) {
        // Worked example with a menu bar height of 20, giving a threshold of 40: -5 becomes 0 and
        // then 40; 30 becomes 70; 50 is unchanged. Values below the threshold are shifted up by
        // adding, not clamped.
        if (dV < 0) dV = 0;
        short menuBarHeight = (short) (2 * MenuHandle.getMBarHeight());
        if (dV < menuBarHeight) dV += menuBarHeight;
        MacWindowFunctions.MoveWindow(getWindowPointer(), dH, dV, front);
    }

    public void move(short dH, short dV) {
        move(dH,dV,false);
    }

    public int grow(Point location, Rect limits) {
        // The Toolbox result is returned unchanged: 0 means the size did not change; otherwise the
        // height is in the high word and the width in the low word.
        return MacWindowFunctions.GrowWindow(getWindowRecord(), location.getPoint(), limits.getRect());
    }

    public void size(short width, short height, boolean update) {
        MacWindowFunctions.SizeWindow(getWindowPointer(),width, height, update);
    }

    public void size(short width, short height) {
        size(width,height,true);
    }

    public boolean trackGoAway(Point location) {
        return MacWindowFunctions.TrackGoAway(getWindowRecord(),location.getPoint());
    }

    public boolean trackBox(Point location, short partCode) {
        return MacWindowFunctions.TrackBox(getWindowRecord(),location.getPoint(),partCode);
    }

    public void zoom(short part, boolean front) {
        MacWindowFunctions.ZoomWindow(getWindowPointer(),part,front);
    }

    public void beginUpdate() {
        MacWindowFunctions.BeginUpdate(getWindowPointer());
        }

    public void endUpdate() {
        MacWindowFunctions.EndUpdate(getWindowPointer());
        }

    public void inval(Rect bounds) {
        // InvalRect and friends act on the current port in local coordinates. Without setPort,
        // they would change whatever port happens to be current.
        setPort();
        MacWindowFunctions.InvalRect(bounds.getRect());
    }

    public void inval(Region region) {
        setPort();
        MacWindowFunctions.InvalRgn(region.getRegion());
    }

    public void valid(Rect bounds) {
        setPort();
        MacWindowFunctions.ValidRect(bounds.getRect());
    }

    public void valid(Region region) {
        setPort();
        MacWindowFunctions.ValidRgn(region.getRegion());
    }

    private Region updateRgn;

    public Region getUpdateRgn() {
    	// Created on the first call from the record's update region handle and reused after that;
    	// later calls return the same object.
    	if (updateRgn == null) updateRgn = new Region(getWindowRecord().getUpdateRgn());
        return updateRgn;
        }

    boolean inGrowZone(Point locationAdjusted) {
        Rect bounds = getBounds();
        // Checks the 15-pixel square in the bottom-right corner, in local coordinates, with strict
        // comparisons. For bounds of 200 by 100, h must be over 185 and v over 85.
        return (hasGrowBox &&
                 (locationAdjusted.getH() > bounds.getWidth() - 15)
                 &&
                 (locationAdjusted.getV() > bounds.getHeight() - 15));
    }

    /*
    	Where is the (0,0) of this window on the screen.
    */
    public Point getOrigin() {
        Point globalsOrigin = new Point((short) 0,(short) 0);
        // setPort must come first so that localToGlobal converts this window's (0,0) rather than
        // another port's.
        setPort();
        globalsOrigin.localToGlobal();
        return globalsOrigin;
    }

    public void setBounds(Rect bounds) {
        // Moves before sizing. Because move applies the menu bar adjustment, the resulting top can
        // be lower than bounds.getTop().
        move(bounds.getLeft(),bounds.getTop());
        size(bounds.getWidth(),bounds.getHeight());
    }

    /**
     * Ignores the region and redraws only the grow icon.
     */
    public void update(Region updateRgn) {
        drawGrowIcon();
    }

    public void draw() {
        drawGrowIcon();
    }

    public WindowRef getWindowRef() {
        return this;
    }

    public void isVisible(boolean flag) {
        if (flag) show();
        else hide();
    }

    public boolean isVisible() {
        return getWindowRecord().getVisible();
    }

    public void isHilited(boolean flag) {
    // does nothing
    }

    public boolean isHilited() {
        return getWindowRecord().getHilited();
    }

    public boolean hitTest(Point aPoint) {
        return getBounds().contains(aPoint);
    }

    /**
     * Drops the record without disposing it, so a window never passed to dispose stays open.
     */
    protected void finalize() {
        data = null;
    }
}
