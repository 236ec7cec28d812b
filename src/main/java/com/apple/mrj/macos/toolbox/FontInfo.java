package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.FontInfoStruct;
import com.apple.mrj.macos.generated.QuickdrawTextFunctions;

/**
 * The metrics of a font: ascent, descent, widest character and leading, in pixels.
 */
public class FontInfo
{
    private final FontInfoStruct data = new FontInfoStruct();

    /**
     * The metrics of the font of the port.
     */
    public FontInfo(GrafPtr port)
    {
        port.setPort();
        QuickdrawTextFunctions.GetFontInfo(data);
    }

    /**
     * The metrics of font, measured in the current port, whose font is put back afterwards.
     */
    public FontInfo(QuickdrawFont font)
    {
        GrafPtr port = new GrafPtr(GrafPtr.getPort());
        QuickdrawFont oldFont = port.currentFont();
        font.install();
        QuickdrawTextFunctions.GetFontInfo(data);
        oldFont.install();
    }

    public final short getAscent()
    {
        return data.getAscent();
    }

    public final short getDescent()
    {
        return data.getDescent();
    }

    public final short getWidMax()
    {
        return data.getWidMax();
    }

    public final short getLeading()
    {
        return data.getLeading();
    }

    /**
     * The line height: ascent, descent and leading together.
     */
    public final short getHeight()
    {
        return (short) (getAscent() + getDescent() + getLeading());
    }
}
