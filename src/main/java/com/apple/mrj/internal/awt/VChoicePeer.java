package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.GestaltFunctions;
import com.apple.mrj.macos.generated.MenuFunctions;
import com.apple.mrj.macos.generated.MenuHandleOpaque;
import com.apple.mrj.macos.toolbox.MenuRef;
import com.apple.mrj.macos.toolbox.TextUtilities;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;

//=================================================================================================
//=================================================================================================

class VChoicePeer extends VControlPeer
	implements java.awt.peer.ChoicePeer {
	// Gestalt selector 'cntl' (Control Manager attributes)
	static boolean has8dot5controls = (GestaltFunctions.Gestalt(1668183148, new int[1]) == 0);
	private final Choice fChoice;
	private MenuRef fMenu;				// The pop-up menu behind the control
	private boolean fEmptyMenu;			// True while the menu only holds a placeholder item
	private static final int kExtraWidth = 32;		// Added to the widest item for the pop-up decoration
	private static final int kExtraHeight = 4;		// Added to the font height

//=================================================================================================

	protected VChoicePeer(Component target)
	{
		super(target, (short) 401);
		fChoice = (Choice) fComponent;
	}	

//-----------------------------------------------------------------------------
//
	public void setLabel(String label) {
		// Choices have no label.
	}
	
	
//-----------------------------------------------------------------------------
//
	boolean useNormalTracking() {
		return true;
	}
	
//-----------------------------------------------------------------------------
//
	protected void handleTrackResult(int trackPart, int modifiers) {
		synchronized (VToolkit.LOCK)
		{
			if (fControl != null)
			{
				// The control value is one-based, so a value of 3 selects Choice index 2.
				int index = fControl.getValue() - 1;
				fChoice.select(index);
				String label = fChoice.getItem(index);
				// The event is posted only after the Choice is updated, so listeners read the new
				// selection.
				postEventForComponent(new ItemEvent(fChoice,
					ItemEvent.ITEM_STATE_CHANGED, label, ItemEvent.SELECTED));
			}
		}
	}

//-----------------------------------------------------------------------------
// Width and height default to 20 pixels when not positive.
//-----------------------------------------------------------------------------
//	
	public void setBounds(int x, int y, int width, int height) {
		if (width <= 0) width = 20;
		if (height <= 0) height = 20;
		super.setBounds(x, y, width, height);
	}
	
//-----------------------------------------------------------------------------
//	
	protected String getTitle() {
		return "";		// No title
	}
	
//-----------------------------------------------------------------------------
//	
	protected short getMaxValue() {
		return 0;
	}
	
//-----------------------------------------------------------------------------
//
	protected short getMinValue() {
		// The pop-up control's minimum holds the menu ID. fMenu must exist before this is called.
		return fMenu.getMenuID();
	}

//-----------------------------------------------------------------------------
//
	protected short getInitialValue() {
		// Zero-based index, or -1 when nothing is selected.
		return (short) fChoice.getSelectedIndex();
	}
	
//-----------------------------------------------------------------------------
// Builds the menu from the Choice's items, installs it, then creates the
// control. An empty Choice gets a placeholder item while the control is
// created, which is removed afterwards.
//-----------------------------------------------------------------------------

	protected synchronized void initialize()
	{
		// getMinValue reads fMenu, so the menu is built before super.initialize.
		fMenu = new MenuRef(VMenuPeer.getUnusedID(false), "");
		int numItems = fChoice.countItems();
		if (numItems != 0) {
			for (int i = 0; i < numItems; i++)
				addItem(fChoice.getItem(i), i);
		} else {
			fMenu.append(" ");			// Placeholder so the menu is not empty
			fEmptyMenu = true;
		}
		// The menu is inserted before the control is created from it.
		fMenu.insert(-1);
		super.initialize();
		
		// The selection is applied once the control exists, because select does nothing while
		// fControl is null.
		if (!fEmptyMenu) select(fChoice.getSelectedIndex());
		else fMenu.deleteItem(1);								// Remove the placeholder
	}	
	
//-----------------------------------------------------------------------------

	public void disposeControl()
	{
		synchronized (VToolkit.LOCK)
		{
			if (fMenu != null)
			{
				// The ID is released before the menu is disposed, while fMenu can still report it.
				VMenuPeer.releaseID (fMenu.getMenuID());
				fMenu.delete();				// DisposeMenu
				// A null fMenu makes add, remove and later dispose calls do nothing.
				fMenu = null;
			}
		}
		super.disposeControl();
	}
	
//-----------------------------------------------------------------------------
//
	protected void setControlFont() {
		setControlFont(getFont(), TextUtilities.SystemFontScript);
	}

	protected void setControlFont(Font font, short systemScript) {
		// Without 8.5 controls the font's preferred script is used, otherwise
		// the system font script.
		VFontPeer peer = VFontPeer.getPeer(font);
		if (!has8dot5controls)
			systemScript = peer.getPreferedScript();
		else systemScript = TextUtilities.SystemFontScript;
		super.setControlFont(font, systemScript);
		
		// Apply the style and script to every menu item.
		short numItems; 
		// Menu items are numbered from 1, so an empty menu skips the loop.
		if ((numItems = fMenu.countItems()) > 0) {
			MenuHandleOpaque theMacMenu = fMenu.getMenu();
			int encoding[] = new int[1];
			
			short macJavaStyle = peer.getToolboxStyle();
			for (short i = 1; i <= numItems; i++) {
				MenuFunctions.SetItemStyle(theMacMenu, i, macJavaStyle);
	
				MenuFunctions.GetMenuItemTextEncoding(theMacMenu, i, encoding);
				if (!has8dot5controls) {
					short[] cmd = new short[1];
					MenuFunctions.GetItemCmd(theMacMenu, i, cmd);
					// Command 28 marks the item's icon field as holding a script code
					if (cmd[0] != 28) {
						MenuFunctions.SetMenuItemTextEncoding(theMacMenu, i, -2);
						// An icon and command are only added when the item's script differs from
						// the one chosen above.
						if (encoding[0] != systemScript) {
							MenuFunctions.SetItemIcon(theMacMenu, i, (short) encoding[0]);
							MenuFunctions.SetItemCmd(theMacMenu, i, (short) 28);
						}	
					}
				} else {
					// With 8.5 controls, each item's font is chosen from its own text encoding
					// instead.
					MenuFunctions.SetMenuItemFontID(theMacMenu, i, peer.getToolboxFontForScript((short) encoding[0]));
				}
			}
		}
	}

//-----------------------------------------------------------------------------
//	
	public void add(String item, int index) {
		if (fMenu != null) {
			// The maximum grows before the item is inserted, keeping it in step with the item
			// count.
			if (fControl != null)
				fControl.setMaximum((short) (fControl.getMaximum() + 1));
			fMenu.insertItem(" ", index);	// Insert a blank item at the index, then set its text
			if ("".equals(item))
				item = " ";		// Empty item text is not allowed
			short[] encoding = new short[1];
			// The Choice index is zero-based and menu items one-based, so index 2 becomes item 3.
			// The text's script comes back in encoding.
			fMenu.setItemText(index + 1, item, encoding);
			// Set the item style and script
			MenuHandleOpaque theMacMenu = fMenu.getMenu();
			VFontPeer peer = VFontPeer.getPeer(getFont());
			MenuFunctions.SetItemStyle(theMacMenu, (short) (index + 1), peer.getToolboxStyle());
			if (!has8dot5controls) {
				short cmd[] = new short[1];
				MenuFunctions.GetItemCmd(theMacMenu, (short) (index + 1), cmd);
				// Command 28 marks the item's icon field as holding a script code
				if (cmd[0] != 28) {
					MenuFunctions.SetMenuItemTextEncoding(theMacMenu, (short) (index + 1), -2);
					// Here the comparison is with the font's preferred script, not the system
					// script.
					if (encoding[0] != peer.getPreferedScript()) {
						MenuFunctions.SetItemIcon(theMacMenu, (short) (index + 1), encoding[0]);
						MenuFunctions.SetItemCmd(theMacMenu, (short) (index + 1), (short) 28);
					}
				}
			} else {
				MenuFunctions.SetMenuItemFontID(theMacMenu, (short) (index + 1), peer.getToolboxFontForScript(encoding[0]));
			}
			// Any real item ends the placeholder state, so initialize and getPreferredSize stop
			// adding or removing one.
			fEmptyMenu = false;
		}	
	}
	
//-----------------------------------------------------------------------------
// Three cases for the selection: the index is before the current selection,
// the index is the selection, or the index is after. Otherwise nothing to do.
//-----------------------------------------------------------------------------
//	
	public void remove(int index) {
		if (fMenu != null) {
			synchronized(VToolkit.LOCK) {
				if (fControl != null) {
					// The old selection is read before the item is deleted, because deleting
					// shifts the later items.
					int value = fControl.getValue() - 1;
					fMenu.deleteItem(index + 1);		// The Mac menu is one-based
					if (index < value)
						select(value - 1);
					else if (index == value)
						select(-1);						// Clear the selection
					fEmptyMenu = (fChoice.countItems() == 0);
					fControl.setMaximum((short) (fControl.getMaximum() - 1));
				}
			}
		}
	}

//-----------------------------------------------------------------------------
// Repaints the component after the change.
//-----------------------------------------------------------------------------
//	
	public void removeAll() {
		for (int i = fChoice.countItems() - 1; i >= 0; i--)
			remove(i);
	}

	public void select(int index) {
		synchronized (VToolkit.LOCK) {
			if (fControl != null) {
				// The control is one-based: index 0 is value 1, and -1 is value 0.
				fControl.setValue((short) (index + 1));
				repaint();
			}
		}
	}
	
//-----------------------------------------------------------------------------
// Same as add
//-----------------------------------------------------------------------------
//	
	public void addItem(String item, int index) {
		add(item, index);
	}
	
//-----------------------------------------------------------------------------
// Before the control and menu exist the size is estimated from the font
// metrics; afterwards the control computes it.
//-----------------------------------------------------------------------------

	public Dimension getPreferredSize() {
		if ((fControl == null) || (fMenu == null)) {
			FontMetrics metrics = getFontMetrics(getFont());
			// Widest item (at least 40) plus the extra width.
			Choice choice = (Choice) fComponent;
			// 40 is the minimum text width. If the widest item is 70 pixels, the width is 70 + 32
			// = 102. With ascent 10 and descent 3, the height is 10 + 3 + 4 = 17.
			int width = 40;
			for (int i = choice.countItems() - 1; i >= 0; i--)
				width = Math.max(width, metrics.stringWidth(choice.getItem(i)));
			return new Dimension(width + kExtraWidth, metrics.getAscent() + metrics.getDescent() + kExtraHeight);
		} else {
			// An empty menu gets a temporary placeholder item while measuring.
			boolean isEmptyMenu = fEmptyMenu;
			// A local copy is used so the placeholder removal matches its addition even if
			// fEmptyMenu changes.
			if (isEmptyMenu)
				fMenu.append(" ");
			Dimension dim = super.getPreferredSize();
			if (isEmptyMenu)
				fMenu.deleteItem(1);
			return dim;
		}
	}
}
