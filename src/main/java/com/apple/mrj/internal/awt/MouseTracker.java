/*
 * Runs the modal loop that follows a mouse press on a peer, on a thread other than the event
 * dispatch thread. It posts a pressed event, then polls Carbon mouse tracking and posts dragged
 * events until the button is released. If a single non-popup press moves far enough, it posts a
 * drag-initiator event. If that starts a drag, or trackDrag registers a drag component during the
 * loop, it builds an outgoing drag with an outline region and a synthesized Mac mouse-down record,
 * and hands it to the platform drag tracker. Static fields keep the click-count history across
 * presses and hold the drag state shared with the drag-and-drop peers.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.dnd.Drag;
import com.apple.mrj.dnd.DragInitiatorEvent;
import com.apple.mrj.dnd.OutgoingDrag;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.generated.DragInputClosureUPP;
import com.apple.mrj.macos.generated.DragInputInterface;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.EventRecordStruct;
import com.apple.mrj.macos.generated.OSUtilFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.QuickdrawPrivFunctions;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.peer.LightweightPeer;
import sun.awt.AWTAccessor;

class MouseTracker {
	private static final boolean DEBUG_DRAG = false;
	private static final boolean DEBUG     = DEBUG_DRAG;

	private final VComponentPeer fPeer;
	private final Component      fComponent;
	/**
	 * Press location in fPeer's local coordinates; run tracks a copy, and createMacMouseDownEvent
	 * converts this original point to global coordinates.
	 */
	private       Point          fWhere;     // mutable
	private       int            fMacModifiers;
	private       long           fWhen;

	/**
	 * True when the component under the press has a lightweight peer; drag coordinates and regions
	 * are then adjusted by that component's offset within the peer's component.
	 */
	private boolean fLightweight;

	/**
	 * One-element out buffer that trackMouse reuses for the tracking result of TrackMouseLocation.
	 */
	private short[] result = new short[1];

	// == Statics for DnD ==

	public static MouseTracker sCurrentTracker = null;
	public static VDragSourceContextPeer sSourceContextPeer;
	public static VDropTargetContextPeer sTargetContextPeer;
	private static Component             sDragComponent;
	private static boolean               sIsDragging;
	private static OutgoingDrag          sCurrentDrag;
	/**
	 * Installed as the input proc of every outgoing drag; for callbacks on sCurrentDrag it
	 * reapplies that drag's cursor and returns 0, otherwise it logs and returns a nonzero result.
	 */
	private static final DragInputClosureUPP
		sInputProc = new DragInputClosureUPP(new DragInputInterface () {
		    public short DragInput(int message, int theDrag, int refcon, int dragRef) {
				
				short result = 0;

				if((sCurrentDrag != null) && (dragRef == sCurrentDrag.getRef())) {
					Cursor c = sCurrentDrag.getCursor();
					if (c != null) {
						CursorManager.setCursor(c);
					}
				}
				else {
					result = -1850;
					System.err.println("DragInput called on wrong OutgoingDrag: theDrag=" + dragRef + ", sCurrentDrag=" + sCurrentDrag.getRef() + " [OutgoingDrag.java]");
				}
				
				return result;
			}
		});
	private static Cursor      sDragCursor;
	/**
	 * Clears every drag static before the new tracker runs, so a drag component or context peer
	 * from an earlier gesture cannot start a drag now; run executes synchronously on the caller's
	 * thread.
	 */
	public static void track(VComponentPeer peer, Point where, int macModifiers, long when) {
		MouseTracker tracker = new MouseTracker(peer, where, macModifiers, when);
		sCurrentTracker    = tracker;
		sIsDragging        = false;
		sSourceContextPeer = null;
		sTargetContextPeer = null;
		sDragComponent     = null;
		sDragCursor        = null;
		tracker.run();
 	}
	/**
	 * For a container peer, the target is whatever getMouseEventTarget returns at the press point;
	 * for any other peer it is the peer's own component, never lightweight.
	 */
	private MouseTracker(VComponentPeer peer, Point where, int macModifiers, long when) {
		Component c;
		if (peer instanceof VContainerPeer) {
			c = VComponentPeer.getMouseEventTarget(peer.getComponent(), where.x, where.y);
			fLightweight = (AWTAccessor.getComponentAccessor().getPeer(c) instanceof LightweightPeer);			
		}
		else {
			c = peer.fComponent;
			fLightweight = false;		
		}
		fPeer          = peer;
		fComponent	   = c;
		fWhere         = where;
		fMacModifiers  = macModifiers;
		fWhen          = when;
 	}
 	
	public static MouseTracker getCurrentMouseTracker() {
		return sCurrentTracker;
	}

	public static void resetTargetContextPeer() {
	    sTargetContextPeer = null;
	}
	/**
	 * Sets sDragComponent, which the loop in run checks after each move; a non-null value switches
	 * it to sIsDragging and starts the platform drag.
	 */
	public static void trackDrag(VDragSourceContextPeer contextPeer, Component c, Cursor cursor, Image img) {
		sSourceContextPeer  = contextPeer;
		sTargetContextPeer  = null;
		sDragComponent      = c;
		sDragCursor         = cursor;
	}
	public void run() {
		// postAndHandleEvent waits for posted events to be handled, so running here would block
		// the very thread that must dispatch them.
		if (EventQueue.isDispatchThread()) {
			Toolkit.getDefaultToolkit().beep();
			throw new IllegalStateException("Cannot run MouseTracker on active EventDispatchThread");
		}
		
		Point where = new Point(fWhere);

		long when = fWhen;
		VFramePeer framePeer = fPeer.getOwningWindow();

		// A repeat press must fall within the double-click time and within 5 pixels on both axes;
		// after a press at (100,100), one at (103,98) in time makes the count 2, one at (106,100)
		// resets it to 1.
		if((sLastTime != 0) && ((when - sLastTime) <= getDoubleTimeMillis()) && (Math.abs(sLastX - where.x) <= 5) && (Math.abs(sLastY - where.y) <= 5)) {
			++sClickCount;
		}
		else {
			sClickCount = 1;
		}
		sLastX = where.x;
		sLastY = where.y;
		sLastTime = when;
		
		int mouseModifiers = MacKeyboard.mac2awtMouseModifiers(fMacModifiers);
		// control key or right mouse button
		boolean popup      = (fMacModifiers & 0x40001000) != 0;
			
		{//scope
			// Uses the peer's own component and peer-local coordinates, not fComponent, unlike the
			// drag-initiator events.
			MouseEvent pe = new MouseEvent(fPeer.fComponent, java.awt.event.MouseEvent.MOUSE_PRESSED, when, mouseModifiers, where.x, where.y, sClickCount, popup);
			postAndHandleEvent(pe);
		}			

		// The drag start point is the press location, captured from the click history before the
		// loop changes anything.
		DragInitiatorEvent die           = null;
		boolean            dragAttempted = false;
		/*final*/ int      dragStartX    = sLastX;
		/*final*/ int      dragStartY    = sLastY;
		
		Point oldWhere = new Point(where);
		Point newWhere = new Point();
		PointStruct theThing = new PointStruct();
		// A press already released before tracking starts skips the loop and goes straight to
		// endHandleMouse.
		boolean inside = fPeer.stillDown();
		while(inside) {
		  	int ae = trackMouse(theThing);
			// Tracking supplies no timestamp, so each dragged event is stamped with the current
			// time.
			when = System.currentTimeMillis();

			inside = (ae != 2); // kMouseTrackingMouseUp
			boolean dragged = ae == 5; // kMouseTrackingMouseDragged
			where.setLocation(theThing.getH(), theThing.getV());
			
			// Only position changes produce events; a mouse-up ends the loop without a final
			// dragged event.
			if ((inside || dragged) && !where.equals(oldWhere)) {

				// mouse moved
				int modifiers = getCurrentKeyboardMouseModifiers();

				newWhere.setLocation(where);
				// The point is mapped into frame coordinates for doMouseTracking, while the
				// dragged event keeps peer-local coordinates.
				framePeer.mapChildCoord(fPeer, newWhere);
				framePeer.doMouseTracking(newWhere.x, newWhere.y, modifiers, true);

				oldWhere.setLocation(where);

				// send out a MouseDragged
				{//scope
					MouseEvent pe = new MouseEvent(fPeer.fComponent, java.awt.event.MouseEvent.MOUSE_DRAGGED, when, modifiers, where.x, where.y, 0, false);
					postAndHandleEvent(pe);
				}			

				// At most one attempt per gesture, and only for a single click: a press at (10,10)
				// triggers at (13,14), because dy reaches the 4-pixel threshold.
				if (!dragAttempted && sClickCount == 1 && !popup) {
					//don't initiate dragging unless left/main button
					if ((Math.abs(where.x - sLastX) >= 4) || (Math.abs(where.y - sLastY) >= 4)) {
						die = null;
						dragAttempted = true;
						
					    if (fLightweight) {
							Point dragStart = new Point(dragStartX, dragStartY);
							VToolkit.sVAWTSpy.getComponentOffset(fComponent, fPeer.fComponent, dragStart);
							die = new DragInitiatorWrapperEvent(fComponent, 186010, fWhen, mouseModifiers, dragStart.x, dragStart.y, null);
						} else {
							die = new DragInitiatorEvent(fComponent, 186010, fWhen, mouseModifiers, dragStartX, dragStartY, null);
						}
						
						fPeer.postAndHandleEvent(die);

						// A declined initiator is discarded so the loop keeps tracking; an
						// accepted one is kept and selects the initiator path below.
						if (die.isDragInitiated()) {
							break;
						}
						else {
							die = null;
						}
					}
				}
				if (sDragComponent != null) {
					if (!sIsDragging) {
						sIsDragging = true;
					}
				}				
				// Either drag path leaves the loop at once and hands control to the platform drag
				// tracker.
				if (sIsDragging || die != null) {
					break;
				}
				// redraw before going back into the Carbon event loop
				framePeer.checkUpdate();
			}			
		}
		
		// if (die != null), drag has now started
		if (die != null || sIsDragging) {
			OutgoingDrag drag;
			// An initiator's drag is reused; otherwise a new drag gets the cursor that trackDrag
			// recorded.
			if (die != null) {
				drag = die.getDrag();
			}
			else {
				drag = VToolkit.sDragPriv.createOutgoingDrag();
				if (sDragCursor != null) {
					drag.setCursor(sDragCursor);
				}
			}
			// Published so sInputProc can match its callbacks to this drag.
			sCurrentDrag = drag;
			// On the trackDrag path, the source context peer supplies the data and is told which
			// drag carries it.
			if(sIsDragging) {
				drag.addItem(sSourceContextPeer.getTransferable());
				sSourceContextPeer.setOutgoingDrag(drag);
			}
		
			int dragRgn = 0;
			boolean dropped;
			try {
				// The region is disposed and dragging mode is cleared in finally, even when
				// building or tracking the drag throws.
				EventRecordStruct eventRecord = createMacMouseDownEvent();
				if (die != null) {
					dragRgn   = createDragRegion(die);
				} else {
					dragRgn   = createDragRegion(sSourceContextPeer);
				}

				Cursor dragCursor = drag.getCursor();
				if(dragCursor != null) {
					CursorManager.setDragCursor(dragCursor);
				}				

				CursorManager.setDragging(true);

				try {
					CarbonLock.acquire();
					Drag.check(DragFunctions.SetDragInputProc(drag.getRef(), sInputProc.getProc(), 0));
				} finally {
					CarbonLock.release();
				}

				// Returns whether the drop happened; any throwable is logged and treated as not
				// dropped.
				dropped = VToolkit.sDragPriv.track(drag, fComponent, eventRecord.getBytes(), dragRgn);
			}
			catch(Throwable t) {
				System.err.println("AWT caught exception tracking a drag:");
				t.printStackTrace();
				dropped = false;
			} finally {
				CursorManager.setDragging(false);
				if (dragRgn != 0) {
					QuickdrawFunctions.DisposeRgn(dragRgn);
				}
			}
			// The final location and the drag's modifiers describe the drop for the events posted
			// below.
			fPeer.getLocalMouseLocation(where);
			when = System.currentTimeMillis();

			short[] mods = {0};
			VToolkit.sDragPriv.getModifiers(drag, null, null, mods);
			int dropModifiers = MacKeyboard.mac2awtMouseModifiers(mods[0]);

			DragInitiatorEvent pe;
			if (die != null) {
			    if (fLightweight) {
					VToolkit.sVAWTSpy.getComponentOffset(fComponent, fPeer.fComponent, where);
					// The event id is chosen by whether the drop succeeded.
					pe = new DragInitiatorWrapperEvent(fComponent, dropped ? 186011 : 186012, when, dropModifiers, where.x, where.y, drag);
			    } else {
			    	pe = new DragInitiatorEvent(fComponent, dropped ? 186011 : 186012, when, dropModifiers, where.x, where.y, drag);
			    }
				
				fPeer.postAndHandleEvent(pe);
			}
			if (sIsDragging) {
				sSourceContextPeer.fireDragDropFinishedEvent(this, dropped);
			}

			drag.dispose();
		}
		
		// Both the plain click path and the drag path end here, with the current modifiers and the
		// stored click history.
		fPeer.endHandleMouse(getCurrentKeyboardMouseModifiers(), sClickCount, sLastTime, when, where.x, where.y);
	}
	/**
	 * Blocks in TrackMouseLocation until the next tracking event and returns its kind; the point
	 * goes from port-local to global, then to peer-local, all under the Carbon lock.
	 */
	private int trackMouse(PointStruct theThing) {
		int mouseTrackPart;
		try {
			CarbonLock.acquire();
			int port = fPeer.getMacWindowPort();
			CarbonEventFunctions.TrackMouseLocation(port, theThing.getArray(), result);
			mouseTrackPart = result[0];
			QuickdrawPrivFunctions.QDLocalToGlobalPoint(port, theThing.getArray());
			globalToLocal(theThing);
		} finally {
			CarbonLock.release();
		}
		return mouseTrackPart;
	}

	/**
	 * The swap depends on the press-time modifiers, so every dragged event of one gesture reports
	 * the same button as the pressed event.
	 */
	private int getCurrentKeyboardMouseModifiers() {
		int modifiers = MacKeyboard.getCurrentKeyboardMouseModifiers();
		
		// control key or right mouse button: report button 2 instead of button 1
		if ((fMacModifiers & 0x40001000) != 0) {
			modifiers = (modifiers | java.awt.event.MouseEvent.BUTTON2_MASK) & ~java.awt.event.MouseEvent.BUTTON1_MASK;
		}
		
		return modifiers;
	}
	/**
	 * Subtracts the peer's global origin; with global (500,300) and bounds at (200,100) the result
	 * is (300,200), truncated to short.
	 */
	private void globalToLocal(PointStruct theThing) {
		Rectangle b = new Rectangle();
		fPeer.getGlobalBounds(b);
		theThing.setH((short)(theThing.getH() - b.x));
		theThing.setV((short)(theThing.getV() - b.y));
	}
	private PointStruct localToGlobal(int h, int v) {
		PointStruct theThing = new PointStruct();
		Rectangle b = new Rectangle();
		fPeer.getGlobalBounds(b);
		theThing.setH((short)(h + b.x));
		theThing.setV((short)(v + b.y));
		return theThing;
	}
	/**
	 * offset estimates the wall-clock time at tick zero; with now=10,000,000 ms and 600 ticks,
	 * offset=9,990,000, so fWhen=9,999,500 gives 9,500·60/1000 = 570 ticks.
	 */
	private EventRecordStruct createMacMouseDownEvent() {
		PointStruct where = localToGlobal(fWhere.x, fWhere.y);

		// make up a good WhenOcurred value, since we don't have an EventRecord
		int when;
		try {
			CarbonLock.acquire();
			long offset = System.currentTimeMillis() - (OSUtilFunctions.TickCount() * 1000L / 60L);
			when = (int)((fWhen - offset) * 60L / 1000L);
		} finally {
			CarbonLock.release();
		}

		EventRecordStruct event = new EventRecordStruct();
		event.setWhat((short)1); // mouseDown
		event.setMessage(fPeer.getMacWindow().getPointer());                      
		event.setWhen(when);
		event.setWhere(where);
		event.setModifiers((short)fMacModifiers);
		return event;
	}
	/**
	 * After the 10-second wait a failure only logs and beeps twice; tracking continues either way.
	 */
	private static final long kPostTimeout = 10 * 1000;
	private boolean postAndHandleEvent(AWTEvent pe) {
		if (!fPeer.postAndHandleEvent(pe, kPostTimeout)) {
			System.err.println("MouseTracker: Event was not handled after " + kPostTimeout + "ms: " + pe);
			VToolkit.sToolkit.beep();
			VToolkit.sToolkit.beep();
			return false;
		}
		return true;
	}
	//getDragShape(DIE) produces shapes in *local* coordinates!
	private int createDragRegion(DragInitiatorEvent die) {
		return createDragRegion(die.getDragShape());
	}
	private int createDragRegion(VDragSourceContextPeer sdcp) {
		return createDragRegion(sdcp.getDragShape());
	}
	/**
	 * Builds a global-coordinate outline region owned by the caller; a non-Region shape uses its
	 * bounds, with each side at least 3 pixels so the 1-pixel inset still leaves a ring, e.g.
	 * width 0 becomes 3.
	 */
	private int createDragRegion(Shape shape) {
	    PointStruct componentOrigin;
	    if (fLightweight) {
			Point offsetPoint = new Point();
			VToolkit.sVAWTSpy.getComponentOffset(fComponent, fPeer.getComponent(), offsetPoint);
			componentOrigin = localToGlobal(offsetPoint.x, offsetPoint.y);
		} else {
			componentOrigin = localToGlobal(0, 0);
		}
		
		int baseRgn;

		if(shape instanceof Region) {
			baseRgn = ((Region)shape).copyPlatformRegion(Region.kGraphicsSystemQuickDraw);
			QuickdrawFunctions.OffsetRgn(baseRgn, componentOrigin.getH(), componentOrigin.getV());
		}
		else {
			Rectangle r = shape.getBounds();//ignore shape's inevitable non-rectness
			r.translate(componentOrigin.getH(), componentOrigin.getV());
			try {
				CarbonLock.acquire();
				baseRgn = QuickdrawFunctions.NewRgn();
				if(baseRgn == 0) { throw new OutOfMemoryError(); }
				/*final*/ int minSize = 3;
				QuickdrawFunctions.SetRectRgn(
					baseRgn,
					(short)(r.x),
					(short)(r.y),
					(short)(r.x + Math.max(r.width,  minSize)),
					(short)(r.y + Math.max(r.height, minSize)));
			} finally {
				CarbonLock.release();
			}
		}
		
		try {
			CarbonLock.acquire();
 
			// reduce the region to its one-pixel outline
			int shrunkRgn = QuickdrawFunctions.NewRgn();
			if(shrunkRgn == 0) { throw new OutOfMemoryError(); }
			QuickdrawFunctions.CopyRgn(baseRgn, shrunkRgn);
			QuickdrawFunctions.InsetRgn(shrunkRgn, (short)1, (short)1);
			QuickdrawFunctions.DiffRgn(baseRgn, shrunkRgn, baseRgn);//reuse baseRgn
			QuickdrawFunctions.DisposeRgn(shrunkRgn);
		} finally {
			CarbonLock.release();
		}
		
		return baseRgn;
	}	

	/**
	 * Static click history shared by successive trackers; a time of 0 means no earlier press.
	 */
	private static long sLastTime   = 0;
	private static int  sClickCount = 0;

 	private static int  sLastX      = 0;
	private static int  sLastY      = 0;
	
	/**
	 * A double-click time of 30 ticks gives 500 ms.
	 */
	public static long getDoubleTimeMillis() {
		return (long)EventFunctions.GetDblTime() * 1000 / 60;// ticks are 1/60 s
	}
	
}
