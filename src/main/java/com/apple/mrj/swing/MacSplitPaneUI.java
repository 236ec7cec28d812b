/*
 * createUI makes a new delegate for each split pane, and BasicSplitPaneUI calls
 * createDefaultDivider to get a MacSplitPaneDivider tied to that delegate.
 */
package com.apple.mrj.swing;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane UI whose divider is the theme-drawn MacSplitPaneDivider.
 */
public class MacSplitPaneUI extends BasicSplitPaneUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new MacSplitPaneUI();
    }

    public BasicSplitPaneDivider createDefaultDivider()
    {
        return new MacSplitPaneDivider(this);
    }
}
