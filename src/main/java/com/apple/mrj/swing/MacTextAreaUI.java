/*
 * Text area delegate that installs a single ThemeFocusHandler in place of the basic listener
 * setup. It stores the handler in focusListener so uninstallListeners removes that same instance.
 * After the basic keyboard actions are installed, it registers the default action for the
 * component's keymap.
 */
package com.apple.mrj.swing;

import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

public class MacTextAreaUI extends BasicTextAreaUI
{
    FocusListener focusListener;

    public static ComponentUI createUI(JComponent buf)
    {
	return new MacTextAreaUI();
    }

    protected void installListeners()
    {
	focusListener = createFocusListener();
	getComponent().addFocusListener(focusListener);
    }

    protected void uninstallListeners()
    {
	getComponent().removeFocusListener(focusListener);
    }

    protected void installKeyboardActions()
    {
	super.installKeyboardActions();
      MacLookAndFeel.setDefaultAction(getKeymapName());
    }
    
    protected FocusListener createFocusListener()
    {
	return new ThemeFocusHandler(getComponent());
    }
}
