package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.internal.awt.region.Region;

import java.awt.AWTError;
import java.awt.Point;
import java.awt.Rectangle;

public
class View {
    static {
        try {
            // A load failure is reported instead of thrown, so the class still loads, but the
            // native methods will fail.
            System.loadLibrary("awt");
        } catch (Throwable t) {
            VToolkit.reportInitializerError(t, "Can't load awt");
        }
    }

    /**
     * Build a new View given the specified bounds.
     */
    public View(int l, int t, int w, int h, boolean opaque) {
        initialize(l, t, w, h, opaque);
        fState = kOpen;
    }
    
    /**
     * Create a View whose native side is not initialized here.
     */
    protected View() {
        // do nothing
        fState = kOpen;
    }

    protected native void initialize(int l, int t, int w, int h, boolean opaque);
    
    private native void dispose();
    
    /**
     * Add this view to a canvas.
     */
    public void addToWindow(int canvas) {
        SPViewFunctions.SPView_AddToCanvas(fSPView, canvas);
    }
    
    /**
     * Get the canvas that contains this, or 0 if there is no subport.
     */
    public int getMacWindow() {
        // A local copy keeps the zero check and the call on the same value.
        int subPort = fSubPort;
        if (subPort != 0) {
            return SubPortsFunctions.SPGetCanvas(subPort);
        }
        return 0;
    }
    
    /**
     * Add this view as a child to another View.
     */
    public void addToView(View parent, View child) {
        parent.addChild(this,child);
    }
    
    /**
     * Remove this view from its enclosing view hierarchy.
     */
    public void remove() {
        SPViewFunctions.SPView_Remove(fSPView);
    }

    /**
     * @returns true if this view is attached to a subport.
     */
    public boolean isOpen() {
        return fSubPort != 0;
    }

    /**
     * Actually get rid of this View.
     * At this point in time, no one else is using us, so there is no concurrency problems
     * to worry about.
     */
    protected void doDispose() {
        // The parent is read before the native dispose, which may clear the links.
        View parent = getParent();
        dispose();
        
        // let the parent finish its own teardown
        if (parent != null) {
            parent.childWasDisposed();
        }
    }
    
    /**
     * Prepare to actually throw away all of the Views.  This simply changes the state
     * of everything so that people do not have permission
     * to mark the Views as in use any more.  When all current users are finished, we'll
     * actually get rid of everything.
     */
    protected synchronized void initDisposal() {
        // The caller must hold a use from markInUse. Calling this with no outstanding use is a
        // state error.
        if (fUserCount <= 0) throw new AWTError("initDisposal: Invalid View state: " + fState + " fUserCount: " + fUserCount);

        // Repeat calls, or calls after closing has begun, leave the state unchanged.
        if (fState != kOpen) {
            // does nothing so far in this state
            return;
        }
        
        fState = kWaitRefCnt0;
    }
    
    public boolean markInUse() {
        synchronized (fSyncMarkInUse) {
            // A View with no native view, such as one built by the protected constructor that the
            // native side never set up, can never be marked in use.
            if (fSPView == 0) return false;
            // Once disposal has started, new uses are refused only after the count has reached
            // zero. Holders that still have a use can nest more uses until then.
            if (fState >= kWaitRefCnt0 && fUserCount == 0) return false;

            fUserCount++;

            return true;
        }
    }

    /**
     * If this is called, one of our children has just been disposed
     */
    private void childWasDisposed() {
        teardown();
    }
    
    /**
     * Dispose this View once it is waiting for its children and none are left.
     */
    private void teardown() {
        boolean doDispose = false;
        synchronized (fSyncMarkInUse) {
            switch (fState) {
            case kOpen:
            case kWaitRefCnt0:
            case kClosingChildren:
                break;
    
            case kWaitingChildrenToClose:
                // Only the disposal of the last remaining child moves this View to closing.
                if (getFirstChild() == null) {
                    fState = kClosing;
                    doDispose = true;
                }
                break;
    
            default:
                throw new AWTError("teardown: Invalid View state : " + fState);
            }
        }
        
        if (doDispose) {
            doDispose();
        }
    }

    /**
     * Release one use; the last release after initDisposal() disposes the children and then this View.
     */
    public void doneUsingIt() {
        boolean doClosingChildren = false;
        synchronized (fSyncMarkInUse) {
            // Releasing more uses than were taken, or releasing after child closing has begun,
            // throws.
            if (fUserCount <= 0 || fState >= kClosingChildren) throw new AWTError("doneUsingIt: Invalid View state: " + fState + " fUserCount: " + fUserCount);
            fUserCount--;
            
            // Only the final release after initDisposal starts closing the children, and it does
            // so exactly once.
            if (fUserCount == 0 && fState == kWaitRefCnt0) {
                fState = kClosingChildren;
                doClosingChildren = true;
            }
        }
        
        // This runs outside the lock. A child's disposal calls back into this View's teardown,
        // which takes fSyncMarkInUse.
        if (doClosingChildren) {
            for (View child = getFirstChild(); child != null; ) {
                // Read the sibling first, because disposing the child may unlink it.
                View next = child.getNextSibling();

                // A child that refuses a new use, because it is already closing or has no native
                // view, is skipped.
                if (child.markInUse()) {
                    try {
                        // If the child has no other users, the doneUsingIt below is its last
                        // release and starts its own disposal.
                        child.initDisposal();
                    }
                    finally {
                        child.doneUsingIt();
                    }
                }

                child = next;
            }
            
            synchronized (fSyncMarkInUse) {
                // While in kClosingChildren, notices from disposed children are ignored. From here
                // on, each child's disposal rechecks for remaining children.
                fState = kWaitingChildrenToClose;
            }
            // This check covers children that all finished during the loop above, when their
            // notices were ignored.
            teardown();
        }
    }

    public native void addChild(View parent, View child);

    private boolean fVisible		= true;
    private boolean fOpaque		= true;


    public boolean isVisible() { 
        return fVisible; 
    }

    public void setVisible(boolean visible, boolean trans) {
        SPViewFunctions.SPView_SetVisible(fSPView, visible, trans);
        this.fVisible = visible;
    }
    
    /**
     * Am I showing?  Returns false if there is no subport.
     */
    public boolean isShowing() {
        int subPort = fSubPort;
        if (subPort != 0) {
            return SubPortsFunctions.SPIsShowing(subPort);
        }
        return false;
    }
    
    /**
     * Am I showing from the top of my hierarchy?
     */
    public boolean isFamilyShowing() {
        return SPViewFunctions.SPView_IsFamilyShowing(fSPView);
    }

    public boolean isOpaque() {
        return fOpaque;
    }

    public void setOpaque(boolean opaque) {
        SPViewFunctions.SPView_SetOpaque(fSPView, opaque);
        this.fOpaque = opaque;
    }

    int parentFrameRef;
	
    void setParentFrameRef(int frameRef) {
    	this.parentFrameRef = frameRef;
		setInternalParentFrameRef(parentFrameRef);
	}
	
    private native void setInternalParentFrameRef(int frameRef);
        
    private int saveVal;

    public void setPort(int subPort) {
        int port = fSubPort;
        if (port == 0) {
            // Setting the port needs an attached subport.
            throw new NullPointerException("View is not attached to a canvas");
        }
        if (JMSessionImpl.theJManagerOneCompatabilityMode) {
            // The saved value is handed back by restorePort, so calls must be paired.
            saveVal = VAWTDirect.jmanager1Setup(parentFrameRef);
        }
        // The argument is narrowed to a short.
        SubPortsFunctions.SPSetPort(port, (short) subPort);
    }
    
    public void setPort() {
        setPort(16); // XXX need to define constant
    }
    
    public void restorePort() {
        if (JMSessionImpl.theJManagerOneCompatabilityMode) {
            VAWTDirect.jmanager1Restore(parentFrameRef, saveVal);
        }
    }
    
    public int getSubPort () {
        return fSubPort;
    }

    public int getGrafPort () {
        int subPort = fSubPort;
        if (subPort != 0) {
            return SubPortsFunctions.SPGetGrafPort(subPort);
        }
        return 0;
    }

    public int getGDevice () {
        int subPort = fSubPort;
        if (subPort != 0) {
            return SubPortsFunctions.SPGetGDevice(subPort);
        }
        return 0;
    }

    public native void getPosition(Point p);
    
    public void setPosition (short relativeTop, short relativeLeft, int adaptedState) {
        SPViewFunctions.SPView_SetPosition(fSPView, relativeTop, relativeLeft, adaptedState);
    }
    
    public native void getBounds(Rectangle r);

    /**
     * Get the bounds of the containing window.
     */
    public native void getWindowBounds(Rectangle bounds);
    
    public native void getPortRect(Rectangle r);

    /**
     * The region is computed on the first call and then reused. Nothing in this class clears the
     * cache.
     */
    public Region getRegion() {
        Region region = fRegion;
        if (region == null) {
            fRegion = region = computeRegion(0);
        }
        return region;
    }
    
    public Region getVisibleRegion() {
        Region region = fVisibleRegion;
        if (region == null) {
            fVisibleRegion = region = computeRegion(1);
        }
        return region;
    }
    
    public Region getContentRegion() {
        Region region = fContentRegion;
        if (region == null) {
            fContentRegion = region = computeRegion(2);
        }
        return region;
    }

    public native void setGeometry(Rectangle bounds, Point portOffset, Region viewContainer, int mode);
    
    /**
     * Set the Offset of the origin within the containing window.
     */
    public void setRootOffset(short x, short y) {
        SPViewFunctions.SPView_SetRootOffset(fSPView, x, y);
    }
    
    /**
     * @returns a Point who's x,y correspond to the x,y of (0,0) local, within the containing window.
     */
    public native void getRootOffset(Point containingWindowRelativeOrigin);

    public View getParent () { return fParent; }
    public View getNextSibling () { return fNext; }

    public View getFirstChild () {
        return fChild;
    }

    public View getLastChild () {
        View child = fChild;
        
        View last = null;
        while (child != null) {
            last = child;
            child = child.fNext;
        }
        return last;
    }

    public View getPrevSibling() {
        View parent = fParent;
        // This requires a parent and that this View is in the parent's child list. Otherwise it
        // throws.
        if (parent.fChild == this) return null;
        View child = parent.fChild;
        while (child.fNext != this) child = child.fNext;
        return child;
    }

	// cached regions, computed on first use
	private Region fRegion;
	private Region fVisibleRegion;
	private Region fContentRegion;

    public static final Region kUseFullRegion = new Region();

    public static final int kNoUpdate = 0;
    public static final int kRepaint = 1;
    public static final int kBlit = 2;

    private View	fParent;
    private View	fNext;
    private View	fChild;

    private int			fSPView;
    private int			fSubPort;

    private Region computeRegion(int type) {
        int region = SPViewFunctions.SPView_ComputeRegion(fSPView, type);
        // A zero handle from native code is treated as an allocation failure.
        if (region == 0) {
            throw new OutOfMemoryError();
        }
        return new Region(region, VToolkit.sRegionPermission);
    }

    /**
     * Flags selecting which drawing state to set.
     */
    public final static int kSetBgColor = 0x01;
    public final static int kSetFgColor = 0x02;
    public final static int kSetFont = 0x04;
    public final static int kSetPen = 0x08;
    public final static int kSetClip = 0x10;
    /**
     * -1 has every bit set, so it selects all flags.
     */
    public final static int kSetAll = -1;

    private int		fUserCount;
    private int		fState;
    /**
     * The state values must stay in this order. markInUse and doneUsingIt test ranges with >=, so
     * any later stage must have a larger number.
     */
    private static final int kOpening = 0;
    private static final int kOpen = 1;			// everything is pretty normal
    private static final int kWaitRefCnt0 = 2;		// we have been told to terminate, waiting for refcnt to hit 0
    private static final int kClosingChildren = 3;	// ref count 0, we are disposing the children
    private static final int kWaitingChildrenToClose = 4;	// waiting for the children to be disposed
    private static final int kClosing = 5;
    private static final int kClosed = 6;
    
    private Object fSyncMarkInUse = new Object();
}
