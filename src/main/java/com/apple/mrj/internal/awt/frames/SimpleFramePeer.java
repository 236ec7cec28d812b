/*
 * Keeps a shared list of window peers and the focused window, and routes mouse input from the
 * native host to the child peer under the pointer. The constructor adds each peer to sWindows, and
 * doDispose removes it and clears the focus if this peer held it. A press records fMousePeer, so
 * later drags and the release go to that same peer even when the pointer leaves it. Moves track
 * fHoverPeer to post enter and exit events. Insets, window height and the drawing port come from
 * fFrameHost, which doDispose sets to null.
 */
package com.apple.mrj.internal.awt.frames;

import com.apple.mrj.internal.awt.basepeers.SimpleContainerPeer;
import com.apple.mrj.internal.awt.basepeers.VComponentPeer;
import com.apple.mrj.internal.awt.events.MouseWheelEvent;
import com.apple.mrj.internal.awt.framehosts.CarbonControlFrameHost;
import com.apple.mrj.internal.awt.framehosts.FrameHost;
import com.apple.mrj.internal.awt.graphics.FlushableFrame;
import com.apple.mrj.internal.awt.publicpeers.VToolkit;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.QuickdrawFunctions;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Peer of a window (frame, dialog or plain window) shown through a FrameHost. It keeps the list of
 * open windows and which of them has the focus, and which of its peers owns the window's drawing
 * surface.
 */
public abstract class SimpleFramePeer extends SimpleContainerPeer implements FlushableFrame {
	/** Side of the grow box in the bottom right corner. */
	static final int kGrowBoxSize = 15;

	/**
	 * Shared by every peer. Vector methods lock the vector, and getWindowList holds that same lock
	 * while it copies, so the copy is consistent.
	 */
	private static final Vector sWindows = new Vector();
	/**
	 * Subclasses set and clear this on activation, and doDispose clears it when it points at the
	 * disposed peer.
	 */
	static SimpleFramePeer sFocusedWindow;

	protected FrameHost fFrameHost;
	VComponentPeer fSurfaceOwner;
	boolean fHighlighted = false;
	boolean fShouldPaint = true;
	float fWindowAlpha = 1.0f;
	public float fUIScaleX = 1.0f;
	public float fUIScaleY = 1.0f;
	/** The frame in its own coordinates. */
	public Rectangle fFrameLocalBounds;
	/**
	 * The peer that took the last press inside the frame. Drags and the release go to it until
	 * handleMouseReleased clears it.
	 */
	VComponentPeer fMousePeer;
	/**
	 * The peer that last got MOUSE_ENTERED. It is null while the pointer is outside the frame.
	 */
	VComponentPeer fHoverPeer;

	protected SimpleFramePeer(java.awt.Window target)
	{
		super(target);
		// The local bounds start at the origin with the frame's size: a frame at (100,50) sized
		// 400x300 gets (0,0,400,300).
		fFrameLocalBounds = new Rectangle(0, 0, fBounds.width, fBounds.height);
		// Peers are registered when constructed, so the list also holds windows that have never
		// been shown.
		sWindows.addElement(this);
	}

	public static SimpleFramePeer[] getWindowList()
	{
		synchronized (sWindows) {
			SimpleFramePeer[] list = new SimpleFramePeer[sWindows.size()];
			sWindows.copyInto(list);
			return list;
		}
	}

	/** The window that was activated last and is still active, or null. */
	public static SimpleFramePeer getFocusedWindow() { return sFocusedWindow; }

	public FrameHost getFrameHost() { return fFrameHost; }

	public boolean isFrame() { return fComponent instanceof Frame; }
	public boolean isDialog() { return fComponent instanceof Dialog; }
	public boolean isWindow() { return !isFrame() && !isDialog(); }

	/** The WindowRef of the native window. */
	public int getMacWindow() { return fFrameHost.getWindowPtrOpaque().getPointer(); }

	public boolean isEmbedded() { return fFrameHost instanceof CarbonControlFrameHost; }

	public boolean isHighlighted() { return fHighlighted; }

	public boolean isResizeable()
	{
		if (fComponent instanceof Frame) return ((Frame) fComponent).isResizable();
		if (fComponent instanceof Dialog) return ((Dialog) fComponent).isResizable();
		return false;
	}

	public VComponentPeer getSurfaceOwner() { return fSurfaceOwner; }
	public void setSurfaceOwner(VComponentPeer owner) { fSurfaceOwner = owner; }

	public float getWindowAlpha() { return fWindowAlpha; }

	public int getWindowHeight() { return fFrameHost.getWindowHeight(); }
	public int getWindowID() { return fFrameHost.getWindowID(); }

	public boolean getShouldPaint() { return fShouldPaint; }
	public void setShouldPaintOnPaintEvents(boolean shouldPaint) { fShouldPaint = shouldPaint; }

	public Insets getInsets() { return (fFrameHost != null) ? fFrameHost.getInsets() : super.getInsets(); }

	public Dimension getMinimumSize()
	{
		Insets insets = getInsets();
		// With insets of top 22 and the other sides 0, the minimum is 15 wide and 37 high.
		return new Dimension(insets.left + insets.right + kGrowBoxSize, insets.top + insets.bottom + kGrowBoxSize);
	}

	/**
	 * The grow box is drawn over the window's content, rather than in a strip of its own, when the
	 * growbox-intrudes property says so.
	 */
	public boolean getNeedsGrowBoxPainting()
	{
		// When the property is unset it counts as "true". Any other value turns grow box painting
		// off.
		return "true".equals(VToolkit.getSystemProperty("com.apple.mrj.application.growbox.intrudes", "true"));
	}

	/** The peer lies under the grow box of a resizable window. */
	public boolean getPeerIntersectsGrowZone(VComponentPeer peer)
	{
		if (!isResizeable()) return false;
		Point p = peer.getLocationOnScreen();
		Point w = getLocationOnScreen();
		// The grow box is in window coordinates: a 400x300 window gives (385,285,15,15).
		Rectangle growBox = new Rectangle(fBounds.width - kGrowBoxSize, fBounds.height - kGrowBoxSize, kGrowBoxSize, kGrowBoxSize);
		// Subtracting the window's screen location makes the peer's rectangle window-relative at
		// any nesting depth.
		return growBox.intersects(new Rectangle(p.x - w.x, p.y - w.y, peer.fBounds.width, peer.fBounds.height));
	}

	public void handleCollapsed(boolean collapsed)
	{
		postEventForComponent(new WindowEvent((java.awt.Window) fComponent,
				collapsed ? WindowEvent.WINDOW_ICONIFIED : WindowEvent.WINDOW_DEICONIFIED));
	}

	/** Sends what was drawn into the window's buffer to the screen. */
	public void flushFrame()
	{
		FrameHost host = fFrameHost;
		// The local copy keeps the null check and the call on the same host object.
		if (host == null) return;
		try {
			// Carbon is called under CarbonLock, and the finally releases it even if the flush
			// throws.
			CarbonLock.acquire();
			QuickdrawFunctions.QDFlushPortBuffer(host.getWindowPort(), 0);
		} finally {
			CarbonLock.release();
		}
	}

	// ---- mouse

	/** The deepest showing peer under the point; the point is made local to it. */
	VComponentPeer peerAt(Point p)
	{
		VComponentPeer peer = this;
		search: while (true) {
			// Children are scanned from last to first, so among overlapping children the one later
			// in the list wins.
			for (int i = peer.getChildren().size() - 1; i >= 0; i--) {
				VComponentPeer child = (VComponentPeer) peer.getChildren().elementAt(i);
				if (child.fComponent.isShowing() && child.fBounds.contains(p)) {
					// The caller's point is changed in place: (50,40) over a child at (10,10)
					// becomes (40,30).
					p.translate(-child.fBounds.x, -child.fBounds.y);
					peer = child;
					continue search;
				}
			}
			return peer;
		}
	}

	/** The point in the peer's coordinates. */
	Point toPeer(VComponentPeer peer, int x, int y)
	{
		Point p = new Point(x, y);
		// Each ancestor's offset is subtracted until the frame is reached, or until null for a
		// peer outside this frame.
		for (VComponentPeer q = peer; q != this && q != null; q = q.getParentPeer()) p.translate(-q.fBounds.x, -q.fBounds.y);
		return p;
	}

	/** A press in frame coordinates; false when it falls outside the frame. */
	public boolean handleClick(short x, short y, int modifiers, long when)
	{
		// A press outside the frame returns false and leaves fMousePeer as it was.
		if (!fFrameLocalBounds.contains(x, y)) return false;
		Point p = new Point(x, y);
		fMousePeer = peerAt(p);
		fMousePeer.mousePressed(p, modifiers, when);
		return true;
	}

	public void handleMouseReleased(short x, short y, int modifiers, long when)
	{
		// Without a recorded press, the peer under the release point is used. toPeer recomputes
		// the point, because peerAt only changed a temporary copy.
		VComponentPeer peer = (fMousePeer != null) ? fMousePeer : peerAt(new Point(x, y));
		Point p = toPeer(peer, x, y);
		int clicks = peer.getClickCount();
		peer.postEventForComponent(new MouseEvent(peer.fComponent, MouseEvent.MOUSE_RELEASED, when, modifiers, p.x, p.y, clicks, false));
		// MOUSE_CLICKED follows only a recorded press, and only when the release lies within that
		// peer's own (0,0,width,height).
		if (fMousePeer != null && new Rectangle(0, 0, peer.fBounds.width, peer.fBounds.height).contains(p)) {
			peer.postEventForComponent(new MouseEvent(peer.fComponent, MouseEvent.MOUSE_CLICKED, when, modifiers, p.x, p.y, clicks, false));
		}
		// Cleared here, so a drag that comes with no press goes to the frame.
		fMousePeer = null;
	}

	public void handleMouseDragged(short x, short y, int modifiers, long when)
	{
		// With no recorded press, the drag goes to the frame itself in frame coordinates.
		VComponentPeer peer = (fMousePeer != null) ? fMousePeer : this;
		Point p = toPeer(peer, x, y);
		peer.postEventForComponent(new MouseEvent(peer.fComponent, MouseEvent.MOUSE_DRAGGED, when, modifiers, p.x, p.y, 0, false));
	}

	public void handleMouseOver(int x, int y, int modifiers)
	{
		long when = System.currentTimeMillis();
		Point p = new Point(x, y);
		// Outside the frame the peer is null, so only the old hover peer gets an event, an exit.
		VComponentPeer peer = fFrameLocalBounds.contains(p) ? peerAt(p) : null;
		if (peer != fHoverPeer) {
			if (fHoverPeer != null) {
				// The exit point is made local to the old peer with toPeer, while p was already
				// made local to the new peer by peerAt.
				Point q = toPeer(fHoverPeer, x, y);
				fHoverPeer.postEventForComponent(new MouseEvent(fHoverPeer.fComponent, MouseEvent.MOUSE_EXITED, when, modifiers, q.x, q.y, 0, false));
			}
			if (peer != null) {
				peer.postEventForComponent(new MouseEvent(peer.fComponent, MouseEvent.MOUSE_ENTERED, when, modifiers, p.x, p.y, 0, false));
			}
			fHoverPeer = peer;
		}
		if (peer != null) {
			peer.postEventForComponent(new MouseEvent(peer.fComponent, MouseEvent.MOUSE_MOVED, when, modifiers, p.x, p.y, 0, false));
		}
	}

	public void handleMouseWheelMoved(int x, int y, int modifiers, int delta)
	{
		Point p = new Point(x, y);
		VComponentPeer peer = peerAt(p);
		// x and y are used only to find the target peer. The event carries the delta but no
		// position or modifiers.
		peer.postEventForComponent(new MouseWheelEvent(peer.fComponent, delta));
	}

	public void doDispose()
	{
		// Clearing fFrameHost after the host starts disposal makes getInsets fall back to super
		// and makes flushFrame do nothing.
		sWindows.removeElement(this);
		if (sFocusedWindow == this) sFocusedWindow = null;
		if (fFrameHost != null) fFrameHost.initiateDispose((java.awt.Window) fComponent);
		fFrameHost = null;
		super.doDispose();
	}
}
