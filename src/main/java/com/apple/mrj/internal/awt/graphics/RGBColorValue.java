package com.apple.mrj.internal.awt.graphics;

import com.apple.mrj.internal.awt.publicpeers.VToolkit;
import com.apple.mrj.macos.generated.RGBColorStruct;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Holds 16-bit red, green and blue components plus a cached packed int in rgb. equals compares
 * only rgb, including its alpha byte.
 */
public final class RGBColorValue extends RGBColorStruct
{
	public int rgb;
	
	/**
	 * Create a new Color value with the given red, blue, and green values.
	 * @param r the red component (unsigned short)
	 * @param g the green component (unsigned short)
	 * @param b the blue component (unsigned short)
	 */
	public RGBColorValue(short r, short g, short b)
	{
		setRed(r);
		setGreen(g);
		setBlue(b);
		computeRGB();
	}

	public RGBColorValue(Color c)
	{
		set(c);
		computeRGB();
	}

	public RGBColorValue(int rgb)
	{
		set(rgb);
	}

	public RGBColorValue(int r, int g, int b)
	{
		set(r, g, b);
	}

	public RGBColorValue(RGBColorValue c)
	{
		set(c);
	}

	public RGBColorValue()
	{
		// All ones is the same value invalidate uses.
		rgb = 0xffffffff;
	}

	// The rgb field holds the color as 0xAARRGGBB, while the struct holds
	// 16-bit red, green and blue components; this rebuilds the field from
	// the high bytes of the components.
	
	public int computeRGB()
	{
		// The rgb rebuilt here has alpha zero, the same as set(int) leaves it.
		// For example, red 0xABCD contributes 0x00AB0000.
		rgb  = 0;
		rgb |= (getRed()   & 0xff00) << 8;
		rgb |= (getGreen() & 0xff00);
		rgb |= (getBlue()  & 0xff00) >>> 8;

		return rgb;
	}
	
	public void invalidate()
	{
		rgb = 0xffffffff;
	}

	/**
	 * Arguments are 16-bit components and are truncated to short.
	 */
	public void set(int r, int g, int b)
	{
		setRed((short) r);
		setGreen((short) g);
		setBlue((short) b);
		computeRGB();
	}

	public void set(Color c)
	{
		// Identity comparison: only the SystemColor constants themselves take the toolkit
		// highlight values.
		if (c == SystemColor.textHighlight)
				set( VToolkit.getHiliteRGB() );
		else if (c == SystemColor.textHighlightText)
				set( VToolkit.getHiliteTextRGB() );
		else	set( c.getRGB() );
	}

	public void set(int rgba)
	{
		// This is a pretty ugly routine to convert the rgb bits into
		// 16-bit color values - lots of switching, wiping, shifting, etc
		// all over the place.
		rgb = (rgba & 0x00ffffff); // alpha pro-forma zero
		
		int temp;
		// Each 8-bit channel is repeated into both bytes of its component. For example, 0x80123456
		// gives red 0x1212, green 0x3434, blue 0x5656 and rgb 0x00123456.
		temp = (rgba & 0x00ff0000) >>> 8;
		setRed( (short) (temp|(temp>>>8)) );

		temp = (rgba & 0x0000ff00);
		setGreen((short) (temp|(temp>>>8)) );

		temp = (rgba & 0x000000ff);
		setBlue( (short) (temp|(temp<<8)) );
	}

	public void set(RGBColorValue c)
	{
		setRed(c.getRed());
		setGreen(c.getGreen());
		setBlue(c.getBlue());
		// The cached rgb is copied as is, not recomputed.
		rgb = c.rgb;
	}

	/**
	 * Retrieve an AWT-style color value - note that
	 * this process costs object creation overhead, since we
	 * have to generate a Color object to match.
	 */
	public Color asColor()
	{
		// Color(int) ignores the alpha byte, so the result is always opaque.
		return new Color(rgb);
	}

	
	public boolean equals(RGBColorValue c)
	{
		if (c == null)	return false;
		else
			if (c.rgb == this.rgb)
					return true;
		else		return false;
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof RGBColorValue)
			return equals( (RGBColorValue) obj );
		else if (obj instanceof RGBColorStruct)
		{
			// Plain structs are compared by components only, because they carry no rgb field.
			RGBColorStruct s = (RGBColorStruct) obj;
			return	(getRed()   == s.getRed()) 	&&
					(getGreen() == s.getGreen()) &&
					(getBlue()  == s.getBlue());
		}
		else
			return false;
	}
};
