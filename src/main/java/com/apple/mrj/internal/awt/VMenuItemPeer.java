package com.apple.mrj.internal.awt;

import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuContainer;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.peer.MenuItemPeer;

import sun.awt.AWTAccessor;

/**
 * Peer of a MenuItem: one item of the native menu of its parent Menu, at the same position
 * (native items count from 1).
 */
class VMenuItemPeer implements MenuItemPeer {

	final MenuItem fTarget;

	VMenuItemPeer(MenuItem target) {
		fTarget = target;
	}

	VMenuPeer getMenuPeer() {
		MenuContainer parent = fTarget.getParent();
		return (parent instanceof Menu) ? (VMenuPeer) AWTAccessor.getMenuComponentAccessor().getPeer((Menu) parent) : null;
	}

	public void setLabel(String label) {
		VMenuPeer menu = getMenuPeer();
		if (menu != null)
			menu.setItemText(fTarget, label);
	}

	public void setEnabled(boolean enabled) {
		VMenuPeer menu = getMenuPeer();
		if (menu != null)
			menu.setItemEnabled(fTarget, enabled);
	}

	public void setFont(Font font) {}

	public void dispose() {}

	/** The user chose this item from a menu of frame f. */
	void generateEvent(VFramePeer f, int modifiers) {
		f.postEventForComponent(actionEvent(modifiers));
	}

	public void handleAction(int modifiers) {
		VToolkit.postEvent(actionEvent(modifiers));
	}

	ActionEvent actionEvent(int modifiers) {
		return new ActionEvent(fTarget, ActionEvent.ACTION_PERFORMED, fTarget.getActionCommand(), modifiers);
	}
}
