package com.apple.mrj.internal.awt.graphics;

import com.apple.mrj.internal.awt.CGSGraphics;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

/**
 * A CG pen drawing straight into the Java pixel array of a BufferedImage, through a bitmap
 * dictionary made over those pixels.
 */
public class CGJavaPixelsPen extends CGPen {

	static {
		AccessController.doPrivileged(new LoadLibraryAction("awt"));
	}

	/** A dictionary over the image's pixels, for drawing into them (-1 if there is none). */
	static native int GetDictionary(int imageType, int width, int height, int rowBytes, Object pixels);
	/** A dictionary over the image's pixels, for drawing them as an image. */
	static native int GetImageDictionary(int imageType, int width, int height, int rowBytes, Object pixels);
	public static native void DisposeDictionary(int dictionary);

	final int fDictionary;

	public CGJavaPixelsPen(GraphicsHost host, int dictionary)
	{
		super(host);
		fDictionary = dictionary;
	}

	int getContext(Rectangle r)
	{
		if (fDictionary == -1) return -1;
		return CGSGraphics.AWT2QuartzNewContext(fDictionary, r.x, r.y, r.width, r.height, fGraphicsHost.getHeight());
	}

	/** 24-bit pixels are stored in 32 bits (in 3 bytes in TYPE_3BYTE_BGR) and 15-bit ones in 16. */
	static int getRowBytes(BufferedImage image, Raster raster)
	{
		int pixelSize = image.getColorModel().getPixelSize();
		if (pixelSize == 24 && image.getType() != BufferedImage.TYPE_3BYTE_BGR) pixelSize = 32;
		if (pixelSize == 15) pixelSize = 16;
		return pixelSize * raster.getWidth() / 8;
	}

	public static int getDictionaryForBufferedImage(BufferedImage image, Raster raster)
	{
		return GetDictionary(image.getType(), raster.getWidth(), raster.getHeight(), getRowBytes(image, raster),
				getPixels(image.getType(), raster.getDataBuffer()));
	}

	public static int getImageDictionaryForBufferedImage(BufferedImage image, Raster raster)
	{
		return GetImageDictionary(image.getType(), raster.getWidth(), raster.getHeight(), getRowBytes(image, raster),
				getPixels(image.getType(), raster.getDataBuffer()));
	}
}
