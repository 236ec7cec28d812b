/*
 * Provides the native-view peer behind AWT components on a QuickDraw-based Mac OS toolkit, and
 * serves directly as the peer for a plain Canvas. Construction reads the component's colors, font,
 * cursor and bounds and joins the nearest heavyweight parent peer; initialize() then places the
 * view among its siblings and gets a PortManager, either its own (heavy) or the window's shared
 * one. Repaint requests are merged into one pending rectangle and delivered later by an
 * UpdatePeerEvent on the event queue. Color and font changes are tracked as pending bits and only
 * pushed into the native port by setPort/setState. Drag events are routed to listeners, and
 * reshapes during validation are gathered and repainted once validation ends.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.JManager.JManager1SupportedComponent;
import com.apple.mrj.dnd.DragEvent;
import com.apple.mrj.dnd.DragInitiatorEvent;
import com.apple.mrj.dnd.DragInitiatorListener;
import com.apple.mrj.dnd.DragListener;
import com.apple.mrj.dnd.IncomingDrag;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.macos.generated.CGrafPortStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RegionStruct;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.peer.ActiveEvent;
import java.awt.peer.CanvasPeer;
import java.awt.peer.ComponentPeer;
import java.awt.peer.LightweightPeer;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;
import sun.awt.PhysicalDrawingSurface;
import sun.awt.ScreenUpdater;
import sun.awt.UpdateClient;

/**
 * Subclasses customise it through hooks such as childAdded, getChildRegion, getChildOffset,
 * getInitialMinimumSize, flagsForPrintSetup and the no-argument print(); several public methods
 * lock in markInUse/doneUsingIt brackets so work is skipped once the peer can no longer be used.
 */
class VComponentPeer extends GUIView
    implements ComponentPeer, GraphicsHost, CanvasPeer, DrawingSurface,
               DrawingSurfaceInfo, JManager1SupportedComponent, UpdateClient {

    private static final boolean DEBUG = false;
    private static final boolean DEBUG_REPAINT = false;
    private static final boolean DEBUG_PAINT = false;
    private static final boolean DEBUG_VALIDATE = false;
    private static final boolean DEBUG_DRAG = false;

    /**
     * Static, so the state carries across peers: a consumed KEY_PRESSED on one peer causes the
     * next KEY_TYPED seen by any peer to be consumed as well (see handleEventCompatibility).
     */
    protected static boolean fKeyPressedConsumed = false;
    /**
     * Holds the key code of the last unconsumed KEY_PRESSED after MacKeyboard.awt2macKeycode has
     * translated it.
     */
    protected static int fKeyCode = 0x7F;

    protected final Component fComponent;
    /**
     * A heavy peer builds and later disposes its own PortManager; a light peer borrows the owning
     * window's shared one and must never dispose it.
     */
    private final boolean     fHeavy;          // true if this peer gets its own port manager
    protected QDGraphics      fGraphics;

    private Font              fFont;
    private Color             fForeground;
    private RGBColorValue     fForegroundRGB;
    private Color             fBackground;
    private RGBColorValue     fBackgroundRGB;
    private boolean           fExplicitBackground;
    private Cursor            fCursor;
    private PortManager       fPortManager;
    private PortState         fPortState;
    /**
     * Bit mask of port attributes changed since they were last pushed: 1 background, 2 foreground,
     * 4 font, the same bits setState tests. Starting at 7 marks all three as pending.
     */
    private int               fPendingPortChanges = 7;

    /**
     * Bumped on every setBounds and returned from lock(), so a drawing-surface client can compare
     * two lock() results to see whether the geometry changed.
     */
    private int               fDrawingSurfaceSeed = 0;
    protected boolean         fHasFocus = false;

    /**
     * Union of all pending repaint areas in peer-local coordinates, or null when none is pending;
     * guarded by this and taken and cleared by UpdatePeerEvent.dispatch.
     */
    private Rectangle         fRepaintRect;
    /**
     * Bits: 1 asks for update(), 2 asks for clear-then-paint(), 4 records that an UpdatePeerEvent
     * has already been posted and not yet dispatched.
     */
    private int 	      fRepaintMode; // paints, updates, or both
    /**
     * One pipeline shared by every component Graphics; getGraphics installs it on the port manager
     * before creating the first graphics.
     */
    static protected final QDPipeline sComponentPipeline = new QDPipeline(true);

	
    /**
     * Area of children reshaped since beginValidate, in this peer's coordinates; null when no
     * child has moved.
     */
    private RegionBuffer      fValidRepaint;
    private boolean           fValidating;
    /**
     * The component that received the last drag event, so that a DRAG_EXITED can be sent to it
     * when the target changes or the drag leaves.
     */
    private Component         fLastDragTarget;

    /**
     * Per-peer lock object taken by initialize() and by notifyAll(); notifyAll takes the component
     * tree lock before it, so that lock order must be kept elsewhere.
     */
    protected Integer         fSyncInit = new Integer(0xDEAD);
    /**
     * When true, UpdatePeerEvent turns a clear-and-paint request into a plain update() rather than
     * clearing the area first.
     */
    boolean                   fSwingContainer;   // must be set after invoking constructor


    /**
     * One drag highlight ring shared by all peers; whichever peer is its client must detach it on
     * remove or dispose.
     */
    static RingView sDragRing = new RingView();

    protected final static int kMacWindowChanged = 10001;
    protected static final Font kDefaultFont = VFontPeer.getDefaultWindowFont();
    protected static final Color kDefaultBackground = Color.white;

    protected static final int kUpdatePeerEventID = 2000;
    protected static final int kNotifyEventID = 2001;
    protected static final int kUpdateWindowEventID = 2002;
    protected static final int kJMActivateEventID = 2003;
    protected static final int kJMDragEventID = 2004;
    protected static final int kDrawFrameEventID = 2005;
    protected static final int kSelectTextEventID = 2006;
    protected static final int kFocusCorrectionEventID = 2007;

    protected VComponentPeer (Component target, boolean isHeavy) {
	fHeavy = isHeavy;
	fComponent = target;

	// Null colors and font are replaced by defaults so later setPort/setState calls always have a
	// value to push.
	fForeground = fComponent.getForeground();
	if (fForeground == null)
	    fForeground = Color.black;
	fForegroundRGB = new RGBColorValue();
	fForegroundRGB.set(fForeground);
		
	fFont = fComponent.getFont();
	if (fFont == null)
	    fFont = kDefaultFont;
	    
	fBackground = fComponent.getBackground();
	if (fBackground == null)
	    fBackground = kDefaultBackground;
		
	fBackgroundRGB = new RGBColorValue();
	fBackgroundRGB.set(fBackground);
	fExplicitBackground = getExplicitBackground() != null;
    
	fCursor = VToolkit.sVAWTSpy.gropeCursor(fComponent);

	// The initial bounds are widened to the peer's minimum; for bounds 10x40 and a minimum of
	// 20x20, initialize receives 20x40.
	Rectangle initBounds = fComponent.getBounds();
	Dimension d = getInitialMinimumSize();
	initBounds.width = Math.max(d.width, initBounds.width);
	initBounds.height = Math.max(d.height, initBounds.height);

	Region pRegion = null;
	// The parent is the nearest heavyweight ancestor peer, and its child offset moves the bounds
	// into the parent's view coordinates.
	VComponentPeer parent = getParentPeer();
	if (parent != null) {
	    parent.childAdded(this);
	    pRegion = parent.getChildRegion();
	    Point offset = parent.getChildOffset();
	    if (offset != null)
		initBounds.translate(offset.x, offset.y);
	}
		
	initialize(initBounds.x, initBounds.y, initBounds.width,
		   initBounds.height, isHeavy);
	// pRegion stays null only when there is no parent peer; otherwise the parent's child region
	// (the full region by default) is applied at once.
	if (pRegion != null)
	    setGeometry(null, null, pRegion, 0);
    }

    protected void childAdded(VComponentPeer child) {
    }

    protected Dimension getInitialMinimumSize() {
	return new Dimension(0, 0);
    }

    public VComponentPeer(Canvas target) {
	this((Component)target, true);
    }

    /**
     * Walks up the component tree past lightweight peers to the first real peer; returns null when
     * no ancestor has one, and throws AWTError if that peer is not a VComponentPeer.
     */
    private VComponentPeer getParentPeer() {
	Component parent = fComponent;
	ComponentPeer pPeer;
	do {
	    parent = parent.getParent();
	    pPeer = parent != null ? parent.getPeer() : null;
	} while (pPeer instanceof LightweightPeer);
	if (pPeer != null && !(pPeer instanceof VComponentPeer))
	    throw new AWTError("Cannot embed VComponentPeer in a " +
			       pPeer.getClass().getName());
	return (VComponentPeer)pPeer;
    }
	

    /**
     * Must run after construction: it links the native view, sets the frame reference and creates
     * the port manager, and only then pushes the enabled and visible state, which may need them.
     */
    protected synchronized void initialize() {
	synchronized (fSyncInit) {
	    VComponentPeer pPeer = getParentPeer();
	    Container parent = pPeer != null
		? (Container) pPeer.fComponent : null;
			
	    VComponentPeer afterPeer = null;

	    // Scans the parent's children in order, remembering the latest one that has a
	    // VComponentPeer, and stops at a non-VComponentPeer child that is this component or
	    // contains it; this keeps native view order in line with the container's order. Frame
	    // peers are not inserted into a parent view.
	    if (pPeer != null && !(this instanceof VFramePeer)) {
		int numChildren = parent.getComponentCount();
		for (int i = 0; i < numChildren; i++) {
		    Component pChildTarget = parent.getComponent(i);
		    ComponentPeer pChild = pChildTarget.getPeer();
		    if (pChild instanceof VComponentPeer) {
			afterPeer = (VComponentPeer) pChild;
		    } else if (hasAncestor(pChildTarget)) {
			break;
		    }
		}
		addToView(pPeer,afterPeer);
	    }
		
	    // The frame reference is set first because the heavy PortManager below is built with
	    // parentFrameRef.
	    setParentFrameRef(getOwningWindow().getViewFrameRef());
	    if (fHeavy) {
				
		fPortManager = new PortManager(getGrafPort(),
					       getGDevice(),
					       getMacWindow(),
					       1,
					       parentFrameRef);
	    } else {
		fPortManager =
		    getOwningWindow().getSharedPortManager(this);
	    }
	}
		
	// Initialize enabled/showing state
	setEnabled(fComponent.isEnabled());
	setVisible(fComponent.isVisible());
    }

    /**
     * Order matters: focus is released, the updater stops calling back, pending drawing is synced,
     * and only then are graphics and port state freed under VToolkit.LOCK. A shared port manager
     * belongs to the window, so only a heavy peer disposes its own.
     */
    protected void doDispose() {
	if (fHasFocus)
	    getOwningWindow().setFocus(null);
	ScreenUpdater.updater.removeClient(this);
	PortManager pm = fPortManager;
	if (pm != null)
	    pm.sync();
	synchronized (VToolkit.LOCK) {
	    if (fGraphics != null)
		fGraphics.dispose();
	    if (fPortState != null)
		fPortState.dispose();
	    fPortState = null;
	    fPortManager = null;
	    fGraphics = null;
	}
	if (fHeavy && pm != null)
	    pm.dispose();
	if (sDragRing.getClient() == this) {
	    sDragRing.removeFromClient();
	}
	super.doDispose();
    }

    /**
     * A set cursor is cleared first so CursorManager drops this peer before disposal starts.
     */
    public void dispose() {
	if (markInUse()) {
	    try {
		if (fCursor != null)
		    setCursor(null);
		initDisposal();
	    } finally {
		doneUsingIt();
	    }
	}
    }

    /**
     * Pending drawing is flushed and the drag ring detached before the view leaves its parent.
     */
    public void remove() {
	if (fPortManager != null)
	    fPortManager.sync();
	if (sDragRing.getClient() == this) {
	    sDragRing.removeFromClient();
	}
	super.remove();
    }
	
    /**
     * Posted by deferredNotifyAll; as an ActiveEvent, its dispatch runs notifyAll on the event
     * thread rather than on the thread that posted it.
     */
    static final class NotifyEvent extends AWTEvent implements ActiveEvent {
	private final VComponentPeer owner;
	private int fWhat;

	public NotifyEvent(
	    VComponentPeer owner, VComponentPeer source, int what) {
	    super(source, kNotifyEventID);
	    this.owner = owner; 
	    fWhat = what;
	}
		
	public void dispatch() {
	    owner.notifyAll(fWhat);
	}
    }

    /**
     * Notifies this peer under the tree lock and then fSyncInit, then recurses depth-first into
     * each VComponentPeer child; the child calls run after this peer's locks are released.
     */
    public void notifyAll(int what) {
	if (markInUse()) {
	    try {
		// Acquire the tree lock first for synchronization reasons.
		synchronized (fComponent.getTreeLock()) {
		    synchronized (fSyncInit) {
			notify(what);
		    }
		}
		for (View child = getFirstChild();
		     child != null;
		     child = child.getNextSibling()) {
		    if (child instanceof VComponentPeer) {
			((VComponentPeer) child).notifyAll(what);
		    }
		}
	    } finally {
		doneUsingIt();
	    }
	}
    }

    public void notify(int what) {
	super.notify(what);
	// For code 3, only colors that are SystemColor instances are marked pending, so the next
	// setPort re-reads their current value; fixed colors stay as they are.
	if (what == 3) {
	    if (fForeground instanceof SystemColor)
		fPendingPortChanges |= 2;
	    if (fBackground instanceof SystemColor)
		fPendingPortChanges |= 1;
					
	}
	// When the window changes, the frame reference and port manager context follow it, and a heavy
	// peer also rebinds its own port, device and window.
	if (what == kMacWindowChanged) {
	    int windowRef = getOwningWindow().getViewFrameRef();
	    setParentFrameRef(windowRef);
	    if (fPortManager != null) {
		fPortManager.setContext(windowRef);
		if (fHeavy)
		    fPortManager.setPortAndDevice(getGrafPort(),
						  getGDevice(),
						  getMacWindow());
	    }
	}
    }

    public int idle() {
	return Integer.MAX_VALUE;
    }

    /**
     * Clears the peer's full bounds, not only rect, and then repaints everything through the Java
     * paint path.
     */
    public void paint(RectStruct rect, boolean forceUpdate) {
	Graphics g = fComponent.getGraphics();
	g.clearRect(0, 0, fBounds.width, fBounds.height);
	try {
	    paint(g);
	} finally {
	    g.dispose();
	}
    }

    /**
     * Syncs the drawing surface before Java paints over it. JManager1Exception is dropped
     * silently, and any other Throwable is printed, so a failing paint never reaches the caller.
     */
    public void paint(Graphics g) {
	if (markInUse()) {
	    try {
		fPortManager.syncIfDrawingSurface();
		try {
		    fComponent.paint(g);
		} catch (JManager1Exception e) {
		    // Ignore
		} catch (Throwable ee) {
		    System.err.println("Caught exception painting " + fComponent + ":");
		    ee.printStackTrace();
		}
	    } finally {
		doneUsingIt();
	    }
	}
    }

    /**
     * Same protection as paint(Graphics), but calls the component's update, which may clear before
     * painting.
     */
    public void update(Graphics g) {
	if (markInUse()) {
	    try {
		fPortManager.syncIfDrawingSurface();
		try {
		    fComponent.update(g);
		} catch (JManager1Exception e) {
		    // Ignore
		} catch (Throwable ee) {
		    System.err.println("Caught exception updating " + fComponent + ":");
		    ee.printStackTrace();
		}
	    } finally {
		doneUsingIt();
	    }
	}
    }
	
    public final void print(Graphics g) {
	print(g, false);
    }

    /**
     * For a QDGraphics target, the native print() runs with the port set by flagsForPrintSetup and
     * is always restored. The Java paint or print then follows, and children are printed from last
     * to first, each into a Graphics limited to the bounds of its visible region with the child's
     * font and color; children whose visible region is empty are skipped.
     */
    void print(Graphics g, boolean paint) {
	if (g instanceof QDGraphics) {
	    QDGraphics qdg = (QDGraphics) g;
	    synchronized (qdg.getPipeline()) {
		synchronized (VToolkit.LOCK) {
		    setPort(qdg, flagsForPrintSetup());
		    try {
			print();
		    } finally {
			restorePort(qdg);
		    }
		}
	    }
	}
	if (paint) {
	    fComponent.paint(g);
	} else {
	    fComponent.print(g);
	}
	for (View v = getLastChild(); v != null; v = v.getPrevSibling()) {
	    if (v instanceof VComponentPeer) {
		VComponentPeer child = (VComponentPeer) v;
		Rectangle r = v.getVisibleRegion().getBounds();
		if (!r.isEmpty()) {
		    Graphics cg = g.create(r.x, r.y, r.width, r.height);
		    try {
			cg.setFont(child.getFont());
			cg.setColor(child.getForeground());
			child.print(cg, paint);
		    } finally {
			cg.dispose();
		    }
		}
	    }
	}
    }

    protected int flagsForPrintSetup() {
	return 16;
    }

    protected void print() {
    }

    public int updatePriority() {
	return Thread.NORM_PRIORITY;
    }

    /**
     * Bit 4 ensures at most one UpdatePeerEvent is in the queue at a time; the event is posted
     * outside the lock.
     */
    public void updateClient(Object arg) {
	boolean needUpdate = false;
	synchronized (this) {
	    if ((fRepaintMode & 4) == 0) {
		fRepaintMode |= 4;
		needUpdate = true;
	    }
	}
	if (needUpdate)
	    postEventForComponent(new UpdatePeerEvent(this));
    }

    /**
     * The first request after a dispatch with tm 0 is delivered immediately. Later requests are
     * merged: a pending (0,0,10,10) plus (20,20,5,5) becomes (0,0,25,25). If an event is already
     * queued, it will see the merged area, so nothing more is scheduled; otherwise ScreenUpdater
     * calls back after tm milliseconds.
     */
    protected void repaint(long tm, int x, int y, int w, int h, int repaintMode) {
	boolean immediate = false;
	synchronized (this) {
	    if (fRepaintRect == null) {
		fRepaintRect = new Rectangle(x, y, w, h);
		fRepaintMode |= repaintMode;
		if (tm == 0)
		    immediate = true;
	    } else {
		fRepaintRect = fRepaintRect.union(new Rectangle(x, y, w, h));
		fRepaintMode |= repaintMode;		
	    }
	    // An update event is already pending
	    if (!immediate &&
	        (fRepaintMode & 4) != 0)
		return;
	}
	if (immediate)
	    updateClient(null);
	else
	    ScreenUpdater.updater.notify(this, tm);
    }

    public void repaint(long tm, int x, int y, int w, int h) {
	repaint(tm, x, y, w, h, 1);
    }

    /**
     * Requests an immediate update() of the whole peer.
     */
    public void repaint() {
	repaint(0, 0, 0, fBounds.width, fBounds.height, 1);
    }

    public PortManager getPortManager() {
	return fPortManager;
    }

    public FontMetrics getFontMetrics(Font f) {
	return VFontPeer.getMetrics(f);
    }

    /**
     * Child peers are refreshed from their own component's foreground, which may be inherited from
     * this one; recursion stops where _setForeground reports no change.
     */
    public void setForeground(Color c) {
	if (_setForeground(c)) {
	    // Push this down to nested Java components
	    // NOTE: We must update the peers only and *not*
	    //       the AWT components.
	    for (View vchild = getFirstChild();
		 vchild != null;
		 vchild = vchild.getNextSibling()) {
		if (vchild instanceof VComponentPeer) {
		    VComponentPeer child = (VComponentPeer) vchild;
		    child.setForeground(child.fComponent.getForeground());
		}
	    }
	}
    }

    /**
     * Compares by identity, so an equal but distinct Color still counts as a change. The
     * foreground bit is marked pending and the cached graphics is updated so later getGraphics
     * copies inherit the color.
     */
    protected synchronized boolean _setForeground(Color c) {
	Color vc = (Color) c;
	if (vc == fForeground)
	    return false;
	fForeground = vc;
	fForegroundRGB.set(vc);
	fPendingPortChanges |= 2;
	if (fGraphics != null)
	    fGraphics.setColor(vc);
	return true;
    }

    public Color getForeground() {
	return fForeground;
    }
	
    Color getExplicitForeground() {
	// Reads Component's own field through VToolkit.grope rather than getForeground(), which would
	// return an inherited value.
	return (Color)gropeComponentField("foreground", "Ljava/awt/Color;");
    }

    public void setBackground(Color c) {
	// The explicit flag is recomputed each time because the new color may have come from the
	// parent rather than from this component.
	fExplicitBackground = getExplicitBackground() != null;
	_setBackground(c);
    }
	
    /**
     * An unchanged color (by identity) returns before the child loop, so children are visited only
     * on a real change. Under VToolkit.LOCK, the port manager is defocused with 1 and the
     * background bit is marked pending so the native back color is set again before the next
     * drawing.
     */
    protected void _setBackground(Color c) {
	synchronized (this) {
	    Color vc = (Color) c;
	    if (vc == fBackground)
		return;
	    synchronized (VToolkit.LOCK) {
		fBackground = vc;
		fBackgroundRGB.set(vc);
		if (fPortManager != null)
		    fPortManager.defocus(1);
		fPendingPortChanges |= 1;
	    }
	}

	for (View vchild = getFirstChild();
	     vchild != null;
	     vchild = vchild.getNextSibling()) {
	    if (vchild instanceof VComponentPeer) {
		VComponentPeer child = (VComponentPeer) vchild;
		child._setBackground(child.fComponent.getBackground());
	    }
	}
    }
    public Color getBackground() {
	return fBackground;
    }
	
    Color getExplicitBackground() {
	return (Color)gropeComponentField("background", "Ljava/awt/Color;");
    }
	
    boolean hasExplicitBackground() {
	return fExplicitBackground;
    }

    public void setFont(Font f) {
	if (_setFont(f)) {
	    for (View vchild = getFirstChild();
		 vchild != null;
		 vchild = vchild.getNextSibling()) {
		if (vchild instanceof VComponentPeer) {
		    VComponentPeer child = (VComponentPeer) vchild;
		    child.setFont(child.fComponent.getFont());
		}
	    }
	}
    }
	
    /**
     * Same pattern as _setForeground, with bit 4 marking the font pending.
     */
    public synchronized boolean _setFont(Font f) {
	Font vf = (Font) f;
	if (vf == fFont)
	    return false;
	fFont = vf;
	fPendingPortChanges |= 4;
	if (fGraphics != null)
	    fGraphics.setFont(vf);
	return true;
    }
	
    public Font getFont() {
	return fFont;
    }
	
    Font getExplicitFont() {
	return (Font) gropeComponentField("font", "Ljava/awt/Font;");
    }

    public ColorModel getColorModel() {
	return VToolkit.getStaticColorModel();
    }

    //
    // Return the toolkit used to create, or which controls, this peer
    //
    public Toolkit getToolkit() {
	return VToolkit.sToolkit;
    }

    /**
     * Double-checked lazy creation of the base graphics, covering 0,0 to the current size with the
     * current foreground and font. Each caller gets its own create() copy to dispose, while
     * fGraphics stays for color and font updates and is freed in doDispose.
     */
    public Graphics getGraphics() {
 	if (fGraphics == null) {
 	    synchronized (this) {
 		if (fGraphics == null) {
		    fPortManager.setPipeline(sComponentPipeline);
 		    Rectangle bounds = new Rectangle(0, 0,
 						     fBounds.width,
 						     fBounds.height);

 		    fGraphics =
			QDGraphics.newGraphics().initialize(getSubPort(),
							    this, fPortManager, 0, 0,
							    bounds,
							    fForeground, fFont);
 		}
	    }
	}
 	return fGraphics.create();
    }
	
    public void sync() {
	if (fPortManager != null)
	    fPortManager.sync();
    }

    /**
     * Pushes only attributes that are both requested and pending, then clears the requested bits.
     * With pending 7 and what 6, the foreground and font are pushed and pending becomes 1; with
     * what 16, nothing is pushed and pending stays 7.
     */
    public void setPort(int what) {
	if (fPortState == null) {
	    fPortState = PortState.create(this);
	    // Creating the PortState clears the foreground bit, so the first call does not push
	    // fForeground through setForeground.
	    fPendingPortChanges &= ~2;
	}
	int pending = what & fPendingPortChanges;
	if ((pending & 2) != 0)
	    fPortState.setForeground(fForeground);
	if ((pending & 4) != 0)
	    fPortState.setFont(fFont);
	fPendingPortChanges &= ~what;
	// If setup reports that the background must be set (bit 1), a SystemColor is re-read before
	// RGBBackColor so its current value is used.
	int chg = fPortState.setup(what);
	if ((chg & 1) != 0) {
	    if (fBackground instanceof SystemColor)
		fBackgroundRGB.set(fBackground);
	    QuickdrawFunctions.RGBBackColor(fBackgroundRGB);
	}
    }

    public void setPort(int what, RectStruct clip) {
	setPort(what);
	if (clip != null)
	    QuickdrawFunctions.ClipRect(clip);
    }

    /**
     * Restores the saved port state only in JManager 1 compatibility mode.
     */
    public void restorePort() {
	if (JMSessionImpl.theJManagerOneCompatabilityMode) {
	    fPortState.restore();
	}

    }

    // Reset native state to what is described in "what".
    protected void setState(int what) {
	if ((what & 1) != 0) {
	    if (fBackground instanceof SystemColor)
		fBackgroundRGB.set(fBackground);
	    QuickdrawFunctions.RGBBackColor(fBackgroundRGB);
	}
	if ((what & 2) != 0) {
	    if (fForeground instanceof SystemColor)
		fForegroundRGB.set(fForeground);
	    QuickdrawFunctions.RGBForeColor(fForegroundRGB);
	}
	if ((what & 4) != 0) {
	    VFontPeer fontPeer = (VFontPeer) fFont.getPeer();
	    VAWTDirect.FastSetFont(fontPeer.fMacFont,
				   fFont.getSize(),
				   fontPeer.fMacFace, (short) -1);
	}
    }

    private void setPort(QDGraphics g, int what) {
	// The graphics sets up with bit 0x10 forced on and bits 1, 2 and 4 cleared, leaving those
	// three to setState; for what 7, setupWithOrigin receives 0x10 and setState sets all three.
	g.setupWithOrigin((what | 0x10) & ~7);
	setState(what);
    }

    /**
     * Resets the origin to 0,0 before defocusing and restoring the graphics, undoing the origin
     * set by setupWithOrigin.
     */
    private void restorePort(QDGraphics g) {
	QuickdrawFunctions.SetOrigin((short)0, (short) 0);
	g.defocus(-1);
	g.restore();
    }

    // changes the size/position of this peer within its parent
    public void setBounds(int x, int y, int width, int height) {
	// Pending drawing is synced before the geometry changes. Coordinates are shifted by the
	// parent's child offset. The behavior passed to setGeometry is 0 when an ancestor is
	// validating (which then repaints), 1 for a resize of a peer without children, and 2
	// otherwise. A resize outside validation also queues a clear-and-paint of the new bounds.
	boolean clearSelf = false;
	boolean resize;
		
	if (fPortManager != null)
	    fPortManager.sync();
		
	synchronized (VToolkit.LOCK) {
	    Region pRegion = View.kUseFullRegion;
	    View pView = getParent();
	    if (pView instanceof VComponentPeer) {
		VComponentPeer vPeer = (VComponentPeer) pView;
		pRegion = vPeer.getChildRegion();
				
		Point pt = vPeer.getChildOffset();
		if (pt != null) {
		    x += pt.x;
		    y += pt.y;
		}
	    }
	    resize = width != fBounds.width ||
	        height != fBounds.height;

	    int behavior = 2;
			
	    if (isBeingValidated(x, y, width, height)) {
		behavior = 0;
	    } else if (resize) {
		clearSelf = true;
		if (getFirstChild() == null)
		    behavior = 1;
	    }

	    setGeometry(new Rectangle(x, y, width, height),
			null, pRegion, behavior);

	    // Invalidates any drawing-surface information a client obtained from lock().
	    ++fDrawingSurfaceSeed; // Invalidate surface info
	}
	// Reset the local clip to the new size
	if (resize && fGraphics != null)
	    fGraphics.resetClip(0, 0, width, height);
	if (clearSelf)
	    repaint(0, 0, 0, fBounds.width, fBounds.height, 2);
	// The drag ring is reshaped when the peer it surrounds is resized, or when it has ended up
	// outside the peer.
	if (sDragRing.getClient() == this &&
	    (resize || sDragRing.isOutsideClient())) {
	    sDragRing.clientReshaped();
	}
		
    }

    public void setPosition(int x, int y) {
	setBounds(x, y, fBounds.width, fBounds.height);
    }

    /**
     * Walks up the ancestors, adding each one's origin, until it finds one that is validating;
     * both the old and the new rectangles are recorded there in its coordinates. With a
     * non-validating parent at (5,5) and a validating grandparent, an old rectangle (10,10,20,20)
     * is recorded as (15,15,20,20).
     */
    private boolean isBeingValidated(int x, int y, int width, int height) {
	int rx = 0;
	int ry = 0;
	View v = getParent();
	while (v != null) {
	    VComponentPeer vPeer = (VComponentPeer) v;
	    if (vPeer.isValidating()) {
		vPeer.childReshaped(rx + fBounds.x, ry + fBounds.y,
				    fBounds.width, fBounds.height);
		vPeer.childReshaped(rx + x, ry + y, width, height);
		return true;
	    }
	    rx += ((GUIView) vPeer).fBounds.x;
	    ry += ((GUIView) vPeer).fBounds.y;
	    v = v.getParent();
	}
	return false;
    }

    /**
     * Hook for subclasses to limit where children may draw; the default is the full region.
     */
    Region getChildRegion() {
	return View.kUseFullRegion;
    }

    /**
     * Hook for subclasses to shift where children are placed; null means no shift.
     */
    Point getChildOffset() {
	return null;
    }

    /**
     * Adds this peer's origin to the parent's screen location, so the result depends on every peer
     * up the parent chain.
     */
    public Point getLocationOnScreen() {
	VComponentPeer pPeer = (VComponentPeer)getParent();
	Point result = pPeer.getLocationOnScreen();
	result.x += fBounds.x;
	result.y += fBounds.y;
	return result;
    }

    /**
     * Never smaller than the current bounds or the minimum size, whichever is larger in each
     * dimension.
     */
    public Dimension getPreferredSize() {
	Dimension d = getMinimumSize();
	return new Dimension(Math.max(fBounds.width, d.width),
			     Math.max(fBounds.height, d.height));
    }

    /**
     * Negative component sizes are clamped to zero.
     */
    public Dimension getMinimumSize() {
	Dimension d = fComponent.getSize();
	return new Dimension(Math.max(0, d.width), Math.max(0, d.height));
    }

    public void requestFocus() {
	VFramePeer frame = getOwningWindow();
	frame.setFocus(this);
    }

    public boolean isFocusTraversable() {
	return false;
    }
    
    /**
     * A consumed KEY_PRESSED marks the following KEY_TYPED, wherever it arrives, to be consumed,
     * and the flag is then cleared; an unconsumed press records its Mac key code.
     */
    protected void handleEventCompatibility(AWTEvent event) {
	if (event instanceof InputEvent) {
	    InputEvent ie = (InputEvent) event;
	    int id = ie.getID();
	    if (id == KeyEvent.KEY_PRESSED) {
		if (ie.isConsumed()) {
		    fKeyPressedConsumed = true;
		} else {
		    fKeyPressedConsumed = false;
		    fKeyCode = ((KeyEvent) ie).getKeyCode();
		    fKeyCode = MacKeyboard.awt2macKeycode(fKeyCode);
		}
	    } else if (id == KeyEvent.KEY_TYPED && fKeyPressedConsumed == true) {
	    	ie.consume();
	    	fKeyPressedConsumed = false;
	    }
	}
    }

    public void handleEvent(AWTEvent event) {
	if (event instanceof DragEvent) {
	    // Drag ids follow callDragListener: 186000 entered, 186001 moved, 186002 dropped, 186003
	    // exited. An accepted drop marks the drag as accepted, and an accepted enter makes this
	    // component the current destination. A drop or exit without an accepted drop clears the
	    // destination.
	    DragEvent de = (DragEvent) event;
	    int                id = de.getID();
	    IncomingDrag drag = de.getDrag();
	    boolean generateDropEvent = handleDragEvent(de);
	    if (generateDropEvent &&
		id == 186002) {
		
		drag.setDropAccepted(true);
	    }
	    if (generateDropEvent &&
		id == 186000) {
		VToolkit.sDragPriv.setCurrentDestination(drag, fComponent);
	    } else if (id >= 186002 &&
		       !drag.isDropAccepted()) {
		VToolkit.sDragPriv.setCurrentDestination(drag, null);
	    }
	} else if (event instanceof DragInitiatorEvent) {
	    handleDragInitiatorEvent((DragInitiatorEvent) event);
	} else if (event instanceof InputEvent) {
	    handleEventCompatibility(event);
	    // Unconsumed input only: a mouse press takes focus when the peer is focus-traversable, and
	    // page or home/end keys go to the nearest scroll pane.
	    if (!((InputEvent) event).isConsumed()) {
		if (event.getID() == MouseEvent.MOUSE_PRESSED &&
		    isFocusTraversable()) {
		    requestFocus();
		} else if (event.getID() == KeyEvent.KEY_PRESSED) {
		    int code = ((KeyEvent) event).getKeyCode();
		    if (code == KeyEvent.VK_PAGE_UP ||
			code == KeyEvent.VK_PAGE_DOWN ||
			code == KeyEvent.VK_HOME ||
			code == KeyEvent.VK_END) {
				
			VScrollPanePeer p = findScrollPane();
			if (p != null)
			    p.handleKey((KeyEvent) event);
		    }
		}
	    }
	}
    }

    /**
     * A null cursor makes getCursor fall back to the component's own cursor.
     */
    public void setCursor(Cursor cursor) {
	fCursor = cursor;
	CursorManager.cursorChanged(this);
    }
	
    public Cursor getCursor() {
	return fCursor != null ? fCursor : getComponent().getCursor();
    }
	
    void postEventForComponent(AWTEvent event) {
	VToolkit.postEvent(this, event);
    }

    /**
     * Runs notifyAll later on the event thread instead of on the caller's thread.
     */
    public void deferredNotifyAll(int what) {
	postEventForComponent(new NotifyEvent(this, this, what));
    }
	
    /**
     * Creates an image from the given image producer.
     */
    public Image createImage(ImageProducer producer) {
	return new VImage(producer);
    }

    public Image createImage(int width, int height) {
	return new VOffscreenImage(this, width, height);
    }
	
    /**
     * Prepares an image for rendering.
     */
    public boolean prepareImage(Image img, int w, int h, ImageObserver o) {
	return VToolkit.prepareScrImage(img, w, h, o);
    }
    /**
     * Returns the status of image rendering.
     */
    public int checkImage(Image img, int w, int h, ImageObserver o) {
	return VToolkit.checkScrImage(img, w, h, o);
    }

    public final Dimension preferredSize() {
	return getPreferredSize();
    }
	
    public final Dimension minimumSize() {
	return getMinimumSize();
    }

    public final void show() {
	setVisible(true);
    }
	
    public final void hide() {
	setVisible(false);
    }

    public final void enable() {
	setEnabled(true);
    }
	
    public final void disable() {
	setEnabled(false);
    }
	
    public final void reshape(int x, int y, int width, int height) {
	setBounds(x, y, width, height);
    }

    void handleMouse(Point wpt,
		     short mods, long when) {
	if (markInUse()) {
	    try {
		MouseTracker.track(this, wpt, mods, when);
	    } finally {
		doneUsingIt();
	    }
	}
    }
	
    /**
     * Passes the current time as the press time, so the click test measures upTime against the
     * time of this call.
     */
    void endHandleMouse(int mods, int numClicks, long upTime,
			int lastX, int lastY) {
	endHandleMouse(mods, numClicks, upTime, System.currentTimeMillis(),
		       lastX, lastY);
    }
	

    /**
     * Posts the release at the current local mouse location and then a click only if it moved less
     * than 4 pixels on each axis and the elapsed time is under the double-click interval. For
     * example, lastX 100 and release x 102 gives dx -2, which still counts as a click. Both events
     * are stamped with pressTime.
     */
    void endHandleMouse(int mods,int numClicks, long upTime,
			long pressTime, int lastX, int lastY) {
	Point pt = getLocalMouseLocation();
	postEventForComponent(new MouseEvent(fComponent,
					     MouseEvent.MOUSE_RELEASED,
					     pressTime, mods, pt.x, pt.y, numClicks, false));
		
	// Generate MOUSE_CLICKED event only if dragged less than
	// 4 pixels and the time between the two stamps is less
	// than the double time interval
		
	int dx = lastX - pt.x;
	int dy = lastY - pt.y;
	long dicross = upTime - pressTime;
	if (Math.abs(dx) < 4 && Math.abs(dy) < 4 &&
	    Math.abs(dicross) < MouseTracker.getDoubleTimeMillis()) {
	    postEventForComponent(new MouseEvent(fComponent,
						 MouseEvent.MOUSE_CLICKED,
						 pressTime, mods, pt.x, pt.y, numClicks, false));
	}
    }
	
    void mouseEntered(Point icPt, int mods) {
	postMouseEvent(MouseEvent.MOUSE_ENTERED, icPt, mods);
    }

    void mouseExited(Point icPt, int mods) {
	postMouseEvent(MouseEvent.MOUSE_EXITED, icPt, mods);
    }

    void mouseMoved(Point icPt, int mods) {
	postMouseEvent(MouseEvent.MOUSE_MOVED, icPt, mods);
    }

    /**
     * Posts with a click count of zero, stamped with the current time.
     */
    private void postMouseEvent(int id, Point icPt, int mods) {
	postEventForComponent(new MouseEvent(fComponent, id,
					     System.currentTimeMillis(),
					     mods, icPt.x, icPt.y, 0, false));
    }

    //
    // AWT 1.1 Drag and Drop Support
    //
    protected final void handleDragAndDrop(Point pLocalPt,int mods, int evtID, IncomingDrag drag) {
	Component pDropTarget = null;
		
	// Sanity check generation of DRAG_EXITED
	if (evtID == 186003) {
	    pDropTarget = fLastDragTarget;
	    fLastDragTarget = null;
	} else {
	    pDropTarget = getMouseEventTarget(fComponent, pLocalPt.x, pLocalPt.y);
	    if (pDropTarget != fLastDragTarget) {
		//
		// if fLastDragTarget isn't null, send a DRAG_EXITED message
		// and set it to DRAG_ENTERED
		//
		if (fLastDragTarget != null) {
		    if (fLastDragTarget.getPeer() instanceof LightweightPeer) {
			// getComponentOffset rewrites pLocalPt in place, so the point is saved and restored
			// before the new target is handled.
			int savedX = pLocalPt.x;
			int savedY = pLocalPt.y;
			VToolkit.sVAWTSpy.getComponentOffset(fLastDragTarget, fComponent, pLocalPt);
			DragWrapperEvent we = new DragWrapperEvent(fLastDragTarget,
								   186003,
								   System.currentTimeMillis(),
								   mods, pLocalPt.x, pLocalPt.y, drag);
			we.dispatch();
			pLocalPt.x = savedX;
			pLocalPt.y =  savedY;
		    } else {
			// Send DRAG_EXITED event
			DragEvent de = new DragEvent(fLastDragTarget,
						     186003, System.currentTimeMillis(),
						     mods, pLocalPt.x,pLocalPt.y, drag);
			fLastDragTarget.dispatchEvent(de);
		    }
		}
		// Send DRAG ENTERED for evtID && mods
		evtID = 186000;
		fLastDragTarget = pDropTarget;
	    }
	}
	if (pDropTarget.getPeer() instanceof LightweightPeer) {
	    VToolkit.sVAWTSpy.getComponentOffset(pDropTarget, fComponent, pLocalPt);
	    DragWrapperEvent we = new DragWrapperEvent(pDropTarget, evtID,
						       System.currentTimeMillis(),
						       mods, pLocalPt.x, pLocalPt.y, drag);
						
	    we.dispatch();
	} else {
	    DragEvent event = new DragEvent(fComponent, evtID,  System.currentTimeMillis(),
					    mods, pLocalPt.x, pLocalPt.y, drag);    
	    fComponent.dispatchEvent(event);
	}
    }

    /**
     * For drops and exits (186002 and above), the highlight is removed before listeners run. An
     * accepted enter shows the highlight only once the drag has left its source.
     */
    protected boolean handleDragEvent(DragEvent event) {	
	int id = event.getID();
	if (id >= 186002) {	    
	    // remove the drag highlight
	    sDragRing.setClient(null, false);
	}
	MouseListener listener = VToolkit.sVAWTSpy.gropeMouseListener(fComponent);
	boolean generateDropEvent = callDragListener(listener, event);
	if (generateDropEvent && id == 186000 &&
	    event.getDrag().getHasLeftSource()) {

	    showDragHighlight();
	}
	return generateDropEvent;
    }

    protected void handleDragInitiatorEvent(DragInitiatorEvent event) {
	MouseListener listener = VToolkit.sVAWTSpy.gropeMouseListener(fComponent);
	callDragListener(listener, event);
    }

    /**
     * Unpacks an AWTEventMulticaster tree recursively; b is called even when a accepted, and the
     * results are ORed. Listeners of the wrong kind return false. Initiator ids 186010 to 186012
     * return true once they have been delivered, and unknown ids fall through to false.
     */
    static boolean callDragListener(MouseListener listener, MouseEvent e) {

	if (listener instanceof AWTEventMulticaster) {
	    AWTEventMulticaster multicast = (AWTEventMulticaster) listener;
	    MouseListener a = (MouseListener)
		VToolkit.sVAWTSpy.gropeEventListenerA(multicast);
	    MouseListener b = (MouseListener)
		VToolkit.sVAWTSpy.gropeEventListenerB(multicast);

	    // If either a or b is also multicast, the
	    // call below will take care of 'expanding'
	    // it recursively. Also, determining if b is
	    // also multicast is not needed here because
	    // it's taken care of in the recursive call.
	    boolean result = false;
	    result = callDragListener(a, e);
	    return callDragListener(b, e) || result;
	} else {
	    int id = e.getID();
	    if (id >= 186000 && id <= 186003) {
		DragListener dl = null;
		DragEvent de = null;
		if (listener instanceof DragListener) {
		    dl = (DragListener)listener;
		    de = (DragEvent)e;
		} else {
		    return false;
		}
		switch(e.getID()) {
		case 186000:
		    return dl.dragEntered(de);
		case 186001:
		    return dl.dragMoved(de);
		case 186002:
		    return dl.dragDropped(de);
		case 186003:
		    return dl.dragExited(de);
		default:
		    ;// Ignore		
		}
	    } else {
		DragInitiatorListener dl = null;
		DragInitiatorEvent die = null;
		if (listener instanceof DragInitiatorListener) {
		    dl = (DragInitiatorListener)listener;
		    die = (DragInitiatorEvent)e;
		} else {	
		    return false;
		}
		switch(e.getID()) {
		case 186010:
		    dl.dragGesture(die);
		    return true;
		case 186011:
		    dl.dragCompleted(die);
		    return true;
		case 186012:
		    dl.dragFailed(die);
		    return true;
		default:
		    ;// Ignore
		}
	    }
	}
	return false;
    }

    /**
     * Draws the full border when the peer has at least 2 pixels of margin on every side inside its
     * parent, or when the parent uses a custom child region. In a 100x100 parent, (2,2,96,96)
     * qualifies because 2+96+2 is 100; at (1,2) it does not.
     */
    protected void showDragHighlight() {
	boolean hasFullBorder = false;
	    // determine if size is too close to the edge
	GUIView parent = (GUIView) getParent();
	if (parent != null) {
	    if (fBounds.x >= 2 && fBounds.y >= 2 &&
		fBounds.x + fBounds.width + 2 <= parent.fBounds.width &&
		fBounds.y + fBounds.height + 2 <= parent.fBounds.height) {
		hasFullBorder = true;
	    } else {
		Region pr = ((VComponentPeer)getParent()).getChildRegion();
		if (pr != null && pr != View.kUseFullRegion) {
		    hasFullBorder = true;
		}
	    }
	}
	sDragRing.setClient(this, hasFullBorder);
    }
	
    // Focus Handling
    void gotFocus() {
	fHasFocus = true;
	VToolkit.focusChanged();
	postEventForComponent(new FocusEvent(fComponent, FocusEvent.FOCUS_GAINED));
    }
	
    /**
     * A temporary loss keeps fHasFocus, so doDispose still clears the window's focus for this
     * peer.
     */
    void lostFocus(boolean isTemporary) {
	if (!isTemporary)
	    fHasFocus = false;
	VToolkit.focusChanged();
	postEventForComponent(new FocusEvent(fComponent, FocusEvent.FOCUS_LOST,
					     isTemporary));
    }

    //
    // GraphicsHost methods
    //
    public void graphicsCreated(QDGraphics g) throws OutOfMemoryError {
    }

    public void graphicsDisposed(QDGraphics g) {
    }

    public RGBColorValue getBackgroundRGB() {
	return fBackgroundRGB;
    }

    public RGBColorValue getForegroundRGB() {
	return fForegroundRGB;
    }

    /**
     * Turns the left/top/right/bottom rectangle into x, y, width, height and requests an immediate
     * update().
     */
    public void repaint(RectStruct bounds) {
	short xOffset = bounds.getLeft();
	short yOffset = bounds.getTop();
	repaint(0, xOffset, yOffset, bounds.getRight() - xOffset, bounds.getBottom() - yOffset);
    }
	
    //
    // DrawingSurface methods
    //
    public DrawingSurfaceInfo getDrawingSurfaceInfo() {
	return this;
    }

    //
    // DrawingSurfaceInfo components
    //
    public int lock() throws OutOfMemoryError {
	sync();
	synchronized (VToolkit.LOCK) {
	    setPort(16);
	}
	return fDrawingSurfaceSeed;
    }
	
    public void unlock() {
	synchronized (VToolkit.LOCK) {
	    restorePort();
	}
    }

    public Rectangle getBounds() {
	return new Rectangle(0, 0, fBounds.width, fBounds.height);
    }

    public PhysicalDrawingSurface getSurface() {
	return fPortManager;
    }

    /**
     * The content region is moved from its window position to peer-local coordinates by
     * subtracting this view's position.
     */
    public Shape getClip() {
	RegionBuffer clip = new RegionBuffer(getContentRegion());
	Point pt = new Point();
	getPosition(pt);
	clip.translate(-pt.x, -pt.y);
	return clip;
    }
	
    /**
     * Only in JManager 1 compatibility mode, this sets up the window frame, measures the bounding
     * box of the current port's clip region and restores the frame. It returns null when the port
     * is 0, the mode is off or a JManager1Exception occurs.
     */
    public Dimension getPortDimension() {
	if (JMSessionImpl.theJManagerOneCompatabilityMode) {
	    synchronized (VToolkit.LOCK) {
	        try {
		    int frame = getOwningWindow().getViewFrameRef();
		    int oldFrame = VAWTDirect.jmanager1Setup(frame);
		    int[] portHolder = new int[1];
		    QuickdrawFunctions.GetPort(portHolder);
		    Dimension result = null;
		    if (portHolder[0] != 0) {
			CGrafPortStruct port = new CGrafPortStruct(portHolder[0]);
			RegionStruct clip = new RegionStruct(port.getClipRgn());
			RectStruct clipRect = clip.getRgnBBox();
			result = new Dimension(clipRect.getRight() - clipRect.getLeft(), clipRect.getBottom() - clipRect.getTop());
		    }
		    VAWTDirect.jmanager1Restore(frame, oldFrame);
		    return result;
	        } catch (JManager1Exception fJM1Exception) {
		    // ignored
	        }
	    }
        }
	return null;
    }

    public Insets getInsets() {
	return new Insets(0, 0, 0, 0);
    }

    public final Insets insets() {
	return getInsets();
    }

    // Collect the areas of children reshaped during validation;
    // they are repainted in endValidate.
    public void beginValidate() {
	if (fValidating)
	    System.err.println("WARNING: VComponentPeer.beginValidate called twice in a row!");
	fValidating = true;
	fValidRepaint = null;
    }

    /**
     * The gathered child area is moved by this peer's origin into parent coordinates and repainted
     * once; with children at (0,0,10,10) in a peer at (50,20), (50,20,10,10) is repainted.
     */
    public void endValidate() {
	if (fValidating) {
	    if (fValidRepaint != null) {
		fValidRepaint.translate(fBounds.x, fBounds.y);
		deferredPaintAll(fValidRepaint);
		fValidRepaint = null;
	    }
	    fValidating = false;
	} else {
	    System.err.println("WARNING: VComponentPeer.endValidate called without beginValidate!");
	}
    }

    boolean isValidating() {
	return fValidating;
    }

    /**
     * Called from isBeingValidated for each child's old and new rectangle; the first call creates
     * the buffer and later calls union into it.
     */
    void childReshaped(int x, int y, int w, int h) {
	if (fValidRepaint == null) {
	    fValidRepaint = new RegionBuffer(x, y, w, h);
	} else {
	    fValidRepaint.union(new Region(x, y, w, h));
	}
    }

    //
    // Misc. Utilities
    //

    VFramePeer getOwningWindow() {
	View v = this;
	while(v.getClass() != VFramePeer.class) {
	    v = v.getParent();
	}
	return (VFramePeer) v;
    }

    /**
     * Returns null when the owning window is not a frame.
     */
    VFramePeer getOwningFrame() {
	VFramePeer vFrame = getOwningWindow();	
	return vFrame.isFrame() ? vFrame : null;	
    }
	
    public Component getComponent() {
	return fComponent;
    }

    /**
     * Counts the component itself as its own ancestor.
     */
    private boolean hasAncestor(Component c) {
	Component of = fComponent;
	while (of != null) {
	    if (of == c)
		return true;
	    of = of.getParent();
	}
	return false;
    }
	
    /**
     * Prefers the nearest ancestor scroll pane; with none, it searches descendants, checking all
     * direct children before going deeper into each one in turn.
     */
    protected VScrollPanePeer findScrollPane() {
	View p = this;
	do {
	    p = p.getParent();
	    if (p == null)
		return findChildScrollPane();
	} while (!(p instanceof VScrollPanePeer));
	return (VScrollPanePeer) p;
    }

    private VScrollPanePeer findChildScrollPane() {
	View v;
	for (v = getFirstChild(); v != null; v = v.getNextSibling()) {
	    if (v instanceof VScrollPanePeer) {
		return (VScrollPanePeer)v;
	    }
	}
	for (v = getFirstChild(); v != null; v = v.getNextSibling()) {
	    if (v instanceof VComponentPeer) {
		VComponentPeer pPeer = (VComponentPeer) v;
		VScrollPanePeer p = pPeer.findChildScrollPane();
		if (p != null)
		    return p;
	    }
	}
	return null;
    }
	
	
    // Finds the deepest visible component containing the point.
    static Component getMouseEventTarget(Component cont, int x, int y) {
	if (!(cont instanceof Container)) {
	    return cont;
	}
	Component[] eventTargets = ((Container)cont).getComponents();
	for (int i = 0; i < eventTargets.length; i++) {
	    Component comp = eventTargets[i];
	    int x1 = x - VToolkit.sVAWTSpy.getComponentX(comp);
	    int y1 = y - VToolkit.sVAWTSpy.getComponentY(comp);
			
	    if ((comp != null) && comp.contains(x1, y1) && comp.isVisible()) {
		// found a component that intersects the point, see if there is
		// a deeper possibility.
		if (comp instanceof Container) {
		    Component deeper = getMouseEventTarget((Container)comp, x1, y1);
		    if (deeper != null) {
			return deeper;
		    }
		} else {
		    return comp;
		}
	    }
	}
	// didn't find a child target, return this component
	return cont.contains(x, y) ? cont : null;
    }

    /**
     * Reads a field of java.awt.Component on fComponent by name and JVM type signature through
     * VToolkit.grope.
     */
    Object gropeComponentField(String fieldName, String signature) {
	return VToolkit.grope(Component.class, fComponent, fieldName, signature);
    }
	
    // For use by methods that have not been implemented yet.
    protected void UNIMPLEMENTED() {
	System.err.println("*** Unimplemented method called by a " +
			   getClass().getName());
	throw new AWTError("Unimplemented method!");
    }

    // Developer's aid
    public String toString() {
	StringBuffer b = new StringBuffer(40);
	String name = fComponent.getClass().getName();
	b.append(name.substring(name.lastIndexOf('.') + 1));
	if (fComponent.getName() != null) {
	    b.append(" \"");
	    b.append(fComponent.getName());
	    b.append("\"");
	} else {
	    b.append("'");
	}
	b.append("s peer ");
	b.append("[" + fBounds.x + "," + fBounds.y
		 + ", " + fBounds.width + "," + fBounds.height
		 + "]");
	return b.toString();
    }

    /**
     * Carries a batch of repaint work for one peer to the event thread.
     */
    static final class UpdatePeerEvent extends AWTEvent implements ActiveEvent {
	private final VComponentPeer owner;
		
	UpdatePeerEvent(VComponentPeer owner) {
	    super(owner, kUpdatePeerEventID);
	    this.owner = owner;
	}
		
	public final void dispatch() {
	    if (owner.markInUse()) 
		try {
		    Rectangle area;
		    int mode;
		    // Rectangle and mode are taken and cleared together under the owner's lock; clearing
		    // bit 4 lets the next repaint post a fresh event, and requests arriving now start a
		    // new batch.
		    synchronized (owner) {
			area = owner.fRepaintRect;
			owner.fRepaintRect = null;
			mode = owner.fRepaintMode;
			owner.fRepaintMode = 0;
		    }
		    if (area != null) {
			// Runs only when the peer and its ancestors are showing, or the peer is exactly 1x1
			// pixels.
			if (owner.isFamilyShowing() ||
			    (owner.fBounds.width == 1 &&
			     owner.fBounds.height == 1)) {

			    Class peerClass = owner.getClass();
			    // Only these exact classes go through the Java paint path, with the area clipped
			    // to the peer's bounds. A clear-and-paint is done before any update, and a Swing
			    // container gets an update instead of a clear. Other subclasses get the native
			    // paint below, given the area as a short rectangle and the clear bit as
			    // forceUpdate.
			    if (peerClass == VComponentPeer.class ||
				peerClass == VContainerPeer.class ||
				peerClass == VFramePeer.class) {
				// Clip the repaint to the peer's bounds
				VToolkit.intersect(area, area, 0, 0,
						   owner.fBounds.width, owner.fBounds.height);
				if ((mode & 2) != 0) {
				    if (owner.fSwingContainer) {
					mode |= 1;
				    } else {
					Graphics g = owner.fComponent.getGraphics();
					try {
					    g.clipRect(area.x, area.y, area.width, area.height);
					    g.clearRect(area.x, area.y, area.width, area.height);
					    owner.paint(g);
					} finally {
					    g.dispose();
					}
				    }
				}
				if ((mode & 1) != 0) {
				    Graphics g = owner.fComponent.getGraphics();
				    try {
					g.clipRect(area.x, area.y, area.width, area.height);
					owner.update(g);
				    } finally {
					g.dispose();
				    }
				}
				return;
			    }
			    RectStruct rect = new RectStruct();
			    rect.setLeft((short)area.x);
			    rect.setRight((short)(area.x + area.width));
			    rect.setTop((short)area.y);
			    rect.setBottom((short)(area.y + area.height));
			    owner.paint(rect, (mode & 2) != 0);
			}
		    }
		} finally {
		    owner.doneUsingIt();
		}
	}
    };


}
