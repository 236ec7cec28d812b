/*
 * installUI reads the system property and makes a ScreenMenuBar only when it is "true". While that
 * bar exists, hierarchyChanged hands it to whatever Frame now holds the Swing bar,
 * getPreferredSize reports 0 by 0, and isScreenMenuBar is true. uninstallUI takes the bar back off
 * its frame and drops it, so the next installUI reads the property again.
 */
package com.apple.mrj.swing;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * Menu bar UI. When the "com.apple.macos.useScreenMenuBar" property is "true", the JMenuBar is
 * mirrored by a ScreenMenuBar that is set as the AWT menu bar of its frame, and the Swing bar
 * itself takes no room in the window.
 */
public class MacMenuBarUI extends BasicMenuBarUI implements HierarchyListener
{
    public static ComponentUI createUI(JComponent c)
    {
        return new MacMenuBarUI();
    }

    public static boolean isScreenMenuBar(JMenuBar bar)
    {
        ComponentUI ui = bar.getUI();
        return (ui instanceof MacMenuBarUI) && ((MacMenuBarUI)ui).fScreenMenuBar != null;
    }

    public void installUI(JComponent c)
    {
        super.installUI(c);
        if ("true".equals(System.getProperty("com.apple.macos.useScreenMenuBar")))
        {
            fScreenMenuBar = new ScreenMenuBar(menuBar);
            // The hierarchy listener is added only in screen-menu mode, because its one job is to
            // attach the ScreenMenuBar to the frame.
            menuBar.addHierarchyListener(this);
        }
    }

    public void uninstallUI(JComponent c)
    {
        if (fScreenMenuBar != null)
        {
            menuBar.removeHierarchyListener(this);
            Window window = SwingUtilities.getWindowAncestor(menuBar);
            // The frame's menu bar is cleared only while it is still this ScreenMenuBar, so a bar
            // set by other code is left in place.
            if (window instanceof Frame && ((Frame)window).getMenuBar() == fScreenMenuBar)
                ((Frame)window).setMenuBar(null);
            fScreenMenuBar = null;
        }
        super.uninstallUI(c);
    }

    public void hierarchyChanged(HierarchyEvent e)
    {
        Window window = SwingUtilities.getWindowAncestor(menuBar);
        // A window that is not a Frame, or no window at all, is ignored, and no call is made when
        // the frame already shows this bar.
        if (window instanceof Frame && ((Frame)window).getMenuBar() != fScreenMenuBar)
            ((Frame)window).setMenuBar(fScreenMenuBar);
    }

    public Dimension getPreferredSize(JComponent c)
    {
        if (fScreenMenuBar != null)
            return new Dimension(0, 0);
        return super.getPreferredSize(c);
    }

    public ScreenMenuBar getScreenMenuBar()
    {
        return fScreenMenuBar;
    }

    ScreenMenuBar fScreenMenuBar;
}
