package com.apple.mrj.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

/**
	* List UI that repaints the theme border when the focus changes.
	*/
public class MacListUI extends BasicListUI
{
	public static ComponentUI createUI( JComponent c ) { return new MacListUI(); }
	
	/**
	 * The subclassed handlers below replace the BasicListUI defaults.
	 */
	protected FocusListener createFocusListener() { return new FocusHandler(); }
	
	protected MouseInputListener createMouseInputListener() { return new MouseInputHandler(); }
	
	JList getComponent() { return list; }
	
	/**
		* Our MouseInputHandler is just a BasicListUI MouseInputHandler, but it
		* wraps pressed events in a SelectionMouseEvent
		*/
	public class MouseInputHandler extends BasicListUI.MouseInputHandler
	{
		/**
		 * Only presses are wrapped as a SelectionMouseEvent; releases, drags and moves reach the
		 * base handler unchanged.
		 */
		public void mousePressed( MouseEvent e ) { super.mousePressed( new MacLookAndFeel.SelectionMouseEvent(e) ); }
	}
	
	public class FocusHandler extends BasicListUI.FocusHandler
	{
		public void focusGained( FocusEvent e ) {
			// The theme border is repainted after the base handling on both gain and loss, so the
			// focus ring follows the focus.
			super.focusGained( e );
			ThemeBorder.repaintBorder( getComponent() );
		}
		public void focusLost( FocusEvent e ) {
			super.focusLost( e );
			ThemeBorder.repaintBorder( getComponent() );
		}
	}
}
