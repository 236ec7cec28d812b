/*
 * Hosts an AWT Frame inside an existing native Carbon window as a custom control, so the frame's
 * peer draws and takes input through that control instead of a window of its own. A frame is first
 * registered against a native window with embedFrameInWindow; when CarbonFrameHost.create later
 * pops that entry, it builds this host, which wraps the frame's bounds in a JavaControl and
 * attaches window, mouse, key and text handlers. The control's callbacks forward paint, mouse,
 * activation and focus to the host's peer, while the host records focus in haveFocus. Static
 * lookups map frames to native control references and back.
 */
package com.apple.mrj.internal.awt;

import com.apple.buckyball.app.Control;
import com.apple.buckyball.app.ControlRegionObserver;
import com.apple.buckyball.app.CustomControl;
import com.apple.buckyball.app.KeyEventHandler;
import com.apple.buckyball.app.MouseEventHandler;
import com.apple.buckyball.app.TextInputEvent;
import com.apple.buckyball.app.TextInputEventHandler;
import com.apple.buckyball.app.Window;
import com.apple.buckyball.app.WindowEvent;
import com.apple.buckyball.app.WindowEventHandler;
import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Rect;
import com.apple.mrj.internal.awt.region.RegionBuffer;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.peer.WindowPeer;
import java.util.HashMap;
import java.util.Map;
import sun.awt.AWTAccessor;

public class CarbonControlFrameHost extends CarbonFrameHost implements ControlRegionObserver {
	static final private int[] kMyWindowEvents = { 67, 70, 27, 5, 6 };

	private JavaControl fControl;
	private boolean haveFocus = false;

	/**
	 * Every callback reads host.fPeer and returns early when it is null, because detach clears the
	 * peer during disposal while the native control may still call back.
	 */
	private static class JavaControl extends CustomControl {
		private final CarbonControlFrameHost host;

		JavaControl(final CarbonControlFrameHost host_, com.apple.buckyball.app.Window window, Rect rect, ControlRegionObserver crc) {
			super(window, crc);
			host = host_;
			initialize(rect);
		}

		protected void controlCleanUp() {
			// Runs when the native control is torn down; reallyDispose disposes the control before
			// the superclass detaches the peer, so the peer is still set here and gets disposed
			// with it.
			VComponentPeer peer = host.fPeer;
			if (peer == null) return;
			peer.dispose();
		}

		protected int getFeatures() {
			return 2097700;
		}

		protected Point getPreferredSize() {
			final GUIView peer = host.fPeer;
			if (peer == null) return getSize();
			Dimension dim = peer.getComponent().getPreferredSize();
			return new Point(dim.width, dim.height);
		}

		protected int whichPart(Point pt) {
			return 1;
		}

		protected void paint(Rect theClip) {
			final GUIView peer = host.fPeer;
			if (peer == null) return;
			// Repaints the whole window-visible region rather than just theClip; an empty visible
			// region comes back as null and nothing is painted.
			RegionBuffer damageRgn = host.getWindowVisibleRegion();
			if (damageRgn != null) peer.deferredPaintAll(damageRgn);
		}

		protected int trackMouseDown(Point thePoint, int modifiers, int part) {
			final VFramePeer peer = host.fPeer;
			if (peer == null) return 0;
			if (!hasFocus())
				setFocus();
			try {
				// The point is made relative to the control before it reaches the peer: a click at
				// (150,80) on a control located at (100,50) is sent as (50,30), cast to short.
				Point globalPos = host.fControl.getLocation();
				if (!peer.handleMouse((short) (thePoint.x - globalPos.x), (short) (thePoint.y - globalPos.y),
				                modifiers,
				                System.currentTimeMillis()))
					return 0;
			} catch (Throwable t) {
				System.out.println("AWT caught exception handling mouse event:");
				t.printStackTrace(System.out);
			}
			return 1;
		}

		protected void activate(boolean active) {
			final VFramePeer peer = host.fPeer;
			if (peer == null) return;
			peer.handleActivate(active ? 1 : 0);
		}

		protected int doSetFocus(int whichPart) {
			final VFramePeer peer = host.fPeer;
			// Part 0 means focus is leaving the control, and any other part means it is gaining
			// focus; the part is echoed back unchanged.
			if (whichPart == 0) {
				host.haveFocus = false;
			} else {
				host.haveFocus = true;
			}
			if (peer != null) peer.handleActivate(host.haveFocus ? 1 : 0, true, false);
			return whichPart;
		}

		protected int doAdvanceFocus(int direction) {
			return 0;
		}
	}

	CarbonControlFrameHost(VFramePeer peer, Window _window) {
		super(peer);
		fWindow = _window;

		final Frame frame = (Frame) peer.getComponent();
		final Rectangle bounds = frame.getBounds();
		// Converts AWT x/y/width/height into two corner coordinates: bounds (10,20,300,200) become
		// (10,20,310,220).
		final Rect rect = new Rect(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height);

		fControl = new JavaControl(this, fWindow, rect, this);

		// Window-level events and text input are heard on the native window, while mouse and key
		// events are heard only on the control.
		new WindowEventHandler(fWindow, this, kMyWindowEvents);
		new MouseEventHandler(fControl, this, kMyMouseEvents);
		new KeyEventHandler(fControl, this, kMyKeyEvents);
		new TextInputEventHandler(fWindow, this);
	}

	public boolean handleActivate(WindowEvent event) {
		final VFramePeer peer = fPeer;
		if (peer == null) return false;
		// Only event kind 5 is reported as activation (1); any other kind reports 0, together with
		// the current control focus.
		peer.handleActivate((event.getKind() == 5) ? 1 : 0, haveFocus, true);
		return false;
	}

	public void initialize() {
		super.initialize();
		Point position = fControl.getLocation();
		// Focus is read from the control at startup so that later key and text handling starts
		// from the control's real state.
		haveFocus = fControl.hasFocus();
		fPeer.handleSetVisibility(fWindow.getGrafPtr(), position.x, position.y, null, haveFocus);
	}


	public void reallyDispose(java.awt.Window window) {
		// Disposing the control first lets controlCleanUp dispose the peer before the superclass
		// detaches it.
		if (fControl != null) {
			fControl.dispose();
			fControl = null;
		}
		fWindow = null;
		fControl = null;
		super.reallyDispose(window);
	}

	/**
	 * Holds native windows registered by embedFrameInWindow until create consumes them through
	 * popWindowFor; all access is synchronized on the map itself.
	 */
	static Map sWindowForFrame = new HashMap(5);

	public static boolean embedFrameInWindow(Frame theFrame, int theWindowRef) {
		// An unknown window reference leaves the frame unregistered and returns false, so the
		// frame will get an ordinary window host.
		Window macWindow = Window.getWindowFromPtr(theWindowRef);
		if (macWindow == null) return false;

		synchronized (sWindowForFrame) {
			sWindowForFrame.put(theFrame, macWindow);
		}
		return true;
	}

	static Window popWindowFor(Frame theFrame) {
		synchronized (sWindowForFrame) {
			// Removing the entry means a registration is used once; a second peer for the same
			// frame gets a window host.
			return (Window) sWindowForFrame.remove(theFrame);
		}
	}

	public static Frame controlRefToFrame(int c) {
		Control control = Control.getControlFromRef(c);
		if (control == null) return null;
		VFramePeer[] array = VFramePeer.getWindowList();
		// Linear search over every live frame peer, matching by identity of the control object;
		// returns null if no embedded host owns it.
		for (int i = 0; i < array.length; i++) {
			FrameHost host = array[i].getFrameHost();
			if (host instanceof CarbonControlFrameHost && ((CarbonControlFrameHost) host).fControl == control)
				return (Frame) array[i].getComponent();
		}
		return null;
	}

	public void controlRegionChanged() {
		// Marks the cached window height stale so getWindowHeight recomputes it on the next call.
		setNeedsSizeUpdate(true);
		if (fPeer != null) fPeer.NotifyAllOfCoreGraphicsLocationUpdate();
	}

	public static int frameToControlRef(Frame theFrame) {
		// Returns 0 for a null frame, a frame without a VFramePeer, or a frame hosted in its own
		// window.
		if (theFrame == null) return 0;
		WindowPeer peer = (WindowPeer) AWTAccessor.getComponentAccessor().getPeer(theFrame);
		if (peer == null || !(peer instanceof VFramePeer)) return 0;
		VFramePeer vPeer = (VFramePeer) peer;
		Object host = vPeer.getFrameHost();
		if (host == null || !(host instanceof CarbonControlFrameHost)) return 0;
		CarbonControlFrameHost cHost = (CarbonControlFrameHost) host;
		return cHost.fControl.getControlRef().getPointer();
	}

	protected Point getRealGlobalPosition() {
		Point windowPos = fWindow.getPosition(false);
		// Global position is the window's position offset by the control's location inside it.
		return windowPos.offset(fControl.getLocation());
	}

	public void checkUpdate() { }

	public void requestFocus() {
		super.requestFocus();
		fControl.setFocus();
	}

	public void nextFocus(boolean f) { }

	public boolean handleUnicodeForKeyEvent(TextInputEvent event) {
		// Text input is delivered only while the control holds focus; otherwise it is left
		// unhandled.
		if (!haveFocus) return false;
		return super.handleUnicodeForKeyEvent(event);
	}
}
