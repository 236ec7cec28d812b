/*
 * Backs an AWT component with a view in the native view tree. The peer mirrors the component's
 * colors, font, cursor and bounds, and pushes them into QuickDraw port state only when its
 * pending-change bits mark them as stale. Repaint requests are merged into one rectangle, which
 * the ScreenUpdater callback later posts as an UPDATE paint event. PAINT and UPDATE events are
 * gathered into two RepaintArea sets and painted between beginPainting and endPainting. Native
 * mouse, focus and drag-and-drop input becomes AWT or drag events, which are posted or dispatched
 * to the component or to the lightweight child under the pointer. Most entry points bracket their
 * work with markInUse and doneUsingIt, and native port calls run while holding CarbonLock.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.datatransfer.OSTypeFlavor;
import com.apple.mrj.dnd.DragEvent;
import com.apple.mrj.dnd.DragInitiatorEvent;
import com.apple.mrj.dnd.DragInitiatorListener;
import com.apple.mrj.dnd.DragListener;
import com.apple.mrj.dnd.IncomingDrag;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.ActiveEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.PaintEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.peer.CanvasPeer;
import java.awt.peer.ComponentPeer;
import java.awt.peer.LightweightPeer;

import sun.awt.AppContext;
import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;
import sun.awt.PhysicalDrawingSurface;
import sun.awt.RepaintArea;
import sun.awt.ScreenUpdater;
import sun.awt.SunToolkit;
import sun.awt.UpdateClient;
import sun.awt.AWTAccessor;

public class VComponentPeer extends GraphicsHostingView implements ComponentPeer, GraphicsHost, CanvasPeer, DrawingSurface, DrawingSurfaceInfo, UpdateClient {

	static final boolean DEBUG = false;
	static final boolean DEBUG_REPAINT = false;
	static final boolean DEBUG_PAINT = DEBUG;
	static final boolean DEBUG_VALIDATE = DEBUG;
	static final boolean DEBUG_DRAG = DEBUG;

	/**
	 * repaintPending and repaintRect form one pending request: the flag says whether repaintRect
	 * still has to be posted. Both are read and written only while synchronized on this peer.
	 */
	private boolean repaintPending;
	private RepaintArea paintArea;
	private RepaintArea updateArea;
	protected Rectangle repaintRect;

	/**
	 * Shared by every peer: when a KEY_PRESSED is consumed, the KEY_TYPED that follows it is
	 * consumed too (see handleEventCompatibility). fKeyCode keeps the native code of the last
	 * unconsumed press.
	 */
	protected static boolean fKeyPressedConsumed;
	protected static int fKeyCode = KeyEvent.VK_DELETE;

	/**
	 * Values for the forPartialUpdate argument of handlePaintEvent, which choose between
	 * updateArea and paintArea.
	 */
	static final boolean kUpdate = true;
	static final boolean kPaint = false;

	GraphicsConfiguration fGraphicsConfiguration = null;

	protected Component fComponent;
	private boolean fHeavy;

	private Font fFont;
	private Color fForeground;
	private RGBColorValue fForegroundRGB = new RGBColorValue();

	private Color fBackground;
	private RGBColorValue fBackgroundRGB = new RGBColorValue();
	private boolean fExplicitBackground;		// background may be an effective background (e.g. parent's), but what is it explicitly?
	private Cursor fCursor;

	private PortManager fPortManager;
	private PortState fPortState;
	private int fRepaintMode;
	/**
	 * Bit mask of port attributes not yet pushed into fPortState: 1 background, 2 foreground, 4
	 * font. It starts at 7, so the first setPort applies all three.
	 */
	private int fPendingPortChanges = 7;

	/**
	 * Raised on every setBounds and returned by lock, so two lock calls return different values
	 * whenever the geometry changed between them.
	 */
	protected int fDrawingSurfaceSeed = 0;

	protected boolean fHasFocus = false;

	private boolean fValidating;
	private RegionBuffer fValidRepaint;
	private Component fLastDragTarget;

	/**
	 * Used only as a monitor: initialize and notifyAll hold it so that view insertion and
	 * notifications do not interleave.
	 */
	protected Integer fSyncInit = new Integer(0xDEAD);

	boolean fSwingContainer;
	protected VFramePeer fOwningWindow;
	boolean fMouseIsDown = false;
	/**
	 * One drag highlight ring shared by all peers. Its client is the peer currently showing the
	 * highlight, and each peer detaches it on dispose, remove or reshape when it is the client.
	 */
	static RingView sDragRing = new RingView();
	protected final static int kMacWindowChanged = 10001;
	final int kCoreGraphicsNeedsLocationUpdate = 10002;

	protected static Font kDefaultFont = VFontPeer.getDefaultWindowFont();
	protected static Color kDefaultBackground = Color.white;

	/**
	 * Event IDs for this toolkit's own events. kNotifyEventID is used by NotifyEvent in this
	 * class.
	 */
	protected static int kUpdatePeerEventID = 2000;
	protected static int kNotifyEventID = 2001;
	protected static int kUpdateWindowEventID = 2002;
	protected static int kJMActivateEventID = 2003;
	protected static int kJMDragEventID = 2004;
	protected static int kDragSourceWrapperEventID = 2005;
	protected static int kDropTargetWrapperEventID = 2006;

	protected static int kDeferredEventID = 2007;
	protected static int kDrawFrameEventID = 2008;
	protected static int kSelectTextEventID = 2009;
	protected static int kFocusCorrectionEventID = 2010;

	/**
	 * Walks up from this peer's component through getParent; returns true if inAncestor is the
	 * component itself or any container above it.
	 */
	private boolean hasAncestor(Component inAncestor) {
		Component ancestor = this.fComponent;
		while (ancestor != null) {
			if (ancestor == inAncestor) {
				return true;
			}
			ancestor = ancestor.getParent();
		}
		return false;
	}

/**
 * Copies the component's foreground, font and background, using black, the default window font and
 * white when they are null. It then grows the bounds to getInitialMinimumSize; for example, bounds
 * of 0x0 with a minimum of 20x10 become 20x10. When a heavyweight parent peer exists, this peer
 * inherits its owning window, the bounds are shifted by the parent's child offset, and after
 * initialize the parent's child region is applied through setGeometry.
 */
protected VComponentPeer(Component component, boolean heavy) {
	setNeedsFlush(true);
	this.fHeavy = heavy;
	this.fComponent = component;
	this.paintArea = new RepaintArea();
	this.updateArea = new RepaintArea();

	this.fForeground = this.fComponent.getForeground();
	if (this.fForeground == null) {
		this.fForeground = Color.black;
	}
	this.fForegroundRGB.set(this.fForeground);

	this.fFont = this.fComponent.getFont();
	if (this.fFont == null) {
		this.fFont = kDefaultFont;
	}

	this.fBackground = this.fComponent.getBackground();
	if (this.fBackground == null) {
		this.fBackground = kDefaultBackground;
	}
	this.fBackgroundRGB.set(this.fBackground);
	// Records whether the component's own background field is set, as opposed to one it inherits;
	// the effective value may still come from the parent.
	this.fExplicitBackground = getExplicitBackground() != null;
	this.fCursor = VToolkit.sVAWTSpy.gropeCursor(this.fComponent);

	Rectangle bounds = component.getBounds();
	Dimension minSize = getInitialMinimumSize();
	bounds.width = Math.max(minSize.width, bounds.width);
	bounds.height = Math.max(minSize.height, bounds.height);

	VComponentPeer parentPeer = getParentPeer();
	Region childRegion;
	if (parentPeer != null) {
		this.fOwningWindow = parentPeer.getOwningWindow();
		parentPeer.childAdded(this);
		childRegion = parentPeer.getChildRegion();
		Point cOffset = parentPeer.getChildOffset();
		if (cOffset != null) {
			bounds.translate(cOffset.x, cOffset.y);
		}
	}
	else {
		childRegion = null;
	}

	initialize(bounds.x, bounds.y, bounds.width, bounds.height, heavy);
	if (childRegion != null) {
		setGeometry(null, null, childRegion, 0);
	}
}
	
/**
 * Starts a new rectangle when no repaint is pending, otherwise widens the pending one. For
 * example, (0,0,10,10) followed by (20,5,10,10) gives the union (0,0,30,15).
 */
private synchronized void addRepaintArea(int x, int y, int w, int h) {
	if (!this.repaintPending) {
		this.repaintPending = true;
		this.repaintRect = new Rectangle(x, y, w, h);
	}
	else {
		this.repaintRect = this.repaintRect.union(new Rectangle(x, y, w, h));
	}
}

/**
 * Sorts incoming paint events by kind so that handleEvent can paint each area separately; events
 * of any other ID are dropped.
 */
public void coalescePaintEvent(PaintEvent e) {
	Rectangle r = e.getUpdateRect();
	switch (e.getID()) {
		case PaintEvent.UPDATE:
			this.updateArea.add(r, PaintEvent.UPDATE);
			return;
		case PaintEvent.PAINT:
			this.paintArea.add(r, PaintEvent.PAINT);
			return;
		default:
			return;
	}
}

/**
 * Hook called from the child's constructor, before that child is initialized. It does nothing
 * here.
 */
protected void childAdded(VComponentPeer child) {
}

/**
 * Lower bound applied to the initial bounds in the constructor. Zero here, so the component's
 * bounds are used as they are.
 */
protected Dimension getInitialMinimumSize() {
	return new Dimension(0, 0);
}

/**
 * The paint and update areas are created again here, which replaces the sets made by the delegated
 * constructor.
 */
public VComponentPeer(Canvas owner) {
	this((Component)owner, true);
	this.paintArea = new RepaintArea();
	this.updateArea = new RepaintArea();
}

public Color getBackground() {
	return this.fBackground;
}

public RGBColorValue getBackgroundRGB() {
	return this.fBackgroundRGB;
}

/**
 * Background time, which the classic toolkit's idle thread gives to the focused component.
 * Returns the ticks until it wants time again.
 */
public int idle() {
	return Integer.MAX_VALUE;
}

/**
 * Sets the current port's state from this peer: bit 1 the background color, 2 the foreground
 * color, 4 the font.
 */
protected void setState(int what) {
	setPortState(what);
}

/**
 * A ThemeBrush background is drawn as an Appearance theme background; any other color is set as a
 * plain RGB back color from fBackgroundRGB.
 */
protected void setPortBackground() {
	if (this.fBackground instanceof ThemeBrush) {
		AppearanceFunctions.SetThemeBackground(((ThemeBrush)this.fBackground).fColorConstant, (short)32, true);
	} else {
		QuickdrawFunctions.RGBBackColor(this.fBackgroundRGB);
	}
}

/**
 * The graphics covers the whole peer in local coordinates, starting at 0,0. It is registered as
 * the host's current graphics before it is returned.
 */
public synchronized Graphics getGraphics() {
	Rectangle bounds = new Rectangle(0, 0, this.fBounds.width, this.fBounds.height);
	PenGraphics g = (PenGraphics)PenGraphics.newGraphics().initialize(this, 0, 0, bounds, this.fForeground, this.fFont);
	super.setCurrentGraphics(g);
	return g;
}

/**
 * Climbs the component's parents, skipping those whose peer is lightweight, until it reaches a
 * heavyweight peer or runs out of parents (returns null). A heavyweight peer of any other class
 * raises AWTError, since the view tree can only hold VComponentPeer views.
 */
VComponentPeer getParentPeer() {
	ComponentPeer parentPeer;
	Component parent = this.fComponent;
	while (true) {
		parent = parent.getParent();
		if (parent != null) {
			parentPeer = AWTAccessor.getComponentAccessor().getPeer(parent);
		}
		else {
			parentPeer = null;
		}
		if (!(parentPeer instanceof LightweightPeer)) {
			break;
		}
	}

	if (parentPeer != null && !(parentPeer instanceof VComponentPeer)) {
		throw new AWTError("Cannot embed VComponentPeer in a " + parentPeer.getClass().getName());
	}

	return (VComponentPeer)parentPeer;
}

/**
 * Finds where to insert this view: it scans the parent's children in order and remembers the last
 * one with a VComponentPeer. The scan stops at the first child without one that contains this
 * component, so views under a lightweight container keep their position among the heavyweight
 * siblings. The port manager is set up inside the same lock. Enabled and visible states are copied
 * from the component afterwards.
 */
protected synchronized void initialize() {
	synchronized (this.fSyncInit) {
		VComponentPeer parentPeer = getParentPeer();
		Container parentComponent = parentPeer == null ? null : (Container)parentPeer.fComponent;

		// frame peers are not added as sibling views of their parent's children
		if (parentPeer != null && !(this instanceof VFramePeer)) {
			int count = parentComponent.getComponentCount();
			VComponentPeer previous = null;
			for (int index = 0; index < count; index++) {
				Component child = parentComponent.getComponent(index);
				ComponentPeer childPeer = AWTAccessor.getComponentAccessor().getPeer(child);
				if (childPeer instanceof VComponentPeer) {
					previous = (VComponentPeer)childPeer;
				}
				else {
					if (hasAncestor(child))
						break;
				}
			}
			addToView(parentPeer, previous);
		}
		initializePortManager();
	}
	setEnabled(this.fComponent.isEnabled());
	setVisible(this.fComponent.isVisible());
}

/**
 * Created lazily. A heavyweight peer owns a PortManager built from its own port, device and
 * window. Any other peer shares the owning window's manager, so getOwningWindow must already be
 * set.
 */
void initializePortManager() {
	if (this.fPortManager == null) {
		if (this.fHeavy) {
			this.fPortManager = new PortManager(getGrafPort(), getGDevice(), getMacWindow(), 1);
			this.fPortManager.setSubPort(getSubPort());
		}
		else {
			this.fPortManager = getOwningWindow().getSharedPortManager(this);
		}
	}
}

/**
 * Order matters here. Focus is released and the peer is removed from ScreenUpdater first, so no
 * later callback reaches a half-disposed peer. Pending drawing is synced before the port state is
 * disposed under CarbonLock. The manager itself is disposed only for heavyweight peers, because a
 * shared manager belongs to the owning window.
 */
protected void doDispose() {
	if (this.fHasFocus) {
		getOwningWindow().setFocus(null);
	}
	ScreenUpdater.updater.removeClient(this);

	PortManager manager = this.fPortManager;
	if (manager != null) {
		manager.sync();
	}

	try {
		CarbonLock.acquire();
		if (this.fPortState != null) {
			this.fPortState.dispose();
		}
		this.fPortState = null;
		this.fPortManager = null;
	}
	finally {
		CarbonLock.release();
	}

	if (this.fHeavy && manager != null) {
		manager.dispose();
	}

	if (sDragRing.getClient() == this) {
		sDragRing.removeFromClient();
	}

	super.doDispose();
	this.fComponent = null;
	fMasterContext = -1;
}

/**
 * The cursor is cleared before disposal starts. The work runs only if markInUse succeeds, and it
 * is always balanced by doneUsingIt.
 */
public void dispose() {
	if (markInUse()) {
		try {
			if (this.fCursor != null) {
				setCursor(null);
			}

			initDisposal();
		}
		finally {
    			doneUsingIt();
    		}
	}
}

/**
 * Flushes pending drawing and detaches the drag ring before the view leaves the tree.
 */
public void remove() {
	if (this.fPortManager != null) {
		this.fPortManager.sync();
	}
	
	if (sDragRing.getClient() == this) {
		sDragRing.removeFromClient();
	}
	
	super.remove();
}

/**
 * Locks the component tree lock and then fSyncInit, in that order, while notifying this peer. The
 * recursion into child peers happens after both locks are released, so each child takes its own
 * locks in turn.
 */
public void notifyAll(int what) {
	if (markInUse()) {
		try {
			synchronized (this.fComponent.getTreeLock()) {
				synchronized (this.fSyncInit) {
					notify(what);
				}
			}

			View kid = getFirstChild();
			while (kid != null) {
				if (kid instanceof VComponentPeer) {
					((VComponentPeer)kid).notifyAll(what);
				}
				kid = kid.getNextSibling();
			}
		}
		finally {
    			doneUsingIt();
    		}
	}
}

/**
 * For what 3, only the color bits whose current value is a SystemColor are marked stale, so the
 * next setPort reads them again. A window change only matters for heavyweight peers, which own
 * their port manager and must point it at the new port, device and window.
 */
public void notify(int what) {
	super.notify(what);
	switch (what) {
		case 3:
			// ports using system colors must pick them up again
			if (this.fForeground instanceof SystemColor) {
				this.fPendingPortChanges |= 2;
			}
			if (this.fBackground instanceof SystemColor) {
				this.fPendingPortChanges |= 1;
			}
			break;
		case kMacWindowChanged:
			if (this.fPortManager != null && this.fHeavy) {
				this.fPortManager.setPortAndDevice(getGrafPort(), getGDevice(), getMacWindow());
			}
			break;
		case kCoreGraphicsNeedsLocationUpdate:
			super.forceQDCheckForUpdate();
			super.setPenNeedsUpdate();
			break;
	}
}

/**
 * Self-flushing is switched off on the active pen (the speed pen first, else the quality pen) for
 * the clear, and switched back on before painting, so the clear is not flushed as a separate step.
 * The graphics comes from the component and is always disposed.
 */
public void paint(RectStruct updateRect, boolean clearFirst) {
	System.out.println("VComponentPeer.paint (2params)");
	if (!isVisible()) {
		return;
	}

	Graphics targetGraphics = this.fComponent.getGraphics();

	if (this.fSpeedPen != null) {
		this.fSpeedPen.setFlushSelf(false);
	}
	else if (this.fQualityPen != null) {
		this.fQualityPen.setFlushSelf(false);
	}

	if (clearFirst) {
		targetGraphics.clearRect(0, 0, this.fBounds.width, this.fBounds.height);
	}

	if (this.fSpeedPen != null) {
		this.fSpeedPen.setFlushSelf(true);
	}
	else if (this.fQualityPen != null) {
		this.fQualityPen.setFlushSelf(true);
	}

	try {
		paint(targetGraphics);
	}
	finally {
		targetGraphics.dispose();
	}
}

/**
 * Paints the whole component at once.
 */
public void paint() {
	paint(null, false);
}

/**
 * Painting is bracketed by beginPainting and endPainting even when the component throws. The
 * Throwable is printed and not rethrown, so a failing paint does not stop the caller.
 */
public void paint(Graphics g) {
	if (markInUse()) {
		try {
			beginPainting(g);

			try {
				this.fComponent.paint(g);
			}
			finally {
				endPainting(g);
			}
		}
		catch (Throwable e) {
			System.err.println("Caught exception painting " + this.fComponent + ":");
			e.printStackTrace();
		}
		finally {
			doneUsingIt();
		}
	}
}

/**
 * Same bracketing and error handling as paint, but it calls the component's update method.
 */
public void update(Graphics g) {
	if (markInUse()) {
		try {
			beginPainting(g);

			try {
				this.fComponent.update(g);
			}
			finally {
				endPainting(g);
			}
		} 
		catch (Throwable e) {
			System.err.println("Caught exception updating " + this.fComponent + ":");
			e.printStackTrace();
		}
		finally {
			doneUsingIt();
		}
	}
}

public final void print(Graphics g) {
	print(g, false);
}

void print(Graphics g, boolean mayPauseForSetup) {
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
 * ScreenUpdater callback. The pending rectangle is taken and the flag cleared while holding the
 * lock, and the UPDATE event is posted after the lock is released. Nothing is posted once the
 * component no longer has a peer.
 */
public void updateClient(Object arg) {
	if (markInUse()) {
		try {
			if (AWTAccessor.getComponentAccessor().getPeer(fComponent) != null) {
				Rectangle r = null;
				synchronized (this) {
					if (this.repaintPending) {
						r = this.repaintRect;
						this.repaintPending = false;
					}
				}

				if (r != null) {
					postEventForComponent(new PaintEvent(this.fComponent, PaintEvent.UPDATE, r));
				}
			}
		}
		finally {
			doneUsingIt();
		}	
	}		
}

/**
 * Records the area and asks ScreenUpdater to call updateClient after tm milliseconds. The
 * repaintMode argument is not used in this method.
 */
protected void repaint(long tm, int x, int y, int w, int h, int repaintMode) {
	synchronized (this) {
		if (this.repaintRect == null) {
			this.repaintRect = new Rectangle(x, y, w, h);
		}
		else {
			this.repaintRect = this.repaintRect.union(new Rectangle(x, y, w, h));
		}
		this.repaintPending = true;
	}
	ScreenUpdater.updater.notify(this, tm);
}

public void repaint(long tm, int x, int y, int w, int h) {
	addRepaintArea(x, y, w, h);
	ScreenUpdater.updater.notify(this, tm);
}

/**
 * Has the Java side paint the component again.
 */
void update() {
	repaint();
}

/**
 * Covers the whole peer in local coordinates, with no delay.
 */
public void repaint() {
	repaint(0L, 0, 0, this.fBounds.width, this.fBounds.height, 1);
}

/**
 * Balances a markInUse taken for local drawing, then records the drawn rectangle as dirty.
 */
public final void drawnIn(int left, int top, int width, int height) {
	doneUsingIt();	// ensure a doneUsingIt for local drawing.
	addDirty(left, top, width, height);
}

public final void qdDrawnIn() {
	getOwningWindow().scheduleQDFlush();
}

public final void drawnIn() {
	GraphicsHostingView.sDrawingFlusher.addFrameToFlush(getOwningWindow());
}

public PortManager getPortManager() {
	initializePortManager();
	return this.fPortManager;
}

public FontMetrics getFontMetrics(Font font) {
	return VFontPeer.getMetrics(font);
}

/**
 * Child peers are refreshed from their own components' foregrounds only when this peer's value
 * changed, so an unchanged color stops the walk down the tree.
 */
public void setForeground(Color foreground) {
	if (_setForeground(foreground)) {
		View kid = getFirstChild();
		while (kid != null) {
			if (kid instanceof VComponentPeer) {
				VComponentPeer hbkid = (VComponentPeer)kid;
				hbkid.setForeground(hbkid.fComponent.getForeground());
			}
			kid = kid.getNextSibling();
		}
	}	
}

/**
 * Compares by reference, so an equal but distinct Color still counts as a change. Marks bit 2 so
 * the next setPort pushes the new foreground.
 */
protected synchronized boolean _setForeground(Color foreground) {
	if (foreground == this.fForeground) {
		return false;
	}

	this.fForeground = foreground;
	this.fForegroundRGB.set(this.fForeground);
	this.fPendingPortChanges |= 2;

	return true;
}

public Color getForeground() {
	return this.fForeground;
}

/**
 * Reads the component's own foreground field by name and JVM type signature; it is null when the
 * component inherits its color.
 */
Color getExplicitForeground() {
	return (Color)gropeComponentField("foreground", "Ljava/awt/Color;");
}

/**
 * The explicit flag is recomputed from the component before the effective color is applied to this
 * peer and its children.
 */
public void setBackground(Color c) {
	this.fExplicitBackground = getExplicitBackground() != null;
	_setBackground(c);
	super.setBackground(c);
}

/**
 * The color, its RGB copy and the port manager's defocus all change under CarbonLock, and bit 1
 * marks the port background stale. Returning early on the same reference also skips the children;
 * otherwise each child peer takes its own component's background again.
 */
protected void _setBackground(Color background) {
	synchronized (this) {
		if (background == this.fBackground)
			return;
		try {
			CarbonLock.acquire();
			this.fBackground = background;
			this.fBackgroundRGB.set(this.fBackground);
			if (this.fPortManager != null) {
					this.fPortManager.defocus(1);
			}
			this.fPendingPortChanges |= 1;
		}
		finally {
			CarbonLock.release();
		}
	}

	View kid = getFirstChild();
	while (kid != null) {
		if (kid instanceof VComponentPeer) {
			VComponentPeer hbkid = (VComponentPeer)kid;
			hbkid._setBackground(hbkid.fComponent.getBackground());
		}
		kid = kid.getNextSibling();
	}
}

Color getExplicitBackground() {
	return (Color)gropeComponentField("background", "Ljava/awt/Color;");
}

boolean hasExplicitBackground() {
	return this.fExplicitBackground;
}

/**
 * As with setForeground, child peers pick up their components' fonts only when this peer's font
 * changed.
 */
public void setFont(Font font) {
	if (_setFont(font)) {
		for (View kid = getFirstChild(); kid != null; kid = kid.getNextSibling()) {
			if (kid instanceof VComponentPeer) {
				VComponentPeer hbkid = (VComponentPeer)kid;
				hbkid.setFont(hbkid.fComponent.getFont());
			}
		}
	}

}

/**
 * Compares by reference and marks bit 4, so setPort or setState applies the font the next time
 * they run.
 */
public synchronized boolean _setFont(Font font) {
	if (font == this.fFont) {
		return false;
	}

	this.fFont = font;
	this.fPendingPortChanges |= 4;

	return true;
}

public Font getFont() {
	return this.fFont;
}

Font getExplicitFont() {
	return (Font)gropeComponentField("font", "Ljava/awt/Font;");
}

public ColorModel getColorModel() {
	return VToolkit.getStaticColorModel();
}

public Toolkit getToolkit() {
	return VToolkit.sToolkit;
}

/**
 * Caps the result at 255 bytes and keeps the low byte of each char. For example, a 300-char string
 * yields its first 255 chars as bytes.
 */
static final byte[] toCharPtr(String s) {
	int len = s.length();
	if (len > 255) {
		len = 255;
	}

	byte[] buf = new byte[len];
	s.getBytes(0, len, buf, 0);
	return buf;
}

void doComponentStatus() {
	getLocationOnScreen();
}

/**
 * Image type 2 is TYPE_INT_ARGB. The image's graphics is cast to PenGraphics to copy the rectangle
 * r out of this peer.
 */
public BufferedImage getImage(Rectangle r) {
	BufferedImage image = new BufferedImage(r.width, r.height, 2);
	Graphics imageG = image.getGraphics();
	PenGraphics ig = (PenGraphics)imageG;
	ig.copyRectFromHost(r, this);
	return image;
}

public void sync() {
	if (this.fPortManager != null) {
		this.fPortManager.sync();
	}
}

/**
 * On first use a PortState is created and bit 2 is cleared (7 & -3 = 5), so the foreground is not
 * set explicitly that time. Only the requested bits that are also pending are applied, and all
 * requested bits are then cleared. For example, with pending 7 and update 16 (from lock), nothing
 * is applied and pending stays 7. The background is set whenever the setup result has bit 1, and a
 * SystemColor is read again before it is used.
 */
public void setPort(int update) {
	if (this.fPortState == null) {
		this.fPortState = PortState.create(this);
		this.fPendingPortChanges &= -3;
	}

	int changes = update & this.fPendingPortChanges;
	if ((changes & 0x2) != 0) {
		this.fPortState.setForeground(this.fForeground);
	}
	if ((changes & 0x4) != 0) {
		this.fPortState.setFont(this.fFont);
	}
	this.fPendingPortChanges &= ~update;
	if ((this.fPortState.setup(update) & 0x1) != 0) {
		if (this.fBackground instanceof SystemColor) {
			this.fBackgroundRGB.set(this.fBackground);
		}
		setPortBackground();
	}
}

public void setPort(int update, RectStruct clipRect) {
	setPort(update);

	if (clipRect != null) {
		QuickdrawFunctions.ClipRect(clipRect);
	}
}

public void restorePort() {
}

/**
 * Sets the current port directly, without looking at pending bits. Before use, SystemColor values
 * are copied again into their RGB form, since the system color may have changed.
 */
protected void setPortState(int flags) {
	if ((flags & 0x1) != 0) {
		if (this.fBackground instanceof SystemColor) {
			this.fBackgroundRGB.set(this.fBackground);
		}

		setPortBackground();
	}
	if ((flags & 0x2) != 0) {
		if (this.fForeground instanceof SystemColor) {
			this.fForegroundRGB.set(this.fForeground);
		}
		QuickdrawFunctions.RGBForeColor(this.fForegroundRGB);
	}

	if ((flags & 0x4) != 0) {
		VFontPeer peer = VFontPeer.getPeer(this.fFont);
		VAWTDirect.FastSetFont(peer.fMacFont, this.fFont.getSize(), peer.fMacFace, (short)-1);
	}
}

/**
 * Coordinates are moved into the parent view's space by its child offset; for example, an offset
 * of (5,10) places setBounds(0,0,w,h) at (5,10). moveOnly compares the new size with the old one
 * before setGeometry changes it. geomChange stays 2 for a move, becomes 0 while an ancestor is
 * validating or the component is hidden, and becomes 1 for a visible resize of a peer with no
 * child views. A visible resize repaints the peer; any other case asks the owning frame to check
 * for updates.
 */
public void setBounds(int x, int y, int width, int height) {
	boolean repaint = false;

	if (this.fPortManager != null) {
		this.fPortManager.sync();
	}

	int geomChange = 0x2;
	Region r = View.kUseFullRegion;
	boolean moveOnly;

	try {
		CarbonLock.acquire();

		View parentView = getParent();
		if (parentView instanceof VComponentPeer) {
			VComponentPeer parent = (VComponentPeer)parentView;
			r = parent.getChildRegion();
			Point cOffset = parent.getChildOffset();
			if (cOffset != null) {
				x += cOffset.x;
				y += cOffset.y;
			}
		}
	
		moveOnly = width == this.fBounds.width && height == this.fBounds.height;
		if (isBeingValidated(x, y, width, height)) {
			geomChange = 0;
		}
		else if (!moveOnly) {
			if (!this.fComponent.isShowing()) {
				geomChange = 0;
			}
			else {
				repaint = true;
				if (getFirstChild() == null) {
					geomChange = 1;
				}
			}
		}
	}
	finally {
		CarbonLock.release();
	}

	setGeometry(new Rectangle(x, y, width, height), null, r, geomChange);
	
	this.fDrawingSurfaceSeed += 1;

	if (repaint) {
		repaint();
	}
	else {
		VFramePeer owningFrame = getOwningFrame();
		if (owningFrame != null) {
			owningFrame.checkUpdate();
		}
	}
	// The ring is reshaped on a resize, or on a move that leaves it outside its client.
	if (sDragRing.getClient() == this) {
		if (!moveOnly || sDragRing.isOutsideClient()) {
			sDragRing.clientReshaped();
		}
	}
}

/**
 * Passes the current size, so setBounds treats the call as a move only.
 */
public void setPosition(int left, int top) {
	this.setBounds(left, top, this.fBounds.width, this.fBounds.height);
}

/**
 * Walks up the view tree and adds up each ancestor's origin. At the first ancestor that is
 * validating, the old and new rectangles are recorded there, in that ancestor's coordinates, and
 * true is returned. For example, if this peer was at (10,10) inside a parent at (20,0) that is not
 * validating, and the grandparent is validating, the grandparent records (30,10). Every ancestor
 * view is cast to VComponentPeer.
 */
private boolean isBeingValidated(int x, int y, int width, int height) {
	int offsetX = 0;
	int offsetY = 0;
	VComponentPeer component = this;
	View compView = component.getParent();
	while (compView != null) {
		component = (VComponentPeer)compView;
		if (component.isValidating()) {
			component.childReshaped(offsetX + this.fBounds.x, offsetY + this.fBounds.y, this.fBounds.width, this.fBounds.height);
			component.childReshaped(offsetX + x, offsetY + y, width, height);
			return true;
		}

		offsetX += component.fBounds.x;
		offsetY += component.fBounds.y;
		compView = component.getParent();
	}
	return false;
}

Region getChildRegion() {
	return View.kUseFullRegion;
}

Point getChildOffset() {
	return null;
}

/**
 * Adds this peer's origin to the parent's screen location, recursing up the views. For example, a
 * parent at (100,50) and this peer at (10,5) give (110,55).
 */
public Point getLocationOnScreen() {
	VComponentPeer parentPeer = (VComponentPeer)getParent();
	Point p = parentPeer.getLocationOnScreen();
	p.x += this.fBounds.x;
	p.y += this.fBounds.y;
	return p;
}

/**
 * Takes the larger of the current size and the minimum size in each dimension.
 */
public Dimension getPreferredSize() {
	Dimension md = getMinimumSize();
	return new Dimension(Math.max(this.fBounds.width, md.width), Math.max(this.fBounds.height, md.height));
}

/**
 * The minimum size is the sum of the insets. For example, insets of 2 on every side give 4x4, and
 * null insets give 0x0.
 */
public Dimension getMinimumSize() {
	Insets insets = getInsets();
	if (insets == null) {
		return new Dimension(0, 0);
	}

	return new Dimension(insets.left + insets.right, insets.top + insets.bottom);
}

public void requestFocus() {
	if (markInUse()) {
		try {
			VFramePeer win = getOwningWindow();
			win.setFocus(this);
		}
		finally {
			doneUsingIt();
		}
	}
}

public boolean isFocusTraversable() {
	return false;
}

/**
 * Keyboard compatibility rule: the KEY_TYPED that follows a consumed KEY_PRESSED is consumed as
 * well, and the flag is then reset. An unconsumed press stores its key code converted to the
 * native code.
 */
protected void handleEventCompatibility(AWTEvent evt) {
	if (evt instanceof InputEvent) {
		InputEvent ie = (InputEvent)evt;
		int id = ie.getID();
		if (id == KeyEvent.KEY_PRESSED) {
			if (ie.isConsumed()) {
				fKeyPressedConsumed = true;
			} else {
				fKeyPressedConsumed = false;
				fKeyCode = ((KeyEvent)ie).getKeyCode();
				fKeyCode = MacKeyboard.awt2macKeycode(fKeyCode);
			}
		} else if (id == KeyEvent.KEY_TYPED) {
			if (fKeyPressedConsumed) {
				ie.consume();
				fKeyPressedConsumed = false;
			}
		}
	}
}

private final void handlePaintEvent(boolean forPartialUpdate) {
	beginPainting();
	try {
		reallyDoThePaintOrUpdate(forPartialUpdate);
	}
	finally {
		endPainting();
	}
}

/**
 * Paints from the update area or the paint area, depending on kind, and only while the peer is
 * visible.
 */
void reallyDoThePaintOrUpdate(boolean kind) {
	if (isVisible()) {
		if (kind == kUpdate) {
			this.updateArea.paint(this.fComponent, false);
		} else {
			this.paintArea.paint(this.fComponent, false);
		}
	}
}

/**
 * For drag events, an accepted drop marks the drag as drop-accepted, and an accepted enter makes
 * this component the current destination. A drop or exit with no accepted drop clears the
 * destination. Consumed input events stop here. A mouse press gives focus only when the peer is
 * focus traversable. Page Up, Page Down, Home and End go to the nearest scroll pane found by
 * findScrollPane.
 */
public void handleEvent(AWTEvent evt) {
	int evtid = evt.getID();
	switch (evtid) {
		case PaintEvent.PAINT:
			handlePaintEvent(kPaint);			
			break;
		case PaintEvent.UPDATE:
			handlePaintEvent(kUpdate);
			break;
		// drag entered, moved, dropped, exited
		case 186000:
		case 186001:
		case 186002:
		case 186003:
			DragEvent de = (DragEvent)evt;
			IncomingDrag drag = de.getDrag();
			boolean accepted = handleDragEvent(de);
			if (accepted && evtid == 186002) {
				drag.setDropAccepted(true);
			}
			if (accepted && evtid == 186000) {
				VToolkit.sDragPriv.setCurrentDestination(drag, this.fComponent);
			} else if (evtid >= 186002 && !drag.isDropAccepted()) {
				VToolkit.sDragPriv.setCurrentDestination(drag, null);
			}
			break;
		// drag gesture, completed, failed
		case 186010:
		case 186011:
		case 186012:
			handleDragInitiatorEvent((DragInitiatorEvent)evt);
			break;
		default:
			if (evt instanceof InputEvent) {
				handleEventCompatibility(evt);
	
				InputEvent inputEvt = (InputEvent)evt;
	
				if (inputEvt.isConsumed()) {
					break;
				}
	
				if ((evtid == MouseEvent.MOUSE_PRESSED) && isFocusTraversable()) {
					requestFocus();
				}
				else {
					if (evtid == KeyEvent.KEY_PRESSED) {
						int keycode = ((KeyEvent)evt).getKeyCode();
						if (keycode == KeyEvent.VK_PAGE_DOWN
							|| keycode == KeyEvent.VK_PAGE_UP
							|| keycode == KeyEvent.VK_END
							|| keycode == KeyEvent.VK_HOME) {
							VScrollPanePeer scrollPane = findScrollPane();
							if (scrollPane != null) {
								scrollPane.handleKey((KeyEvent)evt);
							}
						}
					}
				}
			}
	
			break;
	}
}

/**
 * The cursor manager is told about the change right away; a null cursor makes getCursor fall back
 * to the component's cursor.
 */
public void setCursor(Cursor cursor) {
	this.fCursor = cursor;
	CursorManager.cursorChanged(this);
}

public Cursor getCursor() {
	return this.fCursor != null ? this.fCursor : getComponent().getCursor();
}

AppContext getAppContext() {
	return SunToolkit.targetToAppContext(this.fComponent);
}

/**
 * Cached java.awt.Component class, loaded on first use by gropeComponentField.
 */
static Class componentClass;

/**
 * A null event with mask 0 is passed on to VToolkit.postAndHandleEvent.
 */
void flushEventQueue() {
	postAndHandleEvent(null, 0L);
}

boolean flushEventQueue(long mask) {
	return postAndHandleEvent(null, mask);
}

void postEventForComponent(AWTEvent target) {
	VToolkit.postEvent(this, target);
}

void postAndHandleEvent(AWTEvent evt) {
	postAndHandleEvent(evt, 0L);
}

/**
 * Uses the component's AppContext, or the current one when the component has none.
 */
boolean postAndHandleEvent(AWTEvent evt, long mask) {
	AppContext context = SunToolkit.targetToAppContext(getComponent());
	if (context == null) {
		context = AppContext.getAppContext();
	}

	return VToolkit.postAndHandleEvent(context, evt, mask);
}

/**
 * Wraps notifyAll in a NotifyEvent so that it runs later on the event queue rather than on the
 * calling thread.
 */
public void deferredNotifyAll(int evt) {
	postEventForComponent(new NotifyEvent(this, this, evt));
}

/**
 * Built once, on first use, from the bit depth of the window behind this peer's subport and from
 * its local bounds, and then reused.
 */
public final GraphicsConfiguration getConfiguration() {
	if (this.fGraphicsConfiguration == null) {
		int bitDepth = CGSGraphics.CGSWindowGetBitDepth(CGSGraphics.AWT2QuartzGetConnectionID(-1),
				CGSGraphics.AWT2QuartzGetWindowID(this.getSubPort()));

		Rectangle bounds = this.getBounds();
		this.fGraphicsConfiguration = new VGraphicsDevice(fComponent, 0, "VComponentPeerGraphicsDevice", bitDepth, bounds).getDefaultConfiguration();
	}
	
	return this.fGraphicsConfiguration;
}

public Image createImage(ImageProducer producer) {
	return new VImage(producer);
}

/**
 * Images are created compatible with this peer's configuration, so the first call also builds that
 * configuration.
 */
public Image createImage(int width, int height) {
	if (fGraphicsConfiguration == null) {
		fGraphicsConfiguration = getConfiguration();
	}
	return fGraphicsConfiguration.createCompatibleImage(width, height);
}

public boolean prepareImage(Image img, int w, int h, ImageObserver o) {
	return VToolkit.prepareScrImage(img, w, h, o);
}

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

/**
 * fMouseIsDown stays true for as long as MouseTracker.track runs, which is what stillDown reports.
 */
void handleMouse(Point where, int modifiers, long when) {
	if (markInUse()) {
		try {
			this.fMouseIsDown = true;
			MouseTracker.track(this, where, modifiers, when);
			this.fMouseIsDown = false;
		}
		finally {
			doneUsingIt();
		}
	}
}

boolean stillDown() {
	return this.fMouseIsDown;
}

void endHandleMouse(int modifiers, int clickCount, long downWhen, int localX, int localY) {
	endHandleMouse(modifiers, clickCount, downWhen, System.currentTimeMillis(), localX, localY);
}

/**
 * The release is posted at the point from getLocalMouseLocation. A click follows only if localX
 * and localY are each less than 4 pixels from that point and the press lasted less than the
 * double-click time. For example, (10,10) against (13,12) within that time posts a click, but
 * (14,10) does not.
 */
void endHandleMouse(int modifiers, int clickCount, long downWhen, long nowWhen, int localX, int localY) {
	if (markInUse()) {
		try {
			Point downAt = getLocalMouseLocation();
	
			MouseEvent e = new MouseEvent(this.fComponent, MouseEvent.MOUSE_RELEASED, nowWhen, modifiers, downAt.x, downAt.y, clickCount, false);
	
			postEventForComponent(e);
	
			final int theta = 4;
	
			int dX = Math.abs(localX - downAt.x);
			int dY = Math.abs(localY - downAt.y);
			long dWhen = Math.abs(nowWhen - downWhen);
			if (dX < theta && dY < theta && dWhen < MouseTracker.getDoubleTimeMillis()) {
				e = new MouseEvent(this.fComponent, MouseEvent.MOUSE_CLICKED, nowWhen, modifiers, downAt.x, downAt.y, clickCount, false);
				postEventForComponent(e);
			}
			else {
				int foo = 0;
			}
		}
		finally {
			doneUsingIt();
		}
	}
}

void mouseEntered(Point where, int modifiers) {
	postMouseEvent(MouseEvent.MOUSE_ENTERED, where, modifiers);
}

void mouseExited(Point where, int modifiers) {
	postMouseEvent(MouseEvent.MOUSE_EXITED, where, modifiers);
}

void mouseMoved(Point where, int modifiers) {
	postMouseEvent(MouseEvent.MOUSE_MOVED, where, modifiers);
}

/**
 * The click count is 0 and popup trigger is false; the timestamp is the current time.
 */
private void postMouseEvent(int which, Point where, int modifiers) {
	if (markInUse()) {
		try {
			postEventForComponent(new MouseEvent(this.fComponent, which, System.currentTimeMillis(), modifiers, where.x, where.y, 0, false));
		}
		finally {
			doneUsingIt();
		}
	}
}

/**
 * Keeps fLastDragTarget up to date. An exit goes to the last target and clears it. Otherwise, when
 * the deepest component under pos has changed, the old target gets an exit and this event becomes
 * an enter for the new one. Drop targets then get drop, motion or modifier-change calls. The
 * DragEvent is dispatched last. For lightweight targets pos is converted in place, so the caller's
 * Point is changed.
 */
protected final void handleDragAndDrop(Point pos, int modifiers, int id, IncomingDrag drag, boolean modChange, boolean motion) {
	Component target;
	// 186003: drag exited
	if (id == 186003) {
		target = this.fLastDragTarget;
		this.fLastDragTarget = null;
	} else {
		target = getMouseEventTarget(this.fComponent, pos.x, pos.y);
		if (target != this.fLastDragTarget) {
			if (this.fLastDragTarget != null) {
				if (AWTAccessor.getComponentAccessor().getPeer(this.fLastDragTarget) instanceof LightweightPeer) {
					// Convert pos to the lightweight target's coordinates
					int x = pos.x, y = pos.y;
					VToolkit.sVAWTSpy.getComponentOffset(this.fLastDragTarget, this.fComponent, pos);
					DragWrapperEvent dwe = new DragWrapperEvent(this.fLastDragTarget, 186003, System.currentTimeMillis(), modifiers, pos.x, pos.y, drag);
					dwe.dispatch();
					// Restore coordinates for drag event firing below...
					pos.x = x;
					pos.y = y;
				} else {
					DragEvent dee = new DragEvent(this.fLastDragTarget, 186003, System.currentTimeMillis(), modifiers, pos.x, pos.y, drag);
					this.fLastDragTarget.dispatchEvent(dee);
				}
			}
			// 186000: drag entered
			id = 186000;
			this.fLastDragTarget = target;
		}
	}

	DropTarget dropTarget = target.getDropTarget();
	if (dropTarget != null) {
		// 186002: drag dropped
		if (id == 186002) {
			DropTargetDropEvent dte = MouseTracker.sTargetContextPeer.getDropDropEvent(target, pos, drag, dropTarget);
			if (dte != null) {
				dropTarget.drop(dte);
			}
		} else {
			int dropAction = dropTarget.getDefaultActions();
			if (motion) {
				if (MouseTracker.sSourceContextPeer != null) {
					MouseTracker.sSourceContextPeer.fireDragMotionEvent(MouseTracker.sCurrentTracker, dropAction, modifiers, id != 186003);
				}
				// A target context is created lazily during motion, and only for single-item drags
				// or drags where every item has the file flavor. Its allowed actions come from the
				// drag source, or are copy-only when there is no source in this process.
				if (MouseTracker.sTargetContextPeer == null && (drag.getItemCount() == 1 || drag.allItemsContainFlavors(OSTypeFlavor.kHFSFileFlavorArray))) {
					int allowed = MouseTracker.sSourceContextPeer != null ? MouseTracker.sSourceContextPeer.getSourceActions() : DnDConstants.ACTION_COPY;
					MouseTracker.sTargetContextPeer = VToolkit.createDropTargetContextPeer(drag, allowed);
				}
				if (MouseTracker.sTargetContextPeer != null) {
					MouseTracker.sTargetContextPeer.fireDropMotionEvent(target, dropTarget, dropAction, pos, modifiers);
				}
			}
			if (modChange && MouseTracker.sSourceContextPeer != null) {
				MouseTracker.sSourceContextPeer.fireDragModifiersChanged(MouseTracker.sCurrentTracker, dropAction, modifiers);
			}
		}
	}

	if (id == 186002) {
		if (AWTAccessor.getComponentAccessor().getPeer(target) instanceof LightweightPeer) {
			VToolkit.sVAWTSpy.getComponentOffset(target, fComponent, pos);
		}
		DragEvent de = new DragEvent(target, id, System.currentTimeMillis(), modifiers, pos.x, pos.y, drag);
		fComponent.dispatchEvent(de);
	} else {
		if (AWTAccessor.getComponentAccessor().getPeer(target) instanceof LightweightPeer) {
			VToolkit.sVAWTSpy.getComponentOffset(target, fComponent, pos);
			DragWrapperEvent dwe = new DragWrapperEvent(target, id, System.currentTimeMillis(), modifiers, pos.x, pos.y, drag);
			dwe.dispatch();
		} else {
			DragEvent de = new DragEvent(fComponent, id, System.currentTimeMillis(), modifiers, pos.x, pos.y, drag);
			fComponent.dispatchEvent(de);
		}
	}
}

/**
 * Drop and exit take the highlight ring down first. On a drop, the event goes through the
 * component's normal event processing before the listeners run, and a drop it accepted counts as
 * handled even if no listener returns true. An accepted enter shows the highlight only after the
 * drag has left its source.
 */
protected boolean handleDragEvent(DragEvent de) {
	int id = de.getID();
	// dropped or exited
	if (id >= 186002) {
		sDragRing.setClient(null, false);
	}
	MouseListener l = VToolkit.sVAWTSpy.gropeMouseListener((Component)de.getSource());
	boolean defer = false;
	boolean result;
	if (id == 186002) {
		VToolkit.sVAWTSpy.processComponentEvent((Component)de.getSource(), de);
		defer = de.getDrag().isDropAccepted();
	}
	result = VComponentPeer.callDragListener(l, de) || defer;
	if (result && id == 186000 && de.getDrag().getHasLeftSource()) {
		showDragHighlight();
	}
	return result;
}

// passes the event to the component's drag initiator listeners
protected void handleDragInitiatorEvent(DragInitiatorEvent dde) {
	VComponentPeer.callDragListener(VToolkit.sVAWTSpy.gropeMouseListener(this.fComponent), dde);
}

// call our drag listener, if there, returning true if it handled the event, false if not.
static boolean callDragListener(MouseListener listener, MouseEvent evt) {
	if (listener instanceof AWTEventMulticaster) {
		AWTEventMulticaster m = (AWTEventMulticaster)listener;
		MouseListener a = (MouseListener)VToolkit.sVAWTSpy.gropeEventListenerA(m);
		MouseListener b = (MouseListener)VToolkit.sVAWTSpy.gropeEventListenerB(m);
		boolean ra = callDragListener(a, evt);
		boolean rb = callDragListener(b, evt);
		return ra || rb;
	} else {
		int id = evt.getID();
		if (id >= 186000 && id <= 186003) {
			if (listener instanceof DragListener) {
				DragListener dl = (DragListener)listener;
				DragEvent de = (DragEvent)evt;
				switch (evt.getID()) {
					case 186000:
						return dl.dragEntered(de);
					case 186001:
						return dl.dragMoved(de);
					case 186002:
						return dl.dragDropped(de);
					case 186003:
						return dl.dragExited(de);
				}
			}
		} else {
			if (listener instanceof DragInitiatorListener) {
				DragInitiatorListener dl = (DragInitiatorListener)listener;
				DragInitiatorEvent de = (DragInitiatorEvent)evt;
				switch (evt.getID()) {
					case 186010:
						dl.dragGesture(de);
						return true;
					case 186011:
						dl.dragCompleted(de);
						return true;
					case 186012:
						dl.dragFailed(de);
						return true;
				}
			}
		}
	}
	return false;
}

/**
 * The ring is shown when the peer lies at least 2 pixels inside every edge of its parent. Closer
 * to an edge, it is shown only if the parent uses a restricted child region. For example, in a
 * 100x100 parent, a peer at x 1 depends on that region.
 */
protected void showDragHighlight() {
	boolean show = false;
	GUIView parent = (GUIView)this.getParent();
	if (parent != null) {
		if (fBounds.x < 2 ||
			fBounds.y < 2 ||
			fBounds.x + fBounds.width + 2 > parent.fBounds.width ||
			fBounds.y + fBounds.height + 2 > parent.fBounds.height)
		{
			Region r = ((VComponentPeer)getParent()).getChildRegion();
			if (r != null && r != View.kUseFullRegion) {
				show = true;
			}
		} else {
			show = true;
		}
	}
	sDragRing.setClient(this, show);
}

/**
 * Sets the focus flag before FOCUS_GAINED is posted.
 */
void gotFocus() {
	if (markInUse()) {
		try {
			this.fHasFocus = true;

			postEventForComponent(new FocusEvent(this.fComponent, FocusEvent.FOCUS_GAINED));
		}
		finally {
    			doneUsingIt();
		}
	}
}

/**
 * A temporary loss keeps fHasFocus, so doDispose still releases focus for a peer that lost it only
 * temporarily.
 */
void lostFocus(boolean temporary) {
	if (markInUse()) {
		try {
			if (!temporary) {
				this.fHasFocus = false;
			}

			postEventForComponent(new FocusEvent(this.fComponent, FocusEvent.FOCUS_LOST, temporary));
		}
		finally {
    			doneUsingIt();
    		}
	}
}

public RGBColorValue getForegroundRGB() {
	return this.fForegroundRGB;
}

/**
 * Converts edge coordinates to a width and height. For example, left 10 and right 30 give width
 * 20.
 */
public void repaint(RectStruct r) {
	short x = r.getLeft();
	short y = r.getTop();
	repaint(0L, x, y, r.getRight() - x, r.getBottom() - y);
}

public DrawingSurfaceInfo getDrawingSurfaceInfo() {
	return this;
}

/**
 * Flushes pending drawing, then makes this peer's port current with update 16 while holding
 * CarbonLock. The seed tells the caller whether the bounds changed since the last lock.
 */
public int lock() throws OutOfMemoryError {
	// flush pending updates before handing out the surface
	sync();

	try {
		CarbonLock.acquire();
		setPort(16);
	}
	finally {
		CarbonLock.release();
	}

	return this.fDrawingSurfaceSeed;
}

public void unlock() {
	try {
		CarbonLock.acquire();
		restorePort();
	}
	finally {
		CarbonLock.release();
	}
}

public Rectangle getBounds() {
	return new Rectangle(0, 0, this.fBounds.width, this.fBounds.height);
}

public PhysicalDrawingSurface getSurface() {
	initializePortManager();
	return this.fPortManager;
}

/**
 * The content region is moved by minus the view's position, so the clip is in this peer's local
 * coordinates.
 */
public Shape getClip() {
	RegionBuffer area = new RegionBuffer(getContentRegion());
	Point loc = new Point();
	getPosition(loc);
	area.translate(-loc.x, -loc.y);
	return area;
}

int getTopInset() {
	return getInsets().top;
}

public Insets getInsets() {
	return new Insets(0, 0, 0, 0);
}

public final Insets insets() {
	return getInsets();
}

/**
 * Starts collecting child reshapes into fValidRepaint, which isBeingValidated fills through
 * childReshaped.
 */
public void beginValidate() {
	if (this.fValidating)
		System.err.println("WARNING: VComponentPeer.beginValidate called twice in a row!");
	this.fValidating = true;
	this.fValidRepaint = null;
}

/**
 * The collected region is moved by this peer's origin before deferredPaintAll, then cleared.
 * Validation ends even when there was nothing to repaint.
 */
public void endValidate() {
	if (this.fValidating) {
		if (this.fValidRepaint != null) {
			this.fValidRepaint.translate(this.fBounds.x, this.fBounds.y);
			deferredPaintAll(this.fValidRepaint);
			this.fValidRepaint = null;
		}
		this.fValidating = false;
	} else {
		System.err.println("WARNING: VComponentPeer.endValidate called without beginValidate!");
	}
}

boolean isValidating() {
	return this.fValidating;
}

/**
 * The first rectangle starts the region, and later ones are added to it by union.
 */
void childReshaped(int x, int y, int w, int h) {
	if (this.fValidRepaint == null) {
		this.fValidRepaint = new RegionBuffer(x, y, w, h);
	}
	else {
		this.fValidRepaint.union(new Region(x, y, w, h));
	}
}

VFramePeer getOwningWindow() {
	return this.fOwningWindow;
}

/**
 * Returns null when the owning window is not a frame.
 */
VFramePeer getOwningFrame() {
	VFramePeer window = getOwningWindow();
	return window.isFrame() ? window : null;
}

public Component getComponent() {
	return this.fComponent;
}

/**
 * Ancestors are searched first. After that come direct children, and then each child peer's
 * subtree in sibling order.
 */
protected VScrollPanePeer findScrollPane() {
	View parent = this;
	while ((parent = parent.getParent()) != null) {
		if (parent instanceof VScrollPanePeer) {
			return (VScrollPanePeer)parent;
		}
	}
	return findChildScrollPane();
}

private VScrollPanePeer findChildScrollPane() {
	View kid = this.getFirstChild();
	while (kid != null) {
		if (kid instanceof VScrollPanePeer) {
			return (VScrollPanePeer)kid;
		}
		kid = kid.getNextSibling();
	}
	kid = this.getFirstChild();
	while (kid != null) {
		if (kid instanceof VComponentPeer) {
			VComponentPeer comp = (VComponentPeer)kid;
			VScrollPanePeer pane = comp.findChildScrollPane();
			if (pane != null) {
				return pane;
			}
		}
		kid = kid.getNextSibling();
	}
	return null;
}

static Class classForName(String className) {
	try {
		return Class.forName(className);
	}
	catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
	}
}

/**
 * For a container this is the deepest visible component at x,y, which may be null; any other
 * component is returned as it is.
 */
static Component getMouseEventTarget(Component source, int x, int y) {
	if (source instanceof Container)
		return ((Container)source).findComponentAt(x, y);
	return source;
}

/**
 * Reads a private field of java.awt.Component by name and JVM signature through VToolkit.grope.
 */
Object gropeComponentField(String name, String sig) {
	return VToolkit.grope(componentClass == null ? (componentClass = classForName("java.awt.Component")) : componentClass, this.fComponent, name, sig);
}

protected void UNIMPLEMENTED() {
	System.err.println("*** Unimplemented method called by a " + getClass().getName());
	throw new AWTError("Unimplemented method!");
}


/**
 * Queued by deferredNotifyAll; dispatching it runs notifyAll on the owning peer.
 */
static final class NotifyEvent extends AWTEvent implements ActiveEvent {

	public NotifyEvent(VComponentPeer peer, VComponentPeer who, int what) {
		super(who, kNotifyEventID);
		this.owner = peer;
		this.fWhat = what;
	}

	public void dispatch() {
		this.owner.notifyAll(this.fWhat);
	}

	private int fWhat;
	private final VComponentPeer owner;

}

/**
 * Gives, for example, Button "ok"s peer [x,y, w,h] for a named component, or Button's peer for an
 * unnamed one, followed by the subport in hex and the geometry seed.
 */
public String toString() {
	StringBuffer buffer = new StringBuffer(40);
	String name = this.fComponent.getClass().getName();
	buffer.append(name.substring(name.lastIndexOf('.') + 1));
	if (this.fComponent.getName() != null) {
		buffer.append(" \"");
		buffer.append(this.fComponent.getName());
		buffer.append("\"");
	}
	else {
		buffer.append("'");
	}

	buffer.append("s peer [" + this.fBounds.x + "," + this.fBounds.y + ", " + this.fBounds.width + "," + this.fBounds.height + "]");
	buffer.append("\n subport = " + Integer.toHexString(getSubPort()));
	buffer.append("\n geom seed = " + getGeometrySeed());
	buffer.append("\n ");
	return buffer.toString();
}

//-- ComponentPeer methods of later JDKs
public boolean isObscured() { return false; }
public boolean canDetermineObscurity() { return false; }
/**
 * The op argument is ignored; every call behaves like a plain setBounds.
 */
public void setBounds(int x, int y, int width, int height, int op) { setBounds(x, y, width, height); }
public void updateCursorImmediately() { setCursor(getCursor()); }
/**
 * Ignores every argument and reports success after asking the owning window for focus.
 */
public boolean requestFocus(Component lightweightChild, boolean temporary, boolean focusedWindowChangeAllowed, long time, FocusEvent.Cause cause) {
	requestFocus();
	return true;
}
public boolean isFocusable() { return isFocusTraversable(); }
public java.awt.image.VolatileImage createVolatileImage(int width, int height) { return null; }
public boolean handlesWheelScrolling() { return false; }
public void createBuffers(int numBuffers, java.awt.BufferCapabilities caps) throws java.awt.AWTException {
	throw new java.awt.AWTException("Page flipping is not supported");
}
public Image getBackBuffer() { return null; }
public void flip(int x1, int y1, int x2, int y2, java.awt.BufferCapabilities.FlipContents flipAction) {}
public void destroyBuffers() {}
public void reparent(java.awt.peer.ContainerPeer newContainer) { throw new UnsupportedOperationException(); }
public boolean isReparentSupported() { return false; }
public void layout() {}
public void applyShape(sun.java2d.pipe.Region shape) {}
public void setZOrder(ComponentPeer above) {}
public boolean updateGraphicsData(GraphicsConfiguration gc) { return false; }
public GraphicsConfiguration getAppropriateGraphicsConfiguration(GraphicsConfiguration gc) { return gc; }

/**
 * True only for a peer with no heavyweight parent peer, and only when the fUseGL flag is set.
 */
final boolean useGL() {
	return fUseGL && getParentPeer() == null;
}

}
