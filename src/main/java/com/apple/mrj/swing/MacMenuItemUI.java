/*
 * Menu item delegate that chooses its defaults prefix by the kind of item and leaves painting and
 * sizing to the shared MacMenuPainter. It passes itself to that painter as the
 * MacMenuPainterClient. paintBackground chooses between a theme item, a black armed fill and a
 * plain menu background. JMenu components are sent on to MacMenuUI.
 */
package com.apple.mrj.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class MacMenuItemUI extends BasicMenuItemUI
	implements MacMenuPainterClient
{
        public ThemeMenu getTheme() { return ThemeMenu.menu(); }
        
	int fType;
	static final int kPlain = 0;
	static final int kCheckBox = 1;
	static final int kRadioButton = 2;
	/**
	 * Indexed by the kPlain, kCheckBox and kRadioButton values held in fType.
	 */
	static final String[] sPropertyPrefixes = { "MenuItem", "CheckBoxMenuItem", "RadioButtonMenuItem" };
	
	MacMenuItemUI( int type ) { fType = type; }
	
	public static ComponentUI createUI( JComponent component )
	{
		// JMenu extends JMenuItem, so it has to be caught before the item checks below.
		if (component instanceof JMenu)
			return MacMenuUI.createUI(component);
		
		int type = kPlain;
		// A component that is neither a check box item nor a radio item falls back to kPlain.
		if ( component instanceof JCheckBoxMenuItem )
                {
			type = kCheckBox;
		} else if ( component instanceof JRadioButtonMenuItem )
                {
			type = kRadioButton;
		}
		return new MacMenuItemUI(type);
	}
        
	/**
	 * For example a radio item gets "RadioButtonMenuItem", so BasicMenuItemUI reads its defaults
	 * under keys such as "RadioButtonMenuItem.font".
	 */
	protected String getPropertyPrefix() { return sPropertyPrefixes[fType]; }
	
	protected void paintMenuItem(Graphics g, JComponent c, 
		Icon checkIcon, Icon arrowIcon, 
		Color background, Color foreground, 
		int defaultTextIconGap)
	{
		// The inherited disabledForeground, selectionForeground and acceleratorFont fields are
		// passed on along with the arguments.
		MacMenuPainter.sPainter.paintMenuItem( this, g, c, checkIcon, arrowIcon, background, foreground, 
				disabledForeground, selectionForeground, defaultTextIconGap, acceleratorFont); 
	}
	
	protected Dimension getPreferredMenuItemSize( JComponent c, Icon checkIcon, Icon arrowIcon, int defaultTextIconGap )
	{
		return MacMenuPainter.sPainter.getPreferredMenuItemSize( c, checkIcon, arrowIcon, defaultTextIconGap, acceleratorFont );
	}
        
        public void paintBackground( Graphics g, JComponent c, int width, int height )
        {
            // Items placed directly in a menu bar get no background from this method.
            if ( c.getParent() instanceof JMenuBar ) return;
            
            // A painted border uses the theme item drawing; otherwise an armed item is filled
            // black and any other item gets the plain menu background.
            if ( ((JMenuItem)c).isBorderPainted() )
                getTheme().drawMenuItem( c, g, 0, 0, width, height );
            else if ( ((JMenuItem)c).getModel().isArmed() )
            {
                // The previous color is restored after the fill, so later drawing on the same
                // Graphics is not affected.
                Color old = g.getColor();
                g.setColor( Color.black );
                g.fillRect( 0, 0, width, height );
                g.setColor( old );
            } else
                getTheme().drawMenuBackground( c, g, (short) 1, 0, 0, width, height );
        }
}
