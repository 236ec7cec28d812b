/*
 * Per-operation context that ignores the source raster and flips destination pixels. It requires a
 * DirectColorModel destination and non-null colors; otherwise compose throws.
 */
package com.apple.mrj.internal.awt;

import java.awt.Color;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class XORCompositeContext implements CompositeContext
{
	Color fXORColor;
	Color fCurrentColor;
	ColorModel fDstColorModel;
	
	public XORCompositeContext(
		Color xorColor,
		Color currentColor,
		ColorModel srcColorModel,
		ColorModel dstColorModel,
		RenderingHints hints
	) {
		fXORColor  = xorColor;
		fCurrentColor = currentColor;
		fDstColorModel = dstColorModel;
	}
	public void dispose() {}
	public void compose(
			Raster src, Raster dstIn, WritableRaster dstOut) {
		DirectColorModel dstCM = (DirectColorModel) fDstColorModel;
		// Drawing toggles between the current color and the XOR color. For example, opaque black
		// 0xFF000000 ^ opaque white 0xFFFFFFFF gives 0x00FFFFFF, which inverts RGB and leaves
		// alpha unchanged.
		int xorPixel = fCurrentColor.getRGB() ^ fXORColor.getRGB();
		int w = dstOut.getWidth();
		int h = dstOut.getHeight();
    
		for (int y = 0; y < h; y++) {
			for (int x = 0 ; x < w; x++) {
				// Each pixel is converted to RGB, XORed, and converted back into the destination
				// model.
				int pix = dstCM.getRGB(dstIn.getDataElements(x, y, null));
				pix = pix ^ xorPixel;
				dstOut.setDataElements(x, y, dstCM.getDataElements(pix, null));
			}
		}
	}
}
