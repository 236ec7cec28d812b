package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.dnd.DragInitiatorEvent;
import com.apple.mrj.dnd.OutgoingDrag;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.jdirect.Accessor;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.EventRecordStruct;
import com.apple.mrj.macos.generated.LowMemFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.toolbox.Toolbox;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.peer.LightweightPeer;

/**
 * Mac-specific mouse event tracking, used to initiate drags.
 * <P>This class isn't like other event handling classes in AWT. Whereas
 * an event handler generally exists only for the brief time an event
 * is being processed, a MouseTracker exists for the duration of a click.
 */


class MouseTracker
{
	/**
	 * Compile-time switch, read nowhere in this class.
	 */
	private static final boolean DEBUG_DRAG = false;
	//
	// Initialization data.
	//
	/**
	 * The VPeer that will be the initial target of mouse tracking events.
	 */
	private final VComponentPeer fPeer;
	/**
	 * The component to which mouse tracking events are dispatched.
	 * This isn't necessarily fPeer.fComponent, if that component is a container;
	 * in that case, it is determined by a call to getMouseEventTarget.
	 * @see VComponentPeer.getMouseEventTarget
	 */
	private final Component fComponent;
	/**
	 * The starting mouse position.
	 */
	private Point fWhere;
	/**
	 * The Mac modifier key state at the starting position.
	 */
	private short fMacModifiers;
	/**
	 * The time of the event.
	 */
	private long fWhen;
	/**
	 * If this click occurs over a lightweight component.
	 */
	private boolean fLightweight;

	/**
	 * Static, so each click is counted against the previous click on any component, not just this
	 * one. Zero means no click yet.
	 */
	private static long sLastTime = 0;
	private static int sClickCount;
	private static int sLastX, sLastY;
	/**
	 * GetKeys fills this 16-byte (128-bit) key map; it is shared, so it is only touched under
	 * Toolbox.LOCK.
	 */
	private static byte[] sKeys = new byte[16];

	/**
	 * Start the potential mouse drag.
	 * This function does NOT return until the mouse goes up or the drag
	 * it initiated has ended.
	 * @param peer The component that has received a mouse down event.
	 * @param where The mouse position of the initial mouse down.
	 * @param macModifiers The Mac modifier key state of the initial mouse down.
	 * This is used as the starting state during drag tracking.
	 * @param when The time of the initial mouse down.
	 */
	public static void track(VComponentPeer peer, Point where, short macModifiers, long when)
	{
		// Runs on the calling thread and blocks it until the mouse is released or a started drag
		// ends.
		MouseTracker tracker = new MouseTracker(peer, where, macModifiers, when);
		// Track at a lowered priority.
		int oldPriority = Thread.currentThread().getPriority();
		Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 1);
		tracker.run();
		Thread.currentThread().setPriority(oldPriority);
	}
	/**
	 * Initialize this MouseTracker. It should not be used elsewhere.
	 * @see MouseTracker.track
	 */
	private MouseTracker(VComponentPeer peer, Point where, short macModifiers, long when)
	{
		if (peer instanceof VContainerPeer) {
			// Determine the target of the drag. Oft times it's the same as
			// fPeer.fComponent, but sometimes not.
			Component innerTarget = VComponentPeer.getMouseEventTarget(peer.getComponent(), where.x, where.y);
			fLightweight = innerTarget.getPeer() instanceof LightweightPeer;
			fComponent = innerTarget;
		}
		else {
			fLightweight = false;
			fComponent = peer.fComponent;
		}
		fPeer = peer;
		fWhere = where;
		fMacModifiers = macModifiers;
		fWhen = when;
	}
	/**
	 * Returns the current keyboard modifier key state of the Macintosh in
	 * the format the Java expects.
	 */
	static int getCurrentKeyboardModifiers()
	{
		synchronized (Toolbox.LOCK) {
			EventFunctions.GetKeys(sKeys);
			// Rotation example: mask bit 0x8000 becomes 0x0100, and bit 0x0001 becomes 0x0200. The
			// final mask keeps only bits 8 to 15, so 0x0080 shifts out.
			int rawKey = Accessor.getIntFromArray(sKeys, 4) & 0x80EF;
			// Rotate the modifier key bits into the high byte of a Mac modifier word.
			return MacKeyboard.mac2awtModifiers((short) ((rawKey << 9 | rawKey >> 7) & 0xFF00));
		}
	 }
	/**
	 * Track a mouse drag.
	 * Repeatedly checks for a mouse up or mouse position change.
	 * If the mouse moves far enough after the mouse down, then it posts a
	 * DragInitiatorEvent on behalf of the original component.
	 */
	public void run()
	{
		Point where = new Point(fWhere);
		long when = fWhen;
		VFramePeer toplevel = fPeer.getOwningWindow();

		// Determine the click count
		if (sLastTime != 0
			&& sLastTime >= when - MouseTracker.getDoubleTimeMillis()
			&& Math.abs(sLastX - where.x) <= 5
			&& Math.abs(sLastY - where.y) <= 5)
		{
			// Counts as a repeat only if this click falls within the double-click interval and
			// within 5 pixels on each axis of the last one.
			++sClickCount;
		}
		else {
			sClickCount = 1;
		}
		// Remember the location and time of this click.
		sLastX = where.x;
		sLastY = where.y;
		sLastTime = when;

		int modifiers = MacKeyboard.mac2awtModifiers(fMacModifiers);

		// Bit 0x2 of the AWT modifiers becomes the popup-trigger flag of the press event. It also
		// blocks drag initiation below.
		boolean doubleClicked = (modifiers & 2) != 0;

		// Turn the initial click into a MOUSE_DOWN event and send it to the
		// initial component.
		fPeer.postEventForComponent(
			new MouseEvent(
				fPeer.fComponent, MouseEvent.MOUSE_PRESSED, when,
				modifiers | MouseEvent.BUTTON1_MASK,
				where.x, where.y, sClickCount, doubleClicked));
		// Flushing lets listeners handle the press before any drag events or drag check.
		toplevel.flushEventQueue();

		DragInitiatorEvent drag = null;
		boolean sentDrag = false;
		// This click's position, since sLastX and sLastY were just set from it.
		int startDragX = sLastX, startDragY = sLastY;

		Point last = new Point(where);
		Point global = new Point();

		// Loop until the mouse goes up...
		while (StillDown())
		{
			// ...or another event is triggered:
			// If the mouse moved, do some drag tracking.
			if (!where.equals(last)) {
				when = System.currentTimeMillis();
				global.setLocation(where);
				((GUIView)toplevel).mapChildCoord(fPeer, global);
				toplevel.doMouseTracking(global.x, global.y, modifiers, true);
				last.setLocation(where);
				fPeer.postEventForComponent(
					new MouseEvent(
						fPeer.fComponent, MouseEvent.MOUSE_DRAGGED, when,
						MouseTracker.getCurrentKeyboardModifiers(),
						where.x, where.y, 0, false));
				toplevel.flushEventQueue();
				// A drag is offered at most once per click, and only on a single click. It needs a
				// move of 4 or more pixels on either axis, for example from (10,10) to (12,14).
				if (!sentDrag
					&& sClickCount == 1
					&& !doubleClicked
					&& (Math.abs(where.x - startDragX) >= 4 || Math.abs(where.y - startDragY) >= 4))
				{
					sentDrag = true;
					// 186010: drag initiated
					if (fLightweight) {
						Point dragStart = new Point(startDragX, startDragY);
						VToolkit.sVAWTSpy.getComponentOffset(fComponent, fPeer.fComponent, dragStart);
						drag = new DragInitiatorWrapperEvent(
							fComponent, 186010, fWhen,
							modifiers, dragStart.x, dragStart.y, null);
					}
					else {
						drag = new DragInitiatorEvent(
							fComponent, 186010, fWhen,
							modifiers, startDragX, startDragY, null);
					}
					fPeer.postEventForComponent(drag);
					toplevel.flushEventQueue();

					// A listener accepted the drag, so hand off to drag tracking. Otherwise drop
					// the event, and the release takes the plain mouse-up path.
					if (drag.isDragInitiated()) {
						break;
					}
					drag = null;
				}
				toplevel.checkUpdate();
			}
			// Refresh the position last, so the next pass compares it against last.
			Thread.yield(); // may want to check back over events now
			((GUIView)fPeer).getLocalMouseLocation(where);
		}//end while

		if (drag != null) {
			OutgoingDrag initiated = drag.getDrag();
			boolean completed = false;
			int tempRegion = 0;
			// Zero means no region was made, so there is nothing to dispose.
			try {
				EventRecordStruct event = createMacMouseDownEvent();
				tempRegion = createDragRegion(drag);
				// If this throws, completed stays false and the drag is reported as aborted
				// (186012).
				completed = VToolkit.sDragPriv.track(initiated, fComponent, event.getBytes(), tempRegion);
			}
			catch (Throwable e) {
				System.err.println("AWT caught exception tracking a drag:");
				e.printStackTrace();
			}
			finally {
				if (tempRegion != 0) {
					QuickdrawFunctions.DisposeRgn(tempRegion);
				}
			}

			// Report the end of the drag at the current mouse location.
			((GUIView)fPeer).getLocalMouseLocation(where);
			when = System.currentTimeMillis();
			short[] buffer = new short[1];
			VToolkit.sDragPriv.getModifiers(initiated, null, null, buffer);
			modifiers = MacKeyboard.mac2awtModifiers(buffer[0]);

			// 186011: drag completed, 186012: drag aborted
			DragInitiatorEvent done;
			if (fLightweight) {
				VToolkit.sVAWTSpy.getComponentOffset(fComponent, fPeer.fComponent, where);
				done = new DragInitiatorWrapperEvent(
					fComponent, (completed ? 186011 : 186012),
					when, modifiers, where.x, where.y, initiated);
			}
			else {
				done = new DragInitiatorEvent(
					fComponent, (completed ? 186011 : 186012),
					when, modifiers, where.x, where.y, initiated);
			}
			fPeer.postEventForComponent(done);
			toplevel.flushEventQueue();
			// Disposed only after the end event has been flushed to listeners.
			initiated.dispose();
		}
		else {
			// Send up the mouse up event, but we've already got all the information.
			// Try to get a better version of the click through a mouse up event, if that exists.
			EventRecordStruct event = new EventRecordStruct();
			// 4: mouse up event mask
			EventFunctions.GetOSEvent((short)4, event);
			// 2: mouse up event
			if (event.getWhat() == 2) {
				// Without a queued mouse-up, the click position and the last known time are used.
				PointStruct p = event.getWhere();
				synchronized (VToolkit.LOCK) {
					// Port 0 selects the peer's own port, so GlobalToLocal yields peer-local
					// coordinates.
					fPeer.setPort(0);
					QuickdrawFunctions.GlobalToLocal(p);
					if (JMSessionImpl.theJManagerOneCompatabilityMode) {
						fPeer.restorePort();
					}
				}
				sLastX = p.getH();
				sLastY = p.getV();
				when = ViewFrame.ticksToMillis(event.getWhen());
			}
			fPeer.endHandleMouse(
				getCurrentKeyboardModifiers() | MouseEvent.BUTTON1_MASK, sClickCount,
				sLastTime, when, sLastX, sLastY);

		}
	}
	/**
	 * Converts a point local to the peer's port into global coordinates.
	 */
	private PointStruct localToGlobal(int x, int y)
	{
		PointStruct localPt = new PointStruct();
		// Coordinates outside the short range wrap.
		localPt.setH((short) x);
		localPt.setV((short) y);
		synchronized (VToolkit.LOCK) {
			fPeer.setPort(0);
			QuickdrawFunctions.LocalToGlobal(localPt);
			if (JMSessionImpl.theJManagerOneCompatabilityMode) {
				fPeer.restorePort();
			}
		}
		return localPt;
	}
	
	/**
	 * Create the click with which the mouse tracking started.
	 */
	private EventRecordStruct createMacMouseDownEvent()
	{
		PointStruct where = localToGlobal(fWhere.x, fWhere.y);
		int ticks;
		synchronized (VToolkit.LOCK) {
			// The wall time at which TickCount was zero; ticks are 1/60 second. Example: 600 ticks
			// at 50000 ms gives 40000, so fWhen 49500 gives 570 ticks.
			long pseudoBaseTime = System.currentTimeMillis() - 1000L * EventFunctions.TickCount() / 60L;
			ticks = (int) (60L * (fWhen - pseudoBaseTime) / 1000L);
		}
	
		EventRecordStruct mouseDown = new EventRecordStruct();
		// 1: mouse down event
		mouseDown.setWhat((short) 1);
		// For a mouse-down, the message field carries the window.
		mouseDown.setMessage(((View)fPeer).getMacWindow());
		mouseDown.setWhen(ticks);
		mouseDown.setWhere(where);
		mouseDown.setModifiers(fMacModifiers);
		return mouseDown;
	}
	/**
	 * Get the region that we'll drag around
	 */
	private int createDragRegion(DragInitiatorEvent originalEvent)
	{
		int tempRegion;
		PointStruct offset;
		if (fLightweight) {
			Point componentOffset = new Point();
			VToolkit.sVAWTSpy.getComponentOffset(fComponent, fPeer.getComponent(), componentOffset);
			offset = localToGlobal(componentOffset.x, componentOffset.y);
		}
		else {
			offset = localToGlobal(0, 0);
		}

		Shape dragShape = originalEvent.getDragShape();

		if (dragShape instanceof Region) {
			// Copied because OffsetRgn changes a region in place. run disposes the copy.
			tempRegion = ((Region)dragShape).copyPlatformRegion();

			QuickdrawFunctions.OffsetRgn(tempRegion, offset.getH(), offset.getV());
		}
		else {
			Rectangle bounds = dragShape.getBounds();

			bounds.translate(offset.getH(), offset.getV());
			synchronized (VToolkit.LOCK) {
				tempRegion = QuickdrawFunctions.NewRgn();
				if (tempRegion == 0) {
					// Thrown inside run's try, so it is reported there and the region cleanup
					// still runs.
					throw new OutOfMemoryError();
				}
				// A minimum of 3 pixels leaves a non-empty interior after the 1-pixel inset, so
				// the outline is a hollow ring.
				QuickdrawFunctions.SetRectRgn(
					tempRegion,
					(short)bounds.x, (short)bounds.y,
					(short)(bounds.x+Math.max(bounds.width, 3)),
					(short)(bounds.y+Math.max(bounds.height, 3)));
			}
		}
		// Reduce the region to its one-pixel outline.
		synchronized (VToolkit.LOCK) {
			int oneInsetRegion = QuickdrawFunctions.NewRgn();

			if (oneInsetRegion == 0) {
				throw new OutOfMemoryError();
			}
			QuickdrawFunctions.CopyRgn(tempRegion, oneInsetRegion);
			QuickdrawFunctions.InsetRgn(oneInsetRegion, (short) 1, (short) 1);
			// The source region minus its 1-pixel inset leaves only the outline, stored back in
			// tempRegion.
			QuickdrawFunctions.DiffRgn(tempRegion, oneInsetRegion, tempRegion);
			QuickdrawFunctions.DisposeRgn(oneInsetRegion);
		}
		return tempRegion;
	}
	/**
	 * Returns the interval in milliseconds used by Macintosh to determine if
	 * a series of MOUSE_CLICKED events should be a double mouse
	 * click.
	 */
	public static long getDoubleTimeMillis()
	{
		// DoubleTime is in ticks, so 30 ticks gives 500 ms.
		return LowMemFunctions.LMGetDoubleTime() * 1000L / 60L;
	}
	/**
	 * Is the mouse down now?
	 */
	private static boolean StillDown()
	{
		synchronized (VToolkit.LOCK) {
			return EventFunctions.StillDown();
		}
	}
}
