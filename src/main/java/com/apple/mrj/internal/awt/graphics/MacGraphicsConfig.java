package com.apple.mrj.internal.awt.graphics;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.ColorModel;

/**
 * Graphics configuration of a MacGraphicsDevice, with the bit depth its pixels have. The kind is
 * the screen number of a screen configuration or the host type of an offscreen one.
 */
public abstract class MacGraphicsConfig extends GraphicsConfiguration {
	final MacGraphicsDevice fDevice;
	final int fKind;
	final Rectangle fDefaultBounds;
	int fBitDepth = 32;
	/** Set when the pixels are 32 bits whatever the device's depth. */
	boolean f32BitOverride = false;

	protected MacGraphicsConfig(MacGraphicsDevice device, int kind, Rectangle defaultBounds)
	{
		fDevice = device;
		fKind = kind;
		fDefaultBounds = defaultBounds;
		// an image's configuration is not kept by the device, which would keep the image alive
		if (device.fDefaultConfiguration == null && device.getType() != GraphicsDevice.TYPE_IMAGE_BUFFER) {
			device.fDefaultConfiguration = this;
		}
	}

	public GraphicsDevice getDevice() { return fDevice; }

	public int getBitDepth() { return f32BitOverride ? 32 : fBitDepth; }

	/** The device's depth changed, to bits. */
	void internalForceCheckBitDepth(int bits) { fBitDepth = bits; }

	public ColorModel getColorModel() { return ColorModel.getRGBdefault(); }

	public ColorModel getColorModel(int transparency) { return ColorModel.getRGBdefault(); }

	public AffineTransform getDefaultTransform() { return new AffineTransform(); }

	public AffineTransform getNormalizingTransform() { return new AffineTransform(); }
}
