package drasanor.toolkit;

import java.io.IOException;

/**
 * Turns the text of a parameter file into its encoded form and back.
 */
public interface ParameterDecoder
{
	String encode(String text) throws IOException;
	String decode(String text) throws IOException;
}
