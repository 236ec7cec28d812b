/*
 * Lets a drag-source notification travel through the AWT queue as an active event, so the drag
 * source context, which serves as its own listener, is called when the queue dispatches it; the
 * stored type picks the listener method.
 */
package com.apple.mrj.internal.awt;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

class DragSourceWrapperEvent extends AWTEvent implements ActiveEvent {

	private final DragSourceEvent dse;
	private final DragSourceListener listener;
	private final int eventType;

	public static final int NONE = 0;       // Default value for the type field.
	public static final int ENTER = 1;
	public static final int MOTION = 2;
	public static final int GESTURE_CHANGE = 3;
	public static final int EXIT = 4;
	public static final int FINISH = 5;

	public DragSourceWrapperEvent(DragSourceContext dsc, DragSourceEvent dse, int eventType)
	{
		super(dsc, VComponentPeer.kDragSourceWrapperEventID);
		listener = dsc;
		this.dse = dse;
		this.eventType = eventType;
	}

	public void dispatch() {
		// NONE or any unknown type calls nothing. FINISH reports an exit before the drop end, and
		// ENTER, MOTION and GESTURE_CHANGE need dse to be a DragSourceDragEvent or the cast
		// throws.
		switch (eventType) {
			case ENTER:
				listener.dragEnter((DragSourceDragEvent)dse);
				break;
			case MOTION:
				listener.dragOver((DragSourceDragEvent)dse);
				break;
			case GESTURE_CHANGE:
				listener.dropActionChanged((DragSourceDragEvent)dse);
				break;
			case EXIT:
				listener.dragExit(dse);
				break;
			case FINISH:
				listener.dragExit(dse);
				listener.dragDropEnd((DragSourceDropEvent)dse);
				break;
		}
	}
}
