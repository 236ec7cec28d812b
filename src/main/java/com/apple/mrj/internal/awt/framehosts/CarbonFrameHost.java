/*
 * Abstract base that turns Carbon key, mouse, text-input and window events into calls on an AWT
 * frame peer. Key down and up run under CarbonLock: the event is first offered to the next Carbon
 * handler and then to text services, and reaches the peer through key() only if both leave it. A
 * static modifier snapshot, shared by all hosts, lets modifier-change events be split into release
 * and press calls. Mouse handlers convert global event positions to frame-local ones by
 * subtracting getFrameGlobalPosition. One application-wide handler routes drags and mouse-ups to
 * whichever host last called setMouseHandlingFrameHost, and clears it on mouse-up.
 */
package com.apple.mrj.internal.awt.framehosts;

import com.apple.buckyball.app.Application;
import com.apple.buckyball.app.KeyEvent;
import com.apple.buckyball.app.KeyEventListener;
import com.apple.buckyball.app.MouseEvent;
import com.apple.buckyball.app.MouseEventHandler;
import com.apple.buckyball.app.MouseEventListener;
import com.apple.buckyball.app.TextInputEvent;
import com.apple.buckyball.app.TextInputEventListener;
import com.apple.buckyball.app.WindowEvent;
import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.internal.awt.frames.SimpleFramePeer;
import com.apple.mrj.internal.awt.frames.VFramePeer;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventConstants;
import com.apple.mrj.macos.generated.TextServicesPrivFunctions;

import java.awt.Component;
import java.awt.Point;

public abstract class CarbonFrameHost extends _CarbonFrameHost
    implements KeyEventListener,MouseEventListener,
    TextInputEventListener
{
    //--------------------------------------------------------------

    private static int sCurModifiers = 0;

    protected static final int[] kMyMouseEvents = {
        CarbonEventConstants.kEventMouseMoved,
            CarbonEventConstants.kEventMouseWheelMoved,
            CarbonEventConstants.kEventMouseEntered,
            CarbonEventConstants.kEventMouseExited
            };

    /**
     * Kinds the single application-wide handler subscribes to, so drags and mouse-ups are seen
     * anywhere in the application.
     */
    protected static final int[] kMyAppMouseEvents = {
        CarbonEventConstants.kEventMouseUp,
        CarbonEventConstants.kEventMouseDragged };


    /**
     * Raw key kinds that subclasses register their key handlers for.
     */
    protected static final int[] kMyKeyEvents = {
        CarbonEventConstants.kEventRawKeyDown,
            CarbonEventConstants.kEventRawKeyRepeat,
            CarbonEventConstants.kEventRawKeyUp,
            CarbonEventConstants.kEventRawKeyModifiersChanged};

    protected final static boolean DEBUG_DRAG = false;


    /**
     * Created once, by the first constructor, under the class lock.
     */
    private static MouseEventHandler sAppMouseEventHandler;

    /**
     * Host that received the mouse-down now being tracked, or null when no press is outstanding.
     */
    static CarbonFrameHost sDragFrameHost = null;

    private boolean key(KeyEvent event, boolean isKeyDown)
    {
        VFramePeer thePeer = fPeer;
        if (thePeer == null)
            return false;

        // In a standalone application, menu commands are reported handled without reaching AWT.
        if (Application.isStandalone())
        {
            // don't deal with the Menu keys here
            if (event.isMenuCommand())
                return true;
        }

        int theModifiers = event.getModifiers();
        sCurModifiers = theModifiers; // use to synth mod change messages later
        int theCharCode = event.getChar();
        int theKeyCode = event.getKeyCode();


        // pass unicode text to AWT.
        String theText = event.getText();

        // Character and key code are truncated to bytes. The Unicode text travels alongside them.
        thePeer.handleKeys(theText,(byte)theCharCode,(byte)theKeyCode, theModifiers, isKeyDown);

        return true;
    }

    public boolean handleKeyDown(KeyEvent event)
    {
        // Application commands are declined so other handlers can take them.
        if (event.isApplicationCommand())
            return false;

        int handled = 0;

        try{
            CarbonLock.acquire();

            // Events marked as coming from text skip the chain and leave handled at 0, so they are
            // not forwarded from here.
            if (!event.getFromText())
            {
                handled = -1;
                event.setFromUser(true);

                // use the system tab at the top of the event chain
                if (event.getChar() != 9 )
                    handled = event.callNextHandler() ? 0 : -1;

                // A nonzero result means neither the chain nor text services consumed the key.
                if (handled != 0)
                    handled =
                        TextServicesPrivFunctions.
                    TSMProcessRawKeyEvent(event.getRef());
            }
        }finally{
            CarbonLock.release();
        }

        // Only send to AWT those key events which TSM doesn't
        // gobble.
        if (handled != 0)
            key(event,true);

        return true;
    }

    public final boolean handleKeyRepeat(KeyEvent event)
    {
        // Repeats are handled exactly like fresh key downs.
        return handleKeyDown(event);
    }

    public final boolean handleKeyUp(KeyEvent event)
    {
        int result = 0;

        try{
            CarbonLock.acquire();

            if (!event.getFromText())
            {
                result = -1;
                event.setFromUser(true);

                // Unlike key down, tab gets no exception here: every key up is offered to the next
                // handler first.
                result = event.callNextHandler() ? 0 : -1;

                if (result != 0)
                    result =
                        TextServicesPrivFunctions.
                    TSMProcessRawKeyEvent(event.getRef());
            }

        }finally{
            CarbonLock.release();
        }

        if (result != 0)
            key(event,false);

        return true;
    }

    public boolean handleKeyModifiersChanged(KeyEvent event)
    {
        // send the released modifiers, then the pressed ones

        VFramePeer thePeer = fPeer;
        if (thePeer == null)
            return false;

        int awtLastModifiers = sCurModifiers;

        int modifiers = event.getModifiers();
        try
        {
            // Despite the name, this first value holds released bits. Last modifiers 6 and new
            // modifiers 3 give released 6 & ~3 = 4, then pressed 3 & ~6 = 1.
            int pressed = awtLastModifiers & ~modifiers;

            if (pressed != 0)
            {
                // send "released" modifiers to awt
                thePeer.handleKeys(null,(byte)0,(byte)0, pressed,false);
            }

            pressed = modifiers & ~awtLastModifiers;
            if (pressed != 0)
            {
                thePeer.handleKeys(null,(byte)0,(byte)0, pressed,true);
            }
        }finally
        {
            // Done in finally so the snapshot advances even if the peer throws.
            sCurModifiers = modifiers;
        }
        return false;
    }


    //-----------------------------------------------------------------
    //-------------- Mouse Events -------------------------------------
    //-----------------------------------------------------------------

    final boolean handleAppMouseDragged(MouseEvent event)
    {
        boolean handled = false;

        // Called on sDragFrameHost itself, so this checks whether the tracked host is disposed
        // before it is passed the drag.
        if (sDragFrameHost.fWindow != null)
            // if we are not disposed, pass along.
            handled = handleMouseDragged(event);

        return handled;
    }

    final boolean handleAppMouseUp(MouseEvent event)
    {
        boolean handled = false;

        if (sDragFrameHost.fWindow != null)
            handled = handleMouseUp(event);

        // The drag target is cleared on every mouse-up, even a skipped one, so later drags are
        // ignored.
        clearMouseHandlingFrameHost();

        return handled;
    }

    protected void setMouseHandlingFrameHost()
    {
        sDragFrameHost = this;
    }

    protected void clearMouseHandlingFrameHost()
    {
        sDragFrameHost = null;
    }


    //--------------------------------------------------------------

    public boolean handleMouseDown(MouseEvent event)
    {
        // unused.  See JavaControl.trackMouseDown for mouse-down routing

        return false;
    }


    //----------------------------------------------------------------

    public boolean handleMouseWheelMoved(MouseEvent event)
    {
        SimpleFramePeer thePeer = fPeer;
        if (thePeer == null)
            return false;

        try {
            // Global to frame-local: an event at (150,90) with a frame origin of (110,70) gives
            // (40,20). The wheel delta is passed through unchanged.
            Point ptHMM = getFrameGlobalPosition(fCachedGlobalPositionHMM);

            int theModifiers = event.getModifiers();
            thePeer.handleMouseWheelMoved(event.getX() - ptHMM.x,
                    event.getY() - ptHMM.y,
                    MacKeyboard.mac2awtModifiers(theModifiers),
                    event.getWheelDelta());
        }

        catch (Throwable t)
        {
            System.out.println("AWT caught exception handling mouseWheelMoved:");
            System.out.println("CarbonFrameHost = " + this);
            t.printStackTrace(System.out);
        }
        return false;
    }

    // cache global position point to avoid GC pressure
    Point fCachedGlobalPositionHMM = new Point();

    boolean containsLocalPoint( int x, int y ){
        // Tests frame-local coordinates against the peer's local bounds.
        return fPeer.fFrameLocalBounds.contains(x,y);
    }


    public boolean handleMouseMovement(MouseEvent event, String inExceptionMessage) {
        return handleMouseMovement( event,  inExceptionMessage,  false );
    }

       /**
        * Static lock taken from the first peer's component. Movement handling for every host
        * serializes on it.
        */
       static Object sTreeLock = null;
    public Object getTreeLock()
    {
        return sTreeLock;
    }

    public boolean handleMouseMovement(MouseEvent event, String inExceptionMessage ,  boolean inForceEntering )
    {
          synchronized( getTreeLock() ){

        VFramePeer thePeer = fPeer;
        if (thePeer == null )
        {
            return false;
        }

        if( thePeer.fComponent == null ){
              return false;
        }

        try
        {
            Point ptHMM = getFrameGlobalPosition(fCachedGlobalPositionHMM);

            int localX = event.getX() - ptHMM.x;
            int localY = event.getY() - ptHMM.y;

            // Points outside the frame are dropped unless entry is forced, which lets an exit
            // outside the bounds still reach the peer.
            if( inForceEntering || containsLocalPoint( localX , localY ) ){
                int theModifiers = event.getModifiers();
                thePeer.handleMouseOver(localX,
                        localY,
                        MacKeyboard.mac2awtModifiers(theModifiers));
            }
        }

        catch (Throwable t)
        {
            System.out.println("AWT caught exception handling mouseOver:");
            System.out.println("CarbonFrameHost = " + this);
            t.printStackTrace(System.out);
        }
        return false;
              }
    }

    public boolean handleMouseEntered(MouseEvent event)
    {
        return handleMouseMovement(  event,  "handleMouseEntered" );
    }

    public boolean handleMouseMoved(MouseEvent event)
    {
          return handleMouseMovement( event, null );
    }

    public boolean handleMouseExited(MouseEvent event)
    {
        // force generating an exited event
        return handleMouseMovement(  event,  "handleMouseExited",  true );
    }

    public boolean handleMouseUp(MouseEvent event)
    {
        SimpleFramePeer thePeer = fPeer;
        if (thePeer == null)
            return false;

        try
        {
            Point ptHMM = getFrameGlobalPosition(fCachedGlobalPositionHMM);

            // The cached point is reused to hold the local result. Coordinates are truncated to
            // short and the event time goes through secsToMillis.
            ptHMM.x = event.getX() - ptHMM.x;
            ptHMM.y = event.getY() - ptHMM.y;

            int theModifiers = event.getModifiers();
            int theButton = event.getMouseButton();

            thePeer.handleMouseReleased((short)ptHMM.x, (short)ptHMM.y,
                    MacKeyboard.mac2awtMouseModifiers(theModifiers, theButton),
                    secsToMillis(event.getTime()));

        }

        catch (Throwable t)
        {
            System.out.println("AWT caught exception handling mouseDrag:");
            System.out.println("CarbonFrameHost = " + this);
            t.printStackTrace(System.out);
        }

        return false;
    }

    //--------------------------------------------------------------

    public boolean handleMouseDragged(MouseEvent event)
    {
        SimpleFramePeer thePeer = fPeer;
        if (thePeer == null)
            return false;

        try
        {
            Point ptHMM = getFrameGlobalPosition(fCachedGlobalPositionHMM);

            int theModifiers = event.getModifiers();
            int theButton = event.getMouseButton();

            // Same conversion as mouse-up, computed inline without overwriting the cached point.
            thePeer.handleMouseDragged((short)(event.getX() - ptHMM.x), (short)(event.getY() - ptHMM.y),
                    MacKeyboard.mac2awtMouseModifiers(theModifiers, theButton),
                    secsToMillis(event.getTime()));
        }

        catch (Throwable t)
        {
            System.out.println("AWT caught exception handling mouseDrag:");
            System.out.println("CarbonFrameHost = " + this);
            t.printStackTrace(System.out);
        }

        return false;
    }

    //--------------------------------------------------------------

    public boolean handleUnicodeForKeyEvent(TextInputEvent event)
    {
        if (Application.isEmbedded())
        {
            // When embedded, application commands are declined here as well.
            if (event.getKeyEvent().isApplicationCommand())
                return false;
        }

        // The text event's underlying key event is forwarded as a key down.
        return key(event.getKeyEvent(),true);
    }

    //--------------------------------------------------------------

    // event kind 67 means collapsed
    public boolean handleCollapsed(WindowEvent event)
    {
        SimpleFramePeer thePeer = fPeer;
        if (thePeer == null)
            return false;

        // True for a collapse; the expand kind gives false.
        thePeer.handleCollapsed(event.getKind() == CarbonEventConstants.kEventWindowCollapsed);

        return false;
    }

    public void reshapeComponent(Component inComponent,
                                 int inX, int inY,
                                 int inWidth, int inHeight)
    {
        // Default reshape; CarbonControlFrameHost overrides it to send applet viewers through
        // forceReshape.
        inComponent.reshape(inX,inY,inWidth,inHeight);
    }

    //--------------------------------------------------------------

    CarbonFrameHost(VFramePeer inPeer)
    {
        super(inPeer);

        // Only the first host ever constructed sets the shared tree lock.
        if (sTreeLock == null)
            sTreeLock = inPeer.fComponent.getTreeLock();

        // The class lock keeps two concurrent first constructions from creating two application
        // handlers.
        synchronized(CarbonFrameHost.class)
        {
            // one application-wide handler shared by all frame hosts
            if (sAppMouseEventHandler == null)
                sAppMouseEventHandler =
                    new EmbeddedMouseEventHandler(Application.getExistingApplication(),
                                                  kMyAppMouseEvents);
        }
    }

    //--------------------------------------------------------------
    //--------------------------------------------------------------


    private class EmbeddedMouseEventHandler extends MouseEventHandler
    {
        EmbeddedMouseEventHandler(Application inTarget,
                                  int[] inEventKinds)
        {
            super(inTarget,null,inEventKinds);
        }

         // Try to get an outstanding drag to complete even if the
         // drag leaves the window
         public boolean handleMouseDragged(MouseEvent event)
         {
             // any drags in the air? Service 'em if so
             if (sDragFrameHost != null)
             {
                 return sDragFrameHost.handleAppMouseDragged(event);
             }

             return false;
         }

         // Try to get an outstanding drag to complete even if the
         // drag leaves the window
         public boolean handleMouseUp(MouseEvent event)
         {
             // any drags in the air? Service 'em if so
             if (sDragFrameHost != null)
             {
                 return sDragFrameHost.handleAppMouseUp(event);
             }

             return false;
         }
    }
}
