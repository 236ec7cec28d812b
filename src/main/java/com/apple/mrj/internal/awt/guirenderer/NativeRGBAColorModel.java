package com.apple.mrj.internal.awt.guirenderer;

import java.awt.color.ColorSpace;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;

/**
 * The color model of the GUI renderer's pixels: premultiplied 32-bit ARGB.
 */
public class NativeRGBAColorModel extends DirectColorModel {

	public NativeRGBAColorModel()
	{
		super(ColorSpace.getInstance(ColorSpace.CS_sRGB), 32, 0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000, true, DataBuffer.TYPE_INT);
	}
}
