/*
 * Wraps a native Carbon window for Java code: it creates a new window or adopts an existing
 * pointer, and it keeps every live wrapper in a static list so native pointers map back to Java
 * objects. Geometry, title, visibility, focus and painting calls go to Carbon while CarbonLock is
 * held. After creating the window, each constructor runs initialize. That step caches the port,
 * attaches a listener for activate, draw and closed events, sets up a mouse-tracking region,
 * brings the process to the front once per process and places the window in a window group. The
 * listener keeps fActive current, calls paint on draw events and clears the wrapper when the
 * window closes.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.CFStringRef;
import com.apple.buckyball.util.Color;
import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Rect;
import com.apple.buckyball.util.TB;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.frameworks.ApplicationServices;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.CarbonEventsPrivFunctions;
import com.apple.mrj.macos.generated.ControlFunctions;
import com.apple.mrj.macos.generated.GrafPtrOpaque;
import com.apple.mrj.macos.generated.MacWindowConstants;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.MouseTrackingRegionIDStruct;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.ProcessFunctions;
import com.apple.mrj.macos.generated.ProcessSerialNumberStruct;
import com.apple.mrj.macos.generated.QDOffscreenFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.QuickdrawPrivFunctions;
import com.apple.mrj.macos.generated.RGBColorStruct;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RgnHandleOpaque;
import com.apple.mrj.macos.generated.WindowGroupRefOpaque;
import com.apple.mrj.macos.generated.WindowPtrOpaque;

import java.util.ArrayList;
import java.util.List;

public class Window extends EventSource implements MacWindowConstants {
    // activated, deactivated, draw content, closed
    private static final int kEventKinds[] = { 5, 6, 2, 73 };
    
    /**
     * Set only by the public constructors; the pointer-wrapping constructor leaves it null, so
     * adopted windows never join a parent's group.
     */
    private final Window fParent;
    /**
     * Decides group placement in initialize and whether toFront raises the parent first; a modal
     * window whose parent is also modal is treated like an ordinary child.
     */
    private boolean fModal;
    /**
     * Set to null by disposed(), after which getWindowPtr and every method built on it cannot be
     * used.
     */
    private WindowPtrOpaque fWindowRef;
    private GrafPtrOpaque fWindowPort;
    /**
     * True only for windows this class created, so dispose destroys the native window only for
     * those and leaves adopted pointers alone.
     */
    private boolean fOwned;
    /**
     * Cached hilite state: the listener updates it on activate events, and checkActive seeds it
     * for adopted windows.
     */
    private boolean fActive;
    private Control fRootControl;
    /**
     * Kept so disposed() can dispose the handler; replaced by null afterwards.
     */
    private WindowSelfListener fListener;
    /**
     * Group holding this window's non-modal children, created lazily by addChild and released in
     * dispose.
     */
    private WindowGroupRefOpaque fChildGroup;

    /**
     * Zero means no tracking region exists yet, so setupTrackingRectForWindowContent creates one;
     * any other value is changed in place.
     */
    private int fMouseTracker = 0;
    /**
     * Set before the foreground calls run, so a failure is not retried when the next window is
     * built.
     */
    private static boolean sNotifiedCPS = false;
    
    static final int kPropertyCreator = 0x6A617661;  // 'java'
    static final int kContentTrackingAreaID = 0x7472636B;  // 'trck'
    
    /**
     * Registry of live wrappers searched by getWindowFromPtr; entries are added in initialize and
     * removed in disposed.
     */
    private static final List sWindows = new ArrayList(10);
    /**
     * Groups are on unless the named system property is set to true, in which case addChild does
     * nothing.
     */
    private static final boolean kUseGroups = !Boolean.getBoolean("com.apple.macos.xDontUseWindowGroups");
    /**
     * One class group shared by all app-modal windows with a non-modal parent, fetched on first
     * need and then reused.
     */
    private static WindowGroupRefOpaque kAppModalGroup;
    
    /**
     * Construct a window of the given class with the given attributes.
     */
    public Window(String title, Window parent, Rect bounds, int procID, int attributes, boolean modal) {
        fParent = parent;
        fModal = modal;
        // The lock covers creation, titling, modality and initialize, so setTitle below runs with
        // fWindowRef already assigned by create.
        try {
            CarbonLock.acquire();
            // 0x2000000: standard handler attribute
            fWindowRef = create(bounds, procID, attributes | 0x2000000);
            setTitle(title);
            if (fModal)
                MacWindowFunctions.SetWindowModality(fWindowRef.getPointer(), 2, 0);  // app modal
            // Marked before initialize, so ownership is recorded even though group setup follows.
            fOwned = true;
            initialize();
        } finally {
            CarbonLock.release();
        }
    }

    public Window(String title, Window parent, Rect bounds, int procID, int attributes) {
        this(title, parent, bounds, procID, attributes, false);
    }
    
    WindowPtrOpaque create(Rect bounds, int procID, int attributes) {
        // This method is not private, so a subclass override replaces how the main constructor
        // obtains its native window.
        return new WindowPtrOpaque(basicCreate(bounds, procID, attributes));
    }
    
    private static int basicCreate(Rect bounds, int procID, int attributes) {
        int[] out = new int[1];
        // The creation status goes through TB.check, and the new window reference comes back in
        // the one-element out array.
        TB.check(MacWindowFunctions.CreateNewWindow(procID, attributes, bounds.asRectStruct(), out));
        return out[0];
    }
    
    Window(int wRef) {
        fParent = null;
        try {
            CarbonLock.acquire();
            // Adopts a pointer from elsewhere: fOwned stays false, so dispose will not destroy
            // this window.
            fWindowRef = new WindowPtrOpaque(wRef);
            fOwned = false;
            initialize();
            // No activate event has reached this wrapper yet, so the current hilite state seeds
            // fActive.
            checkActive();
        } finally {
            CarbonLock.release();
        }
    }
    
    private void initialize() {
        // The port is cached first because later calls such as getGrafPtr, paint and setBackground
        // read fWindowPort.
        fWindowPort = new GrafPtrOpaque(MacWindowFunctions.GetWindowPort(fWindowRef));
        fListener = new WindowSelfListener(this);
        // Registering here makes the window findable by getWindowFromPtr from this point on,
        // including windows adopted from foreign pointers.
        sWindows.add(this);
        setupTrackingRectForWindowContent();
        enableForegroundOperation();        
        if (fParent != null) {
            // A modal window with a non-modal parent goes into the shared class group instead of
            // the parent's child group; all other parented windows call addToParent.
            if (fModal && !fParent.fModal) {
                // This is parented modal to the main window -- make it a member of the AppModal group
                // that this class maintains
                if (kAppModalGroup == null)
                    kAppModalGroup = new WindowGroupRefOpaque(MacWindowFunctions.GetWindowGroupOfClass(4));
                MacWindowFunctions.SetWindowGroup(fWindowRef, kAppModalGroup);
            } else {
                addToParent();
            }
        }
    }

    /**
     * Setup a MouseTrackingRegion for the content area of a window.
     */
    public void setupTrackingRectForWindowContent() {
        try {
            CarbonLock.acquire();
            // The region is tagged with the kPropertyCreator signature, the same one
            // enableMouseTracking uses to switch this window's regions on or off.
            MouseTrackingRegionIDStruct trackingID = new MouseTrackingRegionIDStruct();
            trackingID.setSignature(kPropertyCreator);
            trackingID.setId(33);
            int rgnH = QuickdrawFunctions.NewRgn();
            // Uses the same region code that setBounds and privGetBounds use when includeStructure
            // is false.
            MacWindowFunctions.GetWindowRegion(fWindowRef.getPointer(), (short) 33, rgnH);
            // With an empty region no tracker is created or changed; the temporary region is still
            // disposed below.
            if (!QuickdrawFunctions.EmptyRgn(rgnH)) {
                if (fMouseTracker != 0) {
                    CarbonEventsPrivFunctions.ChangeMouseTrackingRegion(fMouseTracker, rgnH, 0);
                } else {
                    int[] mouseTracker = { 0 };
                    // fMouseTracker is stored only when creation returns zero, so a failed
                    // creation is attempted again on the next call.
                    if (CarbonEventsPrivFunctions.CreateMouseTrackingRegion(fWindowRef.getPointer(), rgnH, 0, 1, trackingID.getValue(), 0, 0, mouseTracker) == 0)
                        fMouseTracker = mouseTracker[0];
                }
            }
            // The tracking region was made from rgnH, and rgnH is disposed here on every path
            // through this method.
            QuickdrawFunctions.DisposeRgn(rgnH);
        } finally {
            CarbonLock.release();
        }
    }

    public void enableMouseTracking(boolean enable) {
        try {
            CarbonLock.acquire();
            CarbonEventsPrivFunctions.SetWindowMouseTrackingRegionsEnabled(fWindowRef, kPropertyCreator, enable);
        } finally {
            CarbonLock.release();
        }
    }

    protected void addToParent() {
        // Overridable hook; the default puts this window into the parent's lazily created child
        // group.
        fParent.addChild(this);
    }

    public void dispose() {
        try {
            CarbonLock.acquire();
            // Only owned windows are destroyed; the Java-side bookkeeping is cleared separately in
            // disposed(), which the closed-event handler calls.
            if (fOwned)
                MacWindowFunctions.DisposeWindow(getWindowPtr());
            if (fChildGroup != null) {
                MacWindowFunctions.ReleaseWindowGroup(fChildGroup);
                fChildGroup = null;
            }
        } finally {
            CarbonLock.release();
        }
    }
    
    /**
     * Reached from handleClosed; the null check makes a second call do nothing, so the listener is
     * disposed only once.
     */
    private void disposed() {
        try {
            CarbonLock.acquire();
            if (fWindowRef != null) {
                sWindows.remove(this);
                fListener.dispose();
                fListener = null;
                fWindowRef = null;
                fWindowPort = null;
            }
        } finally {
            CarbonLock.release();
        }
    }
    
    public int getWindowPtr() {
        return fWindowRef.getPointer();
    }
    
    protected WindowPtrOpaque getWindowPtrOpaque() {
        return fWindowRef;
    }
    
    protected Window getParent() {
        return fParent;
    }
    
    public int getGrafPtr() {
        return fWindowPort.getPointer();
    }
    
    public static Window getWindowFromPtr(int wRef) {
        try {
            CarbonLock.acquire();
            // Searches from the newest wrapper back; the first one whose pointer matches is
            // returned.
            for (int i = sWindows.size() - 1; i >= 0; --i) {
                Window w = (Window) sWindows.get(i);
                if (w.getWindowPtr() == wRef)
                    return w;
            }
            // Not one of ours -- wrap it if it is a valid window.
            return MacWindowFunctions.IsValidWindowPtr(wRef) ? new Window(wRef) : null;
        } finally {
            CarbonLock.release();
        }
    }
    
    public static Window getFrontWindow() {
        try {
            CarbonLock.acquire();
            // Maps the front non-floating window pointer through the registry, wrapping it if no
            // wrapper exists yet.
            return getWindowFromPtr(MacWindowFunctions.FrontNonFloatingWindow());
        } finally {
            CarbonLock.release();
        }
    }
    
    void checkActive() {
        fActive = MacWindowFunctions.IsWindowHilited(getWindowPtr());
    }

    /**
     * Return the windows WindowClass as an int.
     */
    public int getWindowClass() {
        try {
            CarbonLock.acquire();
            int[] clazz = new int[1];
            TB.check(MacWindowFunctions.GetWindowClass(getWindowPtr(), clazz));
            return clazz[0];
        } finally {
            CarbonLock.release();
        }
    }

    /**
     * Return whether the window is really a palette.
     */
    public boolean isFloating() {
        int clazz = getWindowClass();
        // True for either of two window-class codes; any other class, including the one isSheet
        // tests, gives false.
        return clazz == 8 || clazz == 5;
    }
    
    public boolean isSheet() {
        return getWindowClass() == 11;
    }
    
    /**
     * Return the windows attributes.
     */
    public int getWindowAttributes() {
        try {
            CarbonLock.acquire();
            int[] attrs = new int[1];
            TB.check(MacWindowFunctions.GetWindowAttributes(getWindowPtr(), attrs));
            return attrs[0];
        } finally {
            CarbonLock.release();
        }
    }
    
    public void changeWindowAttributes(int setTheseAttributes, int clearTheseAttributes) {
        try {
            CarbonLock.acquire();
            TB.check(MacWindowFunctions.ChangeWindowAttributes(getWindowPtr(), setTheseAttributes, clearTheseAttributes));
        } finally {
            CarbonLock.release();
        }
    }
    
    /**
     * Return whether the window is visible.
     */
    public boolean isVisible() {
        try {
            CarbonLock.acquire();
            return MacWindowFunctions.IsWindowVisible(getWindowPtr());
        } finally {
            CarbonLock.release();
        }
    }
    
    public void setVisible(boolean show) {
        try {
            CarbonLock.acquire();
            // The window's port is made current before it is shown or hidden.
            MacWindowFunctions.SetPortWindowPort(getWindowPtr());
            if (show)
                MacWindowFunctions.ShowWindow(getWindowPtr());
            else
                MacWindowFunctions.HideWindow(getWindowPtr());
        } finally {
            CarbonLock.release();
        }
    }
    
    public boolean isHilited() {
        try {
            CarbonLock.acquire();
            return MacWindowFunctions.IsWindowHilited(getWindowPtr());
        } finally {
            CarbonLock.release();
        }
    }

    public void setTitle(String s) {
        // A null title is stored as an empty string, so getTitle never sees a missing title from
        // this setter.
        if (s == null)
            s = "";
        try {
            CarbonLock.acquire();
            MacWindowFunctions.SetPortWindowPort(getWindowPtr());
            CFStringRef strRef = new CFStringRef(s);
            MacWindowFunctions.SetWindowTitleWithCFString(getWindowPtr(), strRef.getRef());
        } finally {
            CarbonLock.release();
        }
    }

    public String getTitle() {
        try {
            CarbonLock.acquire();
            int[] strRef = new int[1];
            MacWindowFunctions.CopyWindowTitleAsCFString(getWindowPtr(), strRef);
            // The CFString copied out by the call is wrapped and converted to a Java String.
            return new CFStringRef(strRef[0]).asString();
        } finally {
            CarbonLock.release();
        }
    }

    public void setCollapsed(boolean collapsed) {
        try {
            CarbonLock.acquire();
            MacWindowFunctions.CollapseWindow(getWindowPtr(), collapsed);
        } finally {
            CarbonLock.release();
        }
    }
    
    public boolean isCollapsed() {
        try {
            CarbonLock.acquire();
            return MacWindowFunctions.IsWindowCollapsed(getWindowPtr());
        } finally {
            CarbonLock.release();
        }
    }

    public boolean isActive() { 
        // Returns the cached value without calling Carbon and without taking the lock.
        return fActive;
    }

    public void toFront() {
        // A modal child of a non-modal parent first brings the parent forward, then selects itself
        // so it ends up above that parent.
        if (fModal && fParent != null && !fParent.fModal) {
            // Bring our parent to the front first.
            fParent.toFront();
        }
        try {
            CarbonLock.acquire();
            MacWindowFunctions.SelectWindow(getWindowPtr());
        } finally {
            CarbonLock.release();
        }
    }

    public void sendBehind(Window w) {
        try {
            CarbonLock.acquire();
            // A null target is passed as pointer 0.
            MacWindowFunctions.SendBehind(getWindowPtr(), (w != null) ? w.getWindowPtr() : 0);
        } finally {
            CarbonLock.release();
        }
    }

    // If includeStructure is true, then bounds includes the window structure; otherwise
    // it refers to the window contents only.
    public void setBounds(int x0, int y0, int x1, int y1, boolean includeStructure) {
        try {
            CarbonLock.acquire();
            RectStruct r = new RectStruct();
            // Both setBounds and privGetBounds choose the region code from includeStructure the
            // same way.
            MacWindowFunctions.SetWindowBounds(getWindowPtr(), 
                includeStructure ? (short) 32 : (short) 33, 
                Rect.asRectStruct(r, x0, y0, x1, y1).getArray());
            // The contents have changed size -- reset the mouse-tracking region
            setupTrackingRectForWindowContent();
        } finally {
            CarbonLock.release();
        }
    }
    
    private RectStruct privGetBounds(boolean includeStructure) {
        RectStruct r = new RectStruct();
        MacWindowFunctions.GetWindowBounds(getWindowPtr(), 
            includeStructure ? (short) 32 : (short) 33, 
            r.getArray());
        // A zero width or zero height in the content bounds triggers the fallback; the structure
        // bounds are returned as Carbon reports them.
        if (!includeStructure && (r.getLeft() == r.getRight() || r.getTop() == r.getBottom())) {
            // Content bounds are empty -- derive them from the port bounds in global coordinates
            PointStruct p = new PointStruct();
            QuickdrawPrivFunctions.QDLocalToGlobalPoint(getGrafPtr(), p.getArray());
            QuickdrawFunctions.GetPortBounds(getGrafPtr(), r.getArray());
            // For example, if the port's local origin maps to global (50, 80) and the port bounds
            // are (0,0)-(200,100), the result is (50,80)-(250,180).
            QuickdrawFunctions.OffsetRect(r, p.getH(), p.getV());
        }
        return r;
    }

    public Rect getBounds(boolean includeStructure) {
        try {
            CarbonLock.acquire();            
            return new Rect(privGetBounds(includeStructure));
        } finally {
            CarbonLock.release();
        }
    }

    /**
     * Set width and height of window. includeStructure is whether to include the
     * structure or just the contents.
     */
    public void setSize(int width, int height, boolean includeStructure) {
        try {
            CarbonLock.acquire();
            // getPosition and setBounds each take the lock again while this method holds it; for
            // position (40, 60) with width 300 and height 200, the new bounds are
            // (40,60)-(340,260).
            Point orig = getPosition(includeStructure);
            setBounds(orig.x, orig.y, orig.x + width, orig.y + height, includeStructure);
        } finally {
            CarbonLock.release();
        }
    }

    /**
     * Return window width and height.
     */
    public Point getSize(boolean includeStructure) {
        try {
            CarbonLock.acquire();
            RectStruct r = privGetBounds(includeStructure);
            // Width is right minus left and height is bottom minus top; for example, left 10 and
            // right 310 give width 300.
            return new Point(r.getRight() - r.getLeft(), r.getBottom() - r.getTop());
        } finally {
            CarbonLock.release();
        }
    }
    
    public Point getPosition(boolean includeStructure) {
        try {
            CarbonLock.acquire();
            RectStruct r = privGetBounds(includeStructure);
            return new Point(r.getLeft(), r.getTop());
        } finally {
            CarbonLock.release();
        }
    }
    
    public Point getQDOrigin() {
        try {
            CarbonLock.acquire();
            RectStruct r = new RectStruct();
            QuickdrawFunctions.GetPortBounds(fWindowPort, r);
            // Reports the top-left corner of the port bounds, the origin of the port's local
            // coordinates.
            return new Point(r.getLeft(), r.getTop());
        } finally {
            CarbonLock.release();
        }
    }

    /**
     * Return the window's visible region.
     */
    public RgnHandleOpaque getVisibleRegion(RgnHandleOpaque rgn) {
        try {
            CarbonLock.acquire();
            // When the caller passes null, a new region is allocated and returned; otherwise the
            // caller's region is filled in place and returned.
            if (rgn == null)
                rgn = new RgnHandleOpaque(TB.checkAlloc(QuickdrawFunctions.NewRgn()));
            QuickdrawFunctions.GetPortVisibleRegion(getGrafPtr(), rgn.getPointer());
            return rgn;
        } finally {
            CarbonLock.release();
        }
    }

    /**
     * Return some part of the window.
     */
    public RgnHandleOpaque getRegion(short part, RgnHandleOpaque rgn) {
        try {
            CarbonLock.acquire();
            // Same reuse rule as getVisibleRegion: a region is allocated only when none is
            // supplied.
            if (rgn == null)
                rgn = new RgnHandleOpaque(TB.checkAlloc(QuickdrawFunctions.NewRgn()));
            MacWindowFunctions.GetWindowRegion(fWindowRef, part, rgn);
            return rgn;
        } finally {
            CarbonLock.release();
        }
    }

    // This sets the background.
    public void setBackground(Color color) {
        try {
            CarbonLock.acquire();
            RGBColorStruct color48 = new RGBColorStruct();
            color.asRGBColorStruct(color48);
            // Sets both the window content color and the port's QuickDraw back color, so the
            // EraseRect in paint fills with this color.
            MacWindowFunctions.SetWindowContentColor(fWindowRef, color48);
            QuickdrawFunctions.SetPort(fWindowPort);
            QuickdrawFunctions.RGBBackColor(color48);
        } finally {
            CarbonLock.release();
        }
    }

    public String toString() {
        try {
            CarbonLock.acquire();
            StringBuffer sb = new StringBuffer();
            sb.append(getClass().getName()).append(" \"").append(getTitle()).append("\"");
            return sb.toString();
        } finally {
            CarbonLock.release();
        }
    }
    
    /**
     * Default drawing for draw events: erases the whole port. The listener makes this port current
     * before calling it.
     */
    protected void paint() {
        try {
            CarbonLock.acquire();
            RectStruct port = new RectStruct();
            QuickdrawFunctions.GetPortBounds(fWindowPort, port);
            QuickdrawFunctions.EraseRect(port);
        } finally {
            CarbonLock.release();
        }
    }

    public void repaint() {
        try {
            CarbonLock.acquire();
            RectStruct port = new RectStruct();
            QuickdrawFunctions.GetPortBounds(fWindowPort, port);
            // Invalidates the whole port bounds, so a draw event later reaches paint through the
            // listener.
            MacWindowFunctions.InvalWindowRect(fWindowRef, port);
        } finally {
            CarbonLock.release();
        }
    }

    public void repaint(int x0, int y0, int x1, int y1) {
        try {
            CarbonLock.acquire();
            RectStruct r = new RectStruct();
            // Each coordinate is narrowed to short, so values outside -32768..32767 wrap around.
            r.setLeft((short) x0);
            r.setTop((short) y0);
            r.setRight((short) x1);
            r.setBottom((short) y1);
            MacWindowFunctions.InvalWindowRect(fWindowRef, r);
        } finally {
            CarbonLock.release();
        }
    }

    public Control getRootControl() {
        // Checked again once the lock is held, so only one RootControl is made even if two threads
        // race here.
        if (fRootControl == null) {
            try {
                CarbonLock.acquire();
                if (fRootControl == null)
                    fRootControl = new RootControl(this);
            } finally {
                CarbonLock.release();
            }
        }
        return fRootControl;
    }

    public Control getFocus() {
        try {
            CarbonLock.acquire();
            int[] controlRef = new int[1];
            TB.check(ControlFunctions.GetKeyboardFocus(fWindowRef, controlRef));
            // The focused control reference is mapped back to its Java Control wrapper.
            return Control.getControlFromRef(controlRef[0]);
        } finally {
            CarbonLock.release();
        }
    }

    public void setFocus(Control c, int part) {
        try {
            CarbonLock.acquire();
            // A null control clears keyboard focus instead of setting it.
            if (c != null) {
                TB.check(ControlFunctions.SetKeyboardFocus(fWindowRef, c.getControlRef(), (short) part));
            } else {
                TB.check(ControlFunctions.ClearKeyboardFocus(fWindowRef));
            }
        } finally {
            CarbonLock.release();
        }
    }

    public void setFocus(Control c) {
        setFocus(c, 1);
    }

    // For EventSource
    int getEventTargetRef() {
       // Gives EventSource the window's Carbon event target, which WindowSelfListener and other
       // handlers register against.
       return CarbonEventFunctions.GetWindowEventTarget(fWindowRef);
    }

    protected void addChild(Window child) {
        // With groups disabled, children are not grouped at all and stay independent of the
        // parent.
        if (kUseGroups) {
            try {
                CarbonLock.acquire();
                // The group is built once per parent: it is retained, given the parent's own group
                // as its parent and owned by the parent window; later children reuse it.
                if (fChildGroup == null) {
                    int attrs = 1;
                    int[] out = { 0 };
                    MacWindowFunctions.CreateWindowGroup(attrs, out);
                    fChildGroup = new WindowGroupRefOpaque(out[0]);
                    MacWindowFunctions.RetainWindowGroup(fChildGroup);
                    WindowGroupRefOpaque parentWindowGroup = new WindowGroupRefOpaque(MacWindowFunctions.GetWindowGroup(fWindowRef));
                    MacWindowFunctions.SetWindowGroupParent(fChildGroup, parentWindowGroup);
                    MacWindowFunctions.SetWindowGroupOwner(fChildGroup, fWindowRef);
                }
                MacWindowFunctions.SetWindowGroup(child.fWindowRef, fChildGroup);
            } finally {
                CarbonLock.release();
            }
        }
    }
    
    protected void removeChild(Window child) {
    }
    
    private static void enableForegroundOperation() {
        if (!sNotifiedCPS) {    
            try {
                CarbonLock.acquire();
                
                sNotifiedCPS = true;
                ProcessSerialNumberStruct psn = new ProcessSerialNumberStruct();
                short errCode = ProcessFunctions.GetCurrentProcess(psn);
                if (errCode != 0) {
                    System.err.println("WARNING: Buckyball: GetCurrentProcess failed (err " + errCode + ")");
                    return;
                }
        
                // The process serial number is passed to the native call as its raw byte array.
                int cpsErr = Window.CPSProcesses.CPSEnableForegroundOperation(psn.getArray());
                // kCGSErrorInvalidOperation is treated like success, and the code goes on to bring
                // the process to the front.
                if (cpsErr != 0 && cpsErr != Window.CPSProcesses.kCGSErrorInvalidOperation) {
                    System.err.println("WARNING: Buckyball: CPSEnableForegroundOperation failed (err " + cpsErr + ")");
                    return;
                }
                
                errCode = ProcessFunctions.SetFrontProcess(psn);
                if (errCode != 0)
                    System.err.println("Buckyball: Couldn\'t bring app to front, err=" + errCode);
            } finally {
                CarbonLock.release();
            }
        }
    }
    
    public static class CPSProcesses extends Linker implements ApplicationServices {
        /**
         * The static linkage instance is created when the class initializes, before the native
         * method is first called.
         */
        static Object linkage = new CPSProcesses();
        public static final int kCGSErrorInvalidOperation = 1010;
        public static native int CPSEnableForegroundOperation(byte[] psn);
    }    
    
    /** This handles our window events */
    private static class WindowSelfListener extends WindowEventHandler {
        private final Window this$0;
        
        WindowSelfListener(Window parent) {
            // Registers for the four event kinds in kEventKinds on this window.
            super(parent, null, kEventKinds);
            this$0 = parent;
        }
        
        public boolean handleDraw(WindowEvent evt) {
            // The window's port is made current first so that the QuickDraw calls in paint draw
            // into this window.
            QuickdrawFunctions.SetPort(this$0.getGrafPtr());
            this$0.paint();
            return false;
        }

        public boolean handleActivate(WindowEvent evt) {
            // Any kind other than activated, meaning the deactivate event, leaves the window
            // marked inactive.
            this$0.fActive = evt.getKind() == 5;  // activated
            return false;
        }

        public boolean handleClosed(WindowEvent evt) {
            // Clears the wrapper's Java state once the native window is closed.
            this$0.disposed();
            return false;
        }
    }
    
    public static void setValidPort() {
        // Make the port of the first window in the window list current.
        int wList = MacWindowFunctions.GetWindowList();
        // A window list value of zero means no window exists yet, so one is created first.
        if (wList == 0) {
            // No windows exist yet, so create one at an off-screen location
            // which is unlikely to cause any damage
            wList = new Window("setValidPort hack -- please ignore", null, new Rect(-1950, -1950, -1000, -1000),
                6, 31).getWindowPtr();
        }
        // The port of the first window in the list becomes the current graphics world.
        QDOffscreenFunctions.SetGWorld(MacWindowFunctions.GetWindowPort(wList), 0);
    }
}
