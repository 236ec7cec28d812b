/*
 * Describes a QuickDraw text font by number, style and size. It measures or draws text by
 * installing itself into the current port and then reinstalling the font the port had before. Font
 * metrics come from a FontInfo that is built on first use and then cached. Two shared instances
 * use font numbers 0 and 1, with style and size 0.
 */
package com.apple.MacOS;

import com.apple.NativeObject;

public class QuickdrawFont implements NativeObject {

    short font;
    short style;
    short size;
    FontInfo	fontInfo;

    public QuickdrawFont(String typefaceName, short textStyle, short size) {
	Short	tempFont;
	
	tempFont = new Short((short)0);
	// GetFNum receives the name as Pascal bytes and a Short holder that starts at 0; the font
	// number is read back from that holder afterwards.
	GetFNum(TranslateString.asPascalBytes(typefaceName), tempFont);
	this.font = tempFont.shortValue();
	this.style = textStyle;
	this.size = size;
    }
    public QuickdrawFont(short typefaceNumber, short textStyle, short size) {
	this.font = typefaceNumber;
	this.style = textStyle;
	this.size = size;
    }
    /**
     * Built on the first call and reused afterwards; all the metric getters below go through this
     * cache.
     */
    public FontInfo GetFontInfo() {
	if (fontInfo == null) {
	    fontInfo = new FontInfo(this);
	}
	return(fontInfo);
    }

    static QuickdrawFont SystemFont = new QuickdrawFont((short)0	,(short)0,(short)0);
    static QuickdrawFont ApplicationFont = new QuickdrawFont((short)1	,(short)0,(short)0);

    static public QuickdrawFont SystemFont() { return SystemFont; }
    static public QuickdrawFont ApplicationFont() { return ApplicationFont; }

    /**
     * Both the String and char[] forms convert through TranslateString.asBytes, so firstByte and
     * byteCount index the converted bytes, not the characters.
     */
    public int TextWidth(String chars, short firstByte, short byteCount) {
      return TextWidth(TranslateString.asBytes(chars), firstByte, byteCount);
    }

    public int TextWidth(char[] chars, short firstByte, short byteCount) {
      return TextWidth(TranslateString.asBytes(chars), firstByte, byteCount);
    }

    /**
     * This font is installed in the current port only for the measurement, and the port's
     * previous font is installed again afterwards.
     */
    public int TextWidth(byte[] textBuffer, short firstByte, short byteCount) {
	GrafPtr port = new GrafPtr();
	// The port's font must be read before install, because install overwrites it and reinstalling
	// this saved font is what restores the port.
	QuickdrawFont currentFont = port.CurrentFont();

	this.install();
	short width = TextUtilities.TextWidth(textBuffer, firstByte, byteCount);
	currentFont.install();
	return(width);
    }
    /**
     * Wraps TextUtilities.MeasureText in the same save, install and restore sequence as TextWidth.
     */
    public void MeasureText(short charCount, byte[] textBuffer, byte[] widths) {
	GrafPtr port = new GrafPtr();
	QuickdrawFont currentFont = port.CurrentFont();

	this.install();
	TextUtilities.MeasureText(charCount, textBuffer, widths);
	currentFont.install();
    }
    /**
     * Draws with this font temporarily and then restores the current port's font.
     */
    public void Draw(byte[] textBuffer, short firstByte, short byteCount) {
	QuickdrawFont currentFont = new GrafPtr().CurrentFont();
	install();
	TextUtilities.Draw(textBuffer, firstByte, byteCount);
	currentFont.install();
    }
    public short ascent() { return GetFontInfo().ascent; }
    public short descent() { return GetFontInfo().descent; }
    public short widMax() { return GetFontInfo().widMax; }
    public short leading() { return GetFontInfo().leading; }
    public short height() { return GetFontInfo().height(); }

    /**
     * Applies font, style and size to the current port; called directly, outside the methods
     * above, it changes that port's font with no restore.
     */
    public void install() {
	TextFont(this.font);
	TextFace(this.style);
	TextSize(this.size);
    }

    private static native void TextFont(short font);
    private static native void TextFace(short face);
    private static native void TextMode(short mode);
    private static native void TextSize(short size);

    private static native void GetFNum(byte[] name,Short num);


    public String toString() {
	return getClass().getName()+" [font="+ font +",style="+ style +",size="+ size +"]";
    }

    static private String kNativeLibraryNames[] = MacOSLibraries.kInterfaceLibNames;
}
