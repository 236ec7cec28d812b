package drasanor.toolkit;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * A settings file of "[Section]" heads and "Key=Value" lines (';' starts a comment line). It is
 * read when made; a missing or unreadable file reads as empty. setLine changes the lines kept, and
 * trySave writes them back in their order.
 */
public class IniFile
{
	private String path;
	private boolean ignoreCase;
	private Vector lines = new Vector();

	/**
	 * @param ignoreCase true matches section and key names ignoring case.
	 */
	public IniFile(String path, boolean ignoreCase)
	{
		this.path = path;
		this.ignoreCase = ignoreCase;

		try
		{
			BufferedReader in = new BufferedReader(new FileReader(path));

			try
			{
				String line;
				while ((line = in.readLine()) != null)
					lines.addElement(line);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException ex)
		{
			// read as empty
		}
	}

	private boolean sameName(String a, String b)
	{
		return ignoreCase ? a.trim().equalsIgnoreCase(b) : a.trim().equals(b);
	}

	/**
	 * The index of the key's line in the section, or -(index to insert it at) - 1 when the key is
	 * missing; -(lines) - 2 when the section is missing.
	 */
	private int find(String section, String key)
	{
		int insertAt = -1;

		for (int i = 0; i < lines.size(); i++)
		{
			String line = ((String)lines.elementAt(i)).trim();

			if (line.startsWith("["))
			{
				if (insertAt != -1)
					break;

				if (line.endsWith("]") && sameName(line.substring(1, line.length() - 1), section))
					insertAt = i + 1;
			}
			else if (insertAt != -1 && !line.startsWith(";") && line.indexOf('=') != -1)
			{
				if (sameName(line.substring(0, line.indexOf('=')), key))
					return i;

				insertAt = i + 1;
			}
		}

		return insertAt == -1 ? -lines.size() - 2 : -insertAt - 1;
	}

	public String getLine(String section, String key, String defaultValue)
	{
		int index = find(section, key);

		if (index < 0)
			return defaultValue;

		String line = (String)lines.elementAt(index);
		return line.substring(line.indexOf('=') + 1).trim();
	}

	public boolean getBoolLine(String section, String key, boolean defaultValue)
	{
		String value = getLine(section, key, null);

		if (value == null)
			return defaultValue;

		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1");
	}

	/**
	 * A value that is not a number reads as the default.
	 */
	public int getIntLine(String section, String key, int defaultValue)
	{
		try
		{
			return Integer.parseInt(getLine(section, key, "" + defaultValue));
		}
		catch (NumberFormatException ex)
		{
			return defaultValue;
		}
	}

	/**
	 * A line whose value is kept encoded. The encoding is not part of this build: a missing line
	 * gives the default, a present one can't be read and throws.
	 */
	public String getEncodedLine(String section, String key, String defaultValue)
	{
		if (find(section, key) < 0)
			return defaultValue;

		throw new IllegalStateException("The encoded setting " + section + "/" + key + " of " + path + " can't be read.");
	}

	/**
	 * Sets the key's value, adding the key at the end of its section, or the section at the end of
	 * the file.
	 */
	public void setLine(String section, String key, String value)
	{
		int index = find(section, key);
		String line = key + "=" + value;

		if (index >= 0)
			lines.setElementAt(line, index);
		else if (index == -lines.size() - 2)
		{
			lines.addElement("[" + section + "]");
			lines.addElement(line);
		}
		else
			lines.insertElementAt(line, -index - 1);
	}

	/**
	 * Writes the lines to the file; false when it can't be written.
	 */
	public boolean trySave()
	{
		try
		{
			FileWriter out = new FileWriter(path);

			try
			{
				for (int i = 0; i < lines.size(); i++)
					out.write(lines.elementAt(i) + System.getProperty("line.separator"));
			}
			finally
			{
				out.close();
			}

			return true;
		}
		catch (IOException ex)
		{
			return false;
		}
	}
}
