package drasanor.toolkit;

import java.io.IOException;

/**
 * The parameter file encoding of the toolkit. The encoding itself is not part of this build:
 * encoded parameter files can't be read or written, and each call reports so.
 */
public class Decoder implements ParameterDecoder
{
	public String encode(String text) throws IOException
	{
		throw new IOException("The parameter encoding is not available.");
	}

	public String decode(String text) throws IOException
	{
		throw new IOException("The encoded parameter file can't be read: its decoding is not available.");
	}
}
