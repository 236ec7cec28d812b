package com.apple.mrj.dnd;

import java.util.EventListener;

/**
 * Told of a drag passing over a component. Each method answers whether the component accepts it.
 */
public interface DragListener extends EventListener {

	public boolean dragEntered(DragEvent event);

	public boolean dragMoved(DragEvent event);

	public boolean dragDropped(DragEvent event);

	public boolean dragExited(DragEvent event);
}
