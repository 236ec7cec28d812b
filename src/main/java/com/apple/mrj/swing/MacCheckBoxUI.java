package com.apple.mrj.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * One shared instance serves all check boxes. paint is synchronized because it parks the component
 * in fButton for paintFocus, which has no component parameter.
 */
public class MacCheckBoxUI extends BasicCheckBoxUI implements ThemeButton.ThemeButtonClient {

    // For most Swing things, you want a new one of these for each client.
    // but for buttonUI, since all the local stuff is temporary, you only need the one instance
    private static final MacCheckBoxUI   sButtonUI = new MacCheckBoxUI();
    JComponent  fButton;   // only valid when we're in the context of a paint() call


    /**
     * Override this to return
     * your kind of listener
     *
     * @param b AbstractButton
     * @return BasicButtonListener
     */
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        // Just because of the private variables in BasicButtonListener...
        // and the fact that mousePressed only highlights when the button is enabled,
        // I need to have my own.
        return (new ThemeButtonListener(b));
    }


    public MacCheckBoxUI() {
        super();
    }

    /***********************************************************/
    public ThemeButton getTheme() {
        return ThemeButton.checkBox();
    }

    public int getDirection() {
        return 0;
    }
    /***********************************************************/


    public static ComponentUI createUI(JComponent c) {
        return sButtonUI;
    }


    /**
     * fButton is per-call state held in a shared object. Holding the lock keeps another paint from
     * replacing it before the overrides read it.
     */
    public synchronized void paint(Graphics g, JComponent c) {
        // set it for all our overrides
        fButton = c;

        super.paint(g, c);
    }


    /**
     * Reads fButton, so it only works when called from inside paint. A focus ring is drawn only
     * for check boxes with their own icon.
     */
    protected void paintFocus(Graphics g, Rectangle textRect, Dimension size) {
        Icon icon = ((AbstractButton) fButton).getIcon();

        if (icon != null) {
            ThemeButton pThemePainter = getTheme();

            pThemePainter.drawFocus(true, fButton, g, textRect.x, textRect.y, textRect.width, textRect.height, size);
        }

        return;
    }
}
