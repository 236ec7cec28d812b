package com.apple.mrj.internal.awt;

import java.awt.image.ImageProducer;

import sun.awt.image.ImageRepresentation;
import sun.awt.image.ToolkitImage;

/**
 * Image made by the toolkit from an ImageProducer; its pixels are kept by an ImageRep.
 */
class VImage extends ToolkitImage {

	VImage(ImageProducer producer) {
		super(producer);
	}

	protected ImageRepresentation makeImageRep() {
		return new ImageRep(this);
	}

	public synchronized ImageRep getImageRep() {
		return (ImageRep) super.getImageRep();
	}

	/** The representation for drawing at a size; it scales while drawing, so one serves all sizes. */
	ImageRep getImageRep(int width, int height) {
		return getImageRep();
	}
}
