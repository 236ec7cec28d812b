package com.apple.MacOS;

import com.apple.memory.ByteObject;
import com.apple.memory.MemoryObject;

import java.io.File;

/**
 * <var>j.v.i.FSSpec</var> is the <var>j.v.i.MemoryObject</var> derived 
 * class that represents the FSSpec struct which is used in many Mac OS calls 
 * to identify file system objects.
 */

public class FSSpec extends ByteObject
{
/**
 * Native methods of this class are looked up in the libraries named here.
 */
private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

/**
 * Layout: short vRefNum at offset 0, int parID at offset 2, then a 64-byte Pascal name at offset
 * 6, so 70 bytes in all.
 */
public static final int sizeOfFSSpec = 2+4+64;

/**
 * Instantiate an uninitialized FSSpec object.
 */
public FSSpec()
	{
	super(sizeOfFSSpec);
	}

/**
 * Instantiate an FSSpec for a Mac OS path.
 * 
 * @param path A path string in Mac OS format.
 */
public FSSpec(String path)
	{
	this();
	// A not-found result is accepted, so the spec may name an object that does not exist yet. Any
	// other nonzero code goes to MacOSError.CheckResult.
	short error = Path2FSSpec(cstring(path),getBytes());
	if ((error != 0) && (error != -43))	// -43: file not found
		MacOSError.CheckResult(error);
	}

/**
 * Instantiate an FSSpec from j.io.File object.
 * 
 * @param file Any j.io.File object.
 */
public FSSpec(java.io.File file)
	{
	this(file.getPath());
	}

/**
 * Turn the volume, directory and name of an object into an FSSpec.
 * 
 * @param vRefNum The volume to search.
 * @param dirID The directory to search.
 * @param name The name of the object. A missing object is not reported 
 *        as an error.
 */
public FSSpec(short vRefNum,int dirID,String name)
	{
	this();
	short error = FSMakeFSSpec(vRefNum,dirID,pstring(name),getBytes());
	if ((error != 0) && (error != -43))	// -43: file not found
		MacOSError.CheckResult(error);
	}

/**
 * FSSpec for a directory. It is the same as:
 * <code>FSSpec(vRefNum,dirID,"")</code>
 */
public FSSpec(short vRefNum,int dirID)
	{
	this(vRefNum,dirID,"");
	}

/**
 * Instantiate an FSSpec from another MemoryObject that already holds the 
 * FSSpec struct.
 */
public FSSpec(MemoryObject FSSpec)
	{
	this();
	// Copies field by field at the same offsets, so the source must hold the FSSpec layout.
	setVRefNum(FSSpec.getShortAt(0));
	setParID(FSSpec.getIntAt(2));
	setName(FSSpec.PStringAt(6));
	}

// access VRefNum from the FSSpec
public final short getVRefNum()
	{
	return getShortAt(0);
	}

// access ParID from the FSSpec
public final int getParID()
	{
	return getIntAt(2);
	}

// access name from the FSSpec
public final String getName()
	{
	return PStringAt(6);
	}

// set the VRefNum for the FSSpec
public final void setVRefNum(short vRefNum)
	{
	setShortAt(0,vRefNum);
	}

// set the ParID for the FSSpec
public final void setParID(int parID)
	{
	setIntAt(2,parID);
	}

// set the file name of the FSSpec
public final void setName(String name)
	{
	setPStringAt(6,name.length(),name);
	}

public String toString()
	{
	return "["+getVRefNum()+", "+getParID()+", "+getName()+"]";
	}

/** 
 * Make a fully-qualified OS path representing this FSSpec.
 */
public File toFile()
	{
	// The native call returns a handle to the path text, or 0 when it cannot build one.
	int fullPath = Spec2FullPath(getBytes());
	if (fullPath == 0)
		throw new OutOfMemoryError();
	Handle fpHandle = new Handle(fullPath);
	// The path is copied into the File before the handle is disposed; reading it after Dispose
	// would use freed memory.
	File file = new File(fpHandle.CStringAt(0));
	fpHandle.Dispose();
	return file;
	}

/**
 * Builds a zero-terminated C string.
 */
private static byte[] cstring(String s)
	{
	int len = s.length();
	byte[] cs = new byte[len+1];
	// The deprecated String.getBytes form keeps only the low 8 bits of each char, so characters
	// above 0xFF lose their high byte.
	s.getBytes(0,len,cs,0);
	cs[len] = 0;
	return cs;
	}

/**
 * Builds a length-prefixed Pascal string of at most 255 characters.
 */
private static byte[] pstring(String s)
	{
	int len = s.length();
	// Longer names are cut to 255 characters so the length fits the single prefix byte.
	if (len > 255) len = 255;
	byte[] ps = new byte[len+1];
	s.getBytes(0,len,ps,1);
	// "abc" becomes {3,'a','b','c'}; a length of 255 is stored as the byte 0xFF.
	ps[0] = (byte)len;
	return ps;
	}

private static native short Path2FSSpec(byte[] path,byte[] fsspec);

private static native short FSMakeFSSpec(short vRefNum,
		int dirID,byte[] filename,byte[] spec);

private static native int Spec2FullPath(byte[] fsspec);
}
