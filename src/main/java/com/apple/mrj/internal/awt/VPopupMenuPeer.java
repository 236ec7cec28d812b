package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;

import java.awt.Component;
import java.awt.Event;
import java.awt.Menu;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.peer.PopupMenuPeer;

import sun.awt.AWTAccessor;

/**
 * Peer of a PopupMenu: its menu pops up under the mouse, and the item chosen from it, or from one
 * of its submenus, gets its action event.
 */
class VPopupMenuPeer extends VMenuPeer implements PopupMenuPeer {

	VPopupMenuPeer(PopupMenu target) {
		super(target);
	}

	/**
	 * e.x and e.y are in the coordinates of e.target, the component the menu pops up over. The
	 * toolbox answers with the chosen menu's ID in the high word and the item in the low word, 0
	 * when nothing was chosen.
	 */
	public void show(Event e) {
		Point where = ((Component) e.target).getLocationOnScreen();
		int choice;
		try {
			CarbonLock.acquire();
			fMenu.insert(-1);
			choice = fMenu.popupMenuSelect(where.y + e.y, where.x + e.x, 0);
			fMenu.delete();
		} finally {
			CarbonLock.release();
		}
		Menu menu = findMenu(choice >>> 16);
		if (menu == null || (choice & 0xFFFF) == 0)
			return;
		Object peer = AWTAccessor.getMenuComponentAccessor().getPeer(menu.getItem((choice & 0xFFFF) - 1));
		if (peer instanceof VMenuItemPeer)
			((VMenuItemPeer) peer).handleAction(0);
	}
}
