package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.ControlFontStyleRecStruct;

/**
 * A control font style record. Its flags say which of the fields the Control Manager applies.
 */
public class ControlFontStyle extends ControlFontStyleRecStruct
{
    static final short kControlUseFontMask = 0x0001;
    static final short kControlUseFaceMask = 0x0002;
    static final short kControlUseSizeMask = 0x0004;
    static final short kControlUseForeColorMask = 0x0008;
    static final short kControlUseBackColorMask = 0x0010;
    static final short kControlUseModeMask = 0x0020;

    public ControlFontStyle()
    {
    }

    /**
     * Applies the colors given; a null color leaves the control's own.
     */
    public ControlFontStyle(RGBColor foreColor, RGBColor backColor)
    {
        short flags = 0;
        if (foreColor != null) {
            setForeColor(foreColor.getRGBColor());
            flags |= kControlUseForeColorMask;
        }
        if (backColor != null) {
            setBackColor(backColor.getRGBColor());
            flags |= kControlUseBackColorMask;
        }
        setFlags(flags);
    }

    /**
     * Applies the font, face, size and mode of font.
     */
    public ControlFontStyle(QuickdrawFont font)
    {
        setFont(font.getFont());
        setStyle(font.getStyle());
        setSizeField(font.getSizeField());
        setMode(font.getMode());
        setFlags((short) (kControlUseFontMask | kControlUseFaceMask | kControlUseSizeMask
                | kControlUseModeMask));
    }

    ControlFontStyleRecStruct getControlFontStyle()
    {
        return this;
    }
}
