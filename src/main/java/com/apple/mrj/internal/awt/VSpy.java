/*
 * Gives one client access to Mac-specific hooks (a menu peer's handle and item marks, a drawing
 * surface's port, and resource calls), each of which forwards to peer or toolbox code. The
 * constructor allows only one instance per loaded class, so any later construction fails.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.ResourceFunctions;
import com.apple.mrj.macos.toolbox.MenuRef;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.peer.MenuPeer;

import sun.awt.DrawingSurfaceInfo;
import sun.awt.MacDrawingSurface;
import sun.awt.AWTAccessor;

public class VSpy
{
	static Class sVSpyClass;
	
	static private boolean sInstantiated;
	
	/**
	 * Runs the action directly on the calling thread, with no access-control context involved.
	 */
	static final void doPrivileged(Runnable runnable) {
		runnable.run();
	}

	public VSpy() throws SecurityException
	{
 		// Locks on the class object, which is looked up on first use. Two threads racing here may
 		// both look it up, but they receive the same Class, so they share one lock and only one of
 		// them passes the check.
 		synchronized (sVSpyClass != null ? sVSpyClass : (sVSpyClass = classForName("com.apple.mrj.internal.awt.VSpy"))) {
			if (sInstantiated)
				throw new SecurityException("VSpy has already been claimed by a prior client");

			sInstantiated = true;
		}
	}

	public boolean isClassicMacOS()
	{
		// A one-element array lets the anonymous Runnable hand its result back to this method.
		final String[] osName = new String[] {""};
		{
			doPrivileged(new Runnable() {
				public void run() {
					osName[0] = System.getProperty("os.name");
				}
			});
		}
		// Only an exact match counts. A null os.name property would throw NullPointerException
		// here.
		return osName[0].equals("Mac OS");
	}

/****************************************************************************
 *	¥ MenuFactory
 ****************************************************************************/

	public MenuRef getMenuRef(MenuPeer p) {
		// Any peer that is not a VMenuPeer fails with ClassCastException.
		return ((VMenuPeer)p).fMenu;
	}

	public void setRadioMenuMark(MenuItem item, boolean doCheck)
	{
		Menu menu = (Menu)item.getParent();
		// An item with no parent, or whose menu has no peer yet, is left unchanged without error.
		if (menu != null)
		{
			VMenuPeer menuPeer = (VMenuPeer)AWTAccessor.getMenuComponentAccessor().getPeer(menu);
			if (menuPeer != null)
			{
				// 0x13 is the Mac check mark character
				menuPeer.setItemMark(item, doCheck ? (char) 0x13 : (char) 0);
			}
		}
	}

/****************************************************************************
 *	¥ DrawingSurface
 ****************************************************************************/
	public int getPort(DrawingSurfaceInfo dsi)
	{
		return ((MacDrawingSurface)dsi.getSurface()).getPort();
	}

/****************************************************************************
 *	¥ Resources
 ****************************************************************************/

	public int Get1Resource (int theType, short id)
	{
		return ResourceFunctions.Get1Resource(theType, id);
	}
	
	public void DetachResource (int theResource)
	{
		ResourceFunctions.DetachResource (theResource);
	}

/*****************************************************************************
 *	Utility
 *****************************************************************************/

	static Class classForName(final String className)
	{
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnf)
		{
			// Turns the checked lookup failure into an unchecked error, so the constructor's lock
			// expression needs no try.
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

}
