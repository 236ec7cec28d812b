/*
 * Paints a separator through the separator theme border, drawing from the top-left corner and
 * capping its thickness at 3 pixels.
 */
package com.apple.mrj.swing;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.SeparatorUI;

public class MacSeparatorUI extends SeparatorUI
{
	ThemeBorder getTheme()	   	{ return ThemeBorder.separator(); }

	
	public static ComponentUI createUI(JComponent b)		
	{
		return new MacSeparatorUI();
	}
	
	public void paint(Graphics g, JComponent c)
	{
		Dimension size = c.getSize();
		int w = size.width;
		int h = size.height;
		
		// Vertical separators cap the width and horizontal ones the height, at one less than the
		// other side when that is smaller; e.g. a 2-pixel-wide horizontal one gets height 1.
		if (((JSeparator)c).getOrientation() == JSeparator.VERTICAL) {
			w = Math.min(3, h - 1);
		}
		else {
			h = Math.min(3, w - 1);
		}		 

		getTheme().draw(g, true, false, 0, 0, w, h);
	}	
}
