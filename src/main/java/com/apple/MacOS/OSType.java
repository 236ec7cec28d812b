/*
 * Holds a four-character type code packed into an int, built from an int, a string or four
 * characters through OSUtils, and shown again as characters by toString.
 */
package com.apple.MacOS;

/**
 * java internal struct for OSTypes ('INIT', 'TEXT', ...)
 */

public class OSType {
	public OSType()
	{
	}

	public OSType(int t)
	{
		type = t;
	}

	public OSType(String s)
	{
		type = OSUtils.makeOSType(s);
	}

	public OSType(char ch0, char ch1, char ch2, char ch3)
	{
		type = OSUtils.makeOSType(ch0, ch1, ch2, ch3);
	}

	public String toString()
	{
		return OSUtils.osTypeToString(type);
	}

	public final int toInt()
	{
		return type;
	}

	public int type;
}
