/*
 * Keeps process-wide static state. A name-to-VFS table is created on the first registration, and a
 * later registration under the same name replaces the earlier one. A Vector holds remembered
 * objects until they are forgotten, and lookup returns null before any registration or for an
 * unknown name.
 */
package com.apple.VFS;

import java.util.Hashtable;
import java.util.Vector;

public class VFSWrangler	
{
	static Hashtable theVirtualFileSystems=null;
	static VFSWrangler theWrangler=null;
	private static Vector theGlobalRefs;
	
	static
	{
		theWrangler=new VFSWrangler();
		theGlobalRefs = new Vector();
	}
	
	private VFSWrangler()
	{
	}

	public static void registerVirtualFileSystem(String name,VFS vfs)
	{
		if (theVirtualFileSystems==null) 
					theVirtualFileSystems=new Hashtable();
		theVirtualFileSystems.put(name,vfs);
	}
	
	public static VFS lookupVirtualFileSystem(String name)
	{
		if (theVirtualFileSystems==null) 
			return null;
		else
			return (VFS)theVirtualFileSystems.get(name);
	}
	
	public static void rememberReference(Object ref)
	{
		theGlobalRefs.addElement(ref);
	}
	
	public static void forgetReference(Object ref)
	{
		// removeElement drops only the first equal entry, so a reference remembered twice needs
		// two calls.
		theGlobalRefs.removeElement(ref);
	}
}
