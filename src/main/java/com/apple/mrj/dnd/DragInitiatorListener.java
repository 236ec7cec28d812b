package com.apple.mrj.dnd;

import java.util.EventListener;

/**
 * Told when a drag starts from a component and how it ends.
 */
public interface DragInitiatorListener extends EventListener {

	public void dragGesture(DragInitiatorEvent event);

	public void dragCompleted(DragInitiatorEvent event);

	public void dragFailed(DragInitiatorEvent event);
}
