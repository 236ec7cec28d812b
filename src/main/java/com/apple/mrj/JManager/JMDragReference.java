package com.apple.mrj.JManager;

/**
 * A Drag Manager drag reference, handed to a frame during a drag.
 */
public class JMDragReference {
	int itsDragRef;

	public JMDragReference(int dragRef) {
		itsDragRef = dragRef;
	}

	public int toInt() {
		return itsDragRef;
	}
}
