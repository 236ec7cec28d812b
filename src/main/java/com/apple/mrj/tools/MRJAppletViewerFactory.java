/*
 * Supplies sun.applet with viewers and a menu bar for launched applets. Each viewer prints to
 * System.out and gets this factory back. The base menu bar holds only the launcher's favorites
 * menu, and only when one is created.
 */
package com.apple.mrj.tools;

import java.awt.Menu;
import java.awt.MenuBar;
import java.net.URL;
import java.util.Hashtable;

import sun.applet.AppletViewer;
import sun.applet.AppletViewerFactory;

class MRJAppletViewerFactory implements AppletViewerFactory
{

    public MRJAppletViewerFactory ()
    {
    }

    public AppletViewer createAppletViewer(int x, int y, URL doc, Hashtable atts)
    {
	return new AppletViewer(x,y,doc,atts,System.out,this);
    }

    public MenuBar getBaseMenuBar()
    {
	MenuBar       bar = new MenuBar();
	Menu          menu;

	menu = AppletLauncher.createFavoritesMenu();
	if (menu != null) {
	    bar.add(menu);
	}
	return bar;
    }


    public boolean isStandalone()
    {
	return false;
    }
}
