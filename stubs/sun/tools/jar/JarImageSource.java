/*
 * Stands in for sun.tools.jar.JarImageSource of JDK 1.1, which today's JDK no longer has: the image
 * producer of an image read from a jar archive, decoded from its bytes by the decoder of its MIME
 * type (or, for a type with no decoder, of what the bytes hold).
 */
package sun.tools.jar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import sun.awt.image.ByteArrayImageSource;
import sun.awt.image.ImageDecoder;

public class JarImageSource extends ByteArrayImageSource
{
	private byte[] data;
	private String mimeType;

	public JarImageSource(URL url, byte[] data, String mimeType)
	{
		super(data);
		this.data = data;
		this.mimeType = mimeType;
	}

	public JarImageSource(URL url, InputStream in, String mimeType)
	{
		this(url, readAll(in), mimeType);
	}

	/** What the stream holds up to its end or to a read error. */
	private static byte[] readAll(InputStream in)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];

		try
		{
			for (int count; (count = in.read(buffer)) != -1;)
				out.write(buffer, 0, count);
		}
		catch (IOException e)
		{
			// the decoder reports the image as broken
		}

		return out.toByteArray();
	}

	protected ImageDecoder getDecoder()
	{
		ImageDecoder decoder = decoderForType(new ByteArrayInputStream(data), mimeType);
		return decoder != null ? decoder : super.getDecoder();
	}
}
