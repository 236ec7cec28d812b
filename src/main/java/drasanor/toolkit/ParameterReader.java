package drasanor.toolkit;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads a parameter file: one "Name = value" a line, lines starting with '#' are comments. A list
 * value holds its items separated by commas. With a decoder the file is in its encoded form and is
 * decoded before it is read.
 */
public class ParameterReader
{
	private String path;
	private String text;
	private Hashtable values = new Hashtable();

	public ParameterReader(String path) throws IOException
	{
		this(path, null);
	}

	public ParameterReader(String path, ParameterDecoder decoder) throws IOException
	{
		this.path = path;
		text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.ISO_8859_1);

		if (decoder != null)
			text = decoder.decode(text);

		BufferedReader in = new BufferedReader(new StringReader(text));
		String line;

		while ((line = in.readLine()) != null)
		{
			int equals = line.indexOf('=');

			if (!line.trim().startsWith("#") && equals != -1)
				values.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
		}
	}

	/**
	 * The value of the parameter, "" when the file doesn't name it.
	 */
	public String getStringValue(String name)
	{
		String value = (String)values.get(name);
		return value == null ? "" : value;
	}

	public String[] getStringArray(String name)
	{
		Vector items = new Vector();
		StringTokenizer tokens = new StringTokenizer(getStringValue(name), ",");

		while (tokens.hasMoreTokens())
			items.addElement(tokens.nextToken().trim());

		String[] array = new String[items.size()];
		items.copyInto(array);
		return array;
	}

	public boolean getBooleanValue(String name)
	{
		String value = getStringValue(name);
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes");
	}

	/**
	 * Writes the encoded copy beside the file, with the suffix ".cmp", headed by the copyright line.
	 */
	public void saveAsEncoded(String copyright, ParameterDecoder encoder) throws IOException
	{
		String encoded = encoder.encode(text);
		String suffix = FileUtils.extractSuffix(path);
		String base = suffix.length() == 0 ? path : path.substring(0, path.length() - suffix.length() - 1);
		FileWriter out = new FileWriter(base + ".cmp");

		try
		{
			out.write(copyright + "\n" + encoded);
		}
		finally
		{
			out.close();
		}
	}
}
