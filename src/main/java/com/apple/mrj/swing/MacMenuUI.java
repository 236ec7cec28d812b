/*
 * A JMenu UI delegate that hands painting and preferred-size work to the shared MacMenuPainter. It
 * passes itself as the client that draws backgrounds through the menu-bar theme, together with the
 * inherited colors and accelerator font. It also keeps a ScreenMenu reference through a plain
 * setter and getter.
 */
package com.apple.mrj.swing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

public class MacMenuUI extends BasicMenuUI implements MacMenuPainterClient {

	ScreenMenu fScreenMenu;

	public ThemeMenu getTheme() {
		// Fetched on every call rather than cached in a field.
		return ThemeMenu.menuBar();
	}

	public static ComponentUI createUI(JComponent c) {
	    return new MacMenuUI();
	}

	protected void paintMenuItem(final Graphics g, final JComponent c, final Icon checkIcon, final Icon arrowIcon,
							     final Color background, final Color foreground, final int defaultTextIconGap) {
		MacMenuPainter.sPainter.paintMenuItem(
			this, g, c, checkIcon, arrowIcon, background, foreground, disabledForeground,
			selectionForeground, defaultTextIconGap, acceleratorFont
		);
	}

	protected Dimension getPreferredMenuItemSize(final JComponent c, final Icon checkIcon, final Icon arrowIcon,
												 final int defaultTextIconGap) {
	    return MacMenuPainter.sPainter.getPreferredMenuItemSize(
	    	c, checkIcon, arrowIcon, defaultTextIconGap, acceleratorFont
	    );
	}

	/**
	 * Inside a menu bar, the bar background is drawn shifted by the item's negative position, so
	 * the part under this title matches the rest of the bar. The clip limits it to the item, the
	 * title is drawn on top, and the caller's clip is restored. Items elsewhere get the plain
	 * menu-item background.
	 */
	public void paintBackground(final Graphics g, final JComponent menuItem, final int width, final int height) {
	    Container parent = menuItem.getParent();
		if (parent instanceof JMenuBar) {
			JMenuBar menuBar = (JMenuBar) parent;	
			// Draw the menu bar background behind the title, clipped to this item.
			Rectangle clip = g.getClipRect();
			g.setClip(clip.intersection(new Rectangle(0, 0, width, height)));
			getTheme().drawMenuBarBackground(
				menuBar, g, -menuItem.getX(), -menuItem.getY(), menuBar.getWidth(), menuBar.getHeight()
			);
			getTheme().drawMenuTitle(menuItem, g, 0, 0, width, height);
			g.setClip(clip);
		} else {
			getTheme().drawMenuItem(menuItem, g, 0, 0, width, height);
		}
	}

	void setScreenMenu(ScreenMenu screenMenu) {
		fScreenMenu = screenMenu;
	}
	
	ScreenMenu getScreenMenu() {
		return fScreenMenu;
	}

}
