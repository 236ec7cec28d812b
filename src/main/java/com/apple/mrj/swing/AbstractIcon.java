package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;

/**
 * Icon of a fixed size that draws nothing; it only reserves its space.
 */
class AbstractIcon implements Icon, UIResource
{
    AbstractIcon(int width, int height)
    {
        fWidth = width;
        fHeight = height;
    }

    public int getIconWidth()
    {
        return fWidth;
    }

    public int getIconHeight()
    {
        return fHeight;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {}

    int fWidth;
    int fHeight;
}
