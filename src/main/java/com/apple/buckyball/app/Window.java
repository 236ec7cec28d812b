package com.apple.buckyball.app;

import com.apple.buckyball.util.CFStringRef;
import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Rect;
import com.apple.buckyball.util.TB;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.CarbonEventsPrivFunctions;
import com.apple.mrj.macos.generated.ControlFunctions;
import com.apple.mrj.macos.generated.GrafPtrOpaque;
import com.apple.mrj.macos.generated.IconRefOpaque;
import com.apple.mrj.macos.generated.MacWindowConstants;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.MouseTrackingRegionIDStruct;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QDOffscreenFunctions;
import com.apple.mrj.macos.generated.ProcessFunctions;
import com.apple.mrj.macos.generated.ProcessSerialNumberStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RgnHandleOpaque;
import com.apple.mrj.macos.generated.WindowGroupRefOpaque;
import com.apple.mrj.macos.generated.WindowPaintClosureUPP;
import com.apple.mrj.macos.generated.WindowPaintInterface;
import com.apple.mrj.macos.generated.WindowPtrOpaque;
import com.apple.mrj.macos.generated.WindowsPrivFunctions;

import java.awt.EventQueue;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the Buckyball equivalent of a Java Frame.  The real difference is that a Window can have a parent, 
 * and when the parent window is raised, so are all of its children.
 */
public class Window extends EventSource {

	static final int kPropertyCreator = 0x6a617661;	// 'java' as a four-char-code
	static final int kContentTrackingAreaID = 0x7472636b;	// 'trck' 
	private Window fParent;

	private boolean fModal;
	private WindowPtrOpaque fWindowRef;
	private GrafPtrOpaque fWindowPort;
	private boolean fOwned; // whether or not this object is the owner of fWindowRef
	private boolean fActive;
	private Control fRootControl;
	private WindowSelfListener fListener;

	/**
	 * Window Group in which this window's children reside.  Created lazily by addChild.
	 */
	private WindowGroupRefOpaque fChildGroup;

	/**
	 * Every live wrapper, including wrapped foreign refs; lookups walk it under CarbonLock.
	 */
	private final static List sWindows = new ArrayList(10);

	/**
	 * 0 means no tracking region has been created yet.
	 */
	private int fMouseTracker = 0;

	/**
	 * Stays -1 for wrapped refs, so isFloating and isSheet return false for them.
	 */
	private int fWindowClass = -1;
	private boolean fFirstTime = true;
	
	/**
	 * Figure out based on sys property whether or not to use window groups (value used in constructor)
	 */
	private static boolean kUseGroups;
	static
	{
		String val = (String)AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
				return System.getProperty("com.apple.macos.xDontUseWindowGroups");
			}
		});
		// Groups stay on unless the property is exactly "true"; values such as "TRUE" or "yes"
		// leave them on.
		kUseGroups = val == null || !val.equals("true");
	}

	/**
	 * Event kinds we listen for in our handleEvent
	 */
	private static final int[] kEventKinds= {
		5,	// activated
		6,	// deactivated
		2,	// draw content
		72,	// close
		73	// closed
	};

	private static boolean sBroughtToFront = false;

	private int fOldWidth = -1;
	private int fOldHeight = -1;
	private volatile int fBoundsSeq = 0;

	/**
	 * Keeps a reference to our paint UPP so it stays alive
	 */
	WindowPaintClosureUPP fPaintDefProc = null;
	
	/**
	 * Creates a standard Carbon Window
	 * @param parent can be null
	 */
	public Window(String title, Window parent, Rect bounds, int wclass, int attrs, boolean modal) {
		fParent = parent;
		fModal = modal;
		fWindowClass = wclass;
		try {
			CarbonLock.acquire();
			// always install the standard event handler
			fWindowRef = create(bounds, wclass, attrs | 0x2000000);
			// Set while the lock is held and before initialize, so the window never shows without
			// its title.
			setTitleNow(title);
			if (fModal) {
				// app-modal
				MacWindowFunctions.SetWindowModality(fWindowRef.getPointer(), 2, 0);
			}
			// Marks the native window as ours, so finalize disposes it; wrapped refs leave this
			// false.
			fOwned = true;
			
			initialize();				
		} finally {
			CarbonLock.release();
		}
	}
	/**
	 * Creates a standard Carbon Window
	 * @param parent can be null
	 */
	public Window(String title, Window parent, Rect bounds, int wclass, int attrs) {
		this(title, parent, bounds, wclass, attrs, false);
	}

	private static int basicCreate(Rect bounds, int wclass, int attrs) {
		int[] window = new int[1];
		
		// TB.check turns a failing status into an error before the out value is read.
		TB.check(MacWindowFunctions.CreateNewWindow(wclass, attrs, bounds.asRectStruct(), window));
		
		return window[0];
	}

	/**
	 * Creates the native window.  Subclasses may override this to
	 * change how the window is created.
	 *
	 * @return a wrapped WindowRef
	 */
	WindowPtrOpaque create(Rect bounds,int wclass,int attrs)
	{
		return new WindowPtrOpaque(basicCreate(bounds,wclass,attrs));
	}

	/**
	 * Used to create a Window Java object for a Carbon WindowRef that has been handed to us.
	 *
	 * @param windowRef valid WindowRef
	 */
	Window(int windowRef) {
		fParent = null;
		try {
			CarbonLock.acquire();
			fWindowRef = new WindowPtrOpaque(windowRef);
			fOwned = false;
				
			initialize();
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Called when an undisposed window is made valid again
	 * assumes fWindowRef is already valid, and fWindowPort is out of sync (e.g., disposed earlier)
	 */
	private void resetUndisposedWindow() {
			fWindowPort = new GrafPtrOpaque(MacWindowFunctions.GetWindowPort(fWindowRef));
			setupTrackingRectForWindowContent();
	}
	
	/**
	 * This should be called as close to when the Window actually is created (e.g., quit
	 * doing middleman operations to the window as soon as possible).
	 */
	private void initialize() {
		fWindowPort = new GrafPtrOpaque(MacWindowFunctions.GetWindowPort(fWindowRef));
		fListener = new WindowSelfListener(this);
		// Registering here is what lets getWindowFromPtr map this WindowRef back to this object.
		sWindows.add(this);
		
		setupTrackingRectForWindowContent();

		// this is cheap unless we actually have to do something
		bringAppToFront();

		if (fParent != null) {
			// A modal window with a non-modal parent goes into the shared app-modal group; every
			// other child joins its parent's child group.
			if (fModal && !(fParent.fModal)) {
				/*
				 * If I'm modal, but my parent isn't, then I go into the shared
				 * app-modal window group instead of my parent's child group.
				 */
				if (kAppModalGroup == null)
					kAppModalGroup = new WindowGroupRefOpaque(MacWindowFunctions.GetWindowGroupOfClass(4));
				MacWindowFunctions.SetWindowGroup(fWindowRef, kAppModalGroup);
			} else
				addToParent();
		}
		fPaintDefProc = new WindowPaintClosureUPP(new CustomWindowPaintProc(this));
		// From here on content painting goes through CustomWindowPaintProc; fPaintDefProc holds
		// the UPP for the window's lifetime.
		MacWindowFunctions.InstallWindowContentPaintProc(fWindowRef, fPaintDefProc, 0, 0);
	}
		
	void generateUpdateEvent() {
		WindowEvent ev = new WindowEvent(1, this);	// update
		ev.post();
	}
	
	/**
	 * Creates the mouse tracking region for the window content, or changes it
	 * if it has already been created.
	 */
	public void setupTrackingRectForWindowContent() {
		// Hidden windows get no tracking region; setVisible(true) calls this again after showing
		// the window.
		if (isVisible()) {
			try {
				CarbonLock.acquire();
				MouseTrackingRegionIDStruct trackingID = new MouseTrackingRegionIDStruct();
				trackingID.setSignature(kPropertyCreator);
				trackingID.setId(33);

				int rgn = QuickdrawFunctions.NewRgn();
				// content region
				MacWindowFunctions.GetWindowRegion(fWindowRef.getPointer(), MacWindowConstants.kWindowContentRgn, rgn);

				// With an empty content region nothing is created or changed, and fMouseTracker
				// stays 0 so a later call tries to create it again.
				if (!QuickdrawFunctions.EmptyRgn(rgn)) {
					if (fMouseTracker != 0) {
						CarbonEventsPrivFunctions.ChangeMouseTrackingRegion(fMouseTracker, rgn, 0);
					} else {
						int [] outvar = {0};
						// On a nonzero status fMouseTracker stays 0, and the next call retries
						// creation instead of changing a region.
						if (CarbonEventsPrivFunctions.CreateMouseTrackingRegion(fWindowRef.getPointer(), rgn, 0, 1, trackingID.getValue(), 0, 0, outvar) == 0)
							fMouseTracker = outvar[0];
					}
				}
				QuickdrawFunctions.DisposeRgn(rgn);
			} finally {
				CarbonLock.release();
			}
		}
	}

	/*
	 * ignores exceptions
	 */
	public void enableMouseTracking(boolean enabled) {
		try {
			CarbonLock.acquire();
			// Any exception is swallowed; the lock is still released in finally.
			CarbonEventsPrivFunctions.SetWindowMouseTrackingRegionsEnabled(fWindowRef, kPropertyCreator, enabled);
		} catch (Exception ex) {
		} finally {
			CarbonLock.release();
		}
	}
	
	protected void addToParent() {
		fParent.addChild(this);
	}

	/**
	 * We allow Window clients to say "dispose me" at any point in time.  Then from whatever thread we're on when
	 * this happens, we remove ourselves
	 */
	public synchronized void clientInitiateDispose() {
		// Stops tracking events and drops the window from lookup; the native window itself lives
		// on until finalization.
		enableMouseTracking(false);
		removeFromWindowListAndRemoveListeners();
	}

	private void removeFromWindowListAndRemoveListeners() {
		try {
			CarbonLock.acquire();
			sWindows.remove(this);
		} finally {
			CarbonLock.release();
		}
		if (fParent != null) {

			fParent = null;		// allows GC of tree
		}
	}

	public void dispose() {
		/*
			purposely does nothing; the window is disposed on finalization.
		*/
	}
	
	/**
	 * Called when the native window has been closed.
	 */
	private void windowRefDisposed() {
		// Reached from the closed event handled by WindowSelfListener.
		clientInitiateDispose();
	}
	
	private void finalDispose() {
		try {
			CarbonLock.acquire();
			removeFromWindowListAndRemoveListeners();
			if (fWindowRef != null) {
				fWindowRef = null;
				fWindowPort = null;
			}
			if (fChildGroup != null) {
				// Releases the child group built in addChild; the child windows themselves are not
				// touched.
				MacWindowFunctions.ReleaseWindowGroup(fChildGroup);
				fChildGroup = null;
			}
			if (fListener != null) {
				fListener.dispose();
				fListener = null;
			}
		} finally {
			CarbonLock.release();
		}
	}

	public void finalize() {
		WindowPtrOpaque windowRef = fWindowRef;
		finalDispose();
		
		try {
			CarbonLock.acquire();
			if (fOwned)
				MacWindowFunctions.DisposeWindow(windowRef.getPointer());
		} finally {
			CarbonLock.release();
		}
	}
	
	public int getWindowPtr() {
		return fWindowRef.getPointer();
	}

	public WindowPtrOpaque getWindowPtrOpaque() {
		return fWindowRef;
	}

	protected Window getParent() {
		return fParent;
	}

	public int getGrafPtr() {
		return fWindowPort.getPointer();
	}

	public int getWindowID() {
		return WindowsPrivFunctions.GetNativeWindowFromWindowRef(fWindowRef.getPointer());
	}
	
	/*
	 * Can return null
	*/
	public static Window getWindowFromPtr(int wp) {
		try {
			CarbonLock.acquire();
			Window w;
			/* look through my list of managed windows for correct window */
			for (int i = sWindows.size() - 1; i >= 0; i--) {
				w = (Window) sWindows.get(i);
				if (w.getWindowPtr() == wp) {
					// A window in the list whose port is no longer valid keeps its Java wrapper
					// and only gets a fresh port, so callers holding the wrapper still see the
					// same object.
					if (!QuickdrawFunctions.IsValidPort(w.getGrafPtr()))
					{
						w.resetUndisposedWindow();
					}
					return w;
				}
			}

			/*
				Not one of ours; wrap the WindowRef passed in, but only
				if it is a valid window.
			*/
			if (MacWindowFunctions.IsValidWindowPtr(wp))
				return new Window(wp);
			return null;
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * @return the frontmost non floating Window
	 */
	public static Window getFrontWindow() {
		try {
			CarbonLock.acquire();
			int frontRefNN = MacWindowFunctions.FrontNonFloatingWindow();
			return Window.getWindowFromPtr(frontRefNN);
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Refreshes fActive from the hilite state without taking CarbonLock.
	 */
	void checkActive() {
		int wp = getWindowPtr();
		fActive = MacWindowFunctions.IsWindowHilited(wp);
	}
	
	public int getWindowClass() {
		return fWindowClass;
	}

	public boolean isFloating() {
		int wclass = getWindowClass();
		return wclass == 13 || wclass == 5;	// plain or floating
	}

	public boolean isSheet() {
		return getWindowClass() == 11;	// sheet
	}

	public int getWindowAttributes() {
		try {
			CarbonLock.acquire();
			int outval[] = new int[1];
			TB.check(MacWindowFunctions.GetWindowAttributes(getWindowPtr(), outval));
			return outval[0];
		} finally {
			CarbonLock.release();
		}
	}

	public void changeWindowAttributes(int attributes_to_set, int attributes_to_clear) {
		try {
			CarbonLock.acquire();
			TB.check(MacWindowFunctions.ChangeWindowAttributes(getWindowPtr(), attributes_to_set, attributes_to_clear));
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Checks visibility through the CG window list.
	 */
	public boolean isVisible() {
		try {
			CarbonLock.acquire();
			return BuckyballCGWindowFunctions.CGGetWindowIsVisible(getWindowID());
		} finally {
			CarbonLock.release();
		}
	}

	public void setVisible(boolean visible) {
		try {
			CarbonLock.acquire();
			MacWindowFunctions.SetPortWindowPort(getWindowPtr());

			if (visible) {
				MacWindowFunctions.ShowWindow(getWindowPtr());
				MacWindowFunctions.SelectWindow(getWindowPtr());
				setupTrackingRectForWindowContent();
			} else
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

	/**
	 * The title is always set later on a timer, never on the calling thread; null becomes an empty
	 * title.
	 */
	public void setTitle(String t) {
		if (t == null)
			t = "";

		final String realTitle = t;

		// do asynchronously always!
		Timer.startOneShot(new Runnable() {
			public void run() {
				CFStringRef cfTitle = new CFStringRef(realTitle);
				MacWindowFunctions.SetWindowTitleWithCFString(getWindowPtr(), cfTitle.getRef());
			}
		});
	}

	/**
	 * Synchronous form used by the constructor so the title is in place before initialize runs.
	 */
	private void setTitleNow(String t) {
		if (t == null)
			t = "";

		try {
			CarbonLock.acquire();
			MacWindowFunctions.SetPortWindowPort(getWindowPtr());

			CFStringRef cfTitle = new CFStringRef(t);
			MacWindowFunctions.SetWindowTitleWithCFString(getWindowPtr(), cfTitle.getRef());
		} finally {
			CarbonLock.release();
		}
	}

	public String getTitle() {
		try {
			CarbonLock.acquire();
			int outval[] = new int[1];
			MacWindowFunctions.CopyWindowTitleAsCFString(getWindowPtr(), outval);
			return new CFStringRef(outval[0]).asString();
		} finally {
			CarbonLock.release();
		}
	}

	public void setIcon(IconRefOpaque icon) {
		try {
			CarbonLock.acquire();
			if (icon != null) {
				MacWindowFunctions.SetWindowProxyIcon(getWindowPtrOpaque(), icon);
			} else {
				MacWindowFunctions.RemoveWindowProxy(getWindowPtrOpaque());
			}
		} finally {
			CarbonLock.release();
		}
		repaint(); // to make sure the title bar is updated.
	}

	public void setCollapsed(final boolean collapse) {
		class Collapser implements Runnable {
			private final boolean fCollapse;
			Collapser(boolean b) {  fCollapse = b; }
			public void run() {
				try {
					CarbonLock.acquire();
					MacWindowFunctions.CollapseWindow(getWindowPtr(), fCollapse);
				} finally {
					CarbonLock.release();
				}
			}
		}
		/* don't block the dispatch thread; elsewhere wait for the collapse to finish */
		if (EventQueue.isDispatchThread())
			Timer.startOneShot(new Collapser(collapse));
		else
			Timer.startOneShotAndBlock(new Collapser(collapse));
			
	}

	public boolean isCollapsed() {
		try {
			CarbonLock.acquire();
			return MacWindowFunctions.IsWindowCollapsed(getWindowPtr());
		} finally {
			CarbonLock.release();
		}
	}

	public void setModal(boolean modal) {
		try {
			CarbonLock.acquire();
			// Updates the field before the native call, so isModal logic in toFront and initialize
			// sees the new value.
			fModal = modal;
			// app-modal or none
			MacWindowFunctions.SetWindowModality(fWindowRef.getPointer(), fModal ? 2 : 0, 0);
		} finally {
			CarbonLock.release();
		}
	}

	public boolean isActive() {
		return fActive;
	}

	/**
	 * Brings this window to the front. Obeys modality rules.
	 */
	public void toFront() {
		/*
		 * Modality rules: a modal window whose parent is not modal
		 * brings its parent to the front first.
		 */
		if (fModal && fParent != null && !fParent.fModal)
			fParent.toFront();
		// Runs after the parent, if any, has been raised, so the modal window ends up in front of
		// it.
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
			// A null window passes 0 to SendBehind.
			MacWindowFunctions.SendBehind(getWindowPtr(), (w != null) ? w.getWindowPtr() : 0);
		} finally {
			CarbonLock.release();
		}
	}

	Point fCachedPosition = null;
	boolean fCachedPositionOutside = false;

	public void nullCachedPosition() {
		fCachedPosition = null;
	}

	private void _setBounds(int x1, int y1, int x2, int y2, boolean isOutside) {
		try {
			CarbonLock.acquire();

			// Clears the cached position first, because getPosition(boolean, Point) would
			// otherwise keep returning the old origin after a move.
			this.nullCachedPosition();

			privGetBounds(isOutside);

			RectStruct carbon_rect = new RectStruct();
			// structure region when outside, content region otherwise
			MacWindowFunctions.SetWindowBounds(getWindowPtr(), isOutside ? MacWindowConstants.kWindowStructureRgn : MacWindowConstants.kWindowContentRgn, Rect.asRectStruct(carbon_rect, x1, y1, x2, y2).getArray());
			// The tracking region follows the content region, so it is refreshed after every
			// bounds change.
			if (isVisible())
				setupTrackingRectForWindowContent();
		} finally {
			/*
				Setting this flag here
				and not in setBounds() to avoid possible race conditions.
			*/
			fFirstTime = false;
			CarbonLock.release();
		}
	}

	/**
	 * Sets the window bounds; isOutside selects the structure region
	 * instead of the content region.
	 */
	public void setBounds(int x1, int y1, int x2, int y2, boolean isOutside) {
		/*
		 * After the first call, a change of size is applied
		 * asynchronously through a timed task.
		 */
		final int seq = ++fBoundsSeq;
		if (fFirstTime == true || x2 - x1 == fOldWidth && y2 - y1 == fOldHeight) {
			// Runs at once on the first call and whenever the size matches the last request, so a
			// pure move such as 0,0,200,100 to 50,50,250,150 (still 200 by 100) applies
			// immediately; any size change is deferred to a one-shot timer.
			_setBounds(x1, y1, x2, y2, isOutside);
		} else {
			Timer.startOneShot(new Runnable() {
				public void run() {
					if (seq == fBoundsSeq)
						_setBounds(x1, y1, x2, y2, isOutside);
				}
			});
		}
		// Records the requested size, not the applied one, so the next call compares against the
		// latest request even while a deferred resize is still pending.
		fOldWidth = x2 - x1;
		fOldHeight = y2 - y1;
	}

	private RectStruct privGetBounds(boolean isOutside) {
		RectStruct r = new RectStruct();
		MacWindowFunctions.GetWindowBounds(getWindowPtr(), isOutside ? MacWindowConstants.kWindowStructureRgn : MacWindowConstants.kWindowContentRgn, r.getArray());

		/*
			on OS X getting a Window bounds for the "content" region often
			fails.  The content region then has a width of 0, you get
			right = left and bottom = top.  The proper response seems to be to compute the region
			starting from the port.
		*/
		if (!isOutside && ((r.getLeft() == r.getRight()) || (r.getTop() == r.getBottom()))) {
			// Fallback when the content rectangle is degenerate: the port's origin is converted to
			// global coordinates and the port bounds are shifted by it, e.g. port bounds
			// 0,0,300,200 at a global offset of 100,50 give 100,50,400,250.
			PointStruct ps = new PointStruct();
			QuickdrawFunctions.QDLocalToGlobalPoint(getGrafPtr(), ps.getArray());

			QuickdrawFunctions.GetPortBounds(getGrafPtr(), r.getArray());
			QuickdrawFunctions.OffsetRect(r, ps.getH(), ps.getV());
		}
		return r;
	}

	public Rect getBounds(boolean isOutside) {
		try {
			CarbonLock.acquire();
			return new Rect(privGetBounds(isOutside));
		} finally {
			CarbonLock.release();
		}
	}
	
	public void setSize(int width, int height, boolean isOutside) {
		try {
			CarbonLock.acquire();
			Point topLeft = getPosition(isOutside);
			// Goes through setBounds, so a size change from here may be applied later on a timer.
			setBounds(topLeft.x, topLeft.y, topLeft.x+width, topLeft.y+height, isOutside);
		} finally {
			CarbonLock.release();
		}
	}

	public Point getSize(boolean isOutside) {
		try {
			CarbonLock.acquire();
			RectStruct r = privGetBounds(isOutside);

			// A width such as 30000 - (-30000) = 60000 does not fit a short, so the subtraction is
			// done in int.
			int width = ((int) r.getRight()) - ((int) r.getLeft());
			int height = ((int) r.getBottom()) - ((int) r.getTop());

			return new Point(width, height);
		} finally {
			CarbonLock.release();
		}
	}
	
	public void getPosition(boolean isOutside,Point destination) {
		
		// Reads the cache once into a local so a concurrent nullCachedPosition cannot clear it
		// between the test and the use. The cache records isOutside, and is only used for the
		// same region it was filled from.
		Point current = fCachedPosition;
		
		if (current == null || fCachedPositionOutside != isOutside) {
			try {
				CarbonLock.acquire();
				RectStruct r = privGetBounds(isOutside);
				short h = r.getLeft();
				short v = r.getTop();
				
				current = new Point(h, v);
				fCachedPositionOutside = isOutside;
				fCachedPosition = current;
			} finally {
				CarbonLock.release();
			}
		}
		destination.setPosition(current);
	}

	/**
	 * Always queries the window; unlike the two-argument form it neither reads nor fills
	 * fCachedPosition.
	 */
	public Point getPosition(boolean isOutside) {
		try {
			CarbonLock.acquire();
			RectStruct r = privGetBounds(isOutside);

			short left = r.getLeft();
			short top = r.getTop();

			return new Point(left, top);
		} finally {
			CarbonLock.release();
		}
	}

	public Point getQDOrigin() {
		try {
			CarbonLock.acquire();
			RectStruct r = new RectStruct();
			QuickdrawFunctions.GetPortBounds(fWindowPort, r);

			return new Point(r.getLeft(), r.getTop());
		} finally {
			CarbonLock.release();
		}
	}

	public RgnHandleOpaque getVisibleRegion(RgnHandleOpaque rgn) {
		try {
			CarbonLock.acquire();
			if (rgn == null) {
				/* checkAlloc throws on allocation failure */
				rgn = new RgnHandleOpaque(TB.checkAlloc(QuickdrawFunctions.NewRgn()));
			}
			QuickdrawFunctions.GetPortVisibleRegion(getGrafPtr(),rgn.getPointer());
			return rgn;
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Many times you need the visible
	 * region, including the title bar, which can be obtained with this request.
	 * You would also have to deal with SetClip issues with the current GrafPort
	 * if you call Carbon routines like QDDrawString. QDDrawControls works similarly
	 * in that if you want the control to be drawn with the title bar you can.
	 * 
	 * @param regionCode one of kWindowTitleBarRgn, kWindowTitleTextRgn, kWindowDragRgn, etc
	 */
	public RgnHandleOpaque getRegion(short regionCode, RgnHandleOpaque rgn) {
		try {
			CarbonLock.acquire();
			if (rgn == null) {
				rgn = new RgnHandleOpaque(TB.checkAlloc(QuickdrawFunctions.NewRgn()));
			}
			MacWindowFunctions.GetWindowRegion(fWindowRef, regionCode, rgn);
			return rgn;
		} finally {
			CarbonLock.release();
		}
	}

	public String toString() {
		// Queries the native window for position and size, so it needs a live window reference.
		return "\n     Buckyball window, getWindowPtr() = "+getWindowPtr()+" position : "+this.getPosition(true)+" size : "+this.getSize(true);
	}

	protected void paint() {
		try {
			CarbonLock.acquire();
			RectStruct r = new RectStruct();
			QuickdrawFunctions.GetPortBounds(fWindowPort, r);
			QuickdrawFunctions.EraseRect(r);
		} finally {
			CarbonLock.release();
		}
	}

	public void repaint() {
		try {
			CarbonLock.acquire();
			RectStruct r = new RectStruct();
			QuickdrawFunctions.GetPortBounds(fWindowPort, r);
			MacWindowFunctions.InvalWindowRect(fWindowRef, r);
		} finally {
			CarbonLock.release();
		}
	}

	public void repaint(int left, int top, int right, int bottom) {
		try {
			CarbonLock.acquire();
			RectStruct r = new RectStruct();
				// The ints are narrowed to short, so coordinates outside the short range wrap;
				// 40000 becomes -25536.
				r.setLeft((short) left);
				r.setTop((short) top);
				r.setRight((short) right);
				r.setBottom((short) bottom);
			MacWindowFunctions.InvalWindowRect(fWindowRef, r);
		} finally {
			CarbonLock.release();
		}
	}

	/** This is the root control of the Window. This is lazily created.
	 */
	public Control getRootControl() {
		if (fRootControl == null) {
			try {
				CarbonLock.acquire();
				// Checked again under the lock so two threads cannot both create a root control.
				if (fRootControl == null)
					fRootControl = new RootControl(this);
			} finally {
				CarbonLock.release();
			}
		}
		return fRootControl;
	}

	/**
	 * Returns the control that has the keyboard focus.
	 */
	public Control getFocus() {
		try {
			CarbonLock.acquire();
			int[] outval = new int[1];
			TB.check(ControlFunctions.GetKeyboardFocus(fWindowRef, outval));
			return Control.getControlFromRef(outval[0]);
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Gives the keyboard focus to the given part of the control,
	 * or clears the focus when control is null.
	 */
	public void setFocus(Control control,int part) {
		try {
			CarbonLock.acquire();
			if (control != null) {
				TB.check(ControlFunctions.SetKeyboardFocus(fWindowRef, control.getControlRef(), (short) part));
			} else {
				TB.check(ControlFunctions.ClearKeyboardFocus(fWindowRef));
			}
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Gives the keyboard focus to part 1 of the control,
	 * or clears the focus when control is null.
	 */
	public void setFocus(Control control) {
		setFocus(control, 1);
	}

	int getEventTargetRef() {
		return CarbonEventFunctions.GetWindowEventTarget(fWindowRef);
	}

	protected void addChild(Window win) {
		// When groups are disabled this does nothing and children are not tied to their parent.
		if (kUseGroups) {
			try {
				CarbonLock.acquire();
				if (fChildGroup == null) {
					final int attributes = 1;
					int[] value = { 0 };
					MacWindowFunctions.CreateWindowGroup(attributes, value);
					fChildGroup = new WindowGroupRefOpaque(value[0]);
					// The group is both created and retained here; finalDispose releases it once.
					MacWindowFunctions.RetainWindowGroup(fChildGroup);

					/* get parent */
					WindowGroupRefOpaque parentGroup = new WindowGroupRefOpaque(MacWindowFunctions.GetWindowGroup(fWindowRef));
					MacWindowFunctions.SetWindowGroupParent(fChildGroup, parentGroup);
					MacWindowFunctions.SetWindowGroupOwner(fChildGroup, fWindowRef);
				}

				/* change window group of window */
				MacWindowFunctions.SetWindowGroup(win.fWindowRef, fChildGroup);
			} finally {
				CarbonLock.release();
			}
		}
	}

	private static synchronized void bringAppToFront() {
		if (!sBroughtToFront) {
			// Set before the attempt, so it runs once per process even when the property blocks it
			// or a process call fails; failures are only reported.
			sBroughtToFront = true;

			String tempHacky = (String) AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					return System.getProperty("com.apple.backgroundOnly");
				}
			});
			if (tempHacky != null && tempHacky.equals("true")) {
				System.err.println("Warning: AWT and Swing Frames cannot be used with background-only java applications (com.apple.backgroundOnly=true)");
				return;
			} else {
				ProcessSerialNumberStruct psn = new ProcessSerialNumberStruct();
				short err = ProcessFunctions.GetCurrentProcess(psn);
				if (err != 0) {
					System.err.println("WARNING: Buckyball: GetCurrentProcess failed (err " + err + ")");
				} else {
					err = ProcessFunctions.SetFrontProcess(psn);
					if (err != 0) {
						System.err.println("Buckyball: Couldn't bring app to front, err=" + err);
					}
				}
			}
		}
	}

	private class CustomWindowPaintProc implements WindowPaintInterface {
	  
	   Window fWindow;
	  	CustomWindowPaintProc(Window w) {
	  		fWindow = w;
	  	}
		public int WindowPaint (
			int window, int inContext, int regionToDraw, int palette,
			int flags, int refCon)	
		{
			// The paint proc draws nothing itself; each content paint becomes a posted update
			// event, and 0 is returned.
			fWindow.generateUpdateEvent();
			return 0;
		}
	}
	
	/**
	 * Inner class of Window that handles event parsing and delegation.
	 */
	private static class WindowSelfListener extends WindowEventHandler {
		final private Window owner;

		WindowSelfListener(Window w) {
			super(w,null,kEventKinds);
			owner = w;
		}

		public boolean handleActivate(WindowEvent event) {
			// Both the activated and deactivated kinds arrive here; any kind other than 5 clears
			// fActive.
			owner.fActive = (event.getKind() == 5);	// activated
			return false;
		}

		public boolean handleClosed(WindowEvent event) {
			owner.windowRefDisposed();
			return false;
		}
	}

	private static WindowGroupRefOpaque kAppModalGroup;

	public static void setValidPort() {
		// Make the port of the first window in the window list current.
		int wList = MacWindowFunctions.GetWindowList();
		// With no window present, a wrapper is created and registered so a port exists to make
		// current.
		if (wList == 0) {
			// No windows exist yet, so create one at an off-screen location
			// which is unlikely to cause any damage
			wList = new Window("setValidPort hack -- please ignore", null, new Rect(-1950, -1950, -1000, -1000),
				MacWindowConstants.kDocumentWindowClass, MacWindowConstants.kWindowStandardDocumentAttributes).getWindowPtr();
		}
		QDOffscreenFunctions.SetGWorld(MacWindowFunctions.GetWindowPort(wList), 0);
	}
}
