package com.apple.mrj.dnd;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * A MouseEvent which notifies a JavaBean that a drag has entered, moved within, dropped on, or exited (left) it.
 */
public class DragEvent extends MouseEvent {

  /**
   * These IDs lie above AWTEvent.RESERVED_ID_MAX and must not overlap DragInitiatorEvent's range
   * of 186010 to 186012. DRAG_FIRST and DRAG_LAST bound the four IDs.
   */
  public static final int DRAG_FIRST = 186000;
  public static final int DRAG_ENTERED = 186000;
  public static final int DRAG_MOVED = 186001;
  public static final int DRAG_DROPPED = 186002;
  public static final int DRAG_EXITED = 186003;
  public static final int DRAG_LAST = 186003;

  private final IncomingDrag fDrag;


	/**
	 * Construct a DragEvent body.
	 * <p/>
	 * The clickCount is set to zero, and popupTrigger to false
	 * when calling super().
	 * </p>
	 *
	 * @param source   the Component.
	 * @param id       the event ID.
	 * @param when     the event timestamp, from System.currentTimeMillis.
	 * @param mods     the java.awt.event.InputEvent mouse modifiers.
	 * @param rootX    The x coordinate of the event.
	 * @param rootY    The y coordinate of the event.
	 * @param dragRef  our IncomingDrag.
	 * @see InputEvent#getWhen
	 */
	public DragEvent(Component source, int id, long when, int mods, int rootX, int rootY, IncomingDrag dragRef) {
		super(source, id, when, mods, rootX, rootY, 0, false);
		fDrag = dragRef;
	}

	/**
	 * Get our IncomingDrag.
	 */
	public IncomingDrag getDrag() {
		return fDrag;
	}

	/**
	 * Return a string representing the state of this <code>Event</code>.
	 * This method is intended to be used only for debugging purposes, and the
	 * content and format of the returned string may vary between
	 * implementations. The returned string may be empty but may not be
	 * <code>null</code>.
	 *
	 * @return A string representation of this <code>Event</code>.
	 */
	public String paramString() {
		// fDrag.getRef() throws IllegalStateException once the drag is disposed, and fDrag
		// may be null; both cases are printed as text.
		String myType = "";

		switch (id) {
			case DRAG_ENTERED:
				myType = "DRAG_ENTERED";
				break;
			case DRAG_MOVED:
				myType = "DRAG_MOVED";
				break;
			case DRAG_DROPPED:
				myType = "DRAG_DROPPED";
				break;
			case DRAG_EXITED:
				myType = "DRAG_EXITED";
				break;
			// IDs outside the four constants print as "unknown type" instead of failing.
			default:
				myType = "unknown type";
		}

		//* TODO Show which flavors the IncomingDragItem's here.
		String dragRefString;
		try {
			dragRefString = (fDrag == null) ? "null" : "" + fDrag.getRef();
		} catch (IllegalStateException e) {
			dragRefString = "disposed";
		}
		return myType
				+ "," + "(" + getX() + "," + getY() + ")"
				+ ",mods=" + getModifiers()
				+ ",DragRef=" + dragRefString;
	}
}
