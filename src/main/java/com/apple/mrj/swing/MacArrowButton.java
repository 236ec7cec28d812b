package com.apple.mrj.swing;

import javax.swing.JButton;

/**
 * Button pointing in one SwingConstants direction, drawn by the theme's popup button.
 */
public class MacArrowButton extends JButton
{
    public MacArrowButton(int direction)
    {
        fDirection = direction;
    }

    public ThemeButton getTheme()
    {
        return ThemeButton.popupButton();
    }

    protected int fDirection;
}
