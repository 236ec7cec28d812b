package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMAWTContextImpl;
import com.apple.mrj.JManager.JMAppletViewer_OLD;
import com.apple.mrj.JManager.JMFrameImpl;
import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.JManager.MDispatchable;
import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.MenuFunctions;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.peer.WindowPeer;

// Connects a VFramePeer to its JManager frame. Most of the work is done in native code;
// the private handle* methods are callbacks from the native side.
class ViewFrame extends JMFrameImpl {

    /**
     * Compile-time false, so any code guarded by this flag is dropped.
     */
    private static final boolean DEBUG = false;

    /**
     * Set to null by detach(). Callbacks copy it into a local and return early when it is null, so
     * they can still arrive after disposal without failing.
     */
    VFramePeer fPeer;

    static final int kWindowFrameThickness = 5;
    static final int kWindowTitleHeight = 20;

    // Java window coordinates are offset from the screen origin by the frame thickness
    // and by the menu bar plus the title bar.
    static final int kScreenXOrg = kWindowFrameThickness;
    static final int kScreenYOrg;

    static {
        try {
            System.loadLibrary("awt");
        } catch (Throwable t) {
            // A load failure is reported, but class initialization still goes on.
            VToolkit.reportInitializerError(t, "Can't load awt");
        }

        // The vertical origin is the menu bar height plus the title bar height, for example 20 +
        // 20 = 40. It is computed even if loading the library failed above.
        kScreenYOrg = MenuFunctions.GetMBarHeight() + kWindowTitleHeight;
    }

    ViewFrame(JMAWTContextImpl contx, VFramePeer fPeer )
    {

        super(0);

        this.fPeer = fPeer;

        // The native side builds the frame for this instance and returns its reference.
        int frameRef = constructStart((Window) fPeer.getComponent(), fPeer, JMSessionImpl.theSessionRef, JMAWTContextImpl.getCurrentContextPrivateData() );

        // A zero ref means the native frame was not built. Throwing here keeps the window from
        // being registered with the context.
        if (frameRef == 0) throw new NullPointerException();

        // We need to register this as the toplevel UI object managed by the AWT context
        contx.registerFrame((Window) fPeer.getComponent());

        // The ref is set only after registration. super(0) leaves it zero until then.
        setRef(frameRef);
    }

    void initialize(int nCreateFlags, boolean showPlease) {

        Point location;
        Dimension size;
        short top, left, bottom, right;

        Component comp = fPeer.getComponent();

        location = comp.getLocation();
        size = comp.getSize();

        // Java coordinates are converted to screen coordinates for the 16-bit native rectangle.
        // For example, with a 20-pixel menu bar, location (10,30) and size 200x100 give left 15,
        // top 70, right 215, bottom 170.
        left = (short) (location.x + kScreenXOrg);
        top = (short) (location.y + kScreenYOrg);
        bottom = (short) (top + size.height);
        right = (short) (left + size.width);

        int err;

        synchronized(VToolkit.JMLOCK) {
            err = constructFinish(getRef(), top, left, bottom, right, nCreateFlags, showPlease);
        }
        // -108 is reported as OutOfMemoryError. Any other nonzero result becomes an AWTError that
        // carries the code.
        if (err == -108) {
            throw new OutOfMemoryError("JManager couldn't open window");
        } else if (err != 0) {
            throw new AWTError("Couldn't open window: JManager error " + err);
        }
    }

    void detach()
    {
        fPeer = null;
    }

    /**
     * Order matters here: the native side is disposed first, then the context stops counting this
     * window so it can quit, then the reference is dropped, and finally detach() makes later
     * callbacks return early.
     */
    void reallyDispose( JMAWTContextImpl contx, Window window )     // Really tell native side to go away
    {
        // Tell native side to dispose of itself
        synchronized (VToolkit.JMLOCK) {
            dispose0(getRef());
        }

        // Now, unregister this as one of the top-level UI objects
        // to allow the AWT context to quit at the appropriate time
        if (window != null) contx.forgetFrame(window);

        // Finished with this guy
        super.forgetReference();

        // Drop our back pointer to the peer
        detach();
    }

    public int getRef() {
        return super.getRef();
    }

    void forceJManager1Setup()
    {
        // Only needed in JManager 1 compatibility mode
        if ( JMSessionImpl.theJManagerOneCompatabilityMode )
        {
            // This uses VToolkit.LOCK, not the JMLOCK used around the other native calls.
            synchronized(VToolkit.LOCK) {
                try {
                    int setupInfoHandle;

                    // Setup is restored immediately; only its side effect is needed. A
                    // JManager1Exception from either call is dropped.
                    setupInfoHandle = VAWTDirect.jmanager1Setup(getRef());
                    VAWTDirect.jmanager1Restore(getRef(), setupInfoHandle);
                }
                catch (JManager1Exception e1 ) // ignored
                {
                }
            }
        }
    }

//--------------------------------------------------------------------------------
//  JMFrameImpl interface implementation
//--------------------------------------------------------------------------------

    public void checkUpdate()
    {
        synchronized(VToolkit.JMLOCK) {
            checkUpdate0(getRef());
        }
    }

    public void toFront()
    {
        // Native work is done only when the peer can be marked in use. doneUsingIt() in finally
        // balances every successful markInUse().
        if (fPeer.markInUse()) {
            try {
                synchronized (VToolkit.JMLOCK) {
                    toFront0(getRef());
                }
            }
            finally {
                fPeer.doneUsingIt();
            }
        }
    }

    public void toBack() {
        if (fPeer.markInUse()) {
            try {
                synchronized (VToolkit.JMLOCK) {
                    toBack0(getRef());
                }
            }
            finally {
                fPeer.doneUsingIt();
            }
        }
    }

    public void setWindowTitle(String title) {
        if (title == null) {
            // The native title call is never given null; a null title is passed as an empty
            // string.
            title = "";
        }

        if (fPeer.markInUse()) {
            try {
                synchronized(VToolkit.JMLOCK) {
                    setWindowTitle0(getRef(), title);
                }
            }
            finally { fPeer.doneUsingIt(); }
        }
    }

    public void showHide(boolean showPlease) {
        VFramePeer peer = fPeer;
        if (peer != null && peer.markInUse()) {
            try {
                synchronized (VToolkit.JMLOCK) {
                    showHide0(getRef(), showPlease);
                }
            }
            finally {
                peer.doneUsingIt();
            }
        }
    }

    public void setBounds(int left, int top, int width, int height) {

        VFramePeer peer = fPeer;

        // Sleazy check as to whether the peer exists...
        if ( peer == null )
        {
            return;
        }

        if (peer.markInUse()) {
            try {
                // Enforce the minimum size and keep the bounds within the 16-bit coordinate range
                Dimension tempdim = peer.getMinimumSize();
                int w = Math.max( tempdim.width, width );
                int h = Math.max( tempdim.height, height );
                // Keep the left and top edges within -32000..32000, leaving room for the width and
                // height. For example, with w = 500 and left = 31800, l becomes 31500, so the
                // right edge lands at 32000 before the origin offset is added.
                int l = Math.max( -32000, Math.min( left, 32000 - w ) );
                int t = Math.max( -32000, Math.min( top, 32000 - h ) );

                l += kScreenXOrg;
                t += kScreenYOrg;
                synchronized(VToolkit.JMLOCK) {
                    setBounds0(getRef(), (short) l,(short) t,(short) (l + w) ,(short) (t + h));
                }
            }
            finally {
                peer.doneUsingIt();
            }
        }
    }

    public Insets getInsets(){
        // Stays null when the peer cannot be marked in use, so callers may get null insets.
        Insets ans = null;
        if (fPeer.markInUse()) {
            try {
                synchronized(VToolkit.JMLOCK) {
                    ans = getInsets0(getRef());
                }
            }
            finally { fPeer.doneUsingIt(); }
        }
        return ans;
    }

    public Point getWindowPosition() {
        // A zero point is returned when there is no peer or no Mac window.
        Point position = new Point();

        VFramePeer peer = fPeer;
        if (peer == null) {
            return position;
        }

        if (peer.markInUse()) {
            try {
                // If there is no grafPort, just return zeros
                int grafPtr = peer.getMacWindowPort();
                if (grafPtr == 0) return position;

                getWindowPosition0(grafPtr, position);
                // Undo the screen origin offset so the caller gets Java window coordinates.
                position.x -= kScreenXOrg;
                position.y -= kScreenYOrg;
            }
            finally {
                peer.doneUsingIt();
            }
        }

        return position;
    }

//--------------------------------------------------------------------------------
//  Callbacks from JManager
//--------------------------------------------------------------------------------

    static long ticksToMillis(int when) {
        // TickCount is counted in 60ths of a second. For example, if the event tick is 940 and the
        // current tick is 1000, the event is dated 1000 ms before now. Math.abs means a tick that
        // lies ahead of TickCount is also treated as being in the past.
        return System.currentTimeMillis() - (Math.abs(EventFunctions.TickCount() - when) * 1000L / 60L);
    }

    // Called by native when a window needs updating; dispatched immediately
    // unless it has to go through the event queue.
    private void handleUpdate( Region updateRgn, boolean onQueue ) {

        VFramePeer peer = fPeer;
        if (peer == null) return;

        // Exceptions are printed and never propagated back into the native caller. The other
        // callbacks follow the same rule.
        try {
            UpdateWindowEvent e = new UpdateWindowEvent(this,updateRgn);

            // In compatibility mode, updates always go through the context queue, even when native
            // did not ask for that.
            if (onQueue || JMSessionImpl.theJManagerOneCompatabilityMode) {
                peer.getOwningContext().queueEvent(e);
            }
            else {
                e.dispatch();
            }

        } catch (Throwable t) {
            System.out.println("AWT caught exception handling window update:");
            t.printStackTrace(System.out);
        }
    }


    private static final class UpdateWindowEvent extends AWTEvent implements ActiveEvent {

        private final ViewFrame viewFrame;
        private Region fRgn;

        UpdateWindowEvent(ViewFrame viewFrame, Region updateRgn) {
            super(viewFrame, 2002);
            this.viewFrame = viewFrame;
            fRgn = updateRgn;
        }

        public final void dispatch() {

            VFramePeer peer = viewFrame.fPeer;

            // The peer may have been detached between queueing and dispatch.
            if (peer == null) return;

            if (!peer.markInUse()) return;

            try {
                // In JManager 1 compatibility mode, old applet viewers need the setup done before the update.
                if (JMSessionImpl.theJManagerOneCompatabilityMode && ((VComponentPeer) peer).getComponent() instanceof JMAppletViewer_OLD ) {

                    // The compatibility setup runs under the component's tree lock.
                    synchronized( ((VComponentPeer) peer).getComponent().getTreeLock() ) {
                        viewFrame.forceJManager1Setup();
                    }
                }

                RegionBuffer updateRegion = new RegionBuffer(fRgn);
                // The update region is shifted by the peer's bounds origin before painting.
                updateRegion.translate( ((GUIView) peer).fBounds.x, ((GUIView) peer).fBounds.y );
                ((GUIView) peer).deferredPaintAll( updateRegion );
            }
            catch (JManager1Exception e1) {
        // eat it
            }
            catch (Throwable t) {
                System.out.println("AWT caught exception handling window update:");
                t.printStackTrace(System.out);
            }
            finally {
                peer.doneUsingIt();
            }
        }
    }

    // Called by native when a Macintosh event is received
    private void handleMouse( short mods, short where_v, short where_h , int when)
    {
        VFramePeer viewPeer = fPeer;
        if (viewPeer == null) return;

        try {
            // Raw Mac modifiers are passed on, and the tick stamp is converted to milliseconds.
            viewPeer.handleMouse( mods,where_v,where_h, ticksToMillis(when) );
        }
        catch (JManager1Exception e1) {
            // ignored
        }
        catch (Throwable t) {
            System.out.println("AWT caught exception handling mouse event:");
            t.printStackTrace(System.out);
        }
    }

    // Called by native when the mouse moves over a window
    private void handleMouseOver( short y, short x, short mods, int when)
    {
        VFramePeer viewPeer = fPeer;
        if (viewPeer == null) return;

        try {
            // Modifiers are converted to AWT form here. The when argument is not used.
            viewPeer.handleMouseOver(y,x, MacKeyboard.mac2awtModifiers(mods));
        }
        catch (JManager1Exception e1) {
            // ignored
        }
        catch (Throwable t) {
            System.out.println("AWT caught exception handling mouseOver:");
            t.printStackTrace(System.out);
        }

    }

    // Called by native when key hits a window
    private void handleKeys( byte keyCode, byte charCode, short mods, boolean autoRepeat) {

        VFramePeer viewPeer = fPeer;
        if (viewPeer == null) return;

        try {
            // The frame peer takes the typed text too; the classic event has only the char code,
            // and a key that is not repeating is a press.
            viewPeer.handleKeys(null, keyCode, charCode, mods, !autoRepeat);
        }
        catch (JManager1Exception e1) {
            // ignored
        }
        catch (Throwable t) {
            System.out.println("AWT caught exception handling window update:");
            t.printStackTrace(System.out);
        }
    }

    // Called by native when we need window activation
    private void handleActivate( boolean becomingActive )
    {
        VFramePeer viewPeer = fPeer;
        if (viewPeer == null) return;
        try {
            viewPeer.handleActivate(becomingActive ? 1 : 0);
        }
        catch (JManager1Exception e1) {
            // ignored
        }
        catch (Throwable t) {
            System.out.println("AWT caught exception handling window [de]activate:");
            t.printStackTrace(System.out);
        }
    }


    // Called by native when we need suspend/resume notification
    private void handleResume( boolean gainsFocus)
    {
        VFramePeer viewPeer = fPeer;
        if (viewPeer == null) return;
        try {
            int id;
            if (JMSessionImpl.theJManagerOneCompatabilityMode) {
                id = gainsFocus ? 1 : 0;
            } else {
                // Outside compatibility mode, suspend/resume is passed as 3/2 rather than the 1/0
                // used by handleActivate.
                id = gainsFocus ? 3 : 2;
            }
            viewPeer.handleActivate(id);
        }
        catch (JManager1Exception e1) {
            // ignored
        }
        catch (Throwable t) {
            System.out.println("AWT caught exception handling suspend/resume:");
            t.printStackTrace(System.out);
        }
    }

    // Called by native when we need window show/hide events
    private void handleSetVisibility(int id, short top, short left,Region updateRgn) {

        VFramePeer viewPeer = fPeer;
        if (viewPeer == null) return;
        try {
            viewPeer.handleSetVisibility(id, top, left, updateRgn);
        }
        catch (JManager1Exception e1) {
            // ignored
        }
        catch (Throwable t) {
            System.out.println("AWT caught exception handling window show/hide:");
            t.printStackTrace(System.out);
        }
    }

    // Called by native with the current drag location
    private void handleDragTracking( int y, int x )
    {
        VFramePeer viewPeer = fPeer;
        if (viewPeer == null) return;
        try {
            viewPeer.handleDragTracking(y,x);
        }
        catch (JManager1Exception e1) {
            // ignored
        }
        catch (Throwable t) {
            System.out.println("AWT caught exception handling drag:");
            t.printStackTrace(System.out);
        }
    }

    // Called by native when a drop is received; returns the error code for the drop,
    // -1857 if it could not be handled.
    private int handleDragReceive( int deltaYX )
    {
        VFramePeer viewPeer = fPeer;
        if (viewPeer == null) return -1857;
        int err = -1857;
        try {
            // A drop goes through the peer's tracking method, with -1 in the y slot and the packed
            // delta as x. The peer's result is returned to native as-is.
            err = viewPeer.handleDragTracking(-1, deltaYX);
            return err;
        }
        catch (JManager1Exception e1) {
            // err is still -1857 here because the call threw before it could assign a result.
            return err;
        }
        catch (Throwable t) {
            System.out.println("AWT caught exception handling drag-receive:");
            t.printStackTrace(System.out);
        }
        return err;
    }

    // Called by native when the user has resized a window
    private void handleResize( short top, short left, short bottom, short right ) {

        final VFramePeer peer = fPeer;
        if (peer == null || !peer.markInUse()) return;

        try {
            VComponentPeer thisPeer = peer;
            if (thisPeer == null) return;

            try {
                // This is the reverse of the offset applied in initialize(). With a 20-pixel menu
                // bar, left 15 and top 70 map back to (10,30).
                int fl =  left - kScreenXOrg;
                int ft =   top - kScreenYOrg;
                int fw = right - left;
                int fh = bottom - top;

                final Component comp = thisPeer.getComponent();

                final Dimension oldSize = comp.size();

        // Without a real dispatcher on this thread, the reshape is posted to the component's
        // event queue and we wait until it has been handled there.
        if (JMAWTContextImpl.getCurrentRealDispatcher() != null)  {

                    comp.reshape(fl,ft, fw, fh);
            // Only a size change triggers an update check and revalidation. A pure move only
            // reshapes.
            if (fw != oldSize.width || fh != oldSize.height) {
                checkUpdate();
                comp.validate();
            }
        }
        else {

            final int final_fl = fl;
            final int final_ft = ft;
            final int final_fw = fw;
            final int final_fh = fh;

            final Object toNotify = new Object();

            MDispatchable doReshape = new MDispatchable() {
                public void post() {

                    comp.reshape(final_fl, final_ft, final_fw, final_fh);
                    if (final_fw != oldSize.width || final_fh != oldSize.height) {
                        checkUpdate();
                        comp.validate();
                    }

                    synchronized( toNotify ) {
                        toNotify.notify();
                    }
                }
            };

            synchronized( toNotify ) {

                        thisPeer.postEventForComponent( doReshape );

                // Wait until the reshape has been done on the event queue
                        try { toNotify.wait(); } catch (InterruptedException ie) { }
            }

        }
    }
        catch (JManager1Exception e1) {
            // ignored
        }
                catch (Throwable t) {
                    System.out.println("AWT caught exception handling window move/resize:");
                    t.printStackTrace(System.out);
                }
            }

        finally {
                peer.doneUsingIt();
                }
        }

    // Called by native when the user has chosen the close box
    private void handleGoAway()
    {
        VComponentPeer viewPeer = fPeer;
        if (viewPeer == null) return;
        try {
            // The close box does not close the window itself; it only posts WINDOW_CLOSING for the
            // component.
            viewPeer.postEventForComponent(new WindowEvent((Window) viewPeer.getComponent(), WindowEvent.WINDOW_CLOSING));
        }
        catch (JManager1Exception e1) {
            // ignored
        }
        catch (Throwable t) {
            System.out.println("AWT caught exception handling close-box click:");
            t.printStackTrace(System.out);
        }
    }

    // Focus changes need no handling here
    private void handleGotFocus( final boolean isGaining )
    {
        if (fPeer == null) return;
    }

    // Called by native to show or hide the frame. Without a real dispatcher on this thread,
    // the work is posted to the event queue and we wait until it is done.
    private void handleShowFrame(final boolean showMe) {

        VComponentPeer viewPeer = fPeer;
        if (viewPeer == null) return;

        MDispatchable toShow = new MDispatchable() {
            public void post() {
                showHide(showMe);

                // Here this is the MDispatchable itself, the same object the caller waits on. When
                // post() is called directly, nobody is waiting and the notify has no effect.
                synchronized( this ) {
                    notify();
                }
            }
};

    if (JMAWTContextImpl.getCurrentRealDispatcher() == null) {
        synchronized(toShow) {
            viewPeer.postEventForComponent(toShow);
            try { toShow.wait(); } catch (InterruptedException ie) { }
        }
    }
    else toShow.post();
}

    // Posts a draw event for the given port and flushes the event queue.
    // The origin is encoded as y << 16 | x.
    private void handleDrawFrameInPort( int port, int origin_yx, int clipRgn, boolean synchronousCheck )
    {
        VFramePeer viewPeer = fPeer;
        if (viewPeer == null) return;

        Point location;
        Region updateRgn;

        try {
        // The low 16 bits hold x and the high 16 bits hold y, each sign-extended by the short
        // cast. For example, 0x0010FFF0 gives x = -16 and y = 16.
        location =  new Point( (short) origin_yx, ((short) (origin_yx >> 16)));
            updateRgn = VToolkit.nativeToJavaRegion(clipRgn);

        ((VComponentPeer) viewPeer).postEventForComponent(new DrawFrameEvent(viewPeer, port, location, updateRgn, synchronousCheck));

        (viewPeer).flushEventQueue();
        }
        catch (JManager1Exception e1) {
            // ignored
        }
        catch (Throwable t) {
            System.err.println("AWT caught exception in handleDrawFrameInPort:");
            t.printStackTrace(System.err);
        }
    }

//--------------------------------------------------------------------------------
//  Window focus declaration
//--------------------------------------------------------------------------------

    void requestFocus() {
        if (fPeer.markInUse()) {
            try {
               synchronized( VToolkit.JMLOCK ) {
                    requestFocus0(getRef());
                }
            }
            finally {
                 fPeer.doneUsingIt();
            }
        }
    }

    void nextFocus(boolean fwd) {

        if (fPeer.markInUse()) {
            try {
               synchronized( VToolkit.JMLOCK ) {
                     nextFocus0(getRef(), fwd);
                }
            }
            finally {
                 fPeer.doneUsingIt();
            }
        }
    }

//--------------------------------------------------------------------------------
//  Derived methods
//--------------------------------------------------------------------------------

    protected int getFrameGrafPort() {
        VFramePeer currentPeer = fPeer;
        // Returns 0 once detached.
        if (currentPeer == null) return 0;
        return currentPeer.getMacWindowPort();
    }

//--------------------------------------------------------------------------------
//  Native class methods
//--------------------------------------------------------------------------------

    private native int constructStart(Window window, WindowPeer peer, int sessionRef, int ctx);
    private native int constructFinish(int ctx, short top, short left, short bottom, short right, int createFlags, boolean showPlease);
    private native void dispose0(int ctx);
    private native void checkUpdate0(int ctx);
    private native void toFront0(int ctx);
    private native void toBack0(int ctx);
    private native void setWindowTitle0(int ctx, String title);
    private native void showHide0(int ctx, boolean showPlease);
    private native void setBounds0(int ctx, short l, short t, short r, short b);
    private native Insets getInsets0(int ctx);
    private static native void getWindowPosition0(int grafPtr, Point position);
    private native void requestFocus0(int ctx);
    private native void nextFocus0(int ctx, boolean fwd);

}
