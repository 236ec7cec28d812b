/*
 * Paints radio buttons through the theme's radio-button drawing, with one UI instance shared by
 * every radio button. Because of that sharing, paint records the component being drawn so
 * paintFocus, called from the base paint, can reach it.
 */
package com.apple.mrj.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicRadioButtonUI;

public class MacRadioButtonUI extends BasicRadioButtonUI implements ThemeButton.ThemeButtonClient {
    /**
     * Returned by createUI for every component, so per-button state cannot live in this object
     * beyond a single paint call.
     */
    private static final MacRadioButtonUI sButtonUI = new MacRadioButtonUI();
    JComponent fButton;

    protected BasicButtonListener createButtonListener(AbstractButton b) {
        // Replaces the basic listener with ThemeButtonListener for each button.
        return new ThemeButtonListener(b);
    }

    public ThemeButton getTheme() {
        return ThemeButton.radioButton();
    }

    public int getDirection() { return 0; }

    public static ComponentUI createUI(JComponent c) {
        return sButtonUI;
    }

    /**
     * Synchronized because fButton is shared by every radio button: it stays set for the whole
     * base paint, so paintFocus reads the button being drawn.
     */
    public synchronized void paint(Graphics g, JComponent c) {
        fButton = c;
        super.paint(g, c);
    }

    protected void paintFocus(Graphics g, Rectangle textRect, Dimension size){
        if (((AbstractButton)fButton).getIcon() != null) // focus ring only for buttons with an icon
            getTheme().drawFocus(true, fButton, g, textRect.x, textRect.y, textRect.width, textRect.height, size);
    }
}
