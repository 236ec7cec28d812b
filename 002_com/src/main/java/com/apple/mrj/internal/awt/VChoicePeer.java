/*
 * Backs an AWT Choice with a native pop-up control whose menu is built from the Choice's items.
 * The control's value is the 1-based number of the selected menu item, so value 0 means nothing is
 * selected and Choice index i is menu item i+1. initialize fills the menu before the superclass
 * initializes the control. Afterwards add, remove, removeAll and select keep the menu, the
 * control's maximum and the selection in step. Native calls are made while holding CarbonLock, and
 * a user's pick is posted as an ITEM_STATE_CHANGED event.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.MenuFunctions;
import com.apple.mrj.macos.generated.MenuHandleOpaque;
import com.apple.mrj.macos.toolbox.MenuRef;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.peer.ChoicePeer;

/**
 * A control peer that implements <code>Choice</code> as a pop-up menu.
 */

class VChoicePeer extends VControlPeer implements ChoicePeer {
	private final Choice fChoice;
	private MenuRef fMenu;
	/**
	 * True while the menu holds no real items; initialize and getPreferredSize then lend it a
	 * blank placeholder item only for as long as they need one.
	 */
	private boolean fEmptyMenu;
	
	protected VChoicePeer(Component target) {
		super(target, (short) 401, new Insets(0,0, 5, 5));
		fChoice = (Choice) fComponent;
	}
	
	public void setLabel(String label) {
		/* Choice doesn't display its label in the control -- we put the selected
		 * entry instead.
		 */
	}
	
	protected void trackControl0(MouseEvent e) {
		trackControl(e);
	}

	protected void handleTrackResult(int thePart, int mods) {
		// A pick of menu item 3 leaves the control value at 3, so Choice index 2 is selected and
		// its label goes into the event. Returning inside the try still releases the lock, and no
		// event is posted once the control is gone.
		int item = -1;
		String label = null;
		try {
			CarbonLock.acquire();
			if (fControl != null) {
				item = fControl.getValue() - 1;
				fChoice.select(item);
				label = fChoice.getItem(item);
			} else
				return; /* Don't send a change event */
		} finally {
			CarbonLock.release();
		}
		postEventForComponent(new ItemEvent(fChoice, ItemEvent.ITEM_STATE_CHANGED, label, ItemEvent.SELECTED));
	}
	
	public void setBounds(int x, int y, int width, int height) {
		/* Default to 20 x 20 if the width or height is not positive. */
		if (width <= 0)
			width = 20;
		if (height <= 0)
			height = 20;
		super.setBounds(x, y, width, height);
	}
	
	protected String getTitle() {
		return "";
	}
	
	protected short getMaxValue() {
		return (short) 0;
	}
	
	protected short getMinValue() {
		// The control's minimum slot is filled with the menu's ID, while getMaxValue supplies
		// zero.
		return fMenu.getMenuID();
	}
	
	protected short getInitialValue() {
		return (short) fChoice.getSelectedIndex();
	}

	protected synchronized void initialize() {
		// The menu is created without being inserted, filled, and only inserted once it holds at
		// least one item, real or placeholder.
		fMenu = new MenuRef(getParentPeer().getOwningWindow().createMenu("", /* do not insert */ false).getPointer(), this);
		int nItems = fChoice.countItems();
		if (nItems != 0) {
			for (int i = 0; i < nItems; ++i)
				addItem(fChoice.getItem(i), i);
		} else {
			/* Insert a placeholder item so the menu isn't empty */
			fMenu.append(" ");
			fEmptyMenu = true;
		}
		fMenu.insert(-1);
		super.initialize();
		// With only the placeholder present there is no selection to show, so the blank item is
		// deleted instead.
		if (!fEmptyMenu)
			select(fChoice.getSelectedIndex());
		else
			fMenu.deleteItem(1); /* Remove the placeholder again */
	}
	
	public void disposeControl() {
		super.disposeControl();
		try {
			CarbonLock.acquire();
			if (fMenu != null) {
				getOwningWindow().releaseMenu(fMenu.getMenu(), false);
				fMenu.delete();
				fMenu = null;
			}
		} finally {
			CarbonLock.release();
		}
		super.disposeControl();
	}
	
	protected Font getDefaultFont() {
		return kDefaultChoiceFont;
	}
	
	static final Font kDefaultChoiceFont = ThemeFont.GetThemeFont(101, 0);

	protected void setControlFont() {
		Font javaFont = getFont();
		VFontPeer fontPeer = (VFontPeer) javaFont.getPeer();
		/* Set both the menu font and the control font. */
		super.setControlFont();
		// The item count is read before the lock is taken; each item 1..n also gets the font's
		// toolbox style, since SetMenuFont sets only font and size.
		short nItems = fMenu.countItems();
		short toolboxStyle = fontPeer.getToolboxStyle();
		short toolboxSize = (short) javaFont.getSize();
		try {
			CarbonLock.acquire();
			short toolboxFont = fontPeer.fMacFont;
			MenuHandleOpaque menuHandle = fMenu.getMenu();
			MenuFunctions.SetMenuFont(menuHandle, toolboxFont, toolboxSize);
			if (nItems > 0) {
				for (short i = 1; i <= nItems; ++i)
					MenuFunctions.SetItemStyle(menuHandle, i, toolboxStyle);
			}
		} finally {
			CarbonLock.release();
		}
	}
	
	public void add(String label, int pos) {
		if (fMenu != null) {
			if (fControl != null) {
				// The maximum grows by one per item so values up to the new count stay valid;
				// before the control exists, as during initialize, only the menu changes.
				int max = fControl.getMaximum();
				fControl.setMaximum((short) (max+1));
			}
			if ("".equals(label)) /* empty items are shown as a blank */
				label = " ";
			fMenu.insertItem(label, pos);
			MenuHandleOpaque menuHandle = fMenu.getMenu();
			VFontPeer fontPeer = (VFontPeer) getFont().getPeer();
			// Menu items are numbered from 1, so position pos is item pos+1.
			short item = (short) (pos+1);
			short toolboxStyle = fontPeer.getToolboxStyle();
			try { CarbonLock.acquire(); MenuFunctions.SetItemStyle(menuHandle, item, toolboxStyle); } finally { CarbonLock.release(); }
			fEmptyMenu = false;
		}
	}
	
	public void remove(int pos) {
		if (fMenu != null) {
			try {
				CarbonLock.acquire();
				if (fControl != null) {
					// Zero-based selection: with index 4 selected, removing index 1 reselects
					// index 3, removing index 4 clears the selection, and removing a later index
					// leaves it. Nothing is removed while the control does not exist.
					int value = fControl.getValue() - 1;
					fMenu.deleteItem(pos+1);
					if (pos < value)
						select(value-1);
					else if (pos == value)
						select(-1);
					fEmptyMenu = (fChoice.countItems() == 0);
					fControl.setMaximum((short) (fControl.getMaximum() - 1));
				}
			} finally {
				CarbonLock.release();
			}
		}
	}
	
	public void removeAll() {
		if (fMenu != null) {
			try {
				CarbonLock.acquire();
				if (fControl != null) {
					short nItems = fMenu.countItems();
					if (nItems > 0)
						fMenu.deleteItems(1, nItems);
					select(-1);
					fEmptyMenu = true;
					// The maximum drops by exactly the number of items deleted.
					fControl.setMaximum((short) (fControl.getMaximum() - nItems));
				}
			} finally {
				CarbonLock.release();
			}
		}
	}
	
	public void select(int pos) {
		try {
			CarbonLock.acquire();
			if (fControl != null) {
				// Index -1 gives value 0, leaving no item selected.
				fControl.setValue((short) (pos+1));
				repaint();
			}
		} finally {
			CarbonLock.release();
		}
	}
	
	public void addItem(String item, int index) {
		add(item, index);
	}
	
	private static final int kExtraWidth = 32;
	private static final int kExtraHeight = 4;
	private static final int kButtonShadow = 5;
	
	public Dimension getPreferredSize() {
		if (fControl == null || fMenu == null) {
			/* The preferred size can be asked for before the underlying
			 * Mac OS control exists; estimate it from the items.
			 */
			FontMetrics fm = getFontMetrics(getFont());
			Choice choice = (Choice) fComponent;
			// Estimate: the widest item or 40, whichever is larger, plus 32; items 25 and 60 wide
			// give 92. Height is ascent plus descent plus 4.
			int width = 40;
			for (int i = choice.countItems()-1; i >= 0; --i)
				width = Math.max(width, fm.stringWidth(choice.getItem(i)));
			return new Dimension(width + kExtraWidth,
								 fm.getAscent() + fm.getDescent() + kExtraHeight);
		} else {
			boolean emptyMenu = fEmptyMenu;
			// An empty menu gets the blank placeholder just for this measurement.
			if (emptyMenu)
				fMenu.append(" ");
			Dimension d = super.getPreferredSize();
			if (emptyMenu)
				fMenu.deleteItem(1);
			return d;
		}
	}
}
