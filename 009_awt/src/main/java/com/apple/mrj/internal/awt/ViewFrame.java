/*
 * Wraps a native JManager window for an AWT frame peer and passes the window's native events back
 * to that peer. Creation takes two steps: the constructor gets a nonzero native reference from
 * constructStart and registers the window with the AWT context, and initialize must then open it
 * with constructFinish. Positions move between AWT and screen coordinates by adding or subtracting
 * the frame thickness and the menu-bar-plus-title offset. The peer reference fPeer is shared by
 * the handle methods, UpdateWindowEvent and ShowHideDispatchable; detach clears it, and each
 * handle method then returns early.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMAWTContextImpl;
import com.apple.mrj.JManager.JMAppletViewer_OLD;
import com.apple.mrj.JManager.JMFrameImpl;
import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.JManager.MDispatchable;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.MenuFunctions;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.peer.ActiveEvent;
import java.awt.peer.WindowPeer;

/**
 * Implementation of a frame backed by a JManager window.
 */
class ViewFrame extends JMFrameImpl {
	
    private final static boolean DEBUG = false;

    /**
     * Wall-clock time and tick count are sampled together at class load and serve as the common
     * anchor for ticksToMillis.
     */
    static long sMilliStartupTime = System.currentTimeMillis( );
    static int sTickStartupTime = EventFunctions.TickCount();

    VFramePeer fPeer;

    static final int kWindowFrameThickness = 5;
    static final int kWindowTitleHeight = 20;

    static final int kScreenXOrg = kWindowFrameThickness; 
    /**
     * Assigned in the static block below, because it depends on the menu bar height, which is only
     * known at run time.
     */
    static final int kScreenYOrg; 

    /**
     * Load native method, then compute the screen origin below the menu bar.
     */
    static {
        // A load failure is reported rather than rethrown, so class initialization goes on and
        // kScreenYOrg is still assigned.
        try { System.loadLibrary("awt"); }
        catch (Throwable t) {
            VToolkit.reportInitializerError(t, "Can't load awt");
        }
        // For example, a 20-pixel menu bar gives a Y origin of 40.
        kScreenYOrg = MenuFunctions.GetMBarHeight() + kWindowTitleHeight;
    }

    /**
     * Runs only the first native construction step; the window is not opened until initialize is
     * called.
     */
    ViewFrame(JMAWTContextImpl awtContext, VFramePeer peer) {
        super(0);
        this.fPeer = peer;
        int ref = constructStart(
            ((Window)((VComponentPeer)peer).getComponent() ), 
            peer, 
            JMSessionImpl.theSessionRef, 
            JMAWTContextImpl.getCurrentContextPrivateData()
            );	

        // A zero reference means native construction failed; throwing here leaves the frame
        // unregistered and without a stored ref.
        if (ref == 0) 	
            throw new NullPointerException();
	
        awtContext.registerFrame ((Window)((VComponentPeer)fPeer).getComponent() );

        setRef (ref);
    }


    /**
     * Opens the JManager window at the component's location and size,
     * offset into screen coordinates.
     */
    void initialize(int fullAttrs, boolean visible) {
	Component c = ((VComponentPeer)fPeer).getComponent();

        Point p = c.getLocation();
        Dimension s = c.getSize();

        // Converts AWT coordinates to screen coordinates; with a 20-pixel menu bar, location (10,
        // 10) becomes left 15, top 50.
        p.x += kWindowFrameThickness;
        p.y += kScreenYOrg;

        // The native call takes top, left, bottom, right, unlike setBounds0, which takes left,
        // top, right, bottom.
        int res = constructFinish(
            getRef(),
            (short)(p.y), (short)(p.x), 
            (short)(p.y+s.height), (short)(p.x + s.width), 
            fullAttrs, visible);

        // -108 is memFullErr
        if (res == -108) 
            throw new OutOfMemoryError("JManager couldn't open window");
        // Any other nonzero result is reported as an AWTError that carries the JManager code.
        if (res != 0)
            throw new AWTError("Couldn't open window: "
                               + "JManager error " + res);
    }

    void detach() {
        fPeer = null;
    }

    void reallyDispose(JMAWTContextImpl fAWTContext, Window awtFrame) {
        // The native window is disposed first, while getRef still returns the live reference.
        dispose0(getRef());
                
        if (awtFrame != null)
            fAWTContext.forgetFrame(awtFrame);
        super.forgetReference();
        // Clearing the peer last makes later event callbacks return early instead of reaching a
        // disposed peer.
        detach();
    }

    public int getRef() { 
        return super.getRef(); 
    }

    private native int constructStart(Window w, WindowPeer p, int session, int contextData);
    private native int constructFinish(
        int ref,
        short top, short left,
        short bottom, short right,

        int fullAttrs,
        boolean visible
        );


    private native void dispose0(int ref);

    private final static int kUpdateWindowEventID = 2002;

    /**
     * Carries an update region through the owning context's event queue, so the repaint runs when
     * the event is dispatched rather than inside handleUpdate.
     */
    private final static class UpdateWindowEvent
    extends AWTEvent
    implements ActiveEvent {
        private final ViewFrame frame;
        private Region fRgn;

        UpdateWindowEvent(ViewFrame newFrame, Region notifyRgn) {
            super(newFrame, kUpdateWindowEventID);
            this.frame = newFrame;
            this.fRgn = notifyRgn;
        }
		
        public final void dispatch() {
            VFramePeer peer = frame.fPeer;
            // Painting goes ahead only if markInUse succeeds; the finally block then pairs it with
            // doneUsingIt even when painting throws.
            if (peer != null && ((View)peer).markInUse())
                try {
                    if (JMSessionImpl.theJManagerOneCompatabilityMode) {
                        if (((VComponentPeer)peer).getComponent() instanceof JMAppletViewer_OLD)  {
                            synchronized ( ((VComponentPeer)peer).getComponent().getTreeLock()) {
                                frame.forceJManager1Setup();
                            }
                        }
                    }
                    // The region is shifted by the peer's bounds origin before painting, the same
                    // translation as the direct path in handleUpdate.
                    RegionBuffer buffer = new RegionBuffer(fRgn);
                    buffer.translate(((GUIView)peer).fBounds.x, ((GUIView)peer).fBounds.y);
                    peer.deferredPaintAll(buffer);
                } catch (JManager1Exception e) {
                } catch (Throwable e) {
                    System.out.println("AWT caught exception handling window update:");
                    e.printStackTrace(System.out);
                } finally {
                    ((View)peer).doneUsingIt();
                }
        }
    }

    void forceJManager1Setup() {
        if (JMSessionImpl.theJManagerOneCompatabilityMode) {
            synchronized (VToolkit.LOCK) {
                try {
                    // The setup result is restored straight away under the toolkit lock; a
                    // JManager1Exception from either call is ignored.
                    int saved = VAWTDirect.jmanager1Setup(getRef());
                    VAWTDirect.jmanager1Restore(getRef(), saved);
                } catch (JManager1Exception e) {
                }
            }
        }
    }

    /**
     * frame.checkUpdate()
     */
    public void checkUpdate() {
        checkUpdate0(getRef());
    }
    private native void checkUpdate0(int ref);

    /**
     * frame.toFront()
     */
    public void toFront() {
        toFront0(getRef());
    }
    private native void toFront0(int thisWindow);

    /**
     * void frame.toBack()
     */
    public void toBack() {
        toBack0(getRef());
    }
    private native void toBack0(int thisWindow);

    /**
     * void frame.setWindowTitle( String title )
     *	A null title is treated as empty.
     */
    public void setWindowTitle( String title ) {
        // The native call always receives a non-null string.
        if (title == null) title = "";
        setWindowTitle0 (getRef(), title);
    }
    private native void setWindowTitle0(int thisWindow, String title);

    /** void frame.showHide( boolean visible );
     */
    public void showHide( boolean visibility ) {
        showHide0(getRef(), visibility);
    }   
    private native void showHide0(int thisWindow, boolean isVisible); 

    /**
     * setBounds( int x, int y, int width, int height)
     * 
     *	The size is raised to the peer's minimum size and the
     *	position is clamped to the 16-bit coordinate range.
     */
    public void setBounds(int x, int y, int width, int height) {
        // Reading the field once into a local means a detach between the null check and its use
        // cannot cause a null dereference; the handlers below follow the same pattern.
        VFramePeer fPeer = this.fPeer;
        if (fPeer == null) return;
        Dimension d = fPeer.getMinimumSize();

        // Each dimension is raised separately; a 100x400 request with a 150x200 minimum becomes
        // 150x400.
        if (width < d.width) width = d.width;
        if (height < d.height) height = d.height;

        // The position is kept inside plus or minus 32000 so it fits the short arguments; x =
        // -40000 becomes -32000, then -31995 after the screen offset.
        x = Math.max(-32000, Math.min(x, 32000-width));
        y = Math.max(-32000, Math.min(y, 32000-height));

        x += kScreenXOrg;
        y += kScreenYOrg;

        setBounds0(
            getRef(),
            (short)x, 
            (short)y,
            (short)(x+width), 
            (short)(y+height)
            );
    }
    private native void setBounds0(int thisWindow, 
                                   short left, short top, 
                                   short right, short bottom);

    /**
     * frame.getInsets() Implementation
     */
    public Insets getInsets() {
        return getInsets0(getRef());
    }
    private native Insets getInsets0(int thisWindow);

    /**
     * The inverse of the offset added in setBounds, so a window placed at AWT (10, 10) reads back
     * as (10, 10).
     */
    public Point getWindowPosition() {
        Point p = new Point();
        View fPeer = this.fPeer;
        // With no peer, or no native window, the result is (0, 0).
        if (fPeer == null) return p;
        int macWindow = fPeer.getMacWindow();
        if (macWindow != 0) {
            getWindowPosition0(macWindow, p);
            p.x -= kScreenXOrg;
            p.y -= kScreenYOrg;
        }
        return p;
    }
    private static native void getWindowPosition0(int macWindow, Point p); 
	
    private void handleUpdate(Region updateRegion) { 
        VFramePeer fPeer = this.fPeer;
        if (fPeer == null) return;
        try {
            // In compatibility mode painting is deferred to an UpdateWindowEvent on the context's
            // queue; otherwise the region is painted here at once.
            if (JMSessionImpl.theJManagerOneCompatabilityMode) 
                fPeer.getOwningContext().queueEvent(new UpdateWindowEvent(this, updateRegion));
            else {
                RegionBuffer buffer = new RegionBuffer(updateRegion);
                buffer.translate(fPeer.fBounds.x, fPeer.fBounds.y);
                fPeer.deferredPaintAll(buffer);
            }
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            // A JManager1Exception is swallowed silently, while any other Throwable is printed so
            // it does not propagate out of the handler; the handlers below do the same.
            System.out.println("AWT caught exception handling window update:");
            e.printStackTrace(System.out);
        }
    }
	
	
    /*
     * 	Command Events 
     */

    // Converts a tick count (60 ticks per second) into milliseconds,
    // relative to the startup time.
    static long ticksToMillis(int ticks)
    {
        // The subtraction is done in int and the product in long, so multiplying by 1000 cannot
        // overflow int; 120 ticks after startup adds 120*1000/60 = 2000 ms to the startup time.
        long millis = ticks - sTickStartupTime;
        millis *= 1000;			/* millis per sec */
        millis /= 60;			/* ticks per sec */
        millis += sMilliStartupTime;
        return millis;
    }

    /**
     * Mouse Events
     */
    private void handleMouse(short mouseX, short mouseY, short mac_modifiers, int ticks) {
        VFramePeer fPeer = this.fPeer;
        if (fPeer == null) return;
        try {
            // Mac modifiers are passed raw here, whereas handleMouseOver converts them with
            // MacKeyboard first.
            fPeer.handleMouse(mouseX, mouseY,
                              mac_modifiers, ticksToMillis(ticks));
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling mouse event:");
            e.printStackTrace(System.out);
        }
    }

    private void handleMouseOver(short x, short y, short mac_modifiers, int ticks) {
        VFramePeer fPeer = this.fPeer;
        if (fPeer == null) return;
        try {
            fPeer.handleMouseOver(x, y, 
                                  MacKeyboard.mac2awtModifiers(mac_modifiers),
                                  ticksToMillis(ticks), false);
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling mouseOver:");
            e.printStackTrace(System.out);
        }
    }

    /**
     * Key Events
     */
    private void handleKeys(byte modifiers, byte newModifiers,
                            short virtKey, boolean isDown) {
        VFramePeer fPeer = this.fPeer;
        if (fPeer == null) return;
        try {
            fPeer.handleKeys(modifiers, newModifiers, virtKey, isDown);
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling window update:");
            e.printStackTrace(System.out);
        }
    }
	
    /**
     * Activate Events
     */
    private void handleActivate(boolean  bBecomingFront) {
        VFramePeer fPeer = this.fPeer;
        if (fPeer == null) return;
        try {
            // Only peers that are not plain windows are notified; the codes 1 and 0 differ from
            // the resume codes 3 and 2 used in handleResume.
            if (!fPeer.isWindow()) {
                int focusType = bBecomingFront ? 1 : 0;
                ((VComponentPeer)fPeer).deferredNotifyAll(focusType);
            }
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling window [de]activate:");
            e.printStackTrace(System.out);
        }
    }

    /**
     * Suspend/Resume Events
     */
    private void handleResume(boolean  bActivate) {
        VFramePeer fPeer = this.fPeer;
        if (fPeer == null) return;
        try {
            if ( ! fPeer.isWindow()) {
                int focusType = bActivate ? 3 
                                          : 2;
                ((VComponentPeer)fPeer).deferredNotifyAll(focusType);
            }
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling suspend/resume:");
            e.printStackTrace(System.out);
        }
    }

    /**
     * Show/Hide Events
     */
    private void handleSetVisibility( int visibleState, 
                                      short deskcoordX, short deskcoordY, 
                                      Region overrideRegion ) {
        VFramePeer fPeer = this.fPeer;
        if (fPeer == null) return;
        try {
            fPeer.handleSetVisibility(visibleState, deskcoordX, deskcoordY, overrideRegion);
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling window show/hide:");
            e.printStackTrace(System.out);
        }
    }

    /**
     * Drag-And-Drop Events
     */
    private void handleDragTracking( int message, int dragRef ) {
        VFramePeer fPeer = this.fPeer;
        if (fPeer == null) return;
        try {
            fPeer.handleDragTracking(message, dragRef);
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling drag:");
            e.printStackTrace(System.out);
        }
    }
	
    // -1857 is dragNotAcceptedErr
    private int handleDragReceive(int dragRef) {
        VFramePeer fPeer = this.fPeer;
        // A missing peer, or a handler that throws, leaves the drag refused with -1857.
        if (fPeer == null) return -1857;
        int result = -1857;
        try {
            result = fPeer.handleDragReceive( dragRef);
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling drag-receive:");
            e.printStackTrace(System.out);
        }
        return result;
    }

    /** 
     *	handleResize( short top, short left, short bottom, short right )
     *
     *  Moves and resizes the AWT window to the new JManager bounds,
     *  directly on the dispatcher thread or else via a posted event.
     */
    private void handleResize( short top, short left,
                               short bottom, short right ) {
        VComponentPeer fPeer = this.fPeer;
        if (fPeer == null) return;

        try {
            // The inverse of the screen offset: left 15, top 50 with a Y origin of 40 gives x 10,
            // y 10.
            int x = left - kScreenXOrg;
            int y = top - kScreenYOrg;
            int width = right - left;
            int height = bottom - top;
            Component awtWindow = fPeer.getComponent();	    

            Dimension origSize = awtWindow.size();
            // On a dispatcher thread the reshape runs directly; validate is called only when the
            // size changed, because a pure move needs no new layout.
            if (JMAWTContextImpl.getCurrentRealDispatcher() != null) {
                awtWindow.reshape(x, y, width, height);
                if (width != origSize.width || height != origSize.height) {
                    awtWindow.validate();
                }
            } else {
                Object executionFinished= new Object();
                ResizeDispatchable resizeDispatchable =
                new ResizeDispatchable(origSize, height,
                                       awtWindow, executionFinished,
                                       width, x, y);
                // The lock is taken before posting, so the dispatchable cannot notify until wait
                // has released the monitor, and the notification cannot be missed.
                synchronized (executionFinished) {
                    fPeer.postEventForComponent(resizeDispatchable);
                    try {
                        // An interrupt only ends the wait early; the resize may still be pending.
                        executionFinished.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling window move/resize:");
            e.printStackTrace(System.out);
        }
    }
        
		
    /**
     * handleGoAway() -- catches JManager 'GoAway'
     *  and posts a WINDOW_CLOSING event for the window.
     */
    private void handleGoAway () {
        VComponentPeer fPeer = this.fPeer;
        if (fPeer == null) return;

        try {
            // Only WINDOW_CLOSING is posted; closing the window is left to the AWT listeners.
            fPeer.postEventForComponent(new WindowEvent(
                (Window)fPeer.getComponent(), WindowEvent.WINDOW_CLOSING));
        } catch (JManager1Exception e) {
        } catch (Throwable e) {
            System.out.println("AWT caught exception handling close-box click:");
            e.printStackTrace(System.out);
        }
    }
	
    /**
     * handleGotFocus 
     * 	Currently ignored.
     */
    private void handleGotFocus (boolean trivialState) {
        if (fPeer == null) return;
    }
	
    /**
     * Shows or hides the AWT component. Runs directly on the dispatcher
     * thread; otherwise posts the request and waits for it to finish.
     */
    private void handleShowFrame ( boolean visibility ) {
        VComponentPeer fPeer = this.fPeer;
        if (fPeer == null) return;

        MDispatchable dispatchable = 
            new ShowHideDispatchable(visibility, this);
        /* if not on the dispatcher thread, queue and wait; else, run now */
        if (JMAWTContextImpl.getCurrentRealDispatcher() == null) {
            synchronized (dispatchable) {
                fPeer.postEventForComponent(dispatchable);
                try { 
                    dispatchable.wait(); 
                } catch (InterruptedException e) {
                }
            }
        } else {
            // Already on the dispatcher thread, so post runs here; its notify finds no waiter and
            // has no effect.
            dispatchable.post();
        }
    }
	
    void requestFocus() {
        requestFocus0(getRef());
    }
    private native void requestFocus0(int thisWindow);

    void nextFocus(boolean forward) {
        nextFocus0(getRef(), forward);
    }
    private native void nextFocus0(int thisWindow, boolean forward);
    

    protected int getFrameGrafPort() {
        View fPeer = this.fPeer;
        // Returns 0 once detached.
        if (fPeer == null) return 0;
        return fPeer.getMacWindow();
    }

}
