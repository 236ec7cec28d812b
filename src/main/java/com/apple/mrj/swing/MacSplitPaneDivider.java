/*
 * Provides a Mac-style split pane divider. It paints the pane-splitter border from ThemeBorder,
 * capped at ten pixels thick across the split, then lets the basic paint draw the child buttons
 * over it. The one-touch buttons are drawn as theme disclosure buttons with arrows pointing toward
 * their own side. The replacement DividerLayout places both buttons as small squares near the
 * divider's corner when one-touch expansion is on and parks them off-screen when it is off.
 * propertyChange copies the split pane's enabled state to both buttons before the basic handling
 * runs.
 */
package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

public class MacSplitPaneDivider extends BasicSplitPaneDivider
{
    /**
     * Gap in pixels between the divider's edge and the first button, and between the two buttons.
     */
    static int kOneTouchOffset = 2;
    /**
     * Upper bound on the side of each square one-touch button.
     */
    static int kMaxPopupArrowSize = 9;

    ThemeBorder getTheme()
    {
        return ThemeBorder.paneSplitter();
    }

    public MacSplitPaneDivider(MacSplitPaneUI ui)
    {
        super(ui);

        setLayout(new DividerLayout());
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        if (e.getSource() == splitPane)
        {
            if (e.getPropertyName().equals("enabled"))
            {
                boolean isEnabled = splitPane.isEnabled();

                // Either button may be null, for example before one-touch buttons have been
                // created.
                if (leftButton != null)
                {
                    leftButton.setEnabled(isEnabled);
                }
                if (rightButton != null)
                {
                    rightButton.setEnabled(isEnabled);
                }
            }
        }

        super.propertyChange(e);
    }

    public void paint(Graphics g)
    {
        Dimension size = getSize();
        // Only the thickness across the split is capped: a horizontal-split divider 14 wide is
        // drawn 10 wide, and one 6 wide stays 6.
        if (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT)
            size.width = Math.min(size.width, 10);
        else
            size.height = Math.min(size.height, 10);

        getTheme().draw(g, splitPane.isEnabled(), false, 0, 0, size.width, size.height);

        super.paint(g);
    }

    ThemeButton getThemeButton()
    {
        return ThemeButton.disclosureButton();
    }

    protected JButton createLeftOneTouchButton()
    {
        // The arrow points north in a vertical split and west in a horizontal one; focus and
        // border painting are turned off so only the theme drawing shows.
        JButton b = new JButton()
                    {
                        public void paint(Graphics g)
                        {
                            Dimension size = getSize();
                            getThemeButton().draw(this, g, 0, 0, size.width, size.height);

                            if (_orientation() == JSplitPane.VERTICAL_SPLIT)
                                getThemeButton().drawPopupArrow(this, g, 0, 0, size.width, size.height, SwingConstants.NORTH);
                            else
                                getThemeButton().drawPopupArrow(this, g, 0, 0, size.width, size.height, SwingConstants.WEST);
                        }
                    };
        b.setFocusPainted(false);
        b.setBorderPainted(false);
        return b;
    }

    protected JButton createRightOneTouchButton()
    {
        // Mirror of the left button, with the arrow pointing south or east.
        JButton b = new JButton()
                    {
                        public void paint(Graphics g)
                        {
                            Dimension size = getSize();
                            getThemeButton().draw(this, g, 0, 0, size.width, size.height);
                            if (_orientation() == JSplitPane.VERTICAL_SPLIT)
                                getThemeButton().drawPopupArrow(this, g, 0, 0, size.width, size.height, SwingConstants.SOUTH);
                            else
                                getThemeButton().drawPopupArrow(this, g, 0, 0, size.width, size.height, SwingConstants.EAST);
                        }
                    };
        b.setFocusPainted(false);
        b.setBorderPainted(false);
        return b;
    }

    protected class DividerLayout extends BasicSplitPaneDivider.DividerLayout
    {
        protected DividerLayout()
        {
            super();
        }

        public void layoutContainer(Container c)
        {
            Component leftC = leftButton();
            Component rightC = rightButton();
            // Nothing is laid out unless both buttons exist and the container is this divider, and
            // the basic layout is not used at all.
            if (leftC != null && rightC != null && c == MacSplitPaneDivider.this)
            {
                if (splitPane().isOneTouchExpandable())
                {
                    // The square is one pixel smaller than the divider, up to the maximum: a
                    // divider size of 8 gives 7 and a size of 20 gives 9.
                    int blockSize = Math.min(getDividerSize() - 1, kMaxPopupArrowSize);

                    leftC.setBounds(kOneTouchOffset, kOneTouchOffset, blockSize, blockSize);
                    // A vertical split has a horizontal divider, so the buttons sit side by side;
                    // with a block of 7 the left one is at (2,2) and the right one at (11,2).
                    if (_orientation() == JSplitPane.VERTICAL_SPLIT)
                    {
                        rightC.setBounds(kOneTouchOffset * 2 + blockSize, kOneTouchOffset, blockSize, blockSize);
                    }
                    else
                    {
                        rightC.setBounds(kOneTouchOffset, kOneTouchOffset * 2 + blockSize, blockSize, blockSize);
                    }
                }
                else
                {
                    // With one-touch expansion off, the buttons stay in the divider but are given
                    // 1x1 bounds outside the visible area.
                    leftC.setBounds(-5, -5, 1, 1);
                    rightC.setBounds(-5, -5, 1, 1);
                }
            }
        }
    }

    /**
     * Accessors used by the inner classes to reach the divider's inherited fields.
     */
    JButton leftButton()
    {
        return leftButton;
    }

    JButton rightButton()
    {
        return rightButton;
    }

    JSplitPane splitPane()
    {
        return splitPane;
    }

    int _orientation()
    {
        return orientation;
    }
}
