package com.apple.mrj.internal.awt.frames;

import com.apple.mrj.internal.awt.basepeers.VComponentPeer;
import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.internal.awt.framehosts.CarbonFrameHost;
import com.apple.mrj.internal.awt.framehosts.FrameHost;
import com.apple.mrj.internal.awt.graphics.AreaWithRectangleList;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import sun.awt.AWTAccessor;
import sun.awt.PeerEvent;

/**
 * Peer of a window shown through a Carbon frame host. The host hands it the window's events in
 * frame coordinates; it finds the peer under the mouse, turns Mac keys into AWT keys, and follows
 * the window's moves, resizes, activation and visibility.
 */
public abstract class VFramePeer extends SimpleFramePeer {
	/** dragNotAcceptedErr: no drag is taken by these windows. */
	static final int kDragNotAccepted = -1857;

	Rectangle fHostClip;
	int fVisRgn;
	boolean fResizing;
	boolean fInUse;

	protected VFramePeer(java.awt.Window target)
	{
		super(target);
	}

	/** A window has no parent peer: it opens its native window. */
	public void initialize()
	{
		fFrameHost = CarbonFrameHost.create(this);
		fFrameHost.initialize();
	}

	public FrameHost getHost() { return fFrameHost; }

	public synchronized boolean markInUse()
	{
		if (fInUse) return false;
		fInUse = true;
		return true;
	}

	public synchronized void doneUsingIt() { fInUse = false; }

	public boolean getShouldPaint() { return super.getShouldPaint() && !fResizing; }

	// ---- bounds and painting

	/** The host moved or resized the window. */
	public void fromHostSetBounds(int x, int y, int width, int height)
	{
		fBounds.setBounds(x, y, width, height);
		fFrameLocalBounds.setBounds(0, 0, width, height);
		AWTAccessor.getComponentAccessor().setLocation(fComponent, x, y);
		AWTAccessor.getComponentAccessor().setSize(fComponent, width, height);
		setPenNeedsUpdate();
		postEventForComponent(new Runnable() {
			public void run() {
				fComponent.invalidate();
				fComponent.validate();
			}
		});
	}

	public void handleBoundsChangingNoLiveResize() { fResizing = true; }

	/** A live resize began: nothing is drawn while the window's height is not known. */
	public void enterState_NoPaint_InvalidWindowHeight() { fResizing = true; }

	/** The resize gave the window its new height; drawing waits for the resize to end. */
	public void enterState_NoPaint_ValidWindowHeight() { setPenNeedsUpdate(); }

	public void setResizing(boolean resizing)
	{
		fResizing = resizing;
		if (!resizing) {
			setPenNeedsUpdate();
			fComponent.repaint();
		}
	}

	public void onShownRepaint() { fComponent.repaint(); }

	/** Paints the window and every peer in it now. */
	public void updateNow() { paintTree(this); }

	private static void paintTree(VComponentPeer peer)
	{
		peer.beginPainting();
		try {
			peer.reallyDoThePaintOrUpdate(true);
		} finally {
			peer.endPainting();
		}
		for (int i = 0; i < peer.getChildren().size(); i++) paintTree((VComponentPeer) peer.getChildren().elementAt(i));
	}

	public void embeddingPaintImmediately() { updateNow(); }

	/** Runs the event now when on the event dispatch thread, else posts it. */
	public void postAndHandleEvent(PeerEvent event)
	{
		if (EventQueue.isDispatchThread()) event.dispatch();
		else postEventForComponent(event);
	}

	// ---- visibility and activation

	/** visRgn 0 means nothing of the window can be seen. */
	public void handleSetVisibility(int visRgn, boolean visible)
	{
		fVisRgn = visRgn;
		fVisible = visible && visRgn != 0;
		setPenNeedsUpdate();
		if (fVisible) fComponent.repaint();
	}

	public void handleSetVisibility(int visRgn, boolean hasFocus, boolean force)
	{
		if (force || visRgn != fVisRgn) handleSetVisibility(visRgn, visRgn != 0);
		if (hasFocus) handleActivate(1);
	}

	/** state 1 activates the window, 0 deactivates it. */
	public void handleActivate(int state)
	{
		boolean active = state == 1;
		if (active == fHighlighted) return;
		fHighlighted = active;
		if (active) sFocusedWindow = this;
		else if (sFocusedWindow == this) sFocusedWindow = null;
		java.awt.Window window = (java.awt.Window) fComponent;
		postEventForComponent(new WindowEvent(window, active ? WindowEvent.WINDOW_ACTIVATED : WindowEvent.WINDOW_DEACTIVATED));
		postEventForComponent(new WindowEvent(window, active ? WindowEvent.WINDOW_GAINED_FOCUS : WindowEvent.WINDOW_LOST_FOCUS));
		notify(active ? 1 : 0);
	}

	public void handleActivate(int state, boolean hasFocus, boolean force) { handleActivate(state); }

	public void handleActivate(int state, boolean hasFocus, boolean force, boolean repaint)
	{
		handleActivate(state);
		if (repaint) fComponent.repaint();
	}

	// ---- embedding in another application's window

	public void embeddedFrameShowFrameOnlySetLocation(int x, int y)
	{
		fBounds.setLocation(x, y);
		AWTAccessor.getComponentAccessor().setLocation(fComponent, x, y);
		setPenNeedsUpdate();
	}

	/** Only this part of the frame, in its own coordinates, shows in the host window. */
	public void setHostClip(int x, int y, int width, int height)
	{
		fHostClip = new Rectangle(x, y, width, height);
		setPenNeedsUpdate();
	}

	public void embeddedFrameMoveAndClip(int visRgn, int x, int y, int clipLeft, int clipTop, int clipWidth, int clipHeight)
	{
		embeddedFrameShowFrameOnlySetLocation(x, y);
		handleSetVisibility(visRgn, false, true);
		setHostClip(clipLeft - x, clipTop - y, clipWidth, clipHeight);
	}

	public AreaWithRectangleList getPaintingClip()
	{
		AreaWithRectangleList clip = super.getPaintingClip();
		if (fHostClip != null) clip.intersect(fHostClip);
		return clip;
	}

	// ---- keys

	/**
	 * A Mac key went down or up. With no text and no key, the modifiers given changed by themselves.
	 * The events go to the window's focus owner.
	 */
	public void handleKeys(String text, byte charCode, byte keyCode, int macModifiers, boolean isKeyDown)
	{
		java.awt.Window window = (java.awt.Window) fComponent;
		Component target = window.getMostRecentFocusOwner();
		if (target == null) target = window;
		if (text == null && charCode == 0 && keyCode == 0) {
			long when = System.currentTimeMillis();
			int id = isKeyDown ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED;
			int modifiers = MacKeyboard.mac2awtModifiers(macModifiers);
			int[] masks = { InputEvent.SHIFT_MASK, InputEvent.CTRL_MASK, InputEvent.ALT_MASK, InputEvent.META_MASK };
			int[] keys = { KeyEvent.VK_SHIFT, KeyEvent.VK_CONTROL, KeyEvent.VK_ALT, KeyEvent.VK_META };
			for (int i = 0; i < masks.length; i++) {
				if ((modifiers & masks[i]) != 0) {
					postEventForComponent(new KeyEvent(target, id, when, isKeyDown ? modifiers : 0, keys[i], KeyEvent.CHAR_UNDEFINED));
				}
			}
			return;
		}
		MacKeyboard.handleKeys(target, text, keyCode, charCode, macModifiers, isKeyDown);
	}

	/** Drags are not taken by these windows. */
	public int handleDragTracking(int message, int drag) { return kDragNotAccepted; }
}
