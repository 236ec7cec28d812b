/*
 * Exposes a NativePixelsDataBuffer as a WritableRaster at origin (0,0), one packed int per pixel.
 */
package com.apple.mrj.internal.awt.guirenderer;

import java.awt.Point;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

/**
 * A raster over the native pixels of a NativePixelsDataBuffer.
 */
public class NativeRGBARaster extends WritableRaster {

	public NativeRGBARaster(NativePixelsDataBuffer buffer, int width, int height)
	{
		// The masks match NativeRGBAColorModel's red, green, blue and alpha.
		super(new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, width, height,
				new int[] { 0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000 }), buffer, new Point(0, 0));
	}
}
