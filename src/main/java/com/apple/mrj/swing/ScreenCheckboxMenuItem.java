/*
 * Stands in for a Swing JCheckBoxMenuItem as an AWT CheckboxMenuItem in the screen menu bar. The
 * constructor copies the Swing item's text, check state, enabled flag and accelerator, then links
 * the two both ways: an AWT action clicks the Swing item, and the Swing item's item events set the
 * AWT check mark back.
 */
package com.apple.mrj.swing;

import java.awt.CheckboxMenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

class ScreenCheckboxMenuItem extends CheckboxMenuItem
    implements ActionListener, ScreenMenuPropertyHandler, ItemListener
{

    ScreenCheckboxMenuItem(JCheckBoxMenuItem checkboxmenuitem)
    {
        super(checkboxmenuitem.getText(), checkboxmenuitem.getState());
        fMenuItem = checkboxmenuitem;
        fMenuItem.addPropertyChangeListener(new ScreenMenuPropertyListener(this));
        addActionListener(this);
        fMenuItem.addItemListener(this);
        super.setEnabled(fMenuItem.isEnabled());
        setAccelerator(fMenuItem.getAccelerator());
    }

    public void setAccelerator(KeyStroke keystroke)
    {
        // Only the shift bit of the keystroke is carried into the MenuShortcut, and other
        // modifiers are dropped.
        if(keystroke == null)
            setShortcut(null);
        else
            setShortcut(new MenuShortcut(keystroke.getKeyCode(), (keystroke.getModifiers() & InputEvent.SHIFT_MASK) != 0));
    }

    public void actionPerformed(ActionEvent e)
    {
        // doClick(0) fires the Swing item's click with no pressed delay, so its own listeners run
        // and its selection toggles; that change returns here through itemStateChanged.
        fMenuItem.doClick(0);
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Any other state change is ignored.
        switch(e.getStateChange())
        {
        case ItemEvent.SELECTED:
            setState(true);
            break;

        case ItemEvent.DESELECTED:
            setState(false);
            break;
        }
    }

    JCheckBoxMenuItem fMenuItem;
}
