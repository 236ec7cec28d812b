/*
 * Toggle-button delegate that reuses MacButtonUI with the Theme toggle-button drawer for every
 * button. createUI returns one shared instance for all toggle buttons, and getDirection returns 0.
 */
package com.apple.mrj.swing;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class MacToggleButtonUI extends MacButtonUI
{
    private final static MacToggleButtonUI sButtonUI = new MacToggleButtonUI();

    public ThemeButton getTheme()
    {
	return ThemeButton.toggleButton();
    }

    ThemeButton getTheme(AbstractButton b)
    {
	return getTheme();
    }

    public int getDirection() { return 0; }

    public static ComponentUI createUI(JComponent c)
    {
	return sButtonUI;
    }
}
