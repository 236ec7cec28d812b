package com.apple.mrj.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;

/**
 * Redraws the theme border of a text component when it gains or loses focus, so the focus ring
 * follows the focus.
 */
class ThemeFocusHandler implements FocusListener
{
    ThemeFocusHandler(JComponent component)
    {
        fComponent = component;
    }

    public void focusGained(FocusEvent e)
    {
        ThemeBorder.repaintBorder(fComponent);
    }

    public void focusLost(FocusEvent e)
    {
        ThemeBorder.repaintBorder(fComponent);
    }

    JComponent fComponent;
}
