/*
 * Holds a QuickDraw text setting (font number, style, size, mode) and applies it to the current
 * graphics port when text is measured or drawn. install pushes the four values with TextFont,
 * TextFace, TextSize and TextMode. getWidth, measureText and draw install this font, do their
 * work, then reinstall the font that the front window's currentFont() returned before the call.
 * Font metrics come lazily from a cached FontInfo, which set discards. Two shared instances stand
 * for font numbers 0 and 1, with style and size 0.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.FontConstants;
import com.apple.mrj.macos.generated.FontFunctions;
import com.apple.mrj.macos.generated.QuickdrawTextFunctions;

public class QuickdrawFont implements FontConstants
{
	short font;
	short style;
	short size;
	short mode;

	FontInfo fontInfo;
	
	static QuickdrawFont SystemFont = new QuickdrawFont
		((short) 0, (short) 0, (short) 0);
	static QuickdrawFont ApplicationFont = new QuickdrawFont
		((short) 1, (short) 0, (short) 0);
	
	public QuickdrawFont(short font, short style, short size, short mode)
	{
		this.font = font;
		this.style = style;
		this.size = size;
		this.mode = mode;
	}
	
	/**
	 * The second and third arguments fill style and size, and mode is 0; the name is first turned
	 * into a font number by getFontNum.
	 */
	public QuickdrawFont(String name, short width, short height)
	{
		this(getFontNum(name), width, height);
	}
		
	public QuickdrawFont(short font, short width, short height)
	{
		this(font, width, height, (short) 0);
	}
		
	public QuickdrawFont(ControlFontStyle spec)
	{
		this(
			spec.getFont(),
			spec.getStyle(),
			spec.getSizeField(),
			spec.getMode());
	}

	public FontInfo getFontInfo()
	{
        // Built on first use and then kept. set() clears it, so the metrics follow the
        // settings in force at the next call.
        if (fontInfo == null)
            fontInfo = new FontInfo(this);
        return fontInfo;
	}

	public short getFont()
	{
		return font;
	}
	
	public short getStyle()
	{
		return style;
	}

	public short getSizeField()
	{
		return size;
	}
	
	public short getMode()
	{
		return mode;
	}
	
	public static short getFontNum(String name)
	{
		// One-element array used as an output parameter; it starts at 0 and holds whatever GetFNum
		// stores.
		short[] fontNum = new short[]{0};
			
		FontFunctions.GetFNum(TranslateString.asPascalBytes(name), fontNum);
	
		return fontNum[0];
	}
	
	public static QuickdrawFont getSystemFont()
	{
		return SystemFont;
	}
		
	public static QuickdrawFont getApplicationFont()
	{
		return ApplicationFont;
	}
		
	public int getWidth(String text, short first, short count)
	{
		return getWidth(TranslateString.asBytes(text), first, count);
	}

	public int getWidth(char[] text, short first, short count)
	{
		return getWidth(TranslateString.asBytes(text), first, count);
	}

	/**
	 * The previous font is read from the front window before install, because install changes the
	 * port's settings and old.install() must put them back afterwards.
	 */
	public int getWidth(byte[] text, short first, short count)
	{
		WindowRef front = WindowRef.getFrontWindow();
		QuickdrawFont old = front.currentFont();
		QuickdrawFont fontInUse = this;
		
		fontInUse.install();
		
		// first and count are byte positions in the converted text.
		short width = QuickdrawTextFunctions.TextWidth(text, first, count);

		old.install();
		
		return width;
	}

	public void measureText(
		short length, byte[] text, byte[] charLocs)
	{
		WindowRef front = WindowRef.getFrontWindow();
		QuickdrawFont old = front.currentFont();
		QuickdrawFont fontInUse = this;
		
		fontInUse.install();
		
		TextUtilities.measureText(length, text, charLocs);

		old.install();
	}
		
	public void draw(byte[] text, short startByte, short endByte)
	{
		WindowRef front = WindowRef.getFrontWindow();
		QuickdrawFont old = front.currentFont();
		QuickdrawFont fontInUse = this;
		
		fontInUse.install();
		
		TextUtilities.draw(text, startByte, endByte);

		old.install();
	}

	public short ascent()
	{
		return getFontInfo().getAscent();
	}

	public short descent()
	{
		return getFontInfo().getDescent();
	}

	public short widMax()
	{
		return getFontInfo().getWidMax();
	}

	public short leading()
	{
		return getFontInfo().getLeading();
	}

	public short height()
	{
		return getFontInfo().getHeight();
	}
	
	/**
	 * Changes the current port's text state rather than anything in this object, so callers that
	 * need the old state back must capture it first, as getWidth does.
	 */
	public void install()
	{
		QuickdrawTextFunctions.TextFont(font);
		QuickdrawTextFunctions.TextFace(style);
		QuickdrawTextFunctions.TextSize(size);
		QuickdrawTextFunctions.TextMode(mode);
	}
		
	public void set(ControlFontStyle spec)
	{
		set(
			spec.getFont(),
			spec.getStyle(),
			spec.getSizeField(),
			spec.getMode());
	}
		
	public void set(short font, short style, short size, short mode)
	{
		// Dropping the cache makes the next getFontInfo rebuild the metrics for the new values.
		fontInfo = null;
		this.font = font;
		this.style = style;
		this.size = size;
		this.mode = mode;
	}

	public String toString()
	{
		StringBuffer work = new StringBuffer(getClass().getName());
		
		work.append(" [font=");
		work.append(font);

		work.append(",style=");
		work.append(style);

		work.append(",size=");
		work.append(size);

		work.append(",mode=");
		work.append(mode);

		work.append("]");

		return work.toString();
	}
}
