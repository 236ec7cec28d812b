package com.apple.mrj.internal.awt;

import java.awt.image.ColorModel;

import sun.awt.image.ImageRepresentation;

/**
 * The pixels of a VImage, received from its producer and drawn from there.
 */
class ImageRep extends ImageRepresentation {

	ImageRep(VImage image) {
		super(image, ColorModel.getRGBdefault(), false);
	}
}
