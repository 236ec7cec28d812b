package com.apple.MacOS;

/**
 * Holds the static Menu Manager calls that act on the whole menu bar. MenuHandle extends it with
 * the calls that act on a single menu.
 */
public abstract class MenuManager extends Handle
{
	protected MenuManager(int handle)
	{
		super(handle);
	}

	protected MenuManager(int handle, Handle owner)
	{
		super(handle, owner);
	}

	public static void drawMenuBar()
	{
		DrawMenuBar();
	}
	
	public static int getMBarHeight()
	{
		return GetMBarHeight();
	}
	
	/**
	 * Invalidate the entire menu bar, so that it is redrawn.
	 */
	 
	public static void invalMenuBar()
	{
		InvalMenuBar();
	}
	
	/**
	 * Remove all the menu titles from the menu bar.
	 */
	public static void clearMenuBar()
	{
		ClearMenuBar();
	}

	/**
	 * Highlight the specified menu title, or the whole menu bar
	 * if menuID is 0. 
	 */
	public static void flashMenuBar(int menuID)
	{
		FlashMenuBar((short)menuID);
	}

	public static void setMenuFlash(int flash)
	{
		SetMenuFlash((short)flash);
	}

	/**
	 * Map a key character (low byte of keyCode) to its menu command
	 * equivalent.
	 */
	public static int menuKey(int keyCode)
	{
		// Only the low byte is the character, so 0x0341 is passed as 0x41.
		return MenuKey((short)(keyCode & 0xFF));
	}

	/**
	 * Handle p as though it were a mouse-down in a menu title or item.
	 * The point p must be given in global coordinates.
	 */

	public static int menuSelect(Point p)
	{
		// The Point goes in its packed int form, the same form the other overload builds by hand.
		return MenuSelect(p.toInt());
	}

	/**
	 * Handle (h, v) as though it were a mouse-down in a menu title or item.
	 * The point must be given in global coordinates.
	 */
	public static int menuSelect(int h, int v)
	{
		// Puts v in the high 16 bits and h in the low 16 bits: h 10 and v 20 give 0x0014000A.
		return MenuSelect((v << 16) | h);
	}

	/**
	 * Highlight the title of the given menu; 0 unhighlights.
	 */
	public static void hiliteMenu(int menuID)
	{
		HiliteMenu((short)menuID);
	}

	public static boolean systemEdit(short editItem)
	{
		return SystemEdit(editItem);
	}
	
	/**
	 * Accept the id of the menu and the id of the
	 * item within the menu.
	 */
	public static void systemMenu(int menuSelectionResult)
	{
		SystemMenu(menuSelectionResult);
	}

	private static native void DrawMenuBar();
	private static native short GetMBarHeight();
	private static native void InvalMenuBar();
	private static native void ClearMenuBar();
	private static native void FlashMenuBar(short menuID);
	private static native void SetMenuFlash(short flashCount);
	private static native int MenuKey(short curChar);
	private static native int MenuSelect(int p);

	private static native void HiliteMenu(short menuID);
	private static native boolean SystemEdit(short editItem);
	private static native void SystemMenu(int mSelect);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
	
	public static final char noMark = 0x00;
	public static final char checkMark = 0x12;
	public static final char bulletMark = (char)0xa5;
	public static final char hMenuCmd = 0x1b;			//	0x1b is esc
	public static final char hierMenu = 0xffff;			//	-1
}
