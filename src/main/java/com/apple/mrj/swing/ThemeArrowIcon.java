/*
 * Paints a theme popup arrow centered in a fixed-size icon area. The constructor picks the arrow
 * size from the smaller of width and height and stores centering offsets, and paintIcon passes
 * those to drawPopupArrow through the shared fInBounds.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.generated.AppearanceConstants;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

public class ThemeArrowIcon extends AbstractTheme
    implements AppearanceConstants, Icon, UIResource
{

    public ThemeArrowIcon(int width, int height, int direction)
    {
        this(width, height, direction, true);
    }

    public ThemeArrowIcon(int width, int height, int direction, boolean enabled)
    {
        // For example, width 12 and height 8 give extent 8, so the arrow is 7 pixels with theme
        // size 2, offset by (12 - 7) / 2 = 2 and (8 - 7) / 2 = 0. Extents below 2 are raised to 2.
        int extent = Math.max(Math.min(height, width), 2);
        fWidth = width;
        fHeight = height;
        // Pick the largest theme arrow size that fits
        if(extent < 5)
        {
            fSize = 3;
            fThemePtSize = 0;
        } else
        if(extent < 7)
        {
            fSize = 5;
            fThemePtSize = 1;
        } else
        if(extent < 9)
        {
            fSize = 7;
            fThemePtSize = 2;
        } else
        {
            fSize = 9;
            fThemePtSize = 3;
        }
        fXOffset = (fWidth - fSize) / 2;
        fYOffset = (fHeight - fSize) / 2;
        // direction must be 0 to 7 or the lookup throws; 1, 3 and 5 map to 3, 2 and 1, and every
        // other index maps to 0.
        fOrientation = (short)mapOrientation[direction];
        fState = enabled ? 1 : 0;
    }

    public int getIconWidth()
    {
        return fWidth;
    }

    public int getIconHeight()
    {
        return fHeight;
    }

    public void paintIcon(Component component, Graphics g, int x, int y)
    {
        setInBounds(x + fXOffset, y + fYOffset, fSize, fSize);
        AbstractTheme.sAppearanceGraphics.drawPopupArrow(g, fInBounds, fOrientation, fThemePtSize, fState, null, 0);
    }

    short themeTextConstant(JComponent c)
    {
        return 0;
    }

    int fWidth;
    int fHeight;
    int fXOffset;
    int fYOffset;
    int fSize;
    short fThemePtSize;
    short fOrientation;
    int fState;
    static int mapOrientation[] = {
        0, 3, 0, 2, 0, 1, 0, 0
    };

}
