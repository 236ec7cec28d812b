package com.apple.mrj.internal.awt.graphics;

import java.awt.image.BufferedImage;

/**
 * Pen for images that CG cannot draw into: it draws into a premultiplied ARGB shadow of the image
 * and writes the shadow's pixels back into the image with setRGB after each drawing.
 */
public class SetRGBPen extends CGJavaPixelsPen {
	final BufferedImage fTarget;
	final BufferedImage fShadow;

	public SetRGBPen(VBIGraphicsConfiguration host)
	{
		this(host, host.getImage(), createTempBackoffARGBImage(host.getImage()));
	}

	private SetRGBPen(VBIGraphicsConfiguration host, BufferedImage target, BufferedImage shadow)
	{
		super(host, getDictionaryForBufferedImage(shadow, shadow.getRaster()));
		fTarget = target;
		fShadow = shadow;
	}

	void maybeFlush()
	{
		int w = fTarget.getWidth(), h = fTarget.getHeight();
		int[] pixels = new int[w * h];
		fShadow.getRGB(0, 0, w, h, pixels, 0, w);
		fTarget.setRGB(0, 0, w, h, pixels, 0, w);
		super.maybeFlush();
	}
}
