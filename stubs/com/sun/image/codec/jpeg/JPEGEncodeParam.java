/*
 * Stand-in for the JDK's former com.sun.image.codec.jpeg.JPEGEncodeParam: holds the quality
 * (0.0 to 1.0) that JPEGImageEncoder hands on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam
{
	float quality = 0.75f;

	/**
	 * forceBaseline is accepted for the callers' form; javax.imageio always writes baseline JPEG.
	 */
	public void setQuality(float quality, boolean forceBaseline)
	{
		this.quality = Math.max(0f, Math.min(1f, quality));
	}

	public float getQuality()
	{
		return quality;
	}
}
