package sun.awt.macos;

import java.awt.Menu;
import java.util.Hashtable;

/**
 * The Mac peer of an AWT menu bar; it keeps the AWT menu of each Mac menu ID it has installed.
 */
public class MMenuBarPeer {

	static Hashtable theMenus = new Hashtable();

	/**
	 * The AWT menu installed under this Mac menu ID, or null.
	 */
	public static Menu findMenu(int menuID) {
		return (Menu) theMenus.get(new Integer(menuID));
	}
}
