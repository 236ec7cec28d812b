package sun.awt.macos;

import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

/**
 * The Mac peer of an AWT menu item.
 */
public class MMenuItemPeer {

	MenuItem target;

	MMenuItemPeer(MenuItem target) {
		this.target = target;
	}

	/**
	 * The item was chosen: posts its action event with the given modifiers.
	 */
	public void handleAction(int modifiers) {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
			new ActionEvent(target, ActionEvent.ACTION_PERFORMED, target.getActionCommand(), modifiers));
	}
}
