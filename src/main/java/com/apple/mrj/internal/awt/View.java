/*
 * Java side of a native subport view, kept in a tree of parent, first child and next sibling links
 * and torn down by reference count. Callers bracket their work with markInUse and doneUsingIt, and
 * initDisposal asks for the view to close. The last doneUsingIt then asks each child to close, and
 * teardown disposes the view once no child remains. After that, doDispose notifies the parent, so
 * closing climbs the tree. Geometry regions are computed natively on first request and cached, and
 * the nested SubPortsFunctions class binds the subport calls made on fSubPort.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.libraries.libsubports;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.WindowPtrOpaque;

import java.awt.AWTError;
import java.awt.Point;
import java.awt.Rectangle;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class View
{
	/**
	 * Each flag is a distinct power of two so flags can be combined with OR. kSetAll has every bit
	 * set and therefore includes each of them.
	 */
	public final static int		kSetBgColor	= 1;
	public final static int		kSetFgColor	= 2;
	public final static int		kSetFont	= 4;
	public final static int		kSetPen		= 8;
	public final static int		kSetClip	= 16;
	public final static int		kSetAll		= ~0;

	public final static int		kNoUpdate	= 0;
	public final static int		kRepaint	= 1;
	public final static int		kBlit		= 2;

	/**
	 * A single shared Region, created when the class loads.
	 */
	public static final Region kUseFullRegion = new Region();

	static {
		try {
			// Loads the native awt library with privileges. A failure is reported through VToolkit
			// instead of propagating, so class initialization still completes.
			AccessController.doPrivileged( new PrivilegedAction() {
				public Object run() {
					System.loadLibrary("awt");
					return null; // nothing to return
				}
			});
		} catch ( Throwable t ) { VToolkit.reportInitializerError( t, "Can't load awt" ); }
	}

	boolean		fNeedsFlush	= false;

/*****************************************************************************
 *	Å Static constants
 *****************************************************************************/

	private static final int kOpening				= 0;
	/**
	 * The order of these values matters. markInUse treats any state from kWaitRefCnt0 upward as
	 * disposal requested, and doneUsingIt rejects any state from kClosingChildren upward.
	 */
	private static final int kOpen					= 1;
	private static final int kWaitRefCnt0			= 2;
	private static final int kClosingChildren		= 3;
	private static final int kWaitingChildrenToClose= 4;
	private static final int kClosing				= 5;
	private static final int kClosed				= 6;

/*****************************************************************************
 *	Å Instance variables
 *****************************************************************************/

	private	View			fParent;
	private	View			fNext;
	private	View			fChild;	// First child
	/**
	 * markInUse refuses every use while this is 0, whereas isOpen and the port accessors test
	 * fSubPort instead.
	 */
	private int				fSPView;
	private int				fSubPort;
	private	boolean			fVisible	= true;
	private	boolean			fOpaque		= true;

	private	int				fGeometrySeed;
	private	Region			fRegion;
	private	Region			fVisibleRegion;	// Cached VisibleRegion
	private	Region			fContentRegion;	// Cached ContentRegion

	private int				fUserCount;	// Number of users using the View
	private int				fState;	// State of the View (see constants above)
	/**
	 * Guards fUserCount and fState. It is held only briefly, and never while children are
	 * processed or native dispose runs.
	 */
	private Object			fSyncMarkInUse = new Object();

/*****************************************************************************
 *	Å Initialization & teardown
 *****************************************************************************/

	protected View()
	{
		// Skips the native initialize and only marks the view open.
		fState = kOpen;
	}

	public View(int x, int y, int w, int h, boolean opaque)
	{
		initialize(x, y, w, h, opaque);
		fState	= kOpen;
	}
	
	protected native void initialize(int x, int y, int w, int h, boolean opaque);
	private native void dispose();

	public void addToWindow(WindowPtrOpaque windowPtr) {
		addToWindow(windowPtr.getPointer());
	}

	private native void addToWindow(int windowPtr);

	public WindowPtrOpaque getMacWindow() {
		// Returns null rather than throwing when no subport is attached. getMacWindowPort returns
		// 0 in the same case.
		if (fSubPort != 0)
			return new WindowPtrOpaque(SubPortsFunctions.SPGetWindow(fSubPort));
		else
			return null;
	}

	public int getMacWindowPort() {
		if (fSubPort != 0)
			return MacWindowFunctions.GetWindowPort(SubPortsFunctions.SPGetWindow(fSubPort));
		else
			return 0;
	}

	public void addToView(View parent, View next)
	{
		parent.addChild(this, next);
	}
	
	public native void remove();
	
	public boolean isOpen()
	{
		// "Open" here means that a subport is attached, regardless of fState.
		return fSubPort != 0;
	}

	protected void doDispose()
	{
		// The parent is taken before the native dispose and notified afterwards, so its own
		// teardown can go ahead once this was its last child.
		View	parent = getParent();
		dispose();
		if (parent != null)
			parent.childWasDisposed();
	}

/*****************************************************************************
 *	Å Mark in use
 *****************************************************************************/

	protected void initDisposal()	{
		synchronized (fSyncMarkInUse) {
			// The caller must hold a mark from markInUse. Only an open view moves to kWaitRefCnt0,
			// so repeating the request changes nothing.
			if (fUserCount <= 0)
				throw new AWTError("initDisposal: Invalid View state: " + fState + " fUserCount: "+fUserCount);
			if (fState == kOpen)
				fState = kWaitRefCnt0;
		}
	}

	/*
	* Tries to mark this view.  If the view has been disposed, or
	* is in the process of being disposed, then this method will fail and 
	* return false.  Otherwise it succeeds and returns true.
	*/
	public final boolean markInUse() {
		synchronized (fSyncMarkInUse) {
			if (fSPView == 0)
				return false;
			// Once disposal has been requested, new marks are refused only when nobody holds one.
			// For example, in kWaitRefCnt0 with 2 users a new call succeeds and the count becomes
			// 3, which delays the close.
			if (fState >= kWaitRefCnt0 && fUserCount == 0)
				return false;
			fUserCount++;
			return true;
		}
	}

	/*
	* Must be called by anyone who successfully called markInUse()
	* when they are done.
	*/
	public final void doneUsingIt() {
		boolean closing = false;
		synchronized (fSyncMarkInUse) {
			// An unmatched call, or a call made after closing has started, is an error.
			if (fUserCount <= 0 || fState >= kClosingChildren)
				throw new AWTError("doneUsingIt: Invalid View state: " + fState+ " fUserCount: "+fUserCount);
			fUserCount--;
			// The release that brings the count to zero after a disposal request claims the close,
			// so only that call runs the steps below.
			if (fUserCount == 0
					&& fState == kWaitRefCnt0) {
				closing = true;
				fState = kClosingChildren;
			}
		}

		// Step 1 of tearing down a view....close children.
		// Step 2 kWaitingChildrenToClose is implicit.
		if (closing) {
			// Runs outside the lock. Each child is marked first, so a child that is already
			// closing with no users is skipped.
			for (View child = getFirstChild(); child != null; ) {
				// The next sibling is read first, because the child's doneUsingIt can run the
				// child's whole teardown.
				View	nextSibling = child.getNextSibling();
				if (child.markInUse()) {
					try {
						child.initDisposal();
					} finally {
						// Releasing the mark lets a child with no other users begin its own close
						// at once.
						child.doneUsingIt();
					}
				}
				child = nextSibling;
			}
			synchronized (fSyncMarkInUse) {
				fState = kWaitingChildrenToClose;
			}
			// Disposes now if no child remains. Otherwise a later child's doDispose calls back
			// through childWasDisposed.
			teardown();
		}
	}

	private void childWasDisposed()	{
		teardown();
	}

	private void teardown()	{
		boolean doDispose = false;
		synchronized (fSyncMarkInUse) {
			// Reports from children while this view is open, waiting for its count, or still in
			// kClosingChildren are ignored. The teardown call at the end of doneUsingIt checks the
			// children again.
			switch (fState) {
			case kOpen:
			case kWaitRefCnt0:
				break;
			case kWaitingChildrenToClose:
				if (getFirstChild() == null) {
					fState = kClosing;
					doDispose = true;
				}
				break;
			case kClosingChildren:
				break;
			// Reaching this point in kOpening, kClosing or kClosed is an error, for example when a
			// child reports after this view has already started to close.
			default:
				throw new AWTError("teardown: Invalid View state : " + fState);
			}
		}
		if (doDispose) {
			doDispose();
		}
	}

/*****************************************************************************
 *	Å Tree structure
 *****************************************************************************/

	public native void addChild(View child, View next);

/*****************************************************************************
 *	Å Visible
 *****************************************************************************/

	public boolean isVisible()
	{
		return fVisible;
	}

	/***************************************************************************
	*	Å Visibility
	***************************************************************************/
	public native void setVisible(boolean visible, boolean tree);

	/***************************************************************************
	*	Å Showing
	***************************************************************************/
	public boolean isShowing()
	{
		// fSubPort is read once, so the test and the native call see the same value.
		int		subPort = fSubPort;
		return subPort != 0 ? SubPortsFunctions.SPIsShowing(subPort) : false;
	}

	public native boolean isFamilyShowing();

/*****************************************************************************
 *	Å Opaque
 *****************************************************************************/

	public boolean isOpaque()
	{
		return fOpaque;
	}

	public native void setOpaque(boolean opaque);

/*****************************************************************************
 *	Å Set Port
 *****************************************************************************/

	/***************************************************************************
	*	Å set port to subport. If subport == null, throw a null pounder
	***************************************************************************/
	public void setPort(int depth)
	{
		int		subPort = fSubPort;
		if (subPort == 0)
			throw new NullPointerException("View is not attached to a canvas");
		SubPortsFunctions.SPSetPort(subPort, (short) depth);
	}

	public void setPort()
	{
		// Uses 16 as the default depth.
		setPort(16);
	}

/*****************************************************************************
 *	Å Repaint
 *****************************************************************************/

	/***************************************************************************
	*	Å Localized dirty the specified rectangle on the port. l,t,w,h are local coordinates
	***************************************************************************/
	public native void addDirty(int l, int t, int w, int h);

/*****************************************************************************
 *	Å Subport
 *****************************************************************************/

	public int getSubPort()
	{
		return fSubPort;
	}

	/***************************************************************************
	*	Å GrafPort
	***************************************************************************/
	public int getGrafPort()
	{
		int		subPort = fSubPort;	// Grab a reference to the subport in a thread-safe manner
		return (subPort != 0) ? SubPortsFunctions.SPGetGrafPort(subPort) : 0;
	}

	/***************************************************************************
	*	Å GDevice
	***************************************************************************/
	public int getGDevice()
	{
		int		subPort = fSubPort;	// Grab a reference to the subport in a thread-safe manner
		return (subPort != 0) ? SubPortsFunctions.SPGetGDevice(subPort) : 0;
	}

/*****************************************************************************
 *	Å Geometry
 *****************************************************************************/

	public native void getPosition(Point outPosition);
	public native void setPosition(short x, short y, /* Rectangle */ int relatedRectPtr);
	public native void getBounds(Rectangle outBounds);
	public native void getWindowBounds(Rectangle outBounds);
	public native void getGlobalBounds(Rectangle outBounds);
	public native void getPortRect(Rectangle outPortRect);
	
	public final int  getGeometrySeed()	{ return fGeometrySeed; }
	
	public Region getRegion()
	{
		Region	region = fRegion;
		// Computed natively on first request and then cached. There is no lock, so two threads may
		// each compute it, and the last write wins.
		if (region == null)
			fRegion = region = computeRegion(0);
		return region;
	}
	
	public Region getVisibleRegion()
	{
		Region	region = fVisibleRegion;
		if (region == null)
			fVisibleRegion = region = computeRegion(1);
		return region;
	}

	public Region getContentRegion()
	{
		Region	region = fContentRegion;
		if (region == null)
			fContentRegion = region = computeRegion(2);
		return region;
	}

	public native void setGeometry(Rectangle bounds, Point rootOffset, Region clip, int geometrySeed);

	public native void setRootOffset(short x, short y);
	public native void getRootOffset(Point outOffset);

/*****************************************************************************
 *	Å NeedsFlush
 *	Without needing to use JNI.
 *****************************************************************************/

	public final void setNeedsFlush(boolean needsFlush)
	{
		fNeedsFlush	= needsFlush;
	}
	
	public final boolean getNeedsFlush()
	{
		return fNeedsFlush;
	}

/*****************************************************************************
 *	Å Tree structure
 *****************************************************************************/

	public final View getParent()
	{
		return fParent;
	}
	
	public final View getNextSibling()
	{
		return fNext;
	}
	
	public final View getFirstChild()
	{
		return fChild;
	}
	
	public View getLastChild()
	{
		View	child,
				last	= null;
		
		// Walks the sibling chain from the first child and returns null when there is none.
		for (child = fChild; child != null; child = child.fNext)
			last = child;
		return last;
	}

	public View getPrevSibling()
	{
		// Requires a parent. It returns null for the first child; otherwise it scans for the
		// sibling whose fNext is this view.
		View	me = fParent.fChild,
				sibling;

		if (me == this)
			me = null;
		else
		{
			while ((sibling = me.fNext) != this)
				me = sibling;
		}
		return me;
	}
	
	private Region computeRegion(int flags)
	{
		int		hRgn= _computeRegion(flags);
		// A zero handle from native code is treated as an allocation failure.
		if (hRgn == 0)
			throw new OutOfMemoryError();
		return new Region(hRgn, VToolkit.sRegionPermission);
	}
	
	private native int _computeRegion(int flags);

	public static class SubPortsFunctions extends Linker implements libsubports
	{
	    /**
	     * Created during class initialization, which is before any of the static natives below can
	     * run.
	     */
	    static Object linkage = new SubPortsFunctions();

	    /***************************************************************************
	     *	¥ SPSetPort
	     ***************************************************************************/

	    native static void SPSetPort (int spView, short depth);

	    /***************************************************************************
	     *	¥ SPGetGrafPort
	     ***************************************************************************/

	    native static int SPGetGrafPort (int spView);

	    /***************************************************************************
	     *	¥ SPGetGDevice
	     ***************************************************************************/

	    native static int SPGetGDevice (int spView);

	    /***************************************************************************
	     *	¥ SPGetWindow
	     ***************************************************************************/

	    native static int SPGetWindow (int spView);

	    /***************************************************************************
	     *	¥ SPIsShowing
	     ***************************************************************************/

	    native static boolean SPIsShowing (int spView);
	}
}
