package apple.jam;

import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.MenuItem;

import sun.awt.AWTAccessor;
import sun.awt.macos.MDispatchable;
import sun.awt.macos.MMenuItemPeer;

/**
 * A menu item chosen from the menu bar, handled on the context's thread: a checkbox item is
 * toggled, then the item's action is posted.
 */
class PostMenuEvent extends MDispatchable {
	Frame itsFrame;
	MenuItem itsItem;

	PostMenuEvent(Frame frame, MenuItem item) {
		itsFrame = frame;
		itsItem = item;
	}

	public void post() {
		if (itsItem instanceof CheckboxMenuItem) {
			CheckboxMenuItem c = (CheckboxMenuItem) itsItem;
			c.setState(!c.getState());
		}
		MMenuItemPeer menuPeer = (MMenuItemPeer) AWTAccessor.getMenuComponentAccessor().getPeer(itsItem);
		menuPeer.handleAction(0);
	}
}
