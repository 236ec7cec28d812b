package com.apple.mrj;

import java.awt.Menu;
import java.awt.MenuItem;

/**
 * The application's handlers for the events the Finder and the application menu send: About,
 * Preferences, open application, open and print documents, and quit.
 */
public class MRJApplicationUtils
{
	private MRJApplicationUtils()
	{
	}

	public static boolean isMRJToolkitAvailable()
	{
		return MRJPriv.isMRJToolkitAvailable();
	}

	public static void registerAboutHandler(MRJAboutHandler handler)
	{
		MRJPriv.registerAboutHandler(handler);
	}

	public static void registerPrefsHandler(MRJPrefsHandler handler)
	{
		MRJPriv.registerPrefsHandler(handler);
	}

	public static void registerOpenApplicationHandler(MRJOpenApplicationHandler handler)
	{
		MRJPriv.registerOpenApplicationHandler(handler);
	}

	public static void registerOpenDocumentHandler(MRJOpenDocumentHandler handler)
	{
		MRJPriv.registerOpenDocumentHandler(handler);
	}

	public static void registerPrintDocumentHandler(MRJPrintDocumentHandler handler)
	{
		MRJPriv.registerPrintDocumentHandler(handler);
	}

	public static void registerQuitHandler(MRJQuitHandler handler)
	{
		MRJPriv.registerQuitHandler(handler);
	}

	/**
	 * Gives the menu item the Command-key shortcut ch; item counts from 0.
	 */
	public static void setMenuItemCmdKey(Menu menu, int item, char ch)
	{
		MRJPriv.setMenuItemCmdKey(menu, item, ch);
	}

	public static void setMenuItemCmdKey(MenuItem item, char ch)
	{
		MRJPriv.setMenuItemCmdKey(item, ch);
	}
}
