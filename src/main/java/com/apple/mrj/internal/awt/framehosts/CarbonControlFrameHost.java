/*
 * Hosts an AWT frame inside an existing Carbon window by wrapping the frame's area as a custom
 * control, so that control-relative coordinates, focus and mouse-down tracking come from the
 * control. The constructor fills a five-slot array with event handlers on the window and the
 * control. They call back into the key, mouse, text and window methods inherited from
 * CarbonFrameHost, plus the overrides here. A static map lets embedFrameInWindow record a window
 * for a frame before its host exists, and popWindowFor hands it out once. frameToControlRef and
 * controlRefToFrame translate between a frame and its control's native reference. The haveFocus
 * flag is set by the control's focus callback and gates text input.
 */
package com.apple.mrj.internal.awt.framehosts;

import com.apple.buckyball.app.Control;
import com.apple.buckyball.app.ControlRegionObserver;
import com.apple.buckyball.app.CustomControl;
import com.apple.buckyball.app.EventHandler;
import com.apple.buckyball.app.KeyEventHandler;
import com.apple.buckyball.app.MouseEventHandler;
import com.apple.buckyball.app.TextInputEvent;
import com.apple.buckyball.app.TextInputEventHandler;
import com.apple.buckyball.app.Window;
import com.apple.buckyball.app.WindowEvent;
import com.apple.buckyball.app.WindowEventHandler;
import com.apple.buckyball.util.Rect;
import com.apple.mrj.JavaEmbedding.JE_AppletViewer;
import com.apple.mrj.internal.awt.basepeers.EventHandlingComponentPeer;
import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.internal.awt.frames.SimpleFramePeer;
import com.apple.mrj.internal.awt.frames.VFramePeer;
import com.apple.mrj.macos.generated.CarbonEventConstants;
import com.apple.mrj.macos.generated.PixMapStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RgnHandleOpaque;

import sun.awt.AWTAccessor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.peer.WindowPeer;
import java.util.HashMap;
import java.util.Map;

public class CarbonControlFrameHost extends CarbonFrameHost
    implements ControlRegionObserver
{
    // set once beginLifeAsVisibleHost has been called
    boolean fVisibleLifeBegun = false;

    /**
     * Window-level kinds for the third handler. The wheel kind is absent because the control's
     * handler subscribes to it alone.
     */
    protected static final int[] kMyWindowMouseEvents = {
        CarbonEventConstants.kEventMouseMoved,
            CarbonEventConstants.kEventMouseEntered,
            CarbonEventConstants.kEventMouseExited,
            };

    protected static final int[] kMyControlMouseEvents = {
        CarbonEventConstants.kEventMouseWheelMoved
            };

    /**
     * Kinds for the first handler. handleActivate and handleCollapsed each tell the two kinds of a
     * pair apart by comparing against the activating or collapsing constant.
     */
    protected static final int[] kMyWindowEvents = {
        CarbonEventConstants.kEventWindowCollapsed,
            CarbonEventConstants.kEventWindowExpanded,
            CarbonEventConstants.kEventWindowBoundsChanged,
            CarbonEventConstants.kEventWindowActivated,
            CarbonEventConstants.kEventWindowDeactivated,
            };

    CarbonControlFrameHost(VFramePeer inPeer, Window inWindow)
    {
        super(inPeer);

        // Must be assigned before the control is built, because JavaControl is parented to this
        // window.
        fWindow = inWindow;

        Frame frame = (Frame) inPeer.getComponent();
        // The control starts empty; its size arrives later through setBounds, which resizes it to
        // the frame's width and height.
        Rect zeroRect = new Rect(0,0,0,0);

        // Wrap frame region as control, mostly to handle rel. coords.
        fControl = new JavaControl(this, fWindow, zeroRect, this);

        // One slot per handler created below; initiateDispose walks this array to dispose and
        // clear each entry.
        fHandlers = new EventHandler[5];

        fHandlers[ 0] =
            new WindowEventHandler(fWindow,
                    this,
                    kMyWindowEvents);

        // Wheel events are taken on the control; the window handler below takes moves, entries
        // and exits.
        fHandlers[ 1] =
            new MouseEventHandler(fControl,
                    this,
                    kMyControlMouseEvents);

        fHandlers[ 2] =
            new MouseEventHandler(fWindow,
                    this,
                    kMyWindowMouseEvents);


        // Raw key kinds from the shared superclass list are taken on the control rather than the
        // window.
        fHandlers[ 3] =
            new KeyEventHandler(fControl,
                    this,
                    kMyKeyEvents);

        fHandlers[ 4] =
            new TextInputEventHandler(fWindow,this);
    }

    public boolean handleActivate(WindowEvent event)
    {
        VFramePeer thePeer = fPeer;
        if (thePeer == null)
            return false;

        // event kind 5 means the window became active
        int theState =
            (event.getKind() == CarbonEventConstants.kEventWindowActivated) ? 1 : 0;

        // Passes the current haveFocus so the peer learns both window activation and whether the
        // embedded control holds focus.
        thePeer.handleActivate(theState,
                               haveFocus, true,true);

        // Always returns false whatever the peer does with the activation.
        return false;
    }

    public boolean isVisible()
    {
        return true;
    }

    public void initialize()
    {
        super.initialize();
        // Read the control's focus before the visibility call so the peer is first told the real
        // focus state rather than the field's false default.
        haveFocus = fControl.hasFocus();
        fPeer.handleSetVisibility(fWindow.getGrafPtr(), haveFocus, true);
    }

    public void initiateDispose(java.awt.Window inComponent)
    {
        // The null guard makes a repeated call skip the window steps. Hiding happens before the
        // native window is told to dispose.
        if (fWindow != null)
        {
            showHide(false);

            fWindow.clientInitiateDispose();

            fWindow = null;
        }

        // Each handler is disposed and its slot nulled, so a second dispose call finds nothing
        // left to release.
        if (fHandlers != null)
            for (int i=0; i < fHandlers.length; i++)
                if (fHandlers[i] != null)
                {
                    fHandlers[i].dispose();
                    fHandlers[i] = null;
                }

        fWindow = null;
        fControl = null;

        // The superclass runs last, after this class has released the window, handlers and
        // control.
        super.initiateDispose(inComponent);
    }

    //--------------------------------------------------------------

    /** Look up the Carbon Window for the given pointer and record it
        as the Control container for the given Frame.  Returns false
        if no Window matches the pointer. */

    public static boolean embedFrameInWindow(Frame parent,
    int inWindowRef)
    {
        Window w =
            Window.getWindowFromPtr(inWindowRef);

        if (w == null)
            return false;

        // Synchronized because the map is static and shared by every frame.
        synchronized(sWindowForFrame)
        {
            sWindowForFrame.put(parent,w);
        }
        return true;
    }

    /**
     * Removing rather than reading means each recorded window is handed out at most once. It
     * returns null when none was recorded for the frame.
     */
    static Window popWindowFor(Frame inFrame)
    {
        synchronized(sWindowForFrame)
        {
            return (Window) sWindowForFrame.remove(inFrame);
        }
    }

    //--------------------------------------------------------------

    /** Map an embedded Carbon control which was previously produced
        by frameToControlRef to its matching Frame */

    public static Frame controlRefToFrame(int controlRef)
    {
        Control c =
            Control.getControlFromRef(controlRef);

        if (c == null) return null;

        // Linear scan over every simple frame peer, comparing control identity. The result is null
        // when the ref maps to no control or when no host of this class owns that control.
        SimpleFramePeer[] peers = SimpleFramePeer.getWindowList();

        for (int i = 0; i < peers.length; i++)
        {
            FrameHost host = peers[i].getFrameHost();

            if (host instanceof CarbonControlFrameHost)
                if (((CarbonControlFrameHost) host).fControl == c)
                    return (Frame) peers[i].getComponent();

        }

        return null;
    }

    // ControlRegionObserver

    public void controlRegionChanged()
    {
        if (fVisibleLifeBegun)
        {
        }
    }

    //--------------------------------------------------------------

    public void setBounds(int inX, int inY, int inWidth, int inHeight)
    {
        // Our peer will take care of bounds changes outside of this,
        // so only cope with size changes

        fControl.setSize(inWidth,inHeight);
    }

    //--------------------------------------------------------------

    public static int frameToControlRef(Frame inFrame)
    {
        // Returns 0 for a null frame, a missing or non-VFramePeer peer, or a host of another
        // class. Otherwise it returns the native pointer of this host's control, which
        // controlRefToFrame maps back.
        if (inFrame == null) return 0;

        WindowPeer peer = (WindowPeer) AWTAccessor.getComponentAccessor().getPeer(inFrame);
        if (peer == null || !(peer instanceof VFramePeer))
            return 0;

        FrameHost host =
            ((VFramePeer)peer).getFrameHost();
        if (host == null || !(host instanceof CarbonControlFrameHost))
            return 0;

        return ((CarbonControlFrameHost) host).fControl.
            getControlRef().getPointer();
    }

    //--------------------------------------------------------------

    public int getWindowHeight()
    {
        if (fWindow != null)
        {
            // The pixmap wrapper is created on first use and cached. Its bounds are reread on
            // every call, so a resized window is reflected.
            if (fPixmap == null)
                fPixmap =
                    new PixMapStruct(
                                     QuickdrawFunctions.
                                     GetPortPixMap(fWindow.getGrafPtr()));

            RectStruct bounds = fPixmap.getBounds();
            // For example, bounds top 0 and bottom 480 give a height of 480. The width is also
            // refreshed here as a side effect.
            fWindowHeight = bounds.getBottom() - bounds.getTop();
            fWindowWidth = bounds.getRight() - bounds.getLeft();
        }
        else
            fWindowHeight = 0;

        return fWindowHeight;
    }

    /**
     * Lazily created wrapper around the window port's pixmap, reused by every getWindowHeight
     * call.
     */
    PixMapStruct fPixmap = null;

    // Return the global origin of the Frame.
    // Return value is ref'd as inout and reused

    public Point getFrameGlobalPosition(Point ioPt)
    {
        com.apple.buckyball.util.Point position =
            fWindow.getPosition(false);

        EventHandlingComponentPeer peer = fPeer;

        // Window origin plus the peer's bounds offset. A window at (100,50) with peer bounds at
        // (10,20) gives (110,70). Without a peer, ioPt is returned unchanged.
        if (peer != null)
        {
            Rectangle rect = peer.getBoundsNoCopy();
            ioPt.x = position.x + rect.x;
            ioPt.y = position.y + rect.y;
        }

        return ioPt;
    }

    public void reshapeComponent(Component inComponent,
                                 int inX, int inY,
                                 int inWidth, int inHeight)
    {
        // applet viewers are reshaped directly through forceReshape
        if (inComponent instanceof JE_AppletViewer)
            ((JE_AppletViewer)inComponent).forceReshape(inX,inY,inWidth,inHeight);
        else
            super.reshapeComponent(inComponent,inX,inY,inWidth,inHeight);
    }

    //--------------------------------------------------------------

    // Return the origin of the Frame within the frame host

    public Point getFrameOffsetInHost()
    {
        // The peer's bounds are negated, so bounds at (10,20) give (-10,-20). Without a peer the
        // fixed fallback point below is returned instead.
        EventHandlingComponentPeer peer = fPeer;

        if (peer != null)
        {
            Rectangle rect = peer.getBoundsNoCopy();
            return new Point(-rect.x,-rect.y);
        }

        else
            return new Point(-30000,-30000);
    }

    public com.apple.buckyball.util.Point getNativeWindowPosition()
    {
        return fWindow.getPosition(true);
    }

    /**
     * Sets the flag at most once. controlRegionChanged reads it.
     */
    public void beginLifeAsVisibleHost()
    {
        if (!fVisibleLifeBegun)
        {
            fVisibleLifeBegun = true;
        }
    }

    public void checkUpdate()
    {
    }

    //----------------

    public void requestFocus()
    {
        super.requestFocus();
        // Moves native focus to the control after the superclass's own focus handling.
        fControl.setFocus();
    }
    public void nextFocus(boolean direct)
    {
    }

    public boolean handleUnicodeForKeyEvent(TextInputEvent event)
    {
        // Text input is ignored and reported unhandled while the control lacks focus.
        if (!haveFocus) return false;
        return super.handleUnicodeForKeyEvent(event);
    }


    // whether the control currently has focus
    private boolean haveFocus = false;


    /**
     * Custom control covering the frame. Each callback reaches the AWT peer through the host and
     * returns early once the host's peer is null.
     */
    private static class JavaControl extends CustomControl
    {
        private final CarbonControlFrameHost host;

        JavaControl(CarbonControlFrameHost inHost,
                Window inParent,
                Rect inBounds,
                ControlRegionObserver inObserver)
        {
            super(inParent,inObserver);

            host = inHost;
            initialize(inBounds);
        }

        protected void controlCleanUp()
        {
            SimpleFramePeer peer = host.fPeer;
            if (peer == null) return;

            // Native cleanup of the control disposes the AWT peer with it.
            peer.dispose();
        }

        protected int getFeatures()
        {
            // Feature flags reported to the custom-control machinery.
            return 2097700;
        }

        protected com.apple.buckyball.util.Point getPreferredSize()
        {
            // return existing size if not yet inited
            if (host.fPeer == null)
                return getSize();

            // Reports the AWT component's preferred size, converted into a toolkit point of width
            // and height.
            Dimension actual =
                host.fPeer.getComponent().getPreferredSize();

            return new com.apple.buckyball.util.Point(actual.width,actual.height);
        }

        protected int whichPart(com.apple.buckyball.util.Point inAt)
        {
            // Every point maps to the same part, so the whole control acts as a single part.
            return 1;
        }

        protected void paint(Rect ioInvalidRegion)
        {
            if (host.fPeer == null) return;
        }


        protected int trackMouseDown(com.apple.buckyball.util.Point inAt, int modifiers, int outPart)
        {
            VFramePeer peer = host.fPeer;

            if (peer == null)
                return 0;

            // A click first moves focus to the control if it lacks it.
            if (!hasFocus()) setFocus();

            try
            {
                // pre-stock mouse target object for when tracking calls
                // mouseMoved
                host.setMouseHandlingFrameHost();

                Rectangle local =
                    peer.getBoundsNoCopy();

                int mods =
                    MacKeyboard.mac2awtMouseModifiersForMousePressed
                    (modifiers,getMouseButton(modifiers));

                // Converts to frame-local coordinates and truncates them to short. inAt (50,40)
                // with bounds at (10,20) becomes (40,20).
                if (!peer.handleClick((short) (inAt.x - local.x),
                                      (short) (inAt.y - local.y),
                                      mods,
                                      System.currentTimeMillis()))
                {
                    return 0;
                }
            }

            catch (Throwable t)
            {
                System.out.println("AWT caught exception handling mouse event:");
                t.printStackTrace(System.out);
            }
            // Returns 1 on success and also after a caught exception. It returns 0 only when there
            // is no peer or the peer declined the click.
            return 1;
        }


        // button 2 if any of the modifier bits 0xc are set, else button 1
        private int getMouseButton(int modifier)
        {
            if ((modifier & 0xc) == 0)
                return 1;
            else
                return 2;
        }


        protected void calculateRegion(RgnHandleOpaque pool)
        {
        }


        protected void activate(boolean isActivating)
        {
            VFramePeer peer = host.fPeer;

            if (peer == null) return;

            // Forwards control activation to the peer as 1 or 0.
            peer.handleActivate(isActivating ? 1 : 0);
        }

        protected int doSetFocus(int trackPart)
        {
            VFramePeer peer = host.fPeer;

            // Part 0 means focus was removed; any other part means the control now holds it.
            if (trackPart == 0)
                host.haveFocus = false;

            else
                host.haveFocus = true;

            if (peer != null)
            {
                peer.handleActivate(host.haveFocus ? 1 : 0,
                                    true,false);
            }

            // Returns the requested part unchanged, accepting every focus change.
            return trackPart;
        }

        protected int doAdvanceFocus(int direction)
        {
            // Always 0, so focus is never advanced within the control.
            return 0;
        }
    }

    /**
     * Frame-to-Window map shared by all hosts. Every access synchronizes on the map itself.
     */
    static Map sWindowForFrame = new HashMap(5);

    private JavaControl fControl;
}
