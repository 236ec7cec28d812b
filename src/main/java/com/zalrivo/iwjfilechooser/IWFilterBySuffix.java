package com.zalrivo.iwjfilechooser;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Define a general purpose file filter.
 * 
 */

public class IWFilterBySuffix extends javax.swing.filechooser.FileFilter
{
	private final Vector theSuffixes = new Vector();
	private String description = null;
	/**
	 * Test whether the file is accepted.
	 */
	public final boolean accept(File file)
	{
		// Always accept a directory (don't confuse with "acceptAll")
		boolean accepted = true ;		
		
		// Matching ignores case on the file side: the name's suffix and each stored suffix are
		// lowercased before comparing.
		String suffix = getSuffix(file.getName());
		Enumeration e = theSuffixes.elements();
		
		String aSuffix = null;
		if (file.isDirectory() == false)
		{
			accepted = false;
			while (e.hasMoreElements() && !accepted)
			{
				aSuffix = (String) e.nextElement();
				aSuffix = aSuffix.toLowerCase();
				if (suffix.equals(aSuffix))
				{
					accepted = true;
				}
			}
		}
		return accepted;
	}

	/**
	 * Retrieve the read only description field.
	 * 
	 * @return the description field, or null if unset.
	 */
	public final String getDescription()
	{
		return this.description;
	}

	/**
	 * Set the customized description field.
	 */
	public final void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Include the indicated file suffix in the list of file suffixes accepted by
	 * this filter.
	 */
	public final void addSuffix(String inSuffix)
	{
		String suffix = inSuffix;
		// A leading dot is dropped, so ".png" and "png" are stored alike. An empty argument throws
		// from charAt(0).
		if (suffix.charAt(0) == '.')
			suffix = suffix.substring(1);
		suffix.toLowerCase();
		theSuffixes.addElement(suffix);
		return;
	}

	/**
	 * Remove the indicated file suffix from the list of file suffixes accepted by
	 * this filter.
	 */
	public final void removeSuffix(String outSuffix)
	{
		String suffix = outSuffix;
		if (suffix.charAt(0) == '.')
			suffix = suffix.substring(1);
		// Removes only the first equal entry, so a suffix added twice needs two calls.
		theSuffixes.removeElement(suffix);
		return;
	}

	/**
	 * Retrieve the suffix of a file name.
	 */
	private final String getSuffix(String s)
	{
		String suffix = "";
		// Only the text after the last dot counts, e.g. "a.tar.gz" gives "gz". A name that starts
		// or ends with its only dot has no suffix.
		int i = s.lastIndexOf('.');
		if ((i > 0) && (i < (s.length() - 1)))
		{
			suffix = s.substring(i + 1).toLowerCase();
		}
		return suffix;
	}
}
