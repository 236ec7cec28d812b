/*
 * Holds a QuickDraw color with 16-bit red, green and blue components, together with a packed int
 * form in rgb. The set methods and constructors update both forms, and equals compares by the
 * packed int where it can.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.RGBColorStruct;

import java.awt.Color;
import java.awt.SystemColor;

public final class RGBColorValue extends RGBColorStruct {
	public int rgb;
	
	public RGBColorValue(short red, short green, short blue) {
		setRed(red);
		setGreen(green);
		setBlue(blue);
		computeRGB();
	}
	
	public RGBColorValue(Color c) {
		set(c);
		computeRGB();
	}

	public RGBColorValue(RGBColorValue c) {
		set(c);
	}

	public RGBColorValue(int rgb) {
		set(rgb);
	}
	
	public RGBColorValue(int r, int g, int b) {
		set(r, g, b);
	}
	
	/**
	 * rgb starts as 0xffffffff, the same value that invalidate() sets.
	 */
	public RGBColorValue() {
		rgb = 0xffffffff;
	}
	
	/**
	 * Packs the high byte of each 16-bit component under alpha 0xff; the 0xff00 mask also drops
	 * sign bits from the short. For example, components 0xABCD, 0x1234 and 0x5678 give 0xFFAB1256.
	 */
	public int computeRGB() {
		rgb = 0xff << 24;
		
		rgb |= (getRed() & 0xff00) << 8;
		rgb |= getGreen() & 0xff00;
		rgb |= (getBlue() & 0xff00) >> 8;
		
		return rgb;
	}
	
	public void invalidate() {
		rgb = 0xffffffff;
	}
	
	public void set(int r, int g, int b) {
		setRed((short) r);
		setGreen((short) g);
		setBlue((short) b);
		computeRGB();
	}
	
	public void set(Color c) {
		//
		// The text highlight system colors are taken from the toolkit's
		// hilite colors.
		//
		if (c == SystemColor.textHighlight) {
			set(VToolkit.getHiliteRGB());
		}
		else if (c == SystemColor.textHighlightText) {
			set(VToolkit.getHiliteTextRGB());
		}
		else {
			set(c.getRGB());
		}
	}
	
	/**
	 * Widens each 8-bit channel to 16 bits by repeating its byte, so red 0x12 becomes 0x1212. The
	 * stored rgb keeps only the low 24 bits.
	 */
	public void set(int rgb) {
		this.rgb = rgb & 0xffffff;

		// expand to 16 bit for QuickDraw 
		int r = (rgb & 0xff0000) >> 8;
		setRed((short) (r | (r >> 8)));
		int g = rgb & 0xff00;
		setGreen((short) (g | (g >> 8)));
		int b = rgb & 0xff;
		setBlue((short) (b | (b << 8)));
	}

	public void set(RGBColorValue c) {
		setRed(c.getRed());
		setGreen(c.getGreen());
		setBlue(c.getBlue());
		rgb = c.rgb;
	}

	public Color asColor() {
		return new Color(rgb);
	}

	public boolean equals(RGBColorValue c) {
		return c == null? false : c.rgb == rgb;
	}
	
	/**
	 * Another RGBColorValue compares by packed rgb. A plain RGBColorStruct compares by all three
	 * 16-bit components.
	 */
	public boolean equals(Object o) {
		if (o instanceof RGBColorValue) {
			return equals((RGBColorValue) o);
		}
		else if (o instanceof RGBColorStruct) {
			RGBColorStruct col = (RGBColorStruct) o;
			return (getRed() == col.getRed())
				&& (getGreen() == col.getGreen())
				&& (getBlue() == col.getBlue());
		}

		return false;
	}
}
