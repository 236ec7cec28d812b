/*
 * Encodes a BufferedImage as JPEG into a memory buffer with the com.sun JPEG codec and returns the
 * bytes.
 */
package com.zalrivo.screenrecorder;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Compresses captured frames to JPEG bytes.
 */
public class ImageKit {

	/**
	 * quality runs from 0.0 (smallest file) to 1.0 (best image).
	 */
	public static byte[] toByteArray(BufferedImage image, float quality) throws IOException {
		ByteArrayOutputStream jpegArray = new ByteArrayOutputStream();
		JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(jpegArray);
		JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(image);
		// The second argument forces baseline-compatible quantization tables.
		param.setQuality(quality, true);
		encoder.setJPEGEncodeParam(param);
		encoder.encode(image);
		return jpegArray.toByteArray();
	}
}
