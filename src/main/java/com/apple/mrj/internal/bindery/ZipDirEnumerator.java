/*
 * Walks a fixed list of entry names for a directory listing. getAllEntries returns the full names
 * in list order, getNextEntry returns leaf names one at a time until it returns null, and
 * rewindEntries restarts the walk.
 */
package com.apple.mrj.internal.bindery;

import com.apple.mrj.internal.vfs.VFSDirEnumerator;

import java.util.Enumeration;
import java.util.Vector;

class ZipDirEnumerator implements VFSDirEnumerator {

    Vector itsNames;
    Enumeration itsEnumeration;

    ZipDirEnumerator(Vector aNameVector) {
	itsNames = aNameVector;
	itsEnumeration = null;
    }

    public String[] getAllEntries() {

    	String[] result = new String[itsNames.size()];
    	for (int i = 0; i < result.length; ++i) {
		result[i] = (String)itsNames.elementAt(i);
	}

	return result;

    }

    /**
     * Keeps only the text after the last slash: "a/b" gives "b", and "a/b/" gives an empty string.
     */
    public String leafName(String aString) {
	String pathSeparator = "/";
	int lastSlashPosition = aString.lastIndexOf(pathSeparator);

	if (lastSlashPosition == -1) { // no path, so return string as is
	    return aString;
	} else {
	    return aString.substring(lastSlashPosition + 1);
	}

    }

    public String getNextEntry()
    {
	// The enumeration is created on the first call and again after each rewind, so rewinding
	// restarts from the first name.
	if (itsEnumeration == null) itsEnumeration = itsNames.elements();

	if (itsEnumeration == null) return null;

	if (!itsEnumeration.hasMoreElements()) return null;

	return leafName((String)itsEnumeration.nextElement());

    }

    public void rewindEntries()
    {
	itsEnumeration = null;
    }

}
