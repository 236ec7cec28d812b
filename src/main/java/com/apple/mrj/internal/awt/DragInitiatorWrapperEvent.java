/*
 * Drag-initiator event that dispatches itself from the event queue: dispatch passes it to its
 * source component and, when that component has a lightweight peer, also hands it to
 * VComponentPeer.callDragListener with the listener got from sVAWTSpy.gropeMouseListener.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.dnd.DragInitiatorEvent;
import com.apple.mrj.dnd.OutgoingDrag;

import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.peer.LightweightPeer;

import sun.awt.AWTAccessor;

class DragInitiatorWrapperEvent extends DragInitiatorEvent implements ActiveEvent {

	public DragInitiatorWrapperEvent(Component source, int id, long when, int modifiers, int x, int y, OutgoingDrag drag) 
	{
		super(source, id, when, modifiers, x, y, drag);
		fSource = source;
	}

	public void dispatch() {

		fSource.dispatchEvent(this);
		// The extra listener call is made only for lightweight peers; other components get the
		// event through dispatchEvent alone.
		if (AWTAccessor.getComponentAccessor().getPeer(fSource) instanceof LightweightPeer) {
			VComponentPeer.callDragListener(VToolkit.sVAWTSpy.gropeMouseListener(fSource), this);
		}
	}

	private Component fSource;
}
