/*
 * Acts as the AWT peer for every top-level Window, Frame and Dialog, backed by a CarbonFrameHost
 * that owns the native window. Native callbacks such as handleActivate, handleKeys, handleMouse,
 * handleDragTracking, handleMenu, handleCollapsed and handleSetVisibility become AWT work.
 * Activation and drag messages are posted as ActiveEvent objects and run later in dispatch; a
 * mouse click waits on fActivatePending, and a drag caller blocks on the Carbon lock until
 * dispatch finishes. All instances share static state: the window list sWindows, the modal list
 * and count, the one focused window, and the mouse-tracking target. Most public methods bracket
 * their work with markInUse and doneUsingIt, and skip the work when markInUse returns false.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.dnd.IncomingDrag;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.jdirect.OpaqueStruct;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.MenuHandleOpaque;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.WindowPtrOpaque;
import com.apple.mrj.macos.toolbox.MenuHandle;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.peer.ComponentPeer;
import java.awt.peer.ContainerPeer;
import java.awt.peer.DialogPeer;
import java.awt.peer.FramePeer;
import java.awt.peer.LightweightPeer;
import java.awt.peer.MenuComponentPeer;
import java.awt.peer.WindowPeer;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;

import sun.misc.Timer;
import sun.awt.AWTAccessor;

public final class VFramePeer extends VContainerPeer implements WindowPeer, FramePeer, DialogPeer
{
    /**
     * Logging hook with an empty body, so the calls from installMenus and removeMenus produce no
     * output.
     */
    private void LOG(String method, String msg) {
    }

    private static final boolean DEBUG = false;
    private static final boolean DEBUG_MM = false;
    private static final boolean DEBUG_DRAG = false;
    private static final boolean DEBUG_FLUSH = false;


    /**
       Whether activation events are posted to their own event queue.
       Enabled by setting the property com.apple.activationEventQueue
       to "true".
     */
    static boolean sActivationEventQueueActive = false;
    static {
        // The property is read inside doPrivileged so the read can pass a security manager check;
        // it is read once at class load, so later changes to the property have no effect.
        AccessController.doPrivileged(new PrivilegedAction() {
            public Object run()
            {
                String prop = "com.apple.activationEventQueue";
                String enabled = System.getProperty(prop);
                sActivationEventQueueActive = (enabled != null) && (enabled.equals("true"));
                return null;
            }
        });
    }
    
    /**
     * When the separate activation queue is enabled, sJMEventQueue is created on first use and
     * reused after that; otherwise activation and focus-correction events go to the toolkit's
     * system event queue like any other event.
     */
    EventQueue getActivationEventQueue() {
        if (sActivationEventQueueActive) {
            if (sJMEventQueue == null) {
                AccessController.doPrivileged(new PrivilegedAction() {
                    public Object run() {
                        sJMEventQueue = new EventQueue();
                        return null;
                    }
                });
            } 
            return sJMEventQueue;
        } else {
            return  VToolkit.sToolkit.getSystemEventQueue();
        }
    }

    /**
     * Set by scheduleQDFlush and cleared by flush once the native window buffer has been flushed;
     * flush flushes the buffer only while this is true.
     */
    boolean fQDDrawing = false;
    /**
     * Message code for a drop, handled by JMDragEvent.dispatch next to the tracking codes 1 to 5.
     */
    static final int kDragTrackingDrop = -1;

    /**
     * Replaced by createHost when the host cannot change resizability in place or when a dialog's
     * modality changes; the old host is disposed only after its replacement is shown.
     */
    private CarbonFrameHost fHost;
    /**
     * Created on first request from the asking peer's port, device and window, then retargeted by
     * notify(10001) whenever the owning native window changes.
     */
    private PortManager fSharedPortManager;

    /**
     * Peer of the Frame's menu bar; it reaches the native menu bar only through install and remove
     * calls made while this peer holds window focus, and those use the enclosing frame peer's
     * value.
     */
    private VMenuBarPeer fMenuBar;
    /**
     * Changed only through setHighlighted; doMouseTracking hit-tests only in a highlighted window
     * unless a drag is in progress.
     */
    private boolean fHighlighted;
    private boolean fCollapsed;
    /**
     * Focused component peer inside this window; it is kept when the window loses focus so
     * acquireWindowFocus can call gotFocus on it again.
     */
    private VComponentPeer fFocus;
    /**
     * Raised by handleActivate for codes 1 and 3 when the separate queue is active, and lowered by
     * JMActivateEvent.dispatch; handleMouse waits on sJMEventQueue until it is lowered. Guarded by
     * the sJMEventQueue monitor.
     */
    private boolean fActivatePending = false;
    /**
     * Becomes true on the first show; setVisible uses it to center a dialog once, to move late
     * windows behind a modal, and to decrement the modal count only for a dialog that was shown.
     */
    private boolean fShown;
    /**
     * Mirrors what the host accepted, which can differ from Frame.isResizable until setResizable
     * succeeds or rebuilds the host.
     */
    private boolean fResizeable;
    private boolean fModal;            // Is this window modal?
    /**
     * Kept between 0x80 and 0xFF by _setAlpha and applied again to each new host at the end of
     * createHost.
     */
    private int fAlpha = 0xFF;

    VFramePeer fFlushNext;
    int fFlushProtectionCount;
    private boolean inSetFocus;

    /**
     * Holds every initialized peer until doDispose. Order matters: modal dialogs, and windows
     * first shown while a modal is up, are moved to the end, and setFocus and
     * highlightChildWindows treat entries after the topmost modal as not blocked. Guarded by its
     * own monitor.
     */
    private static Vector sWindows = new Vector();
    /**
     * Modal peers currently shown, in show order, so lastElement is the topmost modal; it changes
     * together with sModalCount under sModalLock.
     */
    private static Vector sModalWindows = new Vector();
    private static int sModalCount = 0;
    private static Object sModalLock = new Object(); // Used for the modal/focus stuff
  
    /**
     * The single peer holding window focus; it is set only by acquireWindowFocus and cleared only
     * by loseWindowFocus.
     */
    private static VFramePeer sFocusedWindow;
    private static VComponentPeer sFocus;

    /**
     * One shared instance that is reposted each time; its fFramePeer names the frame whose focused
     * window was hidden, and doDispose clears it if it names the peer being disposed.
     */
    private static FocusCorrectionEvent sFocusCorrectionEvent = new FocusCorrectionEvent();

    /**
     * Serializes doMouseTracking and JMDragEvent.dispatch, which both change the mouse-tracking
     * statics below.
     */
    private static Object kMouseTrackingLock = "Mouse tracking lock";
    /**
     * Peer that last received a mouse-entered or drag-enter, across all windows; null when the
     * mouse is over no tracked peer.
     */
    private static VComponentPeer sMouseFocus;
    /**
     * Mouse target saved when a drag enters (message 1) and restored when it ends (message 5).
     */
    private static VComponentPeer sSavedMouseFocus;
    /**
     * Last reported mouse position, in the coordinates of sMouseFocus; compared against sNewMouse
     * to detect movement.
     */
    private static Point sCurMouse = new Point();
    private static Point sNewMouse = new Point();
    private static int sCurModifiers;
    /**
     * Drag in progress; while it is non-null, doMouseTracking sends drag-and-drop callbacks
     * instead of mouse events, and handleMouseOver does nothing.
     */
    private static IncomingDrag sCurIncomingDrag;
    /**
     * Scratch point that receives the drag's mouse location, which is then converted to
     * window-local coordinates.
     */
    private static PointStruct sQDMouse = new PointStruct();

    private boolean fWillFlush;
    private boolean fWillQDFlush;
    /**
     * Visible part of the window set by handleSetVisibility, where null becomes kUseFullRegion;
     * setGeometry clips to it and mouse hit tests are limited to it.
     */
    private Region fVisibleRegion; 

    private static Timer sFlushTimer;
    /**
     * Also serves as the monitor guarding fActivatePending.
     */
    static EventQueue sJMEventQueue;

    /**
     * Size given to a window created with a width and height of 0.
     */
    static Dimension kDefaultSize = new Dimension(300, 200);

    /**
     * The defaults are compared by identity in the constructor, setVisible and isDefaultColor, so
     * only these exact instances count as default.
     */
    static Color kDefaultWindowBackground;
    static Color kDefaultFrameBackground;
    static Color kDefaultDialogBackground;
    static Color kDefaultModalDialogBackground;

    static Font kDefaultDialogFont;

    static final long kAutoFlushInterval = 500L;

    // Scratch buffer for the modifiers of the incoming drag
    private static short[] sDragModifiers = new short[1];
  
    static {
        // Each default comes from a theme brush when the toolkit returns one; otherwise windows
        // and frames fall back to white and both dialog kinds to light gray.
        RGBColorValue value = VToolkit.getThemeBrushColor((short)7);
        if (value != null) {
            kDefaultWindowBackground = value.asColor();
        } else {
            kDefaultWindowBackground = new Color(0xffffff);
        }

        value = VToolkit.getThemeBrushColor((short)15);
        if (value != null) {
            kDefaultFrameBackground = value.asColor();
        } else {
            kDefaultFrameBackground = new Color(0xffffff);
        }

        value = VToolkit.getThemeBrushColor((short)5);
        if (value != null) {
            kDefaultDialogBackground = value.asColor();
        } else {
            kDefaultDialogBackground = new Color(0xdfdfdf);
        }

        value = VToolkit.getThemeBrushColor((short)1);
        if (value != null) {
            kDefaultModalDialogBackground = value.asColor();
        } else {
            kDefaultModalDialogBackground = new Color(0xdfdfdf);
        }

        kDefaultDialogFont = VFontPeer.getDefaultDialogFont();
    }

    VFramePeer(Window frame)
    {
        // The bounds, location and colour defaults below are applied to the component first, and
        // createHost runs last.
        super(frame);

        // A top-level peer is its own owning window.
        fOwningWindow = this;

        boolean setMyBounds = false;
        Dimension size = frame.getSize();
        Point location = frame.getLocation();
        // Only a fully empty size is replaced; a window that is 0 wide but 50 high keeps its size.
        if ((size.width == 0) && (size.height == 0)) {
            size = kDefaultSize;
            frame.setSize(size);
            setMyBounds = true;
        }

        if (isDialog()) {
            fModal = ((Dialog)frame).isModal();
            // A dialog left at (0,0) is centered horizontally and placed a third of the way down.
            // On a 1024x768 screen with a 300x200 dialog: x = (1024-300)/2 = 362 and y =
            // (768-200)/3 = 189.
            if (location.x == 0 && location.y == 0) {
                location.x = (VToolkit.sToolkit.getScreenWidth() - size.width) / 2;
                location.y = (VToolkit.sToolkit.getScreenHeight() - size.height) / 3;
                frame.setLocation(location);
                setMyBounds = true;
            }
        }
      
        // The peer's bounds are updated only when a default size or location was applied.
        if (setMyBounds) {
            setBounds(location.x, location.y, size.width, size.height);
        }

        // Identity check: a background that is the frame default, for example one inherited from a
        // parent Frame, is replaced by the default for this kind of window.
        if (frame.getBackground() == null || frame.getBackground() == kDefaultFrameBackground) {
            // Pick the default background for this kind of window
            Color background;
            if (isFrame()) {
                background = kDefaultFrameBackground;
            } else if (isDialog()) {
                background = (fModal ? kDefaultModalDialogBackground : kDefaultDialogBackground);
            }else {
                background = kDefaultWindowBackground;
            }
            frame.setBackground(background);
            setBackground(background);
        }
      
        if (frame.getBackground() == null) {
            frame.setBackground(getBackground());
        }
        if (frame.getForeground() == null) {
            frame.setForeground(getForeground());
        }
        if (frame.getFont() == null) {
            frame.setFont(getFont());
        }

        createHost();
    }

    /**
     * Reads title and resizability from Frame or Dialog; a plain Window gets no title and is not
     * resizable. An existing host is detached and this view removed from its native window before
     * the new host is made. Title and visibility are copied to the new host, then the old host is
     * disposed, and finally the stored alpha is reapplied.
     */
    private void createHost()
    {
        String title = null;
        FrameHost oldHost = null;
        fResizeable = false;
        if (isFrame()) {
            Frame f = (Frame)fComponent;
            title = f.getTitle();
            fResizeable = f.isResizable();
        } else if (isDialog()) {
            Dialog d = (Dialog)fComponent;
            title = d.getTitle();
            fResizeable = d.isResizable();
        }
        if (fHost != null) {
            fHost.detach();
            // Takes the view out of the old native window; it is attached again when the new host
            // reports visibility through handleSetVisibility.
            remove();
            oldHost = fHost;
            fHost = null;
        }

        fHost = CarbonFrameHost.create(this);
        fHost.initialize();

        if (null != title) {
            setTitle(title);
        }

        fHost.showHide(fComponent.isVisible());

        if (oldHost != null) {
            oldHost.reallyDispose(null);
        }

        _setAlpha(fAlpha);
    }

    /**
     * The peer is listed only after superclass initialization, so the window list never contains a
     * peer that is not initialized.
     */
    protected synchronized void initialize()
    {
        super.initialize();

        sWindows.addElement(this);
    }

    /**
     * Focus is dropped first so the deactivated event and menu removal happen while the peer is
     * still live; the host is disposed only after the superclass has torn down the peer.
     */
    protected void doDispose()
    {
        Window frame = (Window)fComponent;
        // Drop the focus and remove this from the window list
        loseWindowFocus();
        sWindows.removeElement(this);

        super.doDispose();
        fHost.reallyDispose(frame);

        // Keeps a pending focus correction from naming a disposed peer as the frame to prefer.
        synchronized (sFocusCorrectionEvent) {
            if (sFocusCorrectionEvent.fFramePeer == this) {
                sFocusCorrectionEvent.fFramePeer = null;
            }
        }
    }

    /**
     * Reads the shared count, so this is true while any modal dialog is shown, not only one tied
     * to this window.
     */
    boolean isModalDialogShowing()
    {
        return (VFramePeer.sModalCount > 0);
    }

    PortManager getSharedPortManager(VComponentPeer peer)
    {
        // Built once from the first caller's port, device and window; later callers get the same
        // manager, even when they pass a different peer.
        if (fSharedPortManager == null)  {
            fSharedPortManager = new PortManager(peer.getGrafPort(), peer.getGDevice(), peer.getMacWindow(), 1);
        }
        return fSharedPortManager;
    }

    // Return the Frame that is (or has) this peer, which may be itself.
    protected Frame getFrame()
    {
        // Requires the component or one of its ancestors to be a Frame, since the loop stops only
        // on a Frame.
        Component c = fComponent;

        while (!(c instanceof Frame)) {
            c = c.getParent();
        }

        return (Frame)c;
    }

    protected VFramePeer getFramePeer()
    {
        if (fComponent instanceof Frame) {
            return this;
        } else {
            // For a Dialog or plain Window, returns the peer of the enclosing Frame found by
            // getFrame.
            return (VFramePeer)AWTAccessor.getComponentAccessor().getPeer(getFrame());
        }
    }

    /**
       Returns the peer of the enclosing Frame, or <code>null</code>
       if this peer is itself a Frame.
    */
    public VFramePeer getParentFramePeer()
    {
        if (fComponent instanceof Frame) {
            return null;
        } else {
            return getFramePeer();
        }
    }

    /**
       Set the alpha level of the current window, if you can.
       Values below 0x80 are raised to 0x80.
     */
    protected void _setAlpha(int newAlpha)
    {
        // The alpha is stored even when there is no native port (0), so createHost can apply it
        // later. For example 0x40 is raised to 0x80, which is sent as about 0.502, and 0xFF is
        // sent as 1.0.
        int thePort = getSubPort();
        fAlpha = newAlpha;

        if (fAlpha < 0x80) {
            fAlpha = 0x80;
        }
        if (thePort != 0) {
            CGSGraphics.AWT2QuartzSetWindowAlpha(thePort, fAlpha / 255.0);
        }
    }

    //-- WindowPeer, FramePeer and DialogPeer methods of later JDKs
    public void setOpacity(float opacity) { _setAlpha(Math.round(opacity * 255)); }
    public void updateAlwaysOnTopState() {}
    public void updateFocusableWindowState() {}
    public void setModalBlocked(Dialog blocker, boolean blocked) {}
    public void updateMinimumSize() {}
    public void updateIconImages() {}
    public void updateWindow() {}
    public void repositionSecurityWarning() {}
    public void setMaximizedBounds(Rectangle bounds) {}
    /**
     * Private bounds go through the normal setBounds path; getBoundsPrivate reports the
     * component's bounds rather than asking the host.
     */
    public void setBoundsPrivate(int x, int y, int width, int height) { setBounds(x, y, width, height); }
    public Rectangle getBoundsPrivate() { return fComponent.getBounds(); }
    public void emulateActivation(boolean activate) {}
    public void blockWindows(java.util.List<Window> windows) {}

    public boolean isWindow()
    {
        // True for a plain Window, meaning neither a Frame nor a Dialog.
        return (!isFrame() && !isDialog());
    }

    public boolean isFrame()
    {
        return fComponent instanceof Frame;
    }

    public boolean isDialog()
    {
        return fComponent instanceof Dialog;
    }

    /**
       True if the window is collapsed (iconified).
     */
    public boolean isCollapsed()
    {
        return fCollapsed;
    }

    /**
       Used instead of Frame.isResizable() to allow us to track what
       the host state is.
     */
    public boolean isResizeable()
    {
        return fResizeable;
    }

    static VFramePeer[] getWindowList() {
        // The list is copied under its lock so callers can iterate over the array without holding
        // sWindows.
        synchronized (sWindows) {
            VFramePeer[] windows = new VFramePeer[sWindows.size()];
            sWindows.copyInto(windows);
            return windows;
        }
    }

    FrameHost getFrameHost()
    {
        return fHost;
    }

    final int getWindowHeight()
    {
        // Reads the field once into a local and returns 0 before a host exists.
        FrameHost h = fHost;
        if (h != null) {
            return h.getWindowHeight(); 
        } else {
            return 0;
        }
    }

    /**
       Brings the window to the front.
    */
    public void toFront()
    {
        fHost.toFront();
    }

    public void toBack()
    {
        fHost.toBack();
    }

    /**
       Decides how a key event moves the focus: a plain Tab press
       traverses forward (2), Shift-Tab backward (3), and anything
       else is ignored (0).
     */
    public int handleFocusTraversalEvent(KeyEvent event)
    {
        // Only Shift, Ctrl, Meta and Alt are kept from the modifiers. For example, Ctrl+Shift+Tab
        // masks to SHIFT|CTRL, which is neither 0 nor SHIFT, so the result is 0; a Tab release is
        // also 0.
        int result = 0;

        if (event.getKeyCode() == KeyEvent.VK_TAB) {
            if (event.getID() == KeyEvent.KEY_PRESSED) {
                int modifiers = event.getModifiers();
                modifiers &= (InputEvent.SHIFT_MASK |
                              InputEvent.CTRL_MASK |
                              InputEvent.META_MASK |
                              InputEvent.ALT_MASK);

                if (modifiers == 0) {
                    result = 2;
                } else if (modifiers == InputEvent.SHIFT_MASK) {
                    result = 3;
                }
            }
        }
        return result;
    }

    public void setTitle(String the_title)
    {
        if (markInUse()) {
            try {
                fHost.setWindowTitle(the_title);
            } finally {
                doneUsingIt();
            }
        }
    }

    public String getTitle()
    {
        String result = null;

        // The title is read back from the Frame, not from the native host, so a Dialog peer
        // returns null even when a title was set.
        if (markInUse()) {
            try {
                String title = null;
                if (fComponent instanceof Frame) {
                    title = ((Frame)fComponent).getTitle();
                }
                result = title;
            } finally {
                doneUsingIt();
            }
        }

        return result;
    }

    public void setIconImage(Image image)
    {
        // Not supported.
    }

    public void setMenuBar(MenuBar the_menubar)
    {
        // The new bar is stored in every case, but the native menu bar changes only when this peer
        // holds window focus; otherwise acquireWindowFocus installs it later. The tree lock keeps
        // this check in line with focus changes.
        if (markInUse()) {
            try {
                VMenuBarPeer oldMenu = fMenuBar;

                fMenuBar = (the_menubar != null) ? 
                    (VMenuBarPeer)AWTAccessor.getMenuComponentAccessor().getPeer(the_menubar) : null;

                synchronized (fComponent.getTreeLock()) {
                    if (isFocusedWindow()) {
                        if (fMenuBar != oldMenu) {
                            removeMenus(oldMenu);
                            installMenus(fMenuBar);
                        }
                    }
                }
            } finally {
                doneUsingIt();
            }
        }
    }

    public void setResizable(boolean the_resizable)
    {
        // Locks the tree lock, then this peer. If the host cannot switch in place, createHost
        // rebuilds it and reads resizability from the component again.
        if (markInUse()) {
            try {
                synchronized (fComponent.getTreeLock()) {
                    synchronized (this) {
                        if (the_resizable != fResizeable) {
                            if (fHost.setResizable(the_resizable)) {
                                fResizeable = the_resizable;
                            } else {
                                createHost();
                            }
                        }
                    }
                }
            } finally {
                doneUsingIt();
            }
        }
    }

    public int getState()
    {
        // 1 and 0 match Frame.ICONIFIED and Frame.NORMAL.
        if (fCollapsed) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setState(int state)
    {
        // Any state other than ICONIFIED expands the window. This is skipped until the peer is
        // attached to a native window.
        if (markInUse()) {
            try {
                // This can be called very early on;
                // there's no point to do this to a window which is not on the
                // window list.
                if (getMacWindow() != null) {
                    fHost.setCollapsed((state == Frame.ICONIFIED));
                }
            } finally {
                doneUsingIt();
            }
        }
    }

    void handleActivate(int what)
    {
        // Codes: 1 activates and 0 deactivates; notify treats 2 like 0, and 3 makes it recheck the
        // native highlight.
        handleActivate(what, true, true);
    }
  
    void handleActivate(int what, boolean notifyFocus, boolean notifyHilite)
    {
        EventQueue queue = getActivationEventQueue();
        // The flag is raised before the event is posted, so a click that arrives before dispatch
        // waits in handleMouse.
        if (sActivationEventQueueActive && ((what == 1) || (what == 3))) {
            synchronized(sJMEventQueue) {
                fActivatePending = true;
            }
        }
        queue.postEvent(new JMActivateEvent(this, what, notifyFocus, notifyHilite));
    }
  
    /**
     * Activation work carried to the event-queue thread. Dispatch highlights child windows first,
     * then moves focus, then resends mouse-over with the current keyboard modifiers, so the
     * component under the pointer sees the new state.
     */
    private static class JMActivateEvent extends AWTEvent implements ActiveEvent {
        private final VFramePeer framePeer;
        private int fWhat;
        boolean fNotifyFocus;
        boolean fNotifyHilite;

        public JMActivateEvent(VFramePeer fp, int what) {
            this(fp, what, true, true);
        }
      
        public JMActivateEvent(VFramePeer fp, int what, boolean notifyFocus) {
            this(fp, what, notifyFocus, true);
        }
      
        public JMActivateEvent(VFramePeer fp, int what, boolean notifyFocus, boolean notifyHilite) {
            super(fp, kJMActivateEventID);
            framePeer = fp;
            fWhat = what;
            fNotifyFocus = notifyFocus;
            fNotifyHilite = notifyHilite;
        }
      
        /**
         * Does nothing if the peer can no longer be marked in use, which can leave
         * fActivatePending raised.
         */
        public void dispatch() {
            if (framePeer.markInUse()) {
                try {
                    if (fNotifyHilite) {
                        framePeer.notifyAll(fWhat);
                    }

                    if (fNotifyFocus) {
                        framePeer.notifyFocus(fWhat);
                    }

                    int modifiers;
                    // The mouse location is read before the Carbon lock is taken; only the
                    // modifier query runs under it.
                    Point mouseLoc = framePeer.getLocalMouseLocation();
                    try{
                        CarbonLock.acquire();
                        modifiers = EventFunctions.GetCurrentKeyModifiers();
                    } finally {
                        CarbonLock.release();
                    }
                    CursorManager.invalCursor();
                    framePeer.handleMouseOver(mouseLoc.x, mouseLoc.y, MacKeyboard.mac2awtModifiers(modifiers));

                    // Lowers the pending flag and wakes any handleMouse call waiting on the queue.
                    if (sActivationEventQueueActive && ((fWhat == 1) || (fWhat == 3))) {
                        synchronized(sJMEventQueue) {
                            framePeer.fActivatePending = false;
                            sJMEventQueue.notifyAll();
                        }
                    }
                } finally {
                    framePeer.doneUsingIt();
                }
            }
        }
    }

    /**
     * Keys go to the focused window even if this window received them. Without a focus owner,
     * setDefaultFocus is posted and flushEventQueue(5000) waits for it. A modal dialog posts
     * WINDOW_CLOSING on a cancel key press but still delivers the key. Then the nearest disabled
     * view at or above the focus owner takes over the key: a disabled container receives it, and a
     * disabled non-container focus owner drops it.
     */
    void handleKeys(String chars, byte keyCode, byte charCode, int modifiers, boolean pressed)
    {
        if (fComponent == null) {
            return;
        }
    
        if (!markInUse()) {
            return;
        }

        try {
            if (sFocusedWindow != this && sFocusedWindow != null) {
                // The focused window's own call sees itself as sFocusedWindow, so this forwards
                // only once.
                sFocusedWindow.handleKeys(chars, keyCode, charCode, modifiers, pressed);
                return;
            }

            if (fFocus == null) {
                // Create the initial focus object for this peer on the
                // mac event queue and WAIT for it to be constructed
                // here
                postEventForComponent(new java.awt.event.InvocationEvent(fComponent, new Runnable() { 
                    public void run() {
                        setDefaultFocus();
                    }}));
                flushEventQueue(5000);
            }
    
            VComponentPeer focus = fFocus;
            if (fModal && MacKeyboard.isCancelKey(keyCode, charCode, modifiers) && pressed) {
                postEventForComponent(new WindowEvent((Window)fComponent, WindowEvent.WINDOW_CLOSING));
            }

            GUIView owner; 

            // Find the first disabled view at or above the focus owner
            owner = focus;
            // For example, an enabled text field inside a disabled panel sends its keys to the
            // panel; a disabled field with enabled parents stops here and the key is dropped.
            while (owner != null && owner.isEnabled()) {
                owner = (GUIView)owner.getParent(); 
            }
            if (owner != null) {
                if (owner instanceof ContainerPeer) {
                    focus = (VComponentPeer)owner;
                } else if (owner== focus) {
                    return;
                }
            }

            // With no focus owner, the window component itself receives the key.
            Component source = (focus == null) ? fComponent : focus.getComponent();

            if (null != source) {
                MacKeyboard.handleKeys(source, chars, keyCode, charCode, modifiers, pressed);
            }
        } finally {
            doneUsingIt();
        }
    }

    /**
       Tell all children that we've moved in CoreGraphics space.
     */
    public void NotifyAllOfCoreGraphicsLocationUpdate()
    {
        // 10002 means the peer moved within the same native window, as opposed to 10001, which
        // means the window changed.
        notifyAll(10002);
        repaint();
    }

    /**
     * A null region means the whole window is visible.
     */
    public void handleSetVisibility(int drawPort, int drawPortXOffset, int drawPortYOffset, Region theRegion)
    {
        handleSetVisibility(drawPort, drawPortXOffset, drawPortYOffset, theRegion, true);
    }

    /**
     * A draw port of 0 detaches the peer from any native window; a non-zero port that maps to no
     * window raises AWTError. Changing windows reads the collapsed state on first attachment, then
     * re-adds the view, sets the root offset, reclips, and sends 10001; staying in the same window
     * sends 10002. The doAWTScaling flag is passed as notifyFocus, so a false value updates
     * highlight without moving focus.
     */
    public void handleSetVisibility(int drawPort, int drawPortXOffset, int drawPortYOffset, Region theRegion, boolean doAWTScaling)
    {
        if (theRegion == null) {
            theRegion = View.kUseFullRegion;
        }

        fVisibleRegion = theRegion;

        // find the new owning window
        int windowPtr = 0;

        if (drawPort != 0) {
            windowPtr = MacWindowFunctions.GetWindowFromPort(drawPort);
            if (windowPtr == 0) {
                throw new java.awt.AWTError("GrafPort does not belong to a window");
            }
        }

        // see if we've changed windows.
        int ourWindow = 0;
        OpaqueStruct w = getMacWindow();
        if (w != null) {
            ourWindow = w.getPointer();
        }
        boolean windowChange = windowPtr != ourWindow;

        if (windowChange) {
            if (ourWindow == 0) {
                fCollapsed = MacWindowFunctions.IsWindowCollapsed(windowPtr);
            }
            remove();
            if (windowPtr != 0) {
                addToWindow(new WindowPtrOpaque(windowPtr));
            }
        }

        // The root offset is the bounds minus the draw port offset. For example, fBounds.x = 100
        // and drawPortXOffset = 40 give 60. Values are cast to short.
        setRootOffset((short) (fBounds.x - drawPortXOffset), (short) (fBounds.y - drawPortYOffset));

        // Passing fVisibleRegion makes setGeometry clip to it, or use the full region when the
        // whole window is visible.
        setGeometry(fBounds, null, fVisibleRegion, 0);

        if (windowChange) {
            notifyAll(10001);
        } else {
            notifyAll(10002);
        }

        boolean isHighlighted;
        // A plain window follows its frame's highlight while that frame is visible;
        // isMacWindowHighlighted returns true in every case.
        if (isWindow()) {
            if (getFramePeer().isVisible()) {
                isHighlighted = getFramePeer().isHighlighted();
            } else {
                isHighlighted = isMacWindowHighlighted();
            }
        } else {
            isHighlighted = isMacWindowHighlighted();
        }

        // Posts an activation only when the highlight actually differs, and notifyHilite is true
        // so setHighlighted brings fHighlighted in line.
        if (isHighlighted != fHighlighted) {
            handleActivate(isHighlighted ? 1 : 0, doAWTScaling, true);
        }
        
        fHost.setNeedsSizeUpdate(true);
    }

    void handleMenu(int menuID, int itemIndex, int modifiers)
    {
        // Menu commands are ignored unless the enclosing frame has a menu bar.
        if (getFramePeer().fMenuBar == null) return; 

        MenuComponent menu = VMenuBarPeer.findMenu(menuID);
        if (menu == null) {
            return;
        }

        // The native item index is passed to the menu peer's getItem unchanged; only a
        // VMenuItemPeer generates an event, and any other peer is ignored.
        MenuComponentPeer peer = AWTAccessor.getMenuComponentAccessor().getPeer(((VMenuPeer) AWTAccessor.getMenuComponentAccessor().getPeer(menu)).getItem(itemIndex));

        if (peer instanceof VMenuItemPeer) {
            ((VMenuItemPeer)peer).generateEvent(this, MacKeyboard.mac2awtModifiers((short)modifiers));
        } 
    }

    /**
     * Blocks the calling thread until dispatch has run, then returns the drop result: 0 when the
     * drop is accepted and -1857 when it is refused; other messages return 0. Message 1 first
     * makes sure an event dispatcher is pushed. The wait releases the Carbon lock, which lets
     * dispatch take that lock to read the drag mouse and to signal back.
     */
    int handleDragTracking(int message, int dragRef)
    {
        // 1: the drag enters the handler
        if (message == 1) {
            VToolkit.sVAWTSpy.pushEventDispatcherIfNecessary();
        }

        JMDragEvent dragEvent = new JMDragEvent(this, message, dragRef);

        //Use the carbon lock instead of synch'ed (this) for this event dispatching to prevent dead locks with other lock object.

        try {
            CarbonLock.acquire();
            postEventForComponent(dragEvent);

            // Looping on isHandled ignores interrupts and wake-ups caused by other notifyAll calls
            // on the lock.
            do {
                try {
                    CarbonLock.getInstance().wait();
                } catch (InterruptedException ex) { }
            } while( dragEvent.isHandled() == false );
        } finally {
            CarbonLock.release();
        }
        
        return dragEvent.getResult();

    }

    /**
     * fHandled is written and read under the Carbon lock monitor, which also carries the wake-up
     * to the waiting caller.
     */
    private static class JMDragEvent extends AWTEvent implements ActiveEvent {
        private final VFramePeer framePeer;
        private int fMessage;
        private int fDragRef;
        private boolean fHandled;
        private int fResult;

        public JMDragEvent(VFramePeer fp, int msg, int dragRef) {
            super(fp, kJMDragEventID);
            framePeer = fp;
            fMessage = msg;
            fDragRef = dragRef;
        }
  
        /**
         * Runs under kMouseTrackingLock, in sequence with doMouseTracking. A message with a
         * different drag reference disposes the old drag first, and a drag object is created when
         * none exists. The finally block always marks the event handled and wakes the caller, even
         * if handling fails.
         */
        public void dispatch() {
            try {

                synchronized(kMouseTrackingLock)
                {
                    if (sCurIncomingDrag != null) {
                        if (sCurIncomingDrag.getRef() != fDragRef) {
                            sCurIncomingDrag.dispose();
                            sCurIncomingDrag = null;
                            MouseTracker.resetTargetContextPeer();
                        }
                    }

                    if (sCurIncomingDrag == null) {
                        sCurIncomingDrag = VToolkit.sDragPriv.createIncomingDrag(fDragRef);
                    }
                    
                    try{
                        CarbonLock.acquire();
                        DragFunctions.GetDragMouse(fDragRef, null, sQDMouse.getArray());
                        // The drag mouse comes in global coordinates and is converted to this
                        // window's coordinates before any case uses it.
                        framePeer.globalToLocal(sQDMouse);
                    } finally {
                        CarbonLock.release();
                    }
                    
                    switch (fMessage) {
                        case 1:
                            // start tracking
                            sSavedMouseFocus = sMouseFocus;
                            // Clearing the target makes the next tracking pass treat the peer
                            // under the mouse as newly entered, which sends a drag enter (186000).
                            sMouseFocus = null;

                            VToolkit.sDragPriv.setIncomingDragRef(fDragRef);
                            break;

                        case 5:
                            // end tracking
                            sCurIncomingDrag.dispose();
                            sCurIncomingDrag = null;
                            MouseTracker.resetTargetContextPeer();

                            // The mouse target from before the drag is restored when tracking
                            // ends.
                            sMouseFocus = sSavedMouseFocus;

                            VToolkit.sDragPriv.setIncomingDragRef(0);
                            VToolkit.sVAWTSpy.popEventDispatcher();
                            break;
                            
                        case kDragTrackingDrop:
                            // drop; -1857 means the drag was not accepted
                            fResult = -1857;
                            if (sMouseFocus != null) {
                                Point thisPos = new Point(sQDMouse.getH(), sQDMouse.getV());
                                if (sMouseFocus.mapParentCoord(framePeer, thisPos)) {
                                    int modifiers = getModifiers(false);
                                    sMouseFocus.handleDragAndDrop(thisPos, modifiers, 186002, sCurIncomingDrag, false, false);
                                    if (sCurIncomingDrag.isDropAccepted()) {
                                        fResult = 0;
                                    }
                                    framePeer.checkUpdate();
                                }
                            }
                            break;

                        case 2:
                        case 3:
                            {
                                // mouse entered or moved within the window
                                int modifiers = getModifiers(true);
                                // useThreshold is false, so every pointer or modifier change
                                // becomes a drag-over (186001) or an enter and exit pair.
                                framePeer.doMouseTracking(sQDMouse.getH(),sQDMouse.getV(), modifiers, false);
                                framePeer.checkUpdate();
                            }
                            break;

                        case 4:
                            // Behave like we've just dragged out of this peer
                            if (sMouseFocus != null) {
                                Point thisPos = new Point(sQDMouse.getH(), sQDMouse.getV());
                                int modifiers = getModifiers(true);
                                sMouseFocus.handleDragAndDrop(thisPos, modifiers, 186003, sCurIncomingDrag, false, true);
                                sMouseFocus = null;
                                framePeer.checkUpdate();
                            }
                            break;
                    }
                }
            } finally {
                //Use the carbon lock instead of synch'ed (this) for this event dispatching to prevent dead locks with other lock object.
                try {
                    CarbonLock.acquire();
                    fHandled = true;
                    CarbonLock.getInstance().notifyAll();
                } finally {
                    CarbonLock.release();
                }
            }
        }
        
        /**
         * The single shared slot is passed either as the current modifiers or as the modifiers
         * from before the drop, with the other slot null; element 0 is then converted to AWT mouse
         * modifiers.
         */
        private int getModifiers(boolean getCurrent)
        {
            short [] curModifiersArray = null;
            short [] prevModifiersArray = null;
            if (getCurrent) {
                curModifiersArray = sDragModifiers;
            } else {
                prevModifiersArray = sDragModifiers;
            }

            VToolkit.sDragPriv.getModifiers(sCurIncomingDrag, curModifiersArray , null, prevModifiersArray);
            return MacKeyboard.mac2awtMouseModifiers(sDragModifiers[0]);
        }

        public boolean isHandled()
        {
            return fHandled;
        }
        
        public int getResult()
        {
            return fResult;
        }
    }

    /**
       @param x The x-coordinate of the mouse location in global
       coordinates (corresponding to 0,0 in the top level window).
       @param y The y-coordinate of the mouse location.
       @param useThreshold If this is <code>true</code>, no events are
       reported while the mouse stays over the same component.
     */
    protected void doMouseTracking(int x, int y, int modifiers, boolean useThreshold) {
        // The old target is kept only if markInUse succeeds; otherwise it is dropped with no exit.
        // Targets are searched only in a highlighted window or during a drag. The current target
        // is kept while the point still maps inside it; otherwise the view under the point is
        // hit-tested within the visible region. The same target gets a move only when position or
        // modifiers changed; a new target makes the old one exit and the new one enter.
        synchronized (kMouseTrackingLock) {
            // Modification of global mouse state
            VComponentPeer oldFocus = null;

            if (sMouseFocus != null) {
                if (sMouseFocus.markInUse()) {
                    oldFocus = sMouseFocus;
                } else {
                    sMouseFocus = null;
                }
            }

            try {  // doneUsingIt on oldFocus
                VComponentPeer newFocus = null;
                sNewMouse.x = x;
                sNewMouse.y = y;

                if (fHighlighted || (sCurIncomingDrag != null)) {
                    if ((sMouseFocus != null) && sMouseFocus.isEnabled() && sMouseFocus.mapParentCoord(this, sNewMouse)) {
                        newFocus = sMouseFocus;
                    } else {
                        sNewMouse.x = x;
                        sNewMouse.y = y;
                        // Find the leaf peer under the mouse, constrained to the visible region
                        if (getVisibleRegion().inside(fBounds.x + x, fBounds.y + y)) {
                            newFocus = (VComponentPeer)findView(x, y, sNewMouse);
                        }
                    }
                }

                if (newFocus == sMouseFocus) {
                    // Check for a mouse-move
                    boolean wasMoved = !sCurMouse.equals(sNewMouse);

                    // With useThreshold true, moves inside the same component are suppressed.
                    if ((wasMoved || (sCurModifiers != modifiers)) && !useThreshold) {
                        sCurMouse.x = sNewMouse.x;
                        sCurMouse.y = sNewMouse.y;
                        boolean modifiersChanged = (sCurModifiers != modifiers);
                        sCurModifiers = modifiers;

                        if (sMouseFocus != null) {
                            if (sCurIncomingDrag == null) {
                                sMouseFocus.mouseMoved(sNewMouse, modifiers);
                            } else {
                                sMouseFocus.handleDragAndDrop(sNewMouse, modifiers, 186001, sCurIncomingDrag, modifiersChanged, wasMoved);
                            }
                        }
                    }

                } else {  // Enter/Exit Interval
                    // A target that cannot be marked in use is treated as no target: the old
                    // target still exits, and nothing enters.
                    if ((newFocus != null) && !newFocus.markInUse()) {
                        newFocus = null;
                    }
                    try { // doneUsingIt on newFocus
                        // Save the event information

                        sCurMouse.x = sNewMouse.x;
                        sCurMouse.y = sNewMouse.y;
                
                        // Set the correct cursor
                        CursorManager.invalCursor();
                        CursorManager.setCursorComponent(newFocus);

                        // Make sure to correctly absolutize the coordinates
                        if (sMouseFocus != null)
                        {
                            sNewMouse.x = x;
                            sNewMouse.y = y;
                            // Across windows, the point is made global with the new window's
                            // screen origin, then made local to the old target. For example, x=10
                            // and y=20, a new window at (200,100) and the old target at (50,40)
                            // give (160,80).
                            if ((newFocus == null) ||
                                (sMouseFocus.getOwningWindow() == newFocus.getOwningWindow())) {
                                sMouseFocus.mapParentCoord(this, sNewMouse);
                            } else {
                                Point newWinOff = newFocus.getOwningWindow().getLocationOnScreen();
                                sNewMouse.x += newWinOff.x;
                                sNewMouse.y += newWinOff.y;

                                newWinOff = sMouseFocus.getLocationOnScreen();
                                sNewMouse.x -= newWinOff.x;
                                sNewMouse.y -= newWinOff.y;
                            } 
                            if (sCurIncomingDrag == null) {
                                sMouseFocus.mouseExited(sNewMouse, modifiers);
                            } else {
                                sMouseFocus.handleDragAndDrop(sNewMouse, modifiers, 186003, sCurIncomingDrag, false, true);
                            }
                        }

                        sMouseFocus = newFocus;

                        if (newFocus != null) {
                            if (sCurIncomingDrag == null) {
                                newFocus.mouseEntered(sCurMouse, modifiers);
                            } else {
                                // sMouseFocus already equals newFocus here.
                                sMouseFocus.handleDragAndDrop(sCurMouse, modifiers, 186000, sCurIncomingDrag, false, true);
                            }
                        }
                    } finally {
                        if (newFocus != null) {
                            newFocus.doneUsingIt();
                        }
                    }
                }
            } finally {
                if (oldFocus != null) {
                oldFocus.doneUsingIt();
                }
            }
        }
    }

    void handleMouseOver(int x, int y, int modifiers)
    {
        // During a drag, JMDragEvent drives tracking, so plain mouse-over is ignored.
        if (sCurIncomingDrag != null) return;

        doMouseTracking(x, y, modifiers, false);
    }  

    void handleCollapsed(boolean collapsed)
    {
        if (markInUse()) {
            try {  // doneUsingIt on this
                // Acts only on a real change. It posts iconified or deiconified, then updates
                // visible plain windows whose parent peer is this one. The list is cloned so
                // setVisible, which locks sWindows, runs without that lock held.
                if (fCollapsed != collapsed) {
                    fCollapsed = collapsed;
                    int which = fCollapsed ? WindowEvent.WINDOW_ICONIFIED : WindowEvent.WINDOW_DEICONIFIED;
          
                    postWindowEvent(which);
          
                    // Check for any attached children windows and post events to them as well.
                    Vector windowListCopy;
                    synchronized(sWindows) {
                        windowListCopy = (Vector) sWindows.clone();
                    }
                    int wndCount = windowListCopy.size() - 1;
                    for (int i = wndCount ; i >= 0 ; i--) {
                        VFramePeer wnd = (VFramePeer)windowListCopy.elementAt(i);
                        if (wnd != null) {
                            if (!wnd.markInUse()) continue;
                            try {
                                if ((wnd.isWindow()) && (wnd.getParentPeer() == this) && wnd.fComponent.isVisible()) {
                                    // setVisible(true) hides a child while its parent is collapsed
                                    // and shows it otherwise, so the same call handles both
                                    // directions: it hides a child that was visible, or shows one
                                    // that was hidden.
                                    if (collapsed == wnd.isVisible()) {
                                        wnd.setVisible(true);
                                        wnd.postWindowEvent(which);

                                    }
                                }
                            } finally {
                                wnd.doneUsingIt();
                            }
                        }
                    }
                }
            } finally {
                doneUsingIt();
            }
        }
    }

    boolean handleMouse(short x, short y, int modifiers, long when)
    {
        // A click waits until the pending activation has been dispatched, so the click is handled
        // with focus already moved.
        if (sActivationEventQueueActive && fActivatePending) {
            synchronized(sJMEventQueue) {
                while (fActivatePending == true) {
                    try {
                        sJMEventQueue.wait();
                    } catch (InterruptedException ex) {}
                }
            }
        }
        // Returns false for a point outside the visible region, so the click is not consumed;
        // inside, the leaf view under the point receives it in its own coordinates.
        if (getVisibleRegion().inside(fBounds.x + x, fBounds.y + y)) {
            Point point = new Point();
            ((VComponentPeer)findView(x, y, point)).handleMouse(point, modifiers, when);
            return true;
        } else {
            return false;
        }
    }

    /**
       Child windows of a collapsed frame are kept hidden.
     */
    public void setVisible(boolean visible)
    {
        // A plain window whose frame is collapsed is kept hidden even when asked to show.
        if (visible && isWindow()) {
            VFramePeer parent = getParentFramePeer();
            if ((parent != null) && parent.isCollapsed()) {
                visible = false;
            }
        }
        // Repeated calls with the same state are ignored once the window has been shown, but the
        // first call always runs, so each modal show and hide changes the count once.
        if (fShown && visible == isVisible()) {
            return;
        }

        if (visible) {
            if (isDialog()) {
                // Pick up a changed modality, then bring the dialog to the front.
                boolean isModal = ((Dialog)fComponent).isModal();
                // A modality change rebuilds the host. The background is switched only when it was
                // the default for the other modality, so a custom colour is kept.
                if (fModal != isModal) {
                    fModal = isModal;  // correct modality
                    Color current = getBackground();
                    if (current == null || (current == kDefaultModalDialogBackground && !fModal) || (current == kDefaultDialogBackground && fModal)) {
                        // If the background of the dialog is the appropriate default,
                        // then set the background again so that it is updated
                        Color res = fModal ? kDefaultModalDialogBackground: kDefaultDialogBackground;
                        fComponent.setBackground(res);
                    }
                    createHost();
                }
                
                toFront();
            }
        }
        
        if (visible) {
            // Moving to the end places the window after the topmost modal, where setFocus grants
            // it focus.
            if (fModal || (!fShown && isModalDialogShowing())) {
                synchronized(sWindows) {
                    // move to the end of the window list
                    sWindows.removeElement(this);
                    sWindows.addElement(this);
                }
            }

            // Centers on the first show only, with the same formula as the constructor.
            if (!fShown && isDialog()) {
                Rectangle rect = fComponent.getBounds();
                if (rect.x == 0 && rect.y == 0) {
                    // center the dialog
                    int xLoc = (VToolkit.sToolkit.getScreenWidth() - rect.width) / 2;
                    int yLoc = (VToolkit.sToolkit.getScreenHeight() - rect.height) / 3;
                    fComponent.setLocation(xLoc,yLoc);
                }
            }
            fShown = true;
        }

        boolean focusChanged = false;

        if (!visible) {
            // If the focused window is being hidden, the focus correction event records its frame
            // and is posted after hiding, so it can choose another visible window.
            focusChanged = (sFocusedWindow == this);
            loseWindowFocus();
            if (focusChanged) {
                synchronized (sFocusCorrectionEvent) {
                    sFocusCorrectionEvent.fFramePeer = getFramePeer();
                }
            }
        }

        synchronized(this) {
            // A modal show adds to the count and list before the host shows; a hide removes only
            // if the dialog was shown, so the count stays in step with sModalWindows.
            if (fModal) {
                if (visible) {
                    synchronized (sModalLock) {
                        sModalCount++;
                        sModalWindows.addElement(this);
                        fHost.showHide(visible);
                    }
                } else {
                    synchronized (sModalLock) {
                        fHost.showHide(visible);
                        if (fShown) {
                            sModalCount--;
                            sModalWindows.removeElement(this);
                        }
                    }
                }
            } else {
                fHost.showHide(visible);
            }
        }

        super.setVisible(visible);

        if (focusChanged) {
            getActivationEventQueue().postEvent(sFocusCorrectionEvent);
        }
    }

    public void setBounds(int x, int y, int width, int height)
    {
        // The root offset shifts by the move before super.setBounds updates fBounds. For example,
        // fBounds.x = 100, an offset of 60 and a new x of 150 give an offset of 110.
        if (markInUse()) {
            try {  // doneUsingIt on this
                if (fHost != null) {
                    fHost.setBounds(x, y, width, height);
                }
                Point offset = new Point();
                if (getMacWindow() != null) {
                    getRootOffset(offset);
                    setRootOffset((short) (offset.x + (x - fBounds.x)),
                                  (short) (offset.y + (y - fBounds.y)));
                }
                super.setBounds(x, y, width, height);
            } finally {
                doneUsingIt();
            }
        }
    }

    public void setGeometry(Rectangle bounds, Point rootOffset, Region size, int topFlags /* unused */)
    {
        // Clips the requested region to the visible region unless either one is the full region.
        // topFlags is not used and 0 is passed on.
        if (size != null && fVisibleRegion != null &&
            fVisibleRegion != View.kUseFullRegion) {
            if (size == View.kUseFullRegion) {
                size = fVisibleRegion;
            } else {
                size = RegionBuffer.intersect(size, fVisibleRegion);
            }
        }
        super.setGeometry(bounds, rootOffset, size, 0);
    }

    public Insets getInsets()
    {
        // Returns null when the peer can no longer be marked in use.
        if (markInUse()) {
            try {  // doneUsingIt on this
                return fHost.getInsets();
            } finally {
                doneUsingIt();
            }
        } else {
            return null;
        }
    }

    public Point getLocationOnScreen()
    {
        Point pt = null;
        // Asks the host for the native window position; this is null if the peer is no longer in
        // use.
        if (markInUse()) {
            try {
                pt = fHost.getWindowPosition();
            } finally {
                doneUsingIt();
            }
        }
        return pt;
    }

    Point getNativeCoordOffset()
    {
        Point pt = null;
        if (markInUse()) {
            try {
                pt = fHost.getNativeCoordOffset();
            } finally {
                doneUsingIt();
            }
        }
        return pt;
    }

    public Dimension getMinimumSize()
    {
        // Adds the insets to the host's minimum content size. For example, content 100x50 with a
        // top inset of 22 gives 100x72.
        Dimension size = fHost.getMinimumContentSize();
        Insets insets = getInsets();
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
        return size;
    }

    final synchronized void checkUpdate()
    {
        // Skipped before a host exists or once the peer can no longer be marked in use.
        if (fHost != null) {
            if (markInUse()) {
                try {
                    fHost.checkUpdate();
                } finally {
                    doneUsingIt();
                }
            }
        }
    }

    /**
       Create the contextual menu through the frame host.
    */
    MenuHandleOpaque createMenu(String title, boolean blink)
    {
        // Returns null when the peer is no longer in use, so callers must handle a missing menu.
        if (markInUse()) {
            try {
                return fHost.createMenu(title, blink);
            } finally {
                doneUsingIt();
            }
        } else {
            return null;
        }
    }

    void releaseMenu(MenuHandleOpaque menuOpaqueStruct, boolean blink)
    {
        if (markInUse()) {
            try {
                fHost.releaseMenu(menuOpaqueStruct, blink);
            } finally {
                doneUsingIt();
            }
        }
    }

    void setFocus(VComponentPeer focusOwner)
    {
        // Locks in this order: tree lock, then sModalLock, then sWindows. Focus is granted when
        // this window is focused, when no modal is showing, or when it sits at or after the
        // topmost modal in sWindows. For example, in [frame, modal, palette] the palette at 2
        // passes the modal at 1, while the frame at 0 is refused.
        synchronized (fComponent.getTreeLock()) {
            boolean focusedWindow;
            boolean grantFocus;

            synchronized (sModalLock) {
                focusedWindow = isFocusedWindow();
                grantFocus = (focusedWindow || !isModalDialogShowing());
                if(!grantFocus) {
                    VFramePeer modalWindow = null;
                    if (sModalWindows.size() > 0) {
                        modalWindow = (VFramePeer) sModalWindows.lastElement();
                    }
                    synchronized(sWindows) {
                        int modalIdx = -1;
                        if (modalWindow != null) {
                            // A modal missing from sWindows gives -1, which lets every window
                            // pass.
                            modalIdx = sWindows.indexOf(modalWindow);
                        }
                        int i = sWindows.indexOf(this);
                        if (i >= modalIdx) {
                            grantFocus = true;
                        }
                    }
                }
            }
                    
            if (grantFocus) {
                VComponentPeer oldFocus = fFocus;
          
                // An unfocused window still reprocesses the same owner so it can acquire window
                // focus. A null owner clears fFocus after the old owner loses focus.
                if (oldFocus != focusOwner || !focusedWindow) {
                    fFocus = focusOwner;
                    if (oldFocus != null && oldFocus != focusOwner) {
                        oldFocus.lostFocus(false);
                    }
                    if (focusOwner != null) {
                        if (focusedWindow) {
                            focusOwner.gotFocus();
                        } else {
                            // Bring the window to the front unless the focused
                            // window belongs to the same frame.
                            boolean sameFrame = false;
                            // Moving focus between windows of the same frame does not raise the
                            // window.
                            VFramePeer cur = getFramePeer();
                            if (sFocusedWindow != null) {
                                sameFrame = (sFocusedWindow.getFramePeer() == cur);
                            }
                            if (!sameFrame) {
                                toFront();
                            }
                            // fFocus is already set, so acquireWindowFocus calls gotFocus on the
                            // new owner instead of choosing a default.
                            acquireWindowFocus();
                        }
                    }
                }
            }
        }
    }

    VComponentPeer getFocus()
    {
        return fFocus;
    }

    ComponentPeer getFocusPeer()
    {
        ComponentPeer vcp = null;
        Component fo = null;
        Window o = (Window)fComponent;

        // Walks from the AWT focus owner up through its parents and returns the first
        // VComponentPeer found; null if there is no focus owner.
        for (fo = o.getFocusOwner(); fo != null; fo = fo.getParent()) {
            ComponentPeer p = AWTAccessor.getComponentAccessor().getPeer(fo);

            if (p != null) {
                if (p instanceof VComponentPeer) {
                    vcp = p;
                    break;
                }
            }
        }

        return vcp;
    }

    void setDefaultFocus()
    {
        Component deepDefault;
        // Under the tree lock, looks first for a traversable component; if none, descends through
        // first children while they are visible, enabled and have peers. requestFocus runs after
        // the lock is released.
        synchronized(fComponent.getTreeLock()) {
            Component c;
            // Try to find a focus traversable default
            c = setDefaultFocus((Container)fComponent);
            if (c == null) {
                // didn't have a default.. use first child.
                c = fComponent;
                // Otherwise, use the first child in the chain
                while (c instanceof Container && ((Container)c).getComponentCount() > 0 && AWTAccessor.getComponentAccessor().getPeer(c)!=null) {
                    Component topLevelChild = ((Container)c).getComponent(0);
                    if((!topLevelChild.isVisible()) || (!topLevelChild.isEnabled())) {
                        // we can't land ourselves on an invisible/disabled component
                        // so... make the loop fail.  
                        break;
                    }
                    c = topLevelChild;
                }
            }
            deepDefault = c;
        }

        // For a lightweight target, the window itself requests focus, but only if it holds window
        // focus and has no focus owner yet.
        if (!(AWTAccessor.getComponentAccessor().getPeer(deepDefault) instanceof LightweightPeer)) {
            // Avoid requesting focus on lightweight components
            deepDefault.requestFocus();
        }
        else if (isFocusedWindow() && fFocus == null) {
            // the current peer is lightweight - try to set the focus on the parent
            fComponent.requestFocus();
        }
    }

    /**
       Returns the first component within the given container that is
       visible, enabled and focus traversable, searching nested
       visible and enabled containers.

       Must be called with tree lock asserted.
    */
    private Component setDefaultFocus(Container container)
    {
        // Depth-first in component order; a traversable container is returned before any of its
        // children are searched.
        Component c = null;
        int cnt = container.getComponentCount();

	for (int i=0; i<cnt; i++) {
	    c = container.getComponent(i);

	    if (c.isVisible() && c.isEnabled() && c.isFocusTraversable()) {
		return c; // all good. That one will do
	    }

	    if (c instanceof Container && c.isVisible() && c.isEnabled()) {
                Component def = setDefaultFocus((Container)c);

		if (def != null) {
		    return def;
		}
	    }
        }
	return null;
    }

    public boolean isHighlighted()
    {
        return fHighlighted;
    }

    public boolean isFocusedWindow()
    {
        return (this == sFocusedWindow);
    }

    public static VFramePeer getFocusedWindow()
    {
        return sFocusedWindow;
    }

    private com.apple.mrj.JManager.JMAWTContextImpl fOwningContext;

    /**
     * The JManager context this frame belongs to under the classic toolkit: the one current when
     * it is first asked for.
     */
    final com.apple.mrj.JManager.JMAWTContextImpl getOwningContext()
    {
        // Captures the context current at the first call and keeps it afterwards.
        if (fOwningContext == null)
            fOwningContext = VToolkit.getJMAWTContext();
        return fOwningContext;
    }

    public boolean isMacWindowHighlighted()
    {
        // Returns true in every case, after calling getMacWindow.
        getMacWindow();   // refreshes the cached mac window
        return true;
    }

    public void notify(int what)
    {
        // The toolkit and the superclass are notified before this peer updates its own highlight.
        VToolkit.notifyToolkit(what);

        super.notify(what);

        switch (what) {
        case 0:
            setHighlighted(false);
            break;

        case 1:
            setHighlighted(true);
            break;

        case 2:
            setHighlighted(false);
            break;

        case 3:
            setHighlighted(isMacWindowHighlighted());
            break;

        case 10001:
            // the owning window changed
            if (fSharedPortManager != null) {
                // A new native window means new port and device, so the shared port manager is
                // retargeted.
                fSharedPortManager.setPortAndDevice(getGrafPort(), getGDevice(), getMacWindow());
            }
            break;
	default:
	    ;
        }
    }

    private void setHighlighted(boolean active)
    {
        // Child windows are notified only when the highlight actually changes.
        if (active != fHighlighted) {
            fHighlighted = active;
            highlightChildWindows(active);
        }
    }

    /**
       Highlight (make them normal state if <code>true</code> or
       background state if <code>false</code>) the child windows of
       this window's frame that lie above the topmost modal dialog.
     */
    private void highlightChildWindows(boolean active) 
    {
        // Only frames and dialogs propagate. Scanning runs from the end of sWindows down to just
        // after the topmost modal, which is used only when activating. For example, with [F, W1,
        // M, W2] and M modal, activating F reaches only W2, while deactivating reaches W1 and W2.
        if (isFrame() || isDialog()) {
            VFramePeer parent = getFramePeer();
            VFramePeer modal = null;
            if (active && isModalDialogShowing()) {
                synchronized(sModalLock) {
                    if (sModalWindows.size() > 0) {
                        modal = (VFramePeer) sModalWindows.lastElement();
                    }
                }
            }
            synchronized(sWindows) {
                int modalIdx = -1;
                if (modal != null) {
                    modalIdx = sWindows.indexOf(modal);
                }
                int cnt = sWindows.size();
                for (int i = cnt - 1; i > modalIdx; i--) {                
                    VFramePeer peer = (VFramePeer) sWindows.elementAt(i);
                    if (peer.isWindow() && (peer.getParentPeer() == parent)) {
                        peer.notifyAll(active ? 1 : 0);
                    }
                }
            }
        }
    }

    private void notifyFocus(int what)
    {
        // Plain windows never take window focus here; codes 0 and 2 drop focus for any kind of
        // window.
        if (!markInUse()) {
            return;
        }

        try {
            switch (what) {
            case 1:
                if (isFrame() || isDialog()) {
                    acquireWindowFocus();
                }
                break;

            case 0:
            case 2:
                loseWindowFocus();
                break;

            case 3:
                if (isFrame() || isDialog()) {
                    if (isMacWindowHighlighted()) {
                        acquireWindowFocus();
                    }
                }
            }
        } finally {
            doneUsingIt();   
        }
    }

    protected void acquireWindowFocus()
    {
        // Locks the component, then the tree lock. The previous focused window loses focus first,
        // so its deactivation and menu removal come before this window's menus and activation.
        synchronized (fComponent) {
            synchronized (fComponent.getTreeLock()) {
                if (sFocusedWindow != this) {
                    if (sFocusedWindow != null) {
                        sFocusedWindow.loseWindowFocus();
                    }
                    sFocusedWindow = this;                  
                    // Plain windows and dialogs install the menu bar of their enclosing frame.
                    installMenus(getFramePeer().fMenuBar);
                    if (fFocus == null) {
                        setDefaultFocus();
                    } else {
                        fFocus.gotFocus();
                    }
                    if (isFrame() || isDialog()) {
                        postWindowEvent(WindowEvent.WINDOW_ACTIVATED);
                    }
                }
            }
        }
    }

    protected void loseWindowFocus()
    {
        // The unlocked check is a fast exit; the check is repeated under the tree lock before any
        // state changes.
        if (sFocusedWindow != this) {
            return;
        }

        synchronized (fComponent.getTreeLock()) {
            if (sFocusedWindow != this) {
                return;
            }

            sFocusedWindow = null;

            // fFocus is kept so the same component can get focus back later.
            VComponentPeer focusOwner = fFocus;
            if (focusOwner != null) {
                focusOwner.lostFocus(false);
            }
            if (isFrame() || isDialog())
                postWindowEvent(WindowEvent.WINDOW_DEACTIVATED);
            removeMenus(getFramePeer().fMenuBar);
        }
    }

    public final void scheduleQDFlush()
    {
        // Marks QuickDraw drawing as pending, so the scheduled flush also flushes the native
        // window buffer.
        fQDDrawing = true;
        GraphicsHostingView.ScheduleFrameForFlush(this);
    }

    void flushAll()
    {
        super.flushAll();
    }

    public void flush()
    {
        super.flush();
        // The buffer is flushed only without fSpeedPen, with QuickDraw drawing pending and a
        // native window attached; the flag is cleared only after that flush.
        if (fSpeedPen == null) {
            try {
                CarbonLock.acquire();
                OpaqueStruct win = getMacWindow();
                if (fQDDrawing && win != null) {
                    VAWTDirect.flushWindowBuffer(win.getPointer());
                    fQDDrawing = false;
                }
            } finally {
                CarbonLock.release();
            }
        }
        fWillFlush = false;
    }
    
    /**
       Flushes the window buffer regardless of pending QuickDraw drawing.
     */
    public void qdFlush()
    {
        // Unlike flush, this flushes the native buffer whenever a window is attached, and clears
        // both pending flags.
        super.flush();
        if (fSpeedPen == null) {
            boolean grabLock = true;
            try {
                CarbonLock.acquire();
                if (grabLock) {
                    OpaqueStruct win = getMacWindow();
                    if (win != null) {
                        VAWTDirect.flushWindowBuffer(win.getPointer());
                    }
                }
            } finally {
                CarbonLock.release();
            }
        }
        fWillFlush = false;
        fWillQDFlush = false;
    }

    public static void flushAllWindows() {
        // sWindows stays locked through every flush, so no window is added or removed meanwhile.
        synchronized (sWindows) {
            for (int i = sWindows.size() - 1; i >= 0; i--) {
                ((VFramePeer)sWindows.elementAt(i)).flush();
            }
        }
    }
  

    /**
       Installs the given menu bar and redraws it; does nothing if
       the menu bar is <code>null</code>.
     */
    protected void installMenus(VMenuBarPeer menubar)
    {
        if (menubar != null) {
            LOG("installMenus", "Installing menus");
            try{
                CarbonLock.acquire();
                // Dialogs pass false and every other kind of window passes true.
                menubar.installMenus(!(fComponent instanceof Dialog));
                MenuHandle.drawMenuBar();
            } finally {
                CarbonLock.release();
            }
        }
    }

    protected void removeMenus(VMenuBarPeer menubar)
    {
        if (menubar != null) {
            LOG("removeMenus", "Removing menus");
            // The menu bar peer removes its menus outside the Carbon lock; only the redraw runs
            // under it.
            menubar.removeMenus();
            try{
                CarbonLock.acquire();
                MenuHandle.drawMenuBar();
            } finally {
                CarbonLock.release();
            }
        }
    }
  
    private void postWindowEvent(int id)
    {
        // Plain windows get no window events from this helper.
        if (isFrame() || isDialog()) {
            postEventForComponent(new WindowEvent((Window)fComponent, id));
        }
    }

    static boolean isDefaultColor(Color color) {
        // Identity comparison: an equal colour made separately does not count as a default.
        return (color == kDefaultWindowBackground) ||
            (color == kDefaultFrameBackground) ||
            (color == kDefaultDialogBackground) ||
            (color == kDefaultModalDialogBackground)
            ;
    }

    static void dumpActiveWindow()
    {
        // Prints the component tree of the focused window's frame to standard output.
        if (sFocusedWindow == null) {
            System.out.println("Active Window Null");
        } else {
            sFocusedWindow.getFrame().list();
        }
    }

    /**
       Gives the focus to another visible, highlighted window after
       the focused window was hidden.
     */
    private static class FocusCorrectionEvent extends AWTEvent implements ActiveEvent
    {
        /**
         * Frame of the hidden window; dispatch reads it and clears it once, under this object's
         * monitor, which is the same monitor setVisible and doDispose lock.
         */
        private VFramePeer fFramePeer = null;

        public FocusCorrectionEvent()
        {
            // The source is a fresh placeholder, since the one instance is reposted for whichever
            // window lost focus.
            super(new Object(), kFocusCorrectionEventID);
        }

        public void dispatch()
        {
            // Nothing changes if a focused window exists and is still visible.
            VFramePeer focusedWindow = sFocusedWindow;

            if ((focusedWindow != null) && (focusedWindow.isVisible())) {
                return;
            }

            VFramePeer frameP;
            synchronized (this) {
                frameP = fFramePeer;
                fFramePeer = null;
            }

            // If there is no focused window, try to find a window to give it to.
            VFramePeer windowForSameFrame = null;
            VFramePeer frameForSameFrame = null;
            VFramePeer windowForOtherFrame = null;
            VFramePeer frameForOtherFrame = null;

            synchronized (sWindows) {
                // Scans from the end of sWindows over highlighted, visible peers. A frame or
                // dialog of the recorded frame wins at once; otherwise the first match found in
                // each other category is kept.
                for (int i = sWindows.size() - 1; i >= 0; --i) {
                    VFramePeer peer = (VFramePeer)sWindows.elementAt(i);
                    if (peer.isHighlighted() && peer.isVisible()) {
                        if (peer.getFramePeer() == frameP) {
                            if (!peer.isWindow()) {
                                // give highest preference to an actual frame or dialog.
                                frameForSameFrame = peer;
                                break;
                            } else if (windowForSameFrame == null) {
                                windowForSameFrame = peer;
                            }
                        } else if (peer.isWindow()) {
                            if (windowForOtherFrame == null) {
                                windowForOtherFrame = peer;
                            }
                        } else if (frameForOtherFrame == null) {
                            frameForOtherFrame = peer;
                        }
                    }
                }
            }

            // priorities are:
            // 1) dialogs/frames in the same frame
            // 2) dialogs/frames in other frames
            // 3) windows in the same frame
            // 4) windows in other frames
            VFramePeer prospectiveWindow = frameForSameFrame;
            if (prospectiveWindow == null) {
                if (frameForOtherFrame != null) {
                    prospectiveWindow = frameForOtherFrame;
                } else if (windowForSameFrame != null) {
                    prospectiveWindow = windowForSameFrame;
                } else {
                    prospectiveWindow = windowForOtherFrame;
                }
            }

            // If no highlighted, visible window qualifies, no window gets focus.
            if (prospectiveWindow != null) {
                prospectiveWindow.acquireWindowFocus();
            }
        }
    }
}
