package drasanor.toolkit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers working on path strings.
 */
public class FileUtils
{
	public static boolean exists(String path)
	{
		return new File(path).exists();
	}

	public static boolean isFile(String path)
	{
		return new File(path).isFile();
	}

	/**
	 * The length of the file, 0 when it doesn't exist.
	 */
	public static long fileSize(String path)
	{
		return new File(path).length();
	}

	/**
	 * The text after the last '.' of the file name, "" when the name has none.
	 */
	public static String extractSuffix(String path)
	{
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot == -1 ? "" : name.substring(dot + 1);
	}

	/**
	 * Copies a file over any file of the destination name, keeping its modification time. Returns
	 * false when it can't be copied.
	 */
	public static boolean copyFile(String fromPath, String toPath)
	{
		try
		{
			Files.copy(new File(fromPath).toPath(), new File(toPath).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			return true;
		}
		catch (IOException ex)
		{
			return false;
		}
	}
}
