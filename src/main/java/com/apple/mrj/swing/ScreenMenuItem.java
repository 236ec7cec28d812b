/*
 * Stands in for a Swing JMenuItem as a plain AWT MenuItem in the screen menu: the constructor
 * copies text and enabled state, AWT actions click the Swing item, and radio-button items also
 * mirror their selection as a radio mark.
 */
package com.apple.mrj.swing;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

class ScreenMenuItem extends MenuItem
    implements ActionListener, ScreenMenuPropertyHandler, ItemListener
{

    ScreenMenuItem(JMenuItem jmenuitem)
    {
        super(jmenuitem.getText());
        fMenuItem = jmenuitem;
        fMenuItem.addPropertyChangeListener(new ScreenMenuPropertyListener(this));
        addActionListener(this);
        super.setEnabled(fMenuItem.isEnabled());
    }

    /**
     * The accelerator and radio mark are applied here, once the item is attached; removing the
     * listener before adding it keeps repeated addNotify calls from registering this item twice.
     */
    public void addNotify()
    {
        super.addNotify();
        setAccelerator(fMenuItem.getAccelerator());
        if(fMenuItem instanceof JRadioButtonMenuItem)
        {
            fMenuItem.removeItemListener(this);
            fMenuItem.addItemListener(this);
            setState(((JRadioButtonMenuItem)fMenuItem).isSelected());
        }
    }

    public void setAccelerator(KeyStroke keystroke)
    {
        AbstractTheme.sAppearanceGraphics.setItemKeyStroke(this, keystroke);
    }

    public void actionPerformed(ActionEvent e)
    {
        fMenuItem.doClick(0);
    }

    /**
     * Changes no AWT state; it only sets or clears the radio mark through sVSpy.
     */
    void setState(boolean selected)
    {
        MacLookAndFeel.sVSpy.setRadioMenuMark(this, selected);
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Other values leave the mark unchanged.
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

    JMenuItem fMenuItem;
}
