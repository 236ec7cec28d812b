package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.MenuConstants;
import com.apple.mrj.macos.generated.MenuHandleOpaque;
import com.apple.mrj.macos.toolbox.MenuRef;

import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuContainer;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.InputEvent;
import java.awt.peer.MenuPeer;
import java.util.BitSet;

import javax.swing.KeyStroke;

import sun.awt.AWTAccessor;

/**
 * Peer of a Menu: a native menu whose items stand in the order of the Menu's items. A menu of a
 * frame's menu bar, or below one, is made by the frame's host so that its commands reach the
 * frame; any other menu gets a menu ID of its own.
 */
class VMenuPeer extends VMenuItemPeer implements MenuPeer {

	final Menu			fMenuTarget;
	MenuRef				fMenu;
	private VFramePeer	fFrame;
	private MenuHandleOpaque fFrameMenu;

	VMenuPeer(Menu target) {
		super(target);
		fMenuTarget = target;
		fFrame = framePeer(target);
		try {
			CarbonLock.acquire();
			if (fFrame != null) {
				fFrameMenu = fFrame.createMenu(target.getLabel(), true);
				fMenu = new MenuRef(fFrameMenu.getPointer(), this);
			} else {
				fMenu = new MenuRef(getUnusedID(isSubmenu()), target.getLabel());
			}
		} finally {
			CarbonLock.release();
		}
	}

	private static VFramePeer framePeer(MenuComponent c) {
		MenuContainer parent = c.getParent();
		while (parent instanceof MenuComponent)
			parent = ((MenuComponent) parent).getParent();
		if (parent instanceof Frame)
			return (VFramePeer) AWTAccessor.getComponentAccessor().getPeer((Frame) parent);
		return null;
	}

	boolean isSubmenu() {
		return fMenuTarget.getParent() instanceof Menu;
	}

	Menu getMenu() {
		return fMenuTarget;
	}

	/** The native item number of an item of this menu, 0 if it is not one. */
	int indexOf(MenuItem item) {
		int count = fMenuTarget.getItemCount();
		for (int i = 0; i < count; i++)
			if (fMenuTarget.getItem(i) == item)
				return i + 1;
		return 0;
	}

	MenuItem getItem(int nativeIndex) {
		return fMenuTarget.getItem(nativeIndex - 1);
	}

	/** The menu with this menu ID: this one or one of its submenus. */
	Menu findMenu(int menuID) {
		if (fMenu != null && fMenu.getMenuID() == menuID)
			return fMenuTarget;
		int count = fMenuTarget.getItemCount();
		for (int i = 0; i < count; i++) {
			MenuItem item = fMenuTarget.getItem(i);
			if (item instanceof Menu) {
				Object peer = AWTAccessor.getMenuComponentAccessor().getPeer(item);
				if (peer instanceof VMenuPeer) {
					Menu found = ((VMenuPeer) peer).findMenu(menuID);
					if (found != null)
						return found;
				}
			}
		}
		return null;
	}

	/** Puts this menu in the menu bar. */
	void insert(boolean enabled) {
		try {
			CarbonLock.acquire();
			fMenu.insert();
			fMenu.enableItem(0, enabled && fMenuTarget.isEnabled());
		} finally {
			CarbonLock.release();
		}
	}

	/** Takes this menu out of the menu bar. */
	void delete() {
		try {
			CarbonLock.acquire();
			fMenu.delete();
		} finally {
			CarbonLock.release();
		}
	}

	/** A Mac help menu is an ordinary menu of the bar, so it stays where the MenuBar put it. */
	void becomeHelpMenu() {
	}

	void setItemMark(MenuItem item, char mark) {
		int index = indexOf(item);
		try {
			CarbonLock.acquire();
			if (index > 0 && index <= fMenu.countItems())
				fMenu.setItemMark(index, mark);
		} finally {
			CarbonLock.release();
		}
	}

	void setItemKeyStroke(MenuItem item, KeyStroke ks) {
		int index = indexOf(item);
		if (index == 0)
			return;
		try {
			CarbonLock.acquire();
			setItemKey(index, ks == null ? 0 : ks.getKeyCode(), ks == null ? 0 : ks.getModifiers());
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * The command key of an item: a key code and the InputEvent modifiers. The Command key is
	 * implied; shift, option and control are added to it (menu modifier bits 1, 2 and 4, with bit
	 * 8 for no Command key).
	 */
	private void setItemKey(int index, int keyCode, int modifiers) {
		fMenu.setItemCmd(index, (char) keyCode);
		byte mods = 0;
		if ((modifiers & InputEvent.SHIFT_MASK) != 0)
			mods |= MenuConstants.kMenuShiftModifier;
		if ((modifiers & InputEvent.ALT_MASK) != 0)
			mods |= MenuConstants.kMenuOptionModifier;
		if ((modifiers & InputEvent.CTRL_MASK) != 0)
			mods |= MenuConstants.kMenuControlModifier;
		if ((modifiers & InputEvent.META_MASK) == 0 && keyCode != 0 && (modifiers & ~InputEvent.SHIFT_MASK) != 0)
			mods |= MenuConstants.kMenuNoCommandModifier;
		fMenu.setItemModifiers((short) index, mods);
	}

	void setItemText(MenuItem item, String label) {
		int index = indexOf(item);
		try {
			CarbonLock.acquire();
			if (item == fMenuTarget)
				fMenu.setTitle(label);
			if (index > 0)
				fMenu.setItemText(index, label);
		} finally {
			CarbonLock.release();
		}
	}

	void setItemEnabled(MenuItem item, boolean enabled) {
		int index = indexOf(item);
		try {
			CarbonLock.acquire();
			if (index > 0)
				fMenu.enableItem(index, enabled);
		} finally {
			CarbonLock.release();
		}
	}

	public void setLabel(String label) {
		setItemText(fMenuTarget, label);
		super.setLabel(label);
	}

	public void setEnabled(boolean enabled) {
		try {
			CarbonLock.acquire();
			fMenu.enableItem(0, enabled);
		} finally {
			CarbonLock.release();
		}
		super.setEnabled(enabled);
	}

	public void addSeparator() {
		try {
			CarbonLock.acquire();
			fMenu.append("-");
		} finally {
			CarbonLock.release();
		}
	}

	/** Appends the item, which the Menu has already put last among its items. */
	public void addItem(MenuItem item) {
		int index;
		try {
			CarbonLock.acquire();
			index = fMenu.countItems() + 1;
			fMenu.insertItem("-".equals(item.getLabel()) ? "-" : " ", index - 1);
			if (!"-".equals(item.getLabel()))
				fMenu.setItemText(index, item.getLabel());
			fMenu.enableItem(index, item.isEnabled());
			MenuShortcut shortcut = item.getShortcut();
			if (shortcut != null)
				setItemKey(index, shortcut.getKey(), InputEvent.META_MASK | (shortcut.usesShiftModifier() ? InputEvent.SHIFT_MASK : 0));
			if (item instanceof Menu) {
				Object peer = AWTAccessor.getMenuComponentAccessor().getPeer(item);
				if (peer instanceof VMenuPeer) {
					MenuRef submenu = ((VMenuPeer) peer).fMenu;
					submenu.insert(-1);
					fMenu.setItemHierarchicalID((short) index, submenu.getMenuID());
				}
			}
		} finally {
			CarbonLock.release();
		}
		if (item instanceof CheckboxMenuItem) {
			Object peer = AWTAccessor.getMenuComponentAccessor().getPeer(item);
			if (peer instanceof VCheckboxMenuItemPeer)
				((VCheckboxMenuItemPeer) peer).setState(((CheckboxMenuItem) item).getState());
		}
	}

	public void delItem(int index) {
		try {
			CarbonLock.acquire();
			fMenu.deleteItem(index + 1);
		} finally {
			CarbonLock.release();
		}
	}

	public void dispose() {
		VMenuBarPeer.deinstallMenu(this);
		try {
			CarbonLock.acquire();
			if (fFrameMenu != null) {
				fFrame.releaseMenu(fFrameMenu, true);
				fFrameMenu = null;
			} else if (fMenu != null) {
				releaseID(fMenu.getMenuID());
			}
		} finally {
			CarbonLock.release();
		}
	}

	/*
	 * Menu IDs of menus that are not made by a frame's host: submenus take IDs from 1 to 235,
	 * which the toolbox allows for hierarchical menus; other menus take IDs from 236 up to the
	 * frame hosts' range.
	 */
	private static final int kFirstSubmenuID = 1;
	private static final int kFirstMenuID = 236;
	private static final int kLastMenuID = 28999;
	private static final BitSet sUsedIDs = new BitSet();

	static short getUnusedID(boolean submenu) {
		synchronized (sUsedIDs) {
			int id = submenu ? kFirstSubmenuID : kFirstMenuID;
			int last = submenu ? kFirstMenuID - 1 : kLastMenuID;
			while (id <= last && sUsedIDs.get(id))
				id++;
			if (id > last)
				throw new java.awt.AWTError("All available Mac menu IDs are in use!");
			sUsedIDs.set(id);
			return (short) id;
		}
	}

	static void releaseID(int id) {
		synchronized (sUsedIDs) {
			if (id > 0)
				sUsedIDs.clear(id);
		}
	}
}
