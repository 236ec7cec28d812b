/*
 * Graphics device for a single BufferedImage: its depth is the color model's pixel size, and its
 * bounds are the raster's size at the origin. getConfigurations builds one
 * VBIGraphicsConfiguration on first use and returns the same array afterwards.
 */
package com.apple.mrj.internal.awt;

import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class VBIGraphicsDevice extends VGraphicsDevice {
	BufferedImage fImage;
	
	public VBIGraphicsDevice(BufferedImage image) {
		super(2, "BufferedImageGraphicsDevice", image.getColorModel().getPixelSize(), new Rectangle(0, 0, image.getRaster().getWidth(), image.getRaster().getHeight()));
		
		fImage = image;
	}
	
	public synchronized GraphicsConfiguration[] getConfigurations() {
		if (fConfigs == null) {
			fConfigs = new GraphicsConfiguration[1];
			fConfigs[0] = new VBIGraphicsConfiguration(fImage, this, fDepth, fBounds);
		}

		return fConfigs;
	}
}
