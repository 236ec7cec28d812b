/*
 * Batches window flushes: frames with pending drawing join a queue linked through their fFlushNext
 * field, and a 50 ms timer started by Begin flushes the whole queue on each tick. A per-frame
 * protection count keeps a frame out of the queue and out of timed flushes while it is above zero.
 * The Swing helpers find a component's top-level peer and bracket painting on it with
 * beginPainting and endPainting. Begin must run before any timed flush, since the flush locks on
 * the instance it creates.
 */
package com.apple.mrj.internal.awt;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.security.AccessController;
import java.security.PrivilegedAction;

import sun.misc.Timeable;
import sun.misc.Timer;
import sun.awt.AWTAccessor;

public final class DrawingFlusher 
{

	static final int kFlusherTimeout = 50;

	static Timer			sFlushTimer = null;
	static DrawingFlusher	sThis = null;

/*
	queue of frames waiting for the next timed flush
*/
	static VFramePeer		fHead = null;
	static VFramePeer		fTail = null;

	/**
	 * Each call installs a fresh instance, but only the first creates the timer, inside a
	 * privileged action.
	 */
	static void Begin() {
	
		GraphicsHostingView.sDrawingFlusher = new DrawingFlusher();
		sThis = GraphicsHostingView.sDrawingFlusher;
		if (sFlushTimer == null) {
			PrivilegedAction action = new PrivilegedAction() {
				public Object run() {
					Timeable timeable = 
							new Timeable() {
								public void tick(Timer timer) {
									DrawingFlusher.FlushAllFramesThatNeedItNow();
								} 
							};
					sFlushTimer = new Timer(timeable, kFlusherTimeout);
					sFlushTimer.cont();
					return null;
				}
			};
			AccessController.doPrivileged(action);
		}
	}

	/**
	 * Walks up the parents to the first Window, Frame or Applet; returns null if the walk meets a
	 * hidden component, one without a peer, or runs out of parents.
	 */
	Component getWindow(Component c) {

		Component w = c;
		for (;;) {
			if (w == null) return null;

			if (!w.isVisible()) return null;
			if (AWTAccessor.getComponentAccessor().getPeer(w) == null) return null;
			if ((w instanceof Window) ||
					(w instanceof Frame)  ||
					(w instanceof Applet)) {
					return w;
			}
			if (w.getParent() == null)
				System.out.println("getWindow could return " + w);
			w = w.getParent();
		}
	}

	public void setProtectedSwingComponent(Component w) {
		setProtectedSwingRoot(getWindow(w));
	}

	/**
	 * Unlike getWindow, ignores visibility and peers: stops at a window-type component or the
	 * topmost parent and returns its peer only if it is a View.
	 */
	public View getViewForSwingRoot(Component root) {
		Component w = root;
		Component w1 = root;
		boolean finished = false;
		while (!finished) {
			w = w1;
			w1 = w.getParent();
			if ((w instanceof Window) || (w instanceof Frame) || (w instanceof Applet)) finished = true;
			else if (w1 == null) finished = true;
		}
		if (AWTAccessor.getComponentAccessor().getPeer(w) instanceof View) return ((View)AWTAccessor.getComponentAccessor().getPeer(w));
		else return null;
	}

	public void setProtectedSwingRoot(Component root) {
		if (root != null) {
			try {
			View v = this.getViewForSwingRoot(root);
			if ((v != null) && v.getNeedsFlush()) {
				((VComponentPeer)v).beginPainting();
			}
			}
			catch (Exception e) {
				System.out.println("root is " + root);
				System.out.println("parent is " + root.getParent());
				e.printStackTrace();
			}
		}
	}

	public void flushRootForComponent(Component w) {
		flushSwingRoot(getWindow(w));
	}

	public void flushSwingRoot(Component root) {
		if (root != null) {
			View 				v = null;

			if (AWTAccessor.getComponentAccessor().getPeer(root) instanceof View)
				v = (View)AWTAccessor.getComponentAccessor().getPeer(root);
			if ((v != null) && v.getNeedsFlush()) {
				((VComponentPeer)v).endPainting();
			}
		}
	}

	synchronized void addFrameToFlush(VFramePeer frame) {
		// A frame with a positive protection count is not queued at all.
		if (frame.fFlushProtectionCount <= 0) {	// no FlushHold() in effect.
			if (fHead == null) fHead = frame;
			else fTail.fFlushNext = frame;
			fTail = frame;
			frame.fFlushNext = null;
		}
	}

	public static void FlushAllFramesThatNeedItNow() {
		VFramePeer frame;
		synchronized (sThis) {
			for (frame = fHead; frame != null; frame = frame.fFlushNext) {
				if (frame.fFlushProtectionCount <= 0) {
					frame.flushAll();
				}
			}
			fHead = null;	// We've flushed them all.
			fTail = null;
		}
	}

	void setProtectedFrame(VFramePeer frame) {
		frame.fFlushProtectionCount++;
	}

	void stopProtectingFrame(VFramePeer frame) {
		frame.fFlushProtectionCount--;
	}

	/**
	 * Drops one protection level and flushes this frame right away, whether or not other levels
	 * remain.
	 */
	public void flushOneFrame(VFramePeer frame) {
		frame.fFlushProtectionCount--;
		frame.flushAll();
	}

}
