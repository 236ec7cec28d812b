package com.apple.mrj.JManager;

import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.MenuItem;

import sun.awt.AWTAccessor;
import sun.awt.macos.MDispatchable;
import sun.awt.macos.MMenuItemPeer;

/**
 * General purpose AWT event.  Permit altering the state of an awt component on the event thread (basically always the main thread).
 *
 */
class PostMenuEvent extends MDispatchable {
	Frame itsFrame;
	MenuItem itsItem;
	int itsModifiers;
	
	public PostMenuEvent(Frame frame, MenuItem item, int modifiers) {
		itsFrame = frame;
		itsItem = item;
		itsModifiers = modifiers;
	}
	
	public void post() {
		if (itsItem instanceof CheckboxMenuItem) {
			CheckboxMenuItem c = (CheckboxMenuItem)itsItem;
			// The checkbox state is flipped before the action runs, so handlers see the new state.
			c.setState(!c.getState());
		}
		MMenuItemPeer menuPeer = (MMenuItemPeer)AWTAccessor.getMenuComponentAccessor().getPeer(itsItem);
		// Assumes the item already has a peer of the Mac menu item type; the cast fails otherwise.
		menuPeer.handleAction(itsModifiers);
	}

	/**
	 * All AWT events are high priority events.
	 */
	public boolean isInputEvent() {
		return true;
	}
}
