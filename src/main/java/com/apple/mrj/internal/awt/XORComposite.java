/*
 * Composite that XORs destination pixels with the difference between two colors. setColors must
 * run before createContext, because each new context takes whichever two colors are held at that
 * moment.
 */
package com.apple.mrj.internal.awt;

import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/****************************************************************************
 *	ˆXor Composite
 ****************************************************************************/

public class XORComposite implements Composite
{
	Color fXORColor;
	Color fCurrentColor;
	
	public void setColors(Color xorColor, Color currentColor)
	{
		fXORColor = xorColor;
		fCurrentColor = currentColor;
	}
	
	public CompositeContext createContext(
		ColorModel srcColorModel,
		ColorModel dstColorModel,
		RenderingHints hints)
	{
		return new XORCompositeContext(fXORColor, fCurrentColor, srcColorModel, dstColorModel, hints);
	}
}
