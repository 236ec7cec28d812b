package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;

/**
 * Menu mark drawn as one character in the item's own font and colour: a Mac character code (the
 * byte constructors) or a Unicode character. A selection mark is drawn only while its button is
 * selected; glyph 0 draws nothing.
 */
class GlyphIcon implements Icon, UIResource
{
    GlyphIcon(byte glyph)
    {
        this(glyph, false);
    }

    GlyphIcon(byte glyph, boolean selectionMark)
    {
        this((char)(glyph & 0xFF), selectionMark);
    }

    GlyphIcon(char glyph, boolean selectionMark)
    {
        fGlyph = glyph;
        fSelectionMark = selectionMark;
    }

    public int getIconWidth()
    {
        return kSize;
    }

    public int getIconHeight()
    {
        return kSize;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        if (fGlyph == 0)
            return;
        if (fSelectionMark && !(c instanceof AbstractButton && ((AbstractButton)c).isSelected()))
            return;
        g.setFont(c.getFont());
        g.setColor(c.getForeground());
        FontMetrics fm = g.getFontMetrics();
        String s = String.valueOf(fGlyph);
        g.drawString(s, x + (kSize - fm.stringWidth(s)) / 2, y + (kSize + fm.getAscent() - fm.getDescent()) / 2);
    }

    static final int kSize = 12;

    char fGlyph;
    boolean fSelectionMark;
}
