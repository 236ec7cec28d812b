/*
 * Supplies popups for Swing, routing screen menus to their ScreenMenu's popup and hosting other
 * popup menus in a WindowPopup. getPopup checks in order: a JMenu whose MacMenuUI already has a
 * ScreenMenu, then a screen menu bar or one of its menus, then any JPopupMenu contents; everything
 * else goes to DefaultPopupFactory. setActive decides whether WindowPopups are made translucent.
 */
package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.DefaultPopupFactory;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.Popup;
import javax.swing.plaf.ButtonUI;

class ScreenPopupFactory extends DefaultPopupFactory
{

    void setActive(boolean active)
    {
        fIsActive = active;
    }

    public Popup getPopup(Component contents, Component owner, int x, int y)
    {
        if(owner instanceof JMenu)
        {
            ButtonUI buttonui = ((JMenu)owner).getUI();
            if(buttonui instanceof MacMenuUI)
            {
                ScreenMenu screenmenu = ((MacMenuUI)buttonui).getScreenMenu();
                if(screenmenu != null)
                    return screenmenu.getPopup();
            }
        }
        if(isScreenMenu(owner))
            return ScreenMenu.createPopup(owner);
        // Popup menus inside a Dialog use the default factory; with no owner window, a new Frame
        // serves as the WindowPopup's owner.
        if(contents instanceof JPopupMenu)
        {
            Window window = null;
            if(owner != null)
                window = getWindowAncestor(owner);
            if(window instanceof Dialog)
                return super.getPopup(contents, owner, x, y);
            if(window == null)
                window = new Frame();
            Popup popup = new WindowPopup(window);
            popup.setLocationOnScreen(x, y);
            popup.addComponent(contents, "Center");
            popup.pack();
            // Active popups are drawn slightly translucent
            if(fIsActive)
                AbstractTheme.sAppearanceGraphics.setWindowAlpha((Window)popup, 220);
            return popup;
        } else
        {
            return super.getPopup(contents, owner, x, y);
        }
    }

    /**
     * Walks up from the parent, so the component itself is never returned even if it is a Window;
     * returns null when no ancestor is a Window. The component must not be null.
     */
    static Window getWindowAncestor(Component component)
    {
        Component ancestor = component;
        do
            ancestor = ancestor.getParent();
        while(ancestor != null && !(ancestor instanceof Window));
        return (Window)ancestor;
    }

    /**
     * True for a JMenuBar that MacMenuBarUI reports as a screen menu bar, or for a JMenu placed
     * directly on one.
     */
    boolean isScreenMenu(Component component)
    {
        if(component instanceof JMenuBar)
        {
            if(MacMenuBarUI.isScreenMenuBar((JMenuBar)component))
                return true;
        } else
        if(component instanceof JMenu)
        {
            Container container = component.getParent();
            if(container instanceof JMenuBar)
            {
                if(MacMenuBarUI.isScreenMenuBar((JMenuBar)container))
                    return true;
            }
        }
        return false;
    }

    boolean fIsActive;
}
