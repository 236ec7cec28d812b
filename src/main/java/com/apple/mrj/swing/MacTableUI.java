/*
 * Supplies a table delegate, made fresh for each table, whose focus handler repaints the Theme
 * border after the basic focus handling. Its mouse handler passes presses to the basic handler
 * wrapped as MacLookAndFeel.SelectionMouseEvent. getComponent exposes the table to the inner focus
 * handler.
 */
package com.apple.mrj.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

public class MacTableUI extends BasicTableUI
{
	public static ComponentUI createUI(JComponent c)
	{
		return new MacTableUI();
	}
	
	protected FocusListener createFocusListener()
	{
		return new FocusHandler();
	}
	
	protected MouseInputListener createMouseInputListener()
	{
		return new MouseInputHandler();
	}
	
	JTable getComponent()
	{
		return table;
	}
	
	public class FocusHandler extends BasicTableUI.FocusHandler
	{
		/**
		 * Both gaining and losing focus repaint the border, so the focused look follows the
		 * table's focus.
		 */
		public void focusGained(FocusEvent e)
		{
			super.focusGained(e);
			ThemeBorder.repaintBorder(getComponent());
		}
		
		public void focusLost(FocusEvent e)
		{
			super.focusLost(e);
			ThemeBorder.repaintBorder(getComponent());
		}
	}
	
	public class MouseInputHandler extends BasicTableUI.MouseInputHandler
	{
		public void mousePressed(MouseEvent e) 
		{
			// Pass a selection-setting MouseEvent instead
			super.mousePressed(new MacLookAndFeel.SelectionMouseEvent(e));
		}
	}
}
