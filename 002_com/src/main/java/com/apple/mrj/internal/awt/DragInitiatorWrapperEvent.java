/*
 * Carries an outgoing-drag initiator event through the AWT queue as an active event, which the
 * queue runs by calling dispatch.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.dnd.DragInitiatorEvent;
import com.apple.mrj.dnd.OutgoingDrag;

import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.peer.LightweightPeer;

class DragInitiatorWrapperEvent extends DragInitiatorEvent implements ActiveEvent {

	private Component fSource;

	public DragInitiatorWrapperEvent(Component source, int id, long when, 
										int modifiers, int x, int y, OutgoingDrag drag) {
		super(source, id, when, modifiers, x, y, drag);
		fSource = source;
	}

	public void dispatch() {
		fSource.dispatchEvent(this);
		
		// Lightweight components get the event a second time, passed straight to the mouse
		// listener fetched through the toolkit spy.
		if (fSource.getPeer() instanceof LightweightPeer) {
			VComponentPeer.callDragListener(VToolkit.sVAWTSpy.gropeMouseListener(fSource), this);
		}
	}
}
