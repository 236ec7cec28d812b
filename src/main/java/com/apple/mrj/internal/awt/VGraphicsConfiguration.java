/*
 * Describes one device's drawing setup from its stored depth and bounds. The depth picks both the
 * color model and the type of compatible images. Screen devices wrap those images as
 * OffScreenImages tied to the device's host component, and both transforms are identity.
 */
package com.apple.mrj.internal.awt;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.WritableRaster;

import sun.awt.image.OffScreenImage;

/**
 * GraphicsConfiguration implementation; there is one
 * graphics configuration per device.
 */
public class VGraphicsConfiguration extends GraphicsConfiguration {

	GraphicsDevice fDevice;  // our parent device
	int fDepth;              // bit depth, allows ColorModel to be created
	Rectangle fBounds;       // bounds of this configuration

	
	/**
	 * VGraphicsDevice builds one of these lazily, passing a depth it has already folded from 15 to
	 * 16 and from 24 to 32.
	 */
	public VGraphicsConfiguration(GraphicsDevice device, int depth, Rectangle bounds) {
		fDevice = device;
		fDepth = depth;
		fBounds = bounds;
	}

	public Rectangle getBounds() {
		// Returns the stored Rectangle itself, so callers share it with this configuration.
		return fBounds;
	}

	public GraphicsDevice getDevice() {
		return fDevice;
	}

	/** Today's OffScreenImage takes its raster ready made: one of an image of the type. */
	private static OffScreenImage offScreenImage(Component host, int width, int height, int imageType) {
		// The temporary BufferedImage only supplies a color model and a raster that match
		// imageType.
		BufferedImage image = new BufferedImage(width, height, imageType);
		return new OffScreenImage(host, image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied());
	}

	public BufferedImage createCompatibleImage(int width, int height) {
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("Width (" + width + ") and height (" +height+ ") must be > 0");
		}

		// Only a VGraphicsDevice screen has a host to bind; other devices get a plain
		// BufferedImage of the same type.
		if (fDevice.getType() == GraphicsDevice.TYPE_RASTER_SCREEN &&
		    fDevice instanceof VGraphicsDevice) {
		    // screen devices get an OffScreenImage bound to the host component
		    VGraphicsDevice wdev = (VGraphicsDevice)fDevice;
		    // Depth 8 maps to indexed bytes, 15 and 16 to 5-5-5 shorts, and 32 to int ARGB; any
		    // other depth throws.
		    switch (fDepth) {
			case 8:
			    return offScreenImage((Component)wdev.getHost(), width, height, BufferedImage.TYPE_BYTE_INDEXED);
			case 15:
			case 16:
			    return offScreenImage((Component)wdev.getHost(), width, height, BufferedImage.TYPE_USHORT_555_RGB);
			case 32:
			    return offScreenImage((Component)wdev.getHost(), width, height, BufferedImage.TYPE_INT_ARGB);
			default:
			    throw new IllegalArgumentException("Unknown bit depth "+fDepth);
		    }
		} else {
		    switch (fDepth) {
			case 8:
			    return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED);
			case 15:
			case 16:
			    return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_555_RGB);
			case 32:
			    return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			default:
			    throw new IllegalArgumentException("Unknown bit depth "+fDepth);
		    }
		}
    }

	public BufferedImage createCompatibleImage(int width, int height, int transparency) {
		switch (transparency) {
		case Transparency.OPAQUE:
			return createCompatibleImage(width, height);
		case Transparency.BITMASK:
		case Transparency.TRANSLUCENT:
			// Transparent images ignore the depth and always use the default ARGB model, so a
			// 16-bit device still yields 32-bit ARGB pixels.
			ColorModel cm = getColorModel(transparency);
			WritableRaster raster = cm.createCompatibleWritableRaster(width, height);
			return new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), null);
		default:
			throw new IllegalArgumentException("Unknown transparency type "+transparency);
		}
	}

	public ColorModel getColorModel() {
		switch (fDepth) {
		case 8:
			// No model is returned for 8-bit depth, so callers must handle null.
			return null;
	    case 15:
	    case 16:
			// Five bits each for red (bits 10-14), green (5-9) and blue (0-4), matching
			// TYPE_USHORT_555_RGB.
			return new DirectColorModel(15, 0x7C00, 0x03E0, 0x001F);
		case 32:
			return ColorModel.getRGBdefault();
		default:
			throw new IllegalArgumentException("Unknown bit depth "+fDepth);
		}
	}

	public ColorModel getColorModel(int transparency) {
		switch (transparency) {
		case Transparency.OPAQUE:
			return getColorModel();
		case Transparency.BITMASK:
		case Transparency.TRANSLUCENT:
			return ColorModel.getRGBdefault();
		default:
			throw new IllegalArgumentException("Unknown transparency type "+transparency);
		}		
	}

	public AffineTransform getDefaultTransform(){
		// Both transforms are identity, so user space equals device space with no scaling.
		return new AffineTransform();
	}

	public AffineTransform getNormalizingTransform(){
		return new AffineTransform(1, 0, 0, 1, 0, 0);
	}
}
