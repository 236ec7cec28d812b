/*
 * Paints popup-menu separators through the menu theme: the menu-item background first, then the
 * separator over the whole component. The preferred height comes from the theme and the width is
 * 0, leaving width to the menu's layout.
 */
package com.apple.mrj.swing;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuSeparatorUI;

public class MacPopupMenuSeparatorUI extends BasicPopupMenuSeparatorUI {

	ThemeMenu getTheme() {
		return ThemeMenu.menu();
	}

	public static ComponentUI createUI(JComponent c) {
		return new MacPopupMenuSeparatorUI();
	}

	/**
	 * update calls paint directly, skipping ComponentUI's opaque background fill, since paint
	 * covers the whole area itself.
	 */
	public void update(Graphics g, JComponent c) {
		paint(g, c);
	}

	public void paint(Graphics g, JComponent c) {
		getTheme().drawMenuItem(c, g, 0, 0, c.getWidth(), c.getHeight());
		getTheme().drawMenuSeparator(c, g, 0, 0, c.getWidth(), c.getHeight());
	}

	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(0, getTheme().getSeparatorHeight());
	}

}
