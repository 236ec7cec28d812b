/*
 * Label UI for combo box list renderers that paints the theme list item background before the
 * label text. createUI returns one shared instance for every component, so the class keeps no
 * state per component; update reads the selection and background flags from the
 * MacComboBoxRenderer it casts the component to.
 */
package com.apple.mrj.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI for combo box list items, drawing the themed item background
 */
class MacListItemUI extends BasicLabelUI
{	
	protected static MacListItemUI sListUI = new MacListItemUI();
        
        ThemeMenu getTheme() { return ThemeMenu.listItemBorder(); }
	
	public static ComponentUI createUI( JComponent component )
	{
		return sListUI;
	}
	
	public void update( Graphics g, JComponent c )
	{
                MacComboBoxRenderer r = (MacComboBoxRenderer)c;
		
                // The background is painted only when the renderer asks for it, and the renderer's
                // selected flag chooses the highlighted look.
                if ( r.fPaintBackground )
                    getTheme().drawListItem( r.fList, g, 0, 0, c.getWidth(), c.getHeight(), r.fSelected );
                
		paint( g, c );
	}
        
        public Dimension getPreferredSize( JComponent c ) {
		Dimension size = super.getPreferredSize( c );
		Insets borderInsets = getTheme().getBorderInsets( c );
		// Example: a 50x16 label with insets of 1 top, 1 bottom, 2 left and 2 right becomes 54x18.
		size.width += borderInsets.left + borderInsets.right;
		size.height += borderInsets.top + borderInsets.bottom;
		return size;
        }
}
