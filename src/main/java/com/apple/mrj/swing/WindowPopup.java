package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JWindow;
import javax.swing.Popup;

/**
 * Popup shown in its own window, owned by the window of the popup's invoker.
 */
class WindowPopup extends JWindow implements Popup
{
    WindowPopup(Window owner)
    {
        super(owner);
    }

    public void setLocationOnScreen(int x, int y)
    {
        setLocation(x, y);
    }

    public void addComponent(Component c, String constraints)
    {
        getContentPane().add(c, constraints);
    }
}
