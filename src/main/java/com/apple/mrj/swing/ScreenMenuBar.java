/*
 * Mirrors a Swing JMenuBar as an AWT MenuBar, creating one ScreenMenu per JMenu child and keeping
 * them in fSubmenus keyed by the JMenu. Children present at construction are added in order, and
 * later additions and removals follow the Swing bar through its container events; non-JMenu
 * children are never mirrored.
 */
package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.MenuBar;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Hashtable;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

public class ScreenMenuBar extends MenuBar
    implements ContainerListener, ScreenMenuPropertyHandler
{

    public ScreenMenuBar(JMenuBar jmenubar)
    {
        fSwingBar = jmenubar;
        fSwingBar.addContainerListener(this);
        fSwingBar.addPropertyChangeListener(new ScreenMenuPropertyListener(this));
        int count = fSwingBar.getComponentCount();
        fSubmenus = new Hashtable(count);
        for(int j = 0; j < count; j++)
        {
            Component component = fSwingBar.getComponent(j);
            if(component instanceof JMenu)
                addSubmenu((JMenu)component);
        }

    }

    public void componentAdded(ContainerEvent e)
    {
        if(e.getChild() instanceof JMenu)
            addSubmenu((JMenu)e.getChild());
    }

    public void componentRemoved(ContainerEvent e)
    {
        Component component = e.getChild();
        if(component instanceof JMenu)
        {
            ScreenMenu screenmenu = (ScreenMenu)fSubmenus.remove(component);
            if(screenmenu != null)
                remove(screenmenu);
        }
    }

    /**
     * Label, enabled and accelerator changes forwarded from the Swing bar are ignored.
     */
    public void setLabel(String label) {}

    public void setEnabled(boolean enabled) {}

    public void setAccelerator(KeyStroke keystroke) {}

    /**
     * Returns the existing ScreenMenu for a JMenu already seen, so repeated calls never add the
     * same menu twice; ScreenMenu.createPopup relies on this to reach a top-level menu.
     */
    ScreenMenu addSubmenu(JMenu jmenu)
    {
        ScreenMenu screenmenu = (ScreenMenu)fSubmenus.get(jmenu);
        if(screenmenu == null)
        {
            screenmenu = new ScreenMenu(fSwingBar, jmenu);
            fSubmenus.put(jmenu, screenmenu);
            add(screenmenu);
        }
        return screenmenu;
    }

    JMenuBar fSwingBar;
    Hashtable fSubmenus;
    static boolean sJMenuBarHasHelpMenus = false;

}
