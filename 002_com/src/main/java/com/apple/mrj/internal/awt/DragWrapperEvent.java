/*
 * Same pattern for incoming drags: an active event whose dispatch delivers the drag to the source
 * component first.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.dnd.DragEvent;
import com.apple.mrj.dnd.IncomingDrag;

import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.peer.LightweightPeer;

class DragWrapperEvent extends DragEvent implements ActiveEvent {

	private Component fSource;

	public DragWrapperEvent(Component source, int id, long when, 
										int modifiers, int x, int y, IncomingDrag drag) {
		super(source, id, when, modifiers, x, y, drag);
		fSource = source;
	}

	public void dispatch() {
		fSource.dispatchEvent(this);
		
		// For a lightweight peer, the mouse listener obtained through the toolkit spy is also
		// called with this event.
		if (fSource.getPeer() instanceof LightweightPeer) {
			VComponentPeer.callDragListener(VToolkit.sVAWTSpy.gropeMouseListener(fSource), this);
		}
	}
}
