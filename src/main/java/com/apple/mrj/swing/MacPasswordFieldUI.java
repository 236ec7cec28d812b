package com.apple.mrj.swing;

import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

/**
 * Password field UI that adds a theme focus handler and sets a default keymap action.
 */
public class MacPasswordFieldUI extends BasicPasswordFieldUI {

    FocusListener focusListener; 

    public static ComponentUI createUI(JComponent c) {
		return new MacPasswordFieldUI();
	}

    /**
     * Installs listeners for the component
     */
    protected void installListeners() {
        // The listener is kept in a field so uninstall removes the same instance. Super is not
        // called, so this is the only listener added here.
        focusListener = createFocusListener();
        getComponent().addFocusListener(focusListener);
    }
    
    protected void uninstallListeners() {
        getComponent().removeFocusListener(focusListener);
    }
    
    /**
     * Installs the inherited keyboard actions, then sets the
     * default action for the keymap named by getKeymapName().
     */
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        // Set the default action for this component
        MacLookAndFeel.setDefaultAction(getKeymapName());
    }
    
    /**
     * Create our specific auxiliary focus listener.
     */
    protected FocusListener createFocusListener() {
        return new ThemeFocusHandler(getComponent());
    }
    
}
