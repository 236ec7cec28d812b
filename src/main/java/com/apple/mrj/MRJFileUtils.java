package com.apple.mrj;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * File utilities of the MRJ toolkit: locates the system folders by their Toolbox folder type.
 */
public class MRJFileUtils
{
	/** The user's preferences folder (Toolbox folder type 'pref'). */
	public static final MRJOSType kPreferencesFolderType = new MRJOSType("pref");
	/** The folder for temporary files ('temp'). */
	public static final MRJOSType kTemporaryFolderType = new MRJOSType("temp");
	/** The temporary items folder emptied at startup ('flnt'). */
	public static final MRJOSType kChewableItemsFolderType = new MRJOSType("flnt");
	/** The Application Support folder ('asup'). */
	public static final MRJOSType kAppSupportFolderType = new MRJOSType("asup");

	/**
	 * Returns the folder of the given type, as it lies in the user's home on Mac OS X.
	 * @throws FileNotFoundException if this machine has no such folder
	 */
	public static File findFolder(MRJOSType folderType) throws FileNotFoundException
	{
		File folder = null;
		if (folderType.equals(kPreferencesFolderType))
			folder = new File(System.getProperty("user.home"), "Library" + File.separator + "Preferences");
		else
			return MRJPriv.findFolder(folderType);
		if (folder == null || !folder.isDirectory())
			throw new FileNotFoundException("No folder of type '" + folderType + "' on this machine");
		return folder;
	}

	/**
	 * Returns the folder of the given type in the given domain, created first where asked.
	 * @throws FileNotFoundException if this machine has no such folder
	 */
	public static File findFolder(short domain, MRJOSType folderType, boolean createIfNeeded) throws FileNotFoundException
	{
		return new File(com.apple.eio.FileManager.findFolder(domain, folderType.toInt(), createIfNeeded));
	}

	public static void setFileTypeAndCreator(File file, MRJOSType type, MRJOSType creator) throws IOException
	{
		MRJPriv.setFileTypeAndCreator(file, type, creator);
	}

	public static MRJOSType getFileType(File file) throws IOException
	{
		return MRJPriv.getFileType(file);
	}

	public static MRJOSType getFileCreator(File file) throws IOException
	{
		return MRJPriv.getFileCreator(file);
	}
}
