/*
 * Gives a window's AWT components peers that draw through Java code and link into a tree of peers.
 * initialize adds each peer to its parent peer's fChildren, and the rest of the class walks that
 * tree: offsets and screen positions are summed up the fParent chain, the painting clip is cut by
 * ancestors and by showing children, and pen updates, window-state notices and disposal spread
 * along it. Painting goes through a MacCompPeerGraphicsConfig built on first use, and handleEvent
 * brackets each paint or update between beginPainting and endPainting. Each change of bounds marks
 * the pens of the peer and all its descendants as stale, because their place in the window moves
 * with it.
 */
package com.apple.mrj.internal.awt.basepeers;

import com.apple.mrj.internal.awt.VFontPeer;
import com.apple.mrj.internal.awt.cursors.CursorManager;
import com.apple.mrj.internal.awt.frames.SimpleFramePeer;
import com.apple.mrj.internal.awt.graphics.AreaWithRectangleList;
import com.apple.mrj.internal.awt.graphics.GraphicsRenderingInfo;
import com.apple.mrj.internal.awt.graphics.MacCompPeerGraphicsConfig;
import com.apple.mrj.internal.awt.graphics.MacCompPeerGraphicsDevice;

import java.awt.AWTEvent;
import java.awt.AWTException;
import java.awt.BufferCapabilities;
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
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.PaintEvent;
import java.awt.image.ColorModel;
import java.awt.image.VolatileImage;
import java.awt.peer.ComponentPeer;
import java.awt.peer.ContainerPeer;
import java.util.Vector;

import sun.awt.AWTAccessor;
import sun.awt.KeyboardFocusManagerPeerImpl;
import sun.java2d.pipe.Region;

/**
 * Peer of a component drawn in its window by Java code: it paints through the PenGraphics of its
 * own MacCompPeerGraphicsConfig, and keeps the peers of its children so that a window can find
 * the peer under a point and what part of each is visible.
 */
public abstract class VComponentPeer extends EventHandlingComponentPeer implements ComponentPeer {
	/**
	 * Child peers in the order they joined; SimpleContainerPeer reads it too, and doDispose
	 * removes a peer from its parent's list.
	 */
	final Vector fChildren = new Vector();
	/**
	 * Built on the first getGraphicsConfig call and nulled by doDispose.
	 */
	MacCompPeerGraphicsConfig fGraphicsConfig;
	protected boolean fVisible;
	boolean fEnabled;
	/** Set while something draws into the window surface behind this peer's pens. */
	boolean fClientAccessedSurface = false;

	protected VComponentPeer(Component target)
	{
		super(target);
		// Copied from the component at creation; later changes arrive through setVisible and
		// setEnabled.
		fVisible = target.isVisible();
		fEnabled = target.isEnabled();
	}

	/** Joins the peer of the component's parent. */
	public void initialize()
	{
		Container parent = fComponent.getParent();
		Object parentPeer = (parent != null) ? AWTAccessor.getComponentAccessor().getPeer(parent) : null;
		// A parent whose peer is not a VComponentPeer (or no parent at all) leaves fParent null,
		// so this peer becomes the root of its own tree and getOwningWindow may return null.
		if (parentPeer instanceof VComponentPeer) {
			fParent = (VComponentPeer) parentPeer;
			fParent.fChildren.addElement(this);
			fParent.childAdded(this);
		}
	}

	/** A child peer joined this one. */
	public void childAdded(VComponentPeer child) { }

	public Vector getChildren() { return fChildren; }

	public EventHandlingComponentPeer getFirstComponentPeerChild()
	{
		// Cast only to EventHandlingComponentPeer; null when there are no children.
		return fChildren.isEmpty() ? null : (EventHandlingComponentPeer) fChildren.firstElement();
	}

	public boolean getHasShowingComponentPeerChildren()
	{
		for (int i = 0; i < fChildren.size(); i++) {
			if (((VComponentPeer) fChildren.elementAt(i)).fComponent.isShowing()) return true;
		}
		return false;
	}

	public SimpleFramePeer getOwningWindow()
	{
		VComponentPeer peer = this;
		while (peer != null && !(peer instanceof SimpleFramePeer)) peer = peer.fParent;
		return (SimpleFramePeer) peer;
	}

	/** The peer and all its ancestors are visible. */
	public boolean isFamilyVisible()
	{
		return fVisible && (fParent == null || fParent.isFamilyVisible());
	}

	/** The window is one embedded in another application's window. */
	public boolean isEmbedded()
	{
		SimpleFramePeer window = getOwningWindow();
		// The window != this test makes a frame peer itself answer false.
		return window != null && window != this && window.isEmbedded();
	}

	public boolean getClientAccessedSurface() { return fClientAccessedSurface; }

	/** The window's content position: the peer's origin summed up to the window's. */
	public Point getOffsetInWindow()
	{
		Point p = new Point(0, 0);
		// The frame's own bounds are left out, so the point is relative to the window: a child at
		// (10,20) in a panel at (5,5) in the frame gives (15,25).
		for (VComponentPeer peer = this; peer != null && !(peer instanceof SimpleFramePeer); peer = peer.fParent) {
			p.translate(peer.fBounds.x, peer.fBounds.y);
		}
		return p;
	}

	public GraphicsRenderingInfo getGraphicsRenderingInfo()
	{
		SimpleFramePeer window = getOwningWindow();
		Point p = getOffsetInWindow();
		Insets insets = (window != null) ? window.getInsets() : new Insets(0, 0, 0, 0);
		int windowHeight = (window != null) ? window.getWindowHeight() : fBounds.height;
		// Window insets are taken off the offset: an offset of (15,25) with insets left 4 and top
		// 22 gives an origin of (11,3). With no window, the peer's own height stands in for the
		// window height.
		return new GraphicsRenderingInfo(p.x - insets.left, p.y - insets.top, fBounds.width, fBounds.height, windowHeight);
	}

	/**
	 * The part of the peer that its ancestors show and its showing children do not cover, in its
	 * own coordinates.
	 */
	public AreaWithRectangleList getPaintingClip()
	{
		Rectangle visible = new Rectangle(0, 0, fBounds.width, fBounds.height);
		int dx = 0, dy = 0;
		// dx and dy collect the negated origins, so each parent's rectangle is placed in this
		// peer's coordinates. A peer 100 wide at x 90 in a parent 150 wide gives dx -90 and a
		// parent rect from -90 to 60, so the visible width is cut to 60.
		for (VComponentPeer peer = this; peer.fParent != null && !(peer instanceof SimpleFramePeer); peer = peer.fParent) {
			dx -= peer.fBounds.x;
			dy -= peer.fBounds.y;
			Rectangle parent = peer.fParent.fBounds;
			visible = visible.intersection(new Rectangle(dx, dy, parent.width, parent.height));
		}
		AreaWithRectangleList clip = new AreaWithRectangleList(visible);
		for (int i = 0; i < fChildren.size(); i++) {
			VComponentPeer child = (VComponentPeer) fChildren.elementAt(i);
			// Child bounds are in the parent's coordinates, which are this peer's own, so they can
			// be subtracted without translating.
			if (child.fComponent.isShowing()) clip.subtract(child.fBounds);
		}
		return clip;
	}

	// ---- painting

	public synchronized MacCompPeerGraphicsConfig getGraphicsConfig()
	{
		if (fGraphicsConfig == null) {
			fGraphicsConfig = new MacCompPeerGraphicsConfig(new MacCompPeerGraphicsDevice(this), 0, getBounds());
		}
		return fGraphicsConfig;
	}

	public GraphicsConfiguration getGraphicsConfiguration() { return getGraphicsConfig(); }

	public Graphics getGraphics() { return getGraphicsConfig().getGraphics(); }

	public void beginPainting() { getGraphicsConfig().beginPainting(); }

	public void endPainting() { getGraphicsConfig().endPainting(); }

	/** Flushes what was drawn. */
	public void sync() { getGraphicsConfig().flush(); }

	/** The pens must take the peer's new place in the window before they draw again. */
	public void setPenNeedsUpdate()
	{
		if (fGraphicsConfig != null) fGraphicsConfig.setPenNeedsUpdate();
		// Recurses into every descendant, because each child's offset in the window depends on
		// this peer's origin.
		for (int i = 0; i < fChildren.size(); i++) ((VComponentPeer) fChildren.elementAt(i)).setPenNeedsUpdate();
	}

	public void repaint() { fComponent.repaint(); }

	/** Paints the component for a paint (isPaint) or an update event. */
	public void reallyDoThePaintOrUpdate(boolean isPaint)
	{
		Graphics g = getGraphics();
		try {
			if (isPaint) fComponent.paint(g);
			else fComponent.update(g);
		} finally {
			// Disposed in finally, so the Graphics is released even when paint or update throws.
			g.dispose();
		}
	}

	public void internalPaintImmediately(Graphics g) { fComponent.paint(g); }

	public void paint(Graphics g) { internalPaintImmediately(g); }

	public void print(Graphics g) { internalPaintImmediately(g); }

	public void handleEvent(AWTEvent event)
	{
		int id = event.getID();
		if (id == PaintEvent.PAINT || id == PaintEvent.UPDATE) {
			// endPainting sits in the finally block, so each beginPainting is matched even when
			// painting fails; events other than PAINT and UPDATE are ignored.
			beginPainting();
			try {
				reallyDoThePaintOrUpdate(id == PaintEvent.PAINT);
			} finally {
				endPainting();
			}
		}
	}

	public void coalescePaintEvent(PaintEvent e) { }

	/**
	 * A change in the window's state: 0 deactivated, 1 activated, 2 suspended, 3 resumed. It is
	 * passed on to the children.
	 */
	public void notify(int what)
	{
		for (int i = 0; i < fChildren.size(); i++) ((VComponentPeer) fChildren.elementAt(i)).notify(what);
	}

	// ---- geometry

	public void setBounds(int x, int y, int width, int height)
	{
		fBounds.setBounds(x, y, width, height);
		// The pens are marked stale after the bounds change, so their next draw uses the new
		// offset.
		setPenNeedsUpdate();
	}

	public void setBounds(int x, int y, int width, int height, int op) { setBounds(x, y, width, height); }

	public void setPosition(int x, int y) { setBounds(x, y, fBounds.width, fBounds.height); }

	public Point getLocationOnScreen()
	{
		Point p = new Point(fBounds.x, fBounds.y);
		// Unlike getOffsetInWindow, this loop also adds the frame's own bounds, which makes the
		// point relative to the screen.
		for (VComponentPeer peer = fParent; peer != null; peer = peer.fParent) p.translate(peer.fBounds.x, peer.fBounds.y);
		return p;
	}

	/**
	 * Both sizes are just the current bounds, so layout gets back whatever size the peer already
	 * has.
	 */
	public Dimension getMinimumSize() { return new Dimension(fBounds.width, fBounds.height); }
	public Dimension getPreferredSize() { return getMinimumSize(); }
	public Insets getInsets() { return new Insets(0, 0, 0, 0); }

	// ---- state

	public void setVisible(boolean visible)
	{
		fVisible = visible;
		setPenNeedsUpdate();
		// The parent repaints because the area this peer covers or uncovers belongs to the
		// parent's painting.
		if (fParent != null) fParent.repaint();
	}

	public void setEnabled(boolean enabled)
	{
		fEnabled = enabled;
		repaint();
	}

	public boolean isEnabled() { return fEnabled; }

	public Color getBackground() { return fComponent.getBackground(); }
	public Font getFont() { return fComponent.getFont(); }
	public void setForeground(Color c) { repaint(); }
	public void setBackground(Color c) { repaint(); }
	public void setFont(Font f) { repaint(); }
	public FontMetrics getFontMetrics(Font font) { return VFontPeer.getMetrics(font); }
	public ColorModel getColorModel() { return getGraphicsConfig().getColorModel(); }

	public Cursor getCursor() { return fComponent.getCursor(); }
	/**
	 * CursorManager sets the cursor only while the mouse is over this peer.
	 */
	public void updateCursorImmediately() { CursorManager.cursorChanged(this); }

	public void requestFocus() { fComponent.requestFocus(); }

	public boolean requestFocus(Component lightweightChild, boolean temporary, boolean focusedWindowChangeAllowed, long time,
			FocusEvent.Cause cause)
	{
		// The current focus owner is passed along as the component that is losing focus.
		return KeyboardFocusManagerPeerImpl.deliverFocus(lightweightChild, fComponent, temporary, focusedWindowChangeAllowed,
				time, cause, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
	}

	public boolean isFocusable() { return true; }

	// ---- disposal

	public void dispose() { doDispose(); }

	public void doDispose()
	{
		// The peer leaves its parent's list but keeps its fParent link. The config is asked to
		// dispose and then dropped, so a later getGraphicsConfig would build a new one.
		if (fParent != null) fParent.fChildren.removeElement(this);
		if (fGraphicsConfig != null) fGraphicsConfig.initiateDispose();
		fGraphicsConfig = null;
	}

	// ---- the rest of ComponentPeer and ContainerPeer

	public boolean isObscured() { return false; }
	public boolean canDetermineObscurity() { return false; }
	public Image createImage(int width, int height) { return getGraphicsConfig().createCompatibleImage(width, height); }
	public VolatileImage createVolatileImage(int width, int height) { return null; }
	public boolean handlesWheelScrolling() { return false; }
	/**
	 * Always throws, so callers that ask for flip buffers get the AWTException.
	 */
	public void createBuffers(int numBuffers, BufferCapabilities caps) throws AWTException { throw new AWTException("no page flipping"); }
	public Image getBackBuffer() { return null; }
	public void flip(int x1, int y1, int x2, int y2, BufferCapabilities.FlipContents flipAction) { }
	public void destroyBuffers() { }
	public void reparent(ContainerPeer newContainer) { }
	public boolean isReparentSupported() { return false; }
	public void layout() { }
	public void applyShape(Region shape) { }
	public void setZOrder(ComponentPeer above) { }
	public boolean updateGraphicsData(GraphicsConfiguration gc) { return false; }
	public void beginValidate() { }
	public void endValidate() { }
	public void beginLayout() { }
	public void endLayout() { }
}
