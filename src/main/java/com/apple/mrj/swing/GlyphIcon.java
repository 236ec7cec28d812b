package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.UnsupportedEncodingException;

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
        this(macToUnicode(glyph), selectionMark);
    }

    private static char macToUnicode(byte glyph)
    {
        switch (glyph)
        {
            case 0x11: return '\u2318';
            case 0x12: return '\u2713';
            case 0x13: return '\u25C6';
            case 0x14: return '\uF8FF';
        }
        if (glyph >= 0)
            return (char)glyph;
        try
        {
            return new String(new byte[] { glyph }, "MacRoman").charAt(0);
        }
        catch (UnsupportedEncodingException e)
        {
            return (char)(glyph & 0xFF);
        }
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
