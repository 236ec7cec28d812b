package com.apple.mrj.swing;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.KeyStroke;

/**
 * Passes the label, enabled, font and accelerator changes of a Swing menu element on to the
 * screen menu object that mirrors it.
 */
class ScreenMenuPropertyListener implements PropertyChangeListener
{
    ScreenMenuPropertyListener(ScreenMenuPropertyHandler handler)
    {
        fHandler = handler;
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        if ("text".equals(name) || "label".equals(name))
            fHandler.setLabel((String)value);
        else if ("enabled".equals(name))
            fHandler.setEnabled(((Boolean)value).booleanValue());
        else if ("font".equals(name))
            fHandler.setFont((Font)value);
        else if ("accelerator".equals(name))
            fHandler.setAccelerator((KeyStroke)value);
    }

    ScreenMenuPropertyHandler fHandler;
}
