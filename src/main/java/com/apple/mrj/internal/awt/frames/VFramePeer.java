package com.apple.mrj.internal.awt.frames;

import com.apple.mrj.dnd.DragEvent;
import com.apple.mrj.dnd.DragListener;
import com.apple.mrj.dnd.DragPrivateAccess;
import com.apple.mrj.dnd.IncomingDrag;
import com.apple.mrj.internal.awt.basepeers.VComponentPeer;
import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.internal.awt.framehosts.CarbonFrameHost;
import com.apple.mrj.internal.awt.framehosts.FrameHost;
import com.apple.mrj.internal.awt.graphics.AreaWithRectangleList;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.generated.PointStruct;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

import sun.awt.AWTAccessor;
import sun.awt.PeerEvent;

/**
 * Peer of a window shown through a Carbon frame host. The host hands it the window's events in
 * frame coordinates; it finds the peer under the mouse, turns Mac keys into AWT keys, and follows
 * the window's moves, resizes, activation and visibility. Drags over the window go to the
 * DragListeners of the component under them.
 */
public abstract class VFramePeer extends SimpleFramePeer {
	/** dragNotAcceptedErr: the drop was not taken. */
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
		MacKeyboard.handleKeys(target, text, charCode, keyCode, macModifiers, isKeyDown);
	}

	// ---- drag and drop

	/** The drag over these windows: made when it reaches one, disposed when it leaves its handler. */
	static DragPrivateAccess sDragAccess;
	static IncomingDrag sDrag;
	/** The component under the drag, told of its entering. */
	static Component sDragTarget;

	/**
	 * A Drag Manager tracking message, on the Carbon thread: 1 enter handler, 2 enter window, 3 in
	 * window, 4 leave window, 5 leave handler, or -1 for a drop. The component under the mouse hears
	 * of the drag, on the event thread, through those of its mouse listeners that are DragListeners.
	 * Answers 0, or kDragNotAccepted for a drop that none of them took.
	 */
	public int handleDragTracking(final int message, int drag) throws Exception
	{
		if (sDragAccess == null) sDragAccess = new DragPrivateAccess();
		if (sDrag != null && sDrag.getRef() != drag) {
			sDrag.dispose();
			sDrag = null;
		}
		if (sDrag == null) {
			sDrag = sDragAccess.createIncomingDrag(drag);
			sDragTarget = null;
		}
		PointStruct mouse = new PointStruct();
		short[] keys = new short[1];
		try {
			CarbonLock.acquire();
			DragFunctions.GetDragMouse(drag, null, mouse.getArray());
		} finally {
			CarbonLock.release();
		}
		sDragAccess.getModifiers(sDrag, keys, null, null);
		Point origin = ((CarbonFrameHost) fFrameHost).getFrameGlobalPosition(new Point());
		final Point where = new Point(mouse.getH() - origin.x, mouse.getV() - origin.y);
		final int modifiers = MacKeyboard.mac2awtMouseModifiers(keys[0]);
		final int[] result = { 0 };
		Runnable track = new Runnable() {
			public void run() { result[0] = trackDrag(message, where, modifiers); }
		};
		if (EventQueue.isDispatchThread()) track.run();
		else EventQueue.invokeAndWait(track);
		if (message == 5) {
			sDrag.dispose();
			sDrag = null;
		}
		return result[0];
	}

	/**
	 * The component under the point, in frame coordinates, is told of the drag; a change of
	 * component is an exit from the old one and an enter into the new one.
	 */
	private int trackDrag(int message, Point where, int modifiers)
	{
		Component target = (message == 4 || message == 5) ? null : ((java.awt.Window) fComponent).findComponentAt(where);
		if (target != sDragTarget) {
			if (sDragTarget != null) tellDragListeners(sDragTarget, DragEvent.DRAG_EXITED, where, modifiers);
			sDragTarget = target;
			if (target != null) tellDragListeners(target, DragEvent.DRAG_ENTERED, where, modifiers);
		} else if (message == 3 && target != null) {
			tellDragListeners(target, DragEvent.DRAG_MOVED, where, modifiers);
		}
		if (message != -1) return 0;
		if (target != null && tellDragListeners(target, DragEvent.DRAG_DROPPED, where, modifiers)) sDrag.setDropAccepted(true);
		return sDrag.isDropAccepted() ? 0 : kDragNotAccepted;
	}

	/** True when one of the target's DragListeners takes the drag; the point is made local to it. */
	private boolean tellDragListeners(Component target, int id, Point where, int modifiers)
	{
		Point p = javax.swing.SwingUtilities.convertPoint(fComponent, where, target);
		DragEvent event = new DragEvent(target, id, System.currentTimeMillis(), modifiers, p.x, p.y, sDrag);
		MouseListener[] listeners = target.getMouseListeners();
		boolean taken = false;
		for (int i = 0; i < listeners.length; i++) {
			if (!(listeners[i] instanceof DragListener)) continue;
			DragListener listener = (DragListener) listeners[i];
			switch (id) {
				case DragEvent.DRAG_ENTERED: taken |= listener.dragEntered(event); break;
				case DragEvent.DRAG_MOVED: taken |= listener.dragMoved(event); break;
				case DragEvent.DRAG_DROPPED: taken |= listener.dragDropped(event); break;
				default: taken |= listener.dragExited(event);
			}
		}
		return taken;
	}
}
