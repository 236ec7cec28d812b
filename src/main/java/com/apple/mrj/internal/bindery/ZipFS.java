/*
 * Exposes a zip archive as a read-only virtual file system under a registered name. The
 * constructor opens the archive and registers this object with VFSWrangler under the first
 * slash-separated part of the given name; if the archive fails to open, the error is printed and
 * nothing is registered. Each lookup first normalizes its path with resolvePath and then matches
 * the result exactly against entry names. openDir lists immediate children, including directories
 * implied only by deeper entries, and the _new_ methods are built on statFile, openDir and
 * openFile. Creating or removing directories throws, and write access is refused.
 */
package com.apple.mrj.internal.bindery;

import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.internal.vfs.VFS;
import com.apple.mrj.internal.vfs.VFSDirEnumerator;
import com.apple.mrj.internal.vfs.VFSFileDescriptor;
import com.apple.mrj.internal.vfs.VFSStat;
import com.apple.mrj.internal.vfs.VFSWrangler;
import com.apple.mrj.macos.generated.FSSpecStruct;
import com.apple.mrj.macos.toolbox.FSSpec;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * this is a class which wraps a ZipFile, translating the caller to the appropriate
 * VFS calls.
 *
 * @see ZipFile
 *
 *
 */

class ZipFS implements VFS {

    static boolean debug = false;

    String itsFSName;
    ZipFile itsFile;
    /**
     * Integer kept only for the private-data getter and setter; nothing else here reads it.
     */
    int pData;

    ZipFS(String aName, String aPathName) {
	
	try {
	    if (debug) System.out.println("ZipFS: Init");
	    // Only the first token is kept, so "zips/sub" names the system "zips"; a leading slash is
	    // skipped because the tokenizer returns no empty tokens.
	    StringTokenizer tokenizer = new StringTokenizer(aName, "/", false);
	    itsFSName = tokenizer.nextToken();
	    itsFile = new ZipFile(aPathName);
	    VFSWrangler.registerVirtualFileSystem(itsFSName, this);

	    if (debug) {
		System.out.println("ADDED: " + itsFSName + " , " + itsFile);
	    }
	} catch (IOException e) {
	    System.out.println("Got IOException: " + e);
	    e.printStackTrace();
	}
    }

    ZipFS(String aName, int aFSSpecPointer) {
	// Turns the native file spec into a path string, then opens and registers it through the path
	// constructor.
	this(aName, fabricatePathFromFSSpec(aFSSpecPointer));
    }

    static String fabricatePathFromFSSpec(int aFSSpecPointer) {

	FSSpecStruct fsspec = new FSSpecStruct();
	// Copies the raw FSSpec record from native memory into the struct's backing array, using the
	// struct's size, so that it can be turned into a file.
	ArrayCopy.copyPointerToArray(aFSSpecPointer,
				     0, // src offset (we shouldn't need one)
				     fsspec.getByteArray(),
				     0, // dst offset
				     fsspec.getSize());
	return new FSSpec(fsspec).toFile().toString();

    }

    /**
     * Drops "." segments, lets ".." remove the previous segment, and rebuilds the path with a
     * leading slash: "/a/./b/../c" becomes "/a/c". A ".." with nothing before it throws
     * FileNotFoundException, and a path with no segments gives null.
     */
    static String resolvePath(String aPath) throws IOException {

	StringTokenizer tokenizer = new StringTokenizer(aPath, "/", false);
	String pathSeparator = "/";
	String path = null;
	String chunk;

	while (tokenizer.hasMoreTokens()) {

	    chunk = tokenizer.nextToken();

	    if (debug) {
		System.out.println("[" + chunk + "]");
	    }

	    if (chunk.length() == 0) {
		continue;
	    } else if (chunk.equals(".")) {
		continue;
	    } else if (chunk.equals("..")) {
		int index = (path == null) ? -1 : path.lastIndexOf('/');
		if (index == -1) {
		    throw new FileNotFoundException(aPath);
		} else {
		    path = path.substring(0, index);
		}
	    } else {

		path = (path == null) ? pathSeparator :
		    path + pathSeparator;
		path += chunk;
	    }

	} // while

	if (debug) {
	    System.out.println("String in: " + aPath + " String out: " + path);
	}

	return path;

    }

    public VFSFileDescriptor openFile(String aPathName, int permission) throws IOException {
	String fullPath = resolvePath(aPathName);

	if (debug) {
	    System.out.println("openFile for [" + fullPath + "]");
	}

	// The resolved path is looked up exactly as built, leading slash included, and a missing entry
	// gives null rather than an exception.
	ZipEntry theEntry = itsFile.getEntry(fullPath);
	if (theEntry == null) {
	    if (debug) System.out.println("not found!");
	    return null;
	} else {
	    return new ZipFD(itsFile, theEntry, permission);
	}

    }

    public boolean accessFile(String aPathName, int permission) {
	String fullPath;
	try {
	    fullPath = resolvePath(aPathName);
	} catch (IOException e) {
	    return false;
	}

	if (debug) {
	    System.out.println("accessFile for " + fullPath);
	}

	// write access is never granted
	if ((permission & W_OK) != 0) return false;
	// Any other permission succeeds only when an entry with exactly the resolved name exists; a
	// path that fails to resolve returns false.
	return (itsFile.getEntry(fullPath) != null);

    }

    public VFSDirEnumerator openDir(String aPath) throws IOException {
	Enumeration zipEnum;
	ZipEntry entry;
	String name;
	Vector entryNames = new Vector();

	String fullPath = resolvePath(aPath);

	if (debug) {
	    System.out.println("FolderPath[" + fullPath + "]");
	}

	zipEnum = itsFile.entries();

	Hashtable subdirNames = new Hashtable();
	Enumeration subdirEnum;

	String subdirName;
	int pathLength = fullPath.length();
	int slashIndex;

	while (zipEnum.hasMoreElements()) {
	    entry = (ZipEntry)zipEnum.nextElement();
	    if (entry != null) {
		name = entry.getName();
		if (!name.startsWith(fullPath + "/"))
		    continue;
		// A last slash right after the directory path marks an immediate child: for "/d" (length
		// 2), "/d/f" is added as is.
		if (name.lastIndexOf("/") == pathLength) {
		    if (debug) {
			System.out.println("Adding dir entry: " + name);
		    }
		    entryNames.addElement(name);
		} else {
		    // Deeper names add their first-level directory only once, through the hashtable:
		    // "/d/s/" and "/d/s/x" both give "/d/s".
		    slashIndex = name.indexOf("/", pathLength + 1);
		    if (slashIndex != -1) {
			subdirName = name.substring(0, slashIndex);
			subdirNames.put(subdirName, subdirName);
		    }
		}

	    }

	}

	subdirEnum = subdirNames.elements();

	while (subdirEnum.hasMoreElements())
	{
	    name = (String)subdirEnum.nextElement();

	    // Implied subdirectories follow the direct entries unless the same name is already listed,
	    // and their order follows the hashtable.
	    if (!entryNames.contains(name))
	    {
		entryNames.addElement(name);
	    }

	}

	if (debug) {
	    System.out.println("OK, returning with these names: " + entryNames);
	}

	return new ZipDirEnumerator(entryNames);
    }

    public VFSStat statFile(String aPath) throws IOException {

	String fullPath = resolvePath(aPath);

	if (debug) {
	    System.out.println("statFile for " + fullPath);
	}

	ZipEntry theEntry = itsFile.getEntry(fullPath);

	if (theEntry != null) {
	    int size = (int)theEntry.getSize();
	    // Size zero marks a directory; the time is converted from milliseconds to seconds and
	    // fills both time fields.
	    return new VFSStat(size, size == 0, theEntry.hashCode(),
			       (int)(theEntry.getTime() / 1000), (int)(theEntry.getTime() / 1000));
	} else {

	    // We aren't sure at this point whether the zip file actually contains a special
	    // entry for the directories that exist.  So the root of this file system is
	    // always statable as a directory.

	    if (fullPath.equalsIgnoreCase("/" + itsFSName)) {
		// The match ignores case, so "/ZIPS" matches a system named "zips"; the root reports zero
		// size and zero times.
		return new VFSStat(0, true, 0, 0, 0);
	    } else {
		return null;
	    }
	}

    }

    public void makeDirectory(String aPath, int permission) throws IOException {
	throw new IOException("Read Only File System");
    }

    public void removeDirectory(String aPath) throws IOException {
	throw new IOException("Read Only File System");
    }

    public int _new_getAttributes(String aPath) throws IOException {
	int retVal = 0;
	VFSStat stat = statFile(aPath);
	if (stat != null) {
	    // A path that is found gets the base value 17 combined with the directory or regular flag,
	    // while a missing path returns 0.
	    retVal = 17;
	    if (stat.itsDirectory) {
		retVal |= eDirectory;
	    } else {
		retVal |= eRegular;
	    }
	}
	return retVal;
    }

    public int _new_getModDate(String aPath) throws IOException {
	VFSStat stat = statFile(aPath);
	// A missing path throws FileNotFoundException here, whereas statFile returns null for it.
	if (stat == null) throw new FileNotFoundException(aPath);
	return stat.itsModDate;
    }

    public int _new_getLength(String aPath) throws IOException {
	VFSStat stat = statFile(aPath);
	if (stat == null) throw new FileNotFoundException(aPath);
	return stat.itsSize;
    }

    public String[] _new_listDirectory(String aPath) throws IOException {
	String[] result = openDir(aPath).getAllEntries();

	for (int i = 0; i < result.length; i++) {

	    // openDir gives full paths, and each is cut down to its last segment: "/d/f" becomes "f".
	    // A name whose only slash is the leading one, such as "/f", is left unchanged because the
	    // index must be above 0.
	    int index = result[i].lastIndexOf("/");
	    if (index > 0) {
		// strip trailing separators, then keep only the leaf name
		while (index == result[i].length() -1) {
		    result[i] = result[i].substring(0, index);
		    index = result[i].lastIndexOf("/");
		}

		if (index > 0) {
		    result[i] = result[i].substring(index + 1);
		}
	    }
	    
	}

	return result;
    }

    /**
     * O_RDONLY is passed on, but ZipFD does not use the permission value.
     */
    public VFSFileDescriptor _new_openFile(String aPath) throws IOException {
	return openFile(aPath, O_RDONLY);
    }

    public int getPrivateData() {
	return pData;
    }

    public void setPrivateData(int aVal) {
	pData = aVal;
    }

}
