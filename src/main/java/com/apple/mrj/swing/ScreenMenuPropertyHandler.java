/*
 * Setters shared by screen menus, bars and items, each of which passes itself to a
 * ScreenMenuPropertyListener on its Swing counterpart.
 */
package com.apple.mrj.swing;

import java.awt.Font;

import javax.swing.KeyStroke;

interface ScreenMenuPropertyHandler
{

    public abstract void setLabel(String label);

    public abstract void setEnabled(boolean enabled);

    public abstract void setFont(Font font);

    public abstract void setAccelerator(KeyStroke keystroke);
}
