package com.apple.mrj.internal.awt;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.frameworks.Carbon;
import com.apple.mrj.macos.generated.AppearanceFunctions;

import java.awt.Component;
import java.awt.Cursor;

import sun.misc.Timeable;
import sun.misc.Timer;

/**
 * Remembers the cursor last shown and its type so that repeated requests for the same cursor skip
 * the native call.
 */
class CursorManager 
{
	private static final boolean DEBUG = false;
	private static Cursor				sCursor;
	/**
	 * -2 is outside the accepted range of -1 through MOVE_CURSOR, so the first setCursor call
	 * always reaches the native code, even for null.
	 */
	private static int					sCursorType = -2;
	private static VComponentPeer		sCursorComponent = null;
	private static CursorAnimator		sAnimator;

	// raw cursor data handed to the native SetCursor when no theme cursor is available

	private static long[]	kArrow = {
		17592588704768L,
		2161761906526789568L,
		2296869895272403328L,
		108087215703195648L,
		3458826087478345216L,
		4539698244447387616L,
		4607252754249825216L,
		3729017737450619104L,
		281487861612544L,
	};
	
	private static long[]	kIBeam = {
		891715475015205120L,
		72058693566333184L,
		72058693566333184L,
		72058693591501920L,
		0L,
		0L,
		0L,
		0L,
		1125929971613696L,
	};
	
	private static long[] kCross = {
		288234774265332736L,
		288511713756578816L,
		288234774265332736L,
		0L,
		0L,
		0L,
		0L,
		0L,
		1407396358389760L,
	};
	
	private static long[] kWatch = {
		4539697694678990592L,
		4647860228077945952L,
		-7178596791510613888L,
		4539697694678990592L,
		4539697694678990592L,
		9187624444225454016L,
		-17733194119872640L,
		4539697694678990592L,
		2251834173423616L,
	};
	
	private static long[] kHand = {
		252206801892672704L,
		342278796322839726L,
		5524548998167465987L,
		577313999163884550L,
		252210100477888448L,
		558454877021863934L,
		9223160927400959999L,
		1152657613360334846L,
		30064771072L,
	};
	
	private static long[] kMove = {
		108115460037813834L,
		1318730372376795137L,
		-8646277956726808572L,
		1154056235034084360L,
		108117109736226810L,
		2305596716461588479L,
		-422219981373444L,
		2304734667266852856L,
		2251834173423616L,
	};
		
	private static long[] kResizeNE = {
		248L,
		33777512617607624L,
		1405157169103379968L,
		2233785415175766016L,
		66847228L,
		70932777033020412L,
		4597119156863647488L,
		4575727315274694656L,
		1970359196712960L,
	};
	
	private static long[] kResizeN = {
		1099570350016L,
		1143918153701524352L,
		252205427482169312L,
		558450202101415936L,
		72061442458652640L,
		2301409744100788160L,
		558454876082282480L,
		1143922826625941760L,
		1970354901745664L,
	};
	
	private static long[] kResizeE = {
		0L,
		580990844362588158L,
		4610586610014093312L,
		0L,
		69209136L,
		2033445585469505535L,
		9222879438939098160L,
		297237575406452736L,
		1970354901745664L,
	};
	
	private static long[] kResizeNW = {
		1040202752L,
		4323523812650910608L,
		139612619256365552L,
		0L,
		140189863280128L,
		9079396523256080376L,
		4897666759461962744L,
		574208952489738240L,
		1688875630067712L,
	};
	
	/**
	 * Indexed by AWT cursor type, 0 through MOVE_CURSOR. The order must follow the Cursor
	 * constants and kThemeCursors. SW and NE share one image, as do SE and NW, and N and S, and W
	 * and E.
	 */
	private static long[][] kRawCursors = {
				kArrow, kCross, kIBeam, kWatch,
			 kResizeNE, kResizeNW, kResizeNW, kResizeNE,
			 kResizeN, kResizeN, kResizeE, kResizeE,
			 kHand, kMove };
	
// theme cursor id for each AWT cursor type; -1 means use the raw cursor data

	private static int[] kThemeCursors = { 
				0, 5, 4, 7, -1, -1, -1, -1, 
				-1, -1, -1, -1, 10, 8 };


	/**
	 * While true, setCursor drops every cursor except sDragCursor.
	 */
	private static boolean	sIsDragging = false;
	private static Cursor sDragCursor = null;

/*
	Load the appropriate cursor for the given component.
*/

	public static void setCursorComponent(VComponentPeer host, Cursor cursor) {
	// we have been hosted by a new peer, and the mouse is already over us. 
	// (if the mouse were not over us, we should have got a cursorChanged() call)
	// If we don't change the cursor we will never get a cursorChanged() call.

		sCursorComponent = host;
		if (sCursor != cursor) {
			setCursor(cursor);
		}
	}
	
	/**
	 * Acts only when the host changes or nothing is shown since invalCursor. A null host shows the
	 * default cursor.
	 */
	public static void setCursorComponent(VComponentPeer host) {
		if (host != sCursorComponent || sCursor == null) {
			sCursorComponent = host;
			if (sCursorComponent != null)
				setCursor(sCursorComponent.getCursor());
			else
				setCursor(null);
		}
	}

	public static void cursorChanged(VComponentPeer host) {
		VComponentPeer component = sCursorComponent;
		// If markInUse fails, the else branch runs instead. doneUsingIt sits in finally so the
		// mark is cleared even if getCursor throws.
		if (component != null && component.markInUse()) try {
			setCursor(component.getCursor());
		}
		finally {
			component.doneUsingIt();
		}
		else {
		// no usable component, so the current cursor needs to change

			setCursor(null);
			// With sCursor cleared, the next setCursorComponent call always reapplies a cursor.
			invalCursor();	// force an update on getFocus
		}
	}

/*
	Our component is no longer hosted by a peer, so don't change cursors needlessly.
*/

	public static void invalCursor() {
		sCursor = null;
		sCursorComponent = null;
	}

/*
	Make sure the components notion of the cursor jibes with the internals of the VM
*/

	public static synchronized void setCursor(Cursor cursor) {
		// Cursors refused here during a drag are not queued. setDragging(false) reapplies the
		// component's cursor.
		if (sIsDragging) if (cursor != sDragCursor) return;

		int type = (cursor != null) ? cursor.getType() : Cursor.DEFAULT_CURSOR;
		// -1 marks a custom cursor. Any other value outside the table falls back to the default,
		// so the array lookups below stay in bounds.
		if (type < -1 || type > Cursor.MOVE_CURSOR) {
			System.err.println("setCursor: Can't find cursor #" + type);
			type = Cursor.DEFAULT_CURSOR;
		}
	
		if (cursor != sCursor || type != sCursorType) {

			// Stops the animator first so its timer does not draw over the new cursor.
			if (type != Cursor.WAIT_CURSOR) stopWatch();

			// Assumes any type -1 cursor is this package's CustomCursor.
			if (type == -1) { // custom cursors are in a class by themselves
				((CustomCursor)cursor).show();
			}
			else {
	
				try {
					// Native cursor calls run under CarbonLock. The lock is released in finally.
					CarbonLock.acquire();
					int theme;
					if ((theme = kThemeCursors[type]) >= 0) {
						// A nonzero status counts as failure and falls through to the raw cursor
						// data.
						if (AppearanceFunctions.SetThemeCursor(theme) != 0)
							theme = -1;
					}
					// if that didn't work, we'll have to do it the hard way.
					if (theme < 0) MoreQuickdrawFunctions.SetCursor(kRawCursors[type]);
				}
				finally {
					CarbonLock.release();
				}

				if (type == Cursor.WAIT_CURSOR) startWatch();
			}
				
			sCursor = cursor;
			sCursorType = type;
		}
	}
	
	public static void setDragging(boolean dragging) {
		sIsDragging = dragging;

		if (!sIsDragging) { // stopped dragging -- update based on cursor position
			if (sCursorComponent != null) setCursor(sCursorComponent.getCursor());
		}
	}
	
	public static void setDragCursor(Cursor cursor) {
		sDragCursor = cursor;
	}

/*
	Rather than have a spinning timer installed all the time, 
	we create one on demand when the WAIT cursor is showing
*/

	static private synchronized void startWatch() {
		// Created once and reused. start() rewinds the frame counter each time.
		if (sAnimator == null)
			sAnimator = new CursorAnimator(7);
		sAnimator.start();
	}
	
	static private synchronized void stopWatch() {
		if (sAnimator != null) sAnimator.stop();
	}
	
/**
	Get the component whose cursor is currently shown 
*/
	static Component getCurrentComponent() {
		return sCursorComponent == null ? null : sCursorComponent.getComponent();
	}

/*
	Links within quickdraw.
*/

	public static class MoreQuickdrawFunctions extends Linker implements Carbon {

		static Object linkage = new MoreQuickdrawFunctions();
		public static native void SetCursor(long[] cursorData);
	}
	
	static class CursorAnimator implements Timeable {
		private int fThemeCursor;
		private int fCurrent;
		private Timer fTimer;
		private boolean fRunning;

		/**
		 * 250 ms per frame, four frames a second.
		 */
		private static long kAnimationRate = 250;

		CursorAnimator(int themeCursor) {
			fThemeCursor = themeCursor;
			fTimer = new Timer(this, kAnimationRate);
		}

		public void start() {
			fCurrent = 0;
			fTimer.cont();		// resume
			fRunning = true;
		}

		public void stop() {
			fRunning = false;
			fTimer.stop();		// pause
		}

		public void tick(Timer timer) {
			if (fRunning) try {
				CarbonLock.acquire();
				// The counter is incremented before the call, so the first frame sent is 1.
				AppearanceFunctions.SetAnimatedThemeCursor(fThemeCursor, ++fCurrent);
			}
			finally {
				CarbonLock.release();
			}
		}
	}

}
