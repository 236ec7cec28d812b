/*
 * Incoming-drag event that dispatches itself from the event queue: dispatch sends it to its source
 * component and, for a lightweight peer, also passes it to VComponentPeer.callDragListener with
 * the listener that sVAWTSpy.gropeMouseListener returns.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.dnd.DragEvent;
import com.apple.mrj.dnd.IncomingDrag;

import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.peer.LightweightPeer;

import sun.awt.AWTAccessor;

class DragWrapperEvent extends DragEvent implements ActiveEvent {

	public DragWrapperEvent(Component source, int id, long when, int modifiers, int x, int y, IncomingDrag drag) 
	{
		super(source, id, when, modifiers, x, y, drag);
		fSource = source;
	}

	public void dispatch() {

		fSource.dispatchEvent(this);
		// Only lightweight peers get the second call; others rely on dispatchEvent.
		if (AWTAccessor.getComponentAccessor().getPeer(fSource) instanceof LightweightPeer) {
			VComponentPeer.callDragListener(VToolkit.sVAWTSpy.gropeMouseListener(fSource), this);
		}
	}

	private Component fSource;
}
