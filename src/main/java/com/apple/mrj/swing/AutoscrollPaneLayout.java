/*
 * Places an AutoscrollPane's two scroller buttons and its viewport. addLayoutComponent keeps the
 * components added under the TOP_SCROLLER and BOTTOM_SCROLLER keys in their own fields and passes
 * any other to ScrollPaneLayout; removeLayoutComponent undoes this the same way.
 * preferredLayoutSize and layoutContainer both measure the scrollers through height(), so a
 * scroller that is absent takes no room.
 */
package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ScrollPaneLayout;

/**
 * Lays out an AutoscrollPane: its TOP_SCROLLER button across the top, its BOTTOM_SCROLLER button
 * across the bottom, each at its preferred height, and the viewport between them.
 */
class AutoscrollPaneLayout extends ScrollPaneLayout
{
    AutoscrollPaneLayout(AutoscrollPane.Autoscroller autoscroller)
    {
    }

    public void addLayoutComponent(String s, Component c)
    {
        if (AutoscrollPane.TOP_SCROLLER.equals(s))
            fTopScroller = c;
        else if (AutoscrollPane.BOTTOM_SCROLLER.equals(s))
            fBottomScroller = c;
        else
            super.addLayoutComponent(s, c);
    }

    public void removeLayoutComponent(Component c)
    {
        if (c == fTopScroller)
            fTopScroller = null;
        else if (c == fBottomScroller)
            fBottomScroller = null;
        else
            super.removeLayoutComponent(c);
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Dimension size = super.preferredLayoutSize(parent);
        // The scrollers' preferred heights are added to the height ScrollPaneLayout asks for; the
        // width it asks for is kept.
        size.height += height(fTopScroller) + height(fBottomScroller);
        return size;
    }

    public void layoutContainer(Container parent)
    {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int top = height(fTopScroller);
        int bottom = height(fBottomScroller);
        // The viewport gets whatever height is left, clamped at zero. For example, a 200-high
        // parent with no insets and two 16-high scrollers gives middle 168, so the bottom scroller
        // sits at y 184.
        int middle = Math.max(0, parent.getHeight() - insets.top - insets.bottom - top - bottom);
        if (fTopScroller != null)
            fTopScroller.setBounds(insets.left, insets.top, width, top);
        if (viewport != null)
            viewport.setBounds(insets.left, insets.top + top, width, middle);
        if (fBottomScroller != null)
            fBottomScroller.setBounds(insets.left, insets.top + top + middle, width, bottom);
    }

    static int height(Component c)
    {
        return c == null ? 0 : c.getPreferredSize().height;
    }

    Component fTopScroller;
    Component fBottomScroller;
}
