package com.apple.mrj.swing;

import javax.swing.text.JTextComponent;

/**
 * Caret that lets the selected text be dragged out of its component while it is installed.
 */
public class MacDnDCaret extends MacCaret
{
    public void install(JTextComponent c)
    {
        super.install(c);
        c.setDragEnabled(true);
    }

    public void deinstall(JTextComponent c)
    {
        c.setDragEnabled(false);
        super.deinstall(c);
    }
}
