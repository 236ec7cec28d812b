/*
 * Stand-in for the JDK's former com.sun.image.codec.jpeg.JPEGCodec (gone from today's JDK):
 * hands out encoders that pass the JPEG work on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec
{
	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest)
	{
		return new JPEGImageEncoder(dest);
	}
}
