package com.apple.MacOS;

import com.apple.memory.StructObject;

/**
 * The <var>j.v.i.FontInfo</var> can be used to obtain attributes of a font 
 * without dependence upon its name.
 */

public class FontInfo extends StructObject
{
private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

protected short ascent;
protected short descent;
protected short widMax;
protected short leading;

/**
 * Four shorts of 2 bytes each: ascent, descent, widMax, leading.
 */
public static final int sizeOfFontInfo = 8;

public FontInfo() {}

public FontInfo(GrafPtr grafPtr)
	{
	// GetFontInfo measures the current port's font, so grafPtr is made current first.
	grafPtr.SetPort();
	GetFontInfo(this);
	}

public FontInfo(QuickdrawFont newFont)
	{
	// Measures in the current port, the one newFont is installed in.
	GrafPtr port = new GrafPtr();
	// The current font is read before installing newFont so it can be put back afterwards.
	QuickdrawFont oldFont = port.CurrentFont();
	// temporarily install the font to measure it, then restore the previous one
	newFont.install();
	GetFontInfo(this);
	oldFont.install();
	}

/**
 * Ascent above the baseline.
 */
public final short getAscent()
	{
	return ascent;
	}

/**
 * Descent below the baseline.
 */
public final short getDescent()
	{
	return descent;
	}

/**
 * Leading space between lines.
 */
public final short getLeading()
	{
	return leading;
	}

/**
 * Maximum character width of the font.
 */
public final short getWidMax()
	{
	return widMax;
	}

/**
 * The height of the font is not stored in the FontInfo but is calculated. 
 * It is the ascent + descent + leading.
 */
public final short height()
	{
	// Example: ascent 12, descent 3, leading 2 gives 17. Sums above 32767 wrap in the short cast.
	return (short)(ascent + descent + leading);
	}

private static native void GetFontInfo(FontInfo fi);
}
