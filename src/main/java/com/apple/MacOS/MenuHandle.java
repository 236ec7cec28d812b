package com.apple.MacOS;

/**
 * Use MenuHandles to manipulate menus (pulldown and hierarchical menus):
 * creating menus, editing their items and inserting them into the
 * menu bar.
 */

public class MenuHandle extends MenuManager
{
	/**
	 * Wrap an existing menu handle owned by <code>owner</code>,
	 * or return null if the handle is 0.
	 */
	public static MenuHandle GetOwnedMenu(int menuHandle, Handle owner)
	{
		// A zero handle gives null instead of a wrapper, so callers must check the result.
		return menuHandle != 0 ? new MenuHandle(menuHandle, owner) : null;
	}

/**
 * Like the constructor but transfers ownership to the owner Handle.
 */
	protected MenuHandle(int menuHandle, Handle owner)
	{
		// The owner Handle, not this wrapper, is responsible for the menu's lifetime.
		super(menuHandle, owner);
	}

/**
 * Create a new empty menu with menu ID 0 and an empty title.
 */
	public MenuHandle()
	{
		this(0, "");
	}
/**
 * Create a new empty menu with the given menu ID and title.
 */
	public MenuHandle(int menuID, String title)
	{
		// The ID is cast to short, so values outside -32768..32767 wrap. The title is passed as a
		// Pascal string.
		super(NewMenu((short)menuID, TranslateString.asPascalBytes(title)));
	}

/**
 * Create a new empty menu with the given menu ID and title.
 */
	public MenuHandle(short menuID, Str255 title)
	{
		super(NewMenu(menuID, TranslateString.asPascalBytes(title)));
	}

/**
 * Constructor for menu resources. 
 * Create a menu handle - the toolbox is unaware of the menu 
 * until it's inserted. The menu is detached from its resource.
 */
	public MenuHandle(int menuID)
	{
		super(GetMenu((short)menuID));

		// Detaching separates the handle from its resource, so it is released through FreeHandle's
		// DisposeMenu like a menu built with NewMenu.
		DetachResource(getHandle());
	}

	public String toString()
	{
		return getClass().getName() + "[label '" + getTitle() + ", id " + getMenuID() + "]";
	}

	/**
	 * The menu ID is the short at offset 0 of the menu record.
	 */
	public short getMenuID()
	{
		return getShortAt(0);
	}

	public void setMenuID(int menuID)
	{
		// Only the low 16 bits are kept, so 70000 is stored as 4464.
		setShortAt(0, (short)menuID);
	}

	/**
	 * Please don't use this method at all!
	 */	
	public int getEnableFlags()
	{
		// The enable flags are the int at offset 10 of the menu record.
		return getIntAt(10);
	}

	/**
	 * Please don't use this method at all!
	 */	
	public void setEnableFlags(int flags)
	{
		setIntAt(10, flags);
	}

	/**
	 * Returns the menu title; its length byte is at offset 14, the text follows.
	 */
	public String getTitle()
	{
		// The length byte says how many text bytes follow: a length of 5 reads bytes 15 through
		// 19.
		return TranslateString.asString(
				getBytes(), (short)15, (short)(15 + (getByteAt(14) & 0xFF)), ScriptConstants.SystemFontScript);
	}

	public void setTitle(String title)
	{
		byte[] namePString = TranslateString.asPascalBytes(title);

		// Replace the old Pascal title (length byte and text) with the new one
		Munger(getHandle(), 14, null, (getByteAt(14) & 0xFF) + 1, namePString, namePString.length);
	}

	/**
	 * Get the name of a menu item given its item number.
	 */
	public void getItemString(int itemNumber, Str255 name)
	{
		GetMenuItemText(getHandle(), (short)itemNumber, name.getBytes());
	}

	/**
	 * Get the name of a menu item given its item number.
	 */
	public String getItemString(int itemNumber)
	{
		// The fresh Str255 receives the item's Pascal text, up to 255 characters.
		Str255 name = new Str255();
		GetMenuItemText(getHandle(), (short)itemNumber, name.getBytes());
		return name.toString();
	}

	public byte getItemCmd(int itemNumber)
	{
		short[] cmdChar = { 0 };
		GetItemCmd(getHandle(), (short)itemNumber, cmdChar);
		// Only the low 8 bits are returned, so command characters above 0x7F come back negative.
		return (byte)cmdChar[0];
	}

	public void setItemCmd(int itemNumber, char cmdChar)
	{
		// The char is narrowed to a byte and then sign-extended to short, so 0xA5 is passed as
		// -91.
		SetItemCmd(getHandle(), (short)itemNumber, (short)((byte)cmdChar));
	}

	public byte getItemMark(int itemNumber)
	{
		short[] mark = { 0 };
		GetItemMark(getHandle(), (short)itemNumber, mark);
		// The mark is narrowed the same way as in getItemCmd and comes back as a signed byte.
		return (byte)mark[0];
	}

	public void setItemMark(int itemNumber, char ch)
	{
		// As in setItemCmd, a mark such as bulletMark (0xA5) is passed as -91.
		SetItemMark(getHandle(), (short)itemNumber, (short)((byte)ch));
	}

	public short getItemIcon(int itemNumber)
	{
		short[] iconNumber = { 0 };
		GetItemIcon(getHandle(), (short)itemNumber, iconNumber);
		return iconNumber[0];
	}

	public void setItemIcon(int itemNumber, short iconNumber)
	{
		SetItemIcon(getHandle(), (short)itemNumber, iconNumber);
	}

	/**
	 * Set the script of a menu item: the script code is stored in the
	 * item's icon field and flagged by the command character 0x1C.
	 */
 	public void setItemScript(int itemNumber, short script)
 	{
 		// This overwrites any icon and command key the item already had, because both fields now
 		// carry script data.
 		SetItemIcon(getHandle(), (short)itemNumber, script);
 		SetItemCmd(getHandle(), (short)itemNumber, (short)28);
 	}
 	
	public short getItemStyle(int itemNumber)
	{
		short[] styleValue = { 0 };
		GetItemStyle(getHandle(), (short)itemNumber, styleValue);
		return styleValue[0];
	}

	/**
	 * @param style The Font attributes of the menu item.
	 */
	public void setItemStyle(int itemNumber, short style)
	{
		SetItemStyle(getHandle(), (short)itemNumber, style);
	}

	/**
	 * Add a new item to the end of the handles menu. 
	 * The new item's text is appended to the end of the handles menu 
	 * and becomes the last visible menu item.
	 * Returns the menu item's "itemNumber". 
	 */
	public int appendMenu(String itemName)
	{
		AppendMenu(getHandle(), TranslateString.asPascalBytes(itemName));
		// After an append, the item count equals the number of the last item.
		return CountMItems(getHandle());
	}

	/**
	 * Append items for the resources of the given type to
	 * the handles menu. Returns the new number of items.
	 */
	public int appendResMenu(int type)
	{
		AppendResMenu(getHandle(), type);
		return CountMItems(getHandle());
	}

	/**
	 * The InsertResMenu() function inserts menu items corresponding to 
	 * the resources of the specified type in the menu handle 
	 * given that is positioned at the afterItem location.
	 * @returns The index of the last menu item.
	 */
	public int insertResMenu(int type, int afterItem)
	{
		InsertResMenu(getHandle(), type, (short)afterItem);
		// Returns the item count, not the position of the inserted items.
		return CountMItems(getHandle());
	}

	/**
	 * Insert this menu into the menu list.
	 */
	public void insertMenu()
	{
		// A beforeID of 0 places the menu after all others in the menu list.
		InsertMenu(getHandle(), (short)0);
	}

	/**
	 * Insert this menu handle before the menu handle given.
	 */
	public void insertMenu(MenuHandle id)
	{
		// Placement uses the other menu's ID as it reads now, not its handle.
		InsertMenu(getHandle(), id.getMenuID());
	}

	/**
	 * Insert this menu into the menu list before the menu with the menu
	 * id given.
	 */
	public void insertMenu(int beforeMenu)
	{
		InsertMenu(getHandle(), (short)beforeMenu);
	}
	
	/**
	 * Delete this menu from the current menu list.
	 */
	public void deleteMenu()
	{
		// Removal is by ID, so the menu must still carry the ID it was inserted with. A setMenuID
		// call in between makes this target a different ID.
		DeleteMenu(getMenuID());
	}

	public void insertMenuItem(String itemName, int afterItem)
	{
		insertMenuItem(new StringPtr(itemName), afterItem);
	}

	/**
	 * Insert an item named <code>item</code> after menu position
	 * <code>afterItem</code>.
	 */
	public void insertMenuItem(StringPtr item, int afterItem)
	{
		InsertMenuItem(getHandle(), item.getBytes(), (short)afterItem);
	}

	/**
	 * Delete a menu item.
	 */
	public void deleteMenuItem(int itemNumber)
	{
		DeleteMenuItem(getHandle(), (short)itemNumber);
	}

	/**
	 * Highlight this menu's title in the menu bar.
	 */
	public void hiliteMenu()
	{
		MenuManager.hiliteMenu(getMenuID());
	}

	/**
	 * Set the text of a menu item given its item number and name,
	 * limited to 240 characters.
	 */
	public void setMenuItemText(int itemNumber, String name)
	{
		// The 240-character cap is applied here, before the other overload's own length check.
		setMenuItemText(itemNumber, new StringPtr(name, 240));
	}

	/**
	 * Set the text of a menu item given its item number and name.
	 * Texts longer than 240 characters are truncated; a script other
	 * than the system font script is recorded with setItemScript().
	 */
	public void setMenuItemText(int itemNumber, StringPtr pstr)
	{
		// Longer texts are cut to 240 characters instead of being rejected.
		if (pstr.length() > 240)
			pstr = new StringPtr(pstr, 240);

		SetMenuItemText(getHandle(), (short)itemNumber, pstr.getBytes());

		// The script is read from the string after any truncation.
		short script = pstr.getScript();
		// Only a non-system script is recorded, because setItemScript replaces the item's icon and
		// command key.
		if (script != ScriptConstants.SystemFontScript)
			setItemScript(itemNumber, script);
	}
	
	public String getItem(int itemNumber)
	{
		Str255 item = new Str255();
		GetMenuItemText(getHandle(), (short)itemNumber, item.getBytes());
		return item.toString();
	}
	
	/**
	 * Disable menu item.
	 */
	
	public void disableItem(int itemNumber)
	{
		DisableItem(getHandle(), (short)itemNumber);
	}

	/**
	 * Enable menu item.
	 */
	public void enableItem(int itemNumber)
	{
		EnableItem(getHandle(), (short)itemNumber);
	}

	public void checkItem(int itemNumber, boolean checked)
	{
		CheckItem(getHandle(), (short)itemNumber, checked);
	}

	/**
	 * Recalculates the size of the menu rectangle.
	 */
	public void calcMenuSize()
	{
		CalcMenuSize(getHandle());
	}
	
	/**
	 * Get the number of items in the menu.
	 */
	public int countMenuItems()
	{
		return CountMItems(getHandle());
	}

	/**
	 * Flash this menu's title in the menu bar.
	 */
	public void flashMenuBar()
	{
		MenuManager.flashMenuBar(getMenuID());
	}

	public void initProcMenu(int resID)
	{
		InitProcMenu((short)resID);
	}

	/**
 	 * The PopUpMenuSelect function lets you add a pop-up menu to an 
	 * item in a dialog box.
	 *
	 * Return values: the user menu selection (encoded like MenuSelect)
	 * @param x the top left corner (x) of the popup menu,
	 * @param y the top left corner (y) of the popup menu,
	 * @param popupItem determines which item in the menu is to be the current item
	 * when the menu appears. The current item determines the placement of the menu.
	 * It corresponds to the item in the menu at the location (x,y).
	 */
	public int popupMenuSelect(int x, int y, int popupItem)
	{
		// The coordinates and item number are cast to short, so values beyond 32767 wrap.
		return PopUpMenuSelect(getHandle(), (short)y, (short)x, (short)popupItem);
	}

	/**
	 * Return the menu and item of the last menu choice.
	 */
	public int menuChoice()
	{
		return MenuChoice();
	}
	
	/**
	 * Insert the list of fonts after item 'afterItem' in this menu handle.	
	 */
	public void insertFontResMenu(int afterItem, int scriptFilter)
	{
		InsertFontResMenu(getHandle(), (short)afterItem, (short)scriptFilter);
	}

	/**
	 * Insert the resources of type 'theType' after item 'afterItem' in this menu handle.
	 */
	public void insertIntlResMenu(int theType, int afterItem, int scriptFilter)
	{
		InsertIntlResMenu(getHandle(), theType, (short)afterItem, (short)scriptFilter);
	}

	/**
	 * @see com.apple.MacOS.Handle#FreeHandle(int)
	 */
	protected void FreeHandle(int handle)
	{
		// Menus are released with DisposeMenu instead of the generic handle release.
		DisposeMenu(handle);
	}

	private static native void DetachResource(int handle);
	private static native int Munger(int handle, int pos, byte[] ptr1, int len1, byte[] ptr2, int len2);

	private static native int NewMenu(short id, byte[] title);
	private static native int GetMenu(short menuID);
	private static native void DisposeMenu(int menuHandle);

	private static native void AppendMenu(int menuHandle, byte[] data);
	private static native void AppendResMenu(int menuHandle, int resourceType);
	private static native void InsertResMenu(int menuHandle, int resourceType, short afterItem);
	private static native void InsertMenu(int menuHandle, short beforeID);
	private static native void DeleteMenu(short menuID);

	private static native void InsertMenuItem(int menuHandle, byte[] item, short afterItem);
	private static native void DeleteMenuItem(int menuHandle, short item);
	private static native void SetMenuItemText(int menuHandle, short item, byte[] itemText);
	private static native void GetMenuItemText(int menuHandle, short item, byte[] itemText);
	private static native void DisableItem(int menuHandle, short item);
	private static native void EnableItem(int menuHandle, short item);
	private static native void CheckItem(int menuHandle, short item, boolean checked);

	private static native void SetItemMark(int menuHandle, short item, short markChar);
	private static native void GetItemMark(int menuHandle, short item, short[] markChar);
	private static native void SetItemIcon(int menuHandle, short item, short iconIndex);
	private static native void GetItemIcon(int menuHandle, short item, short[] iconIndex);
	private static native void SetItemStyle(int menuHandle, short item, short chStyle);
	private static native void GetItemStyle(int menuHandle, short item, short[] chStyle);

	private static native void CalcMenuSize(int menuHandle);
	private static native short CountMItems(int menuHandle);
	private static native int GetMenuHandle(short id);

	private static native void InitProcMenu(short resID);
	private static native void GetItemCmd(int menuHandle, short item, short[] cmdChar);
	private static native void SetItemCmd(int menuHandle, short item, short cmdChar);
	private static native int PopUpMenuSelect(int hmenu, short top, short left, short popUpItem);
	private static native int MenuChoice();
	private static native void InsertFontResMenu(int menuHandle, short afterItem, short scriptFilter);
	private static native void InsertIntlResMenu(int menuHandle, int theType, short afterItem, short scriptFilter);
};
