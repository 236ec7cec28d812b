package drasanor.py3dtools.utils;

import drasanor.toolkit.IniFile;

/**
 * The key that secures a product installation's licensing settings (the Licensing/Key line). The
 * key algorithm is not part of this build: no key is made, and no settings file is taken as
 * secured.
 */
public class KeyCode3D
{
	public static String calcKeyValue(IniFile settings)
	{
		return "";
	}

	public static boolean isKeyValid(IniFile settings)
	{
		return false;
	}

	public static boolean is3DV1KeyValid(IniFile settings)
	{
		return false;
	}

	public static boolean isVersionValid(IniFile settings)
	{
		return false;
	}
}
