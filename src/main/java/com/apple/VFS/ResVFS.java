/*
 * Presents the resources of one type in a resource file as files, and registers itself with
 * VFSWrangler under a prefix when constructed. Each method turns the path into a resource name by
 * dropping its first six characters, then looks that resource up by type and name. openFile wraps
 * the handle in a ResVFSFileDescriptor, creating or truncating the resource according to mode
 * bits.
 */
package com.apple.VFS;

import com.apple.MacOS.OSUtils;
import com.apple.MacOS.ResourceFile;
import com.apple.MacOS.ResourceHandle;
import com.apple.mrj.internal.vfs.VFSDirEnumerator;
import com.apple.mrj.internal.vfs.VFSStat;

import java.io.FileNotFoundException;
import java.io.IOException;

class ResVFS
	implements VFS
{
	ResourceFile itsResFile;
	int itsResType;
	
	public ResVFS(ResourceFile rsrcFile,int resType,String prefix)
	{
		itsResFile=rsrcFile;
		itsResType=resType;
		VFSWrangler.registerVirtualFileSystem(prefix,this);
	}
	
	public ResVFS(int resType)
	{
		// The string form of the resource type doubles as the registration prefix.
		this(new ResourceFile(),resType,OSUtils.osTypeToString(resType));
	}
	
	public ResVFS(String prefix)
	{
		// The prefix string is also converted into the resource type.
		this(new ResourceFile(),OSUtils.makeOSType(prefix),prefix);
	}
	
	public VFSFileDescriptor openFile(String path,int mode)
		throws IOException
	{
		String subPath = getSubPath(path);
		ResourceHandle resHnd=itsResFile.getResource(itsResType,
														getSubPath(path));
		// 0x200: create if missing
		if ((resHnd==null)&&((mode&0x200)!=0)) 
		{
			resHnd=itsResFile.addResource(itsResType,subPath);
		} 
		if (resHnd==null) 
			throw new FileNotFoundException(path);
		// 0x800: truncate
		if ((mode&0x800)!=0) 
			resHnd.setSize(0);
		return new ResVFSFileDescriptor(resHnd);
	}
	
	public boolean accessFile(String path,int mode)
	{
		ResourceHandle resHnd=itsResFile.getResource(itsResType,
														getSubPath(path));
	    // Only existence is checked; mode is ignored.
	    if (resHnd == null) return false;
	    return true;
	}

	public void makeDirectory(String path,int mode)
	    throws IOException
	{
	
	}

	public void removeDirectory(String path)
	    throws IOException
	{
	
	}

	public VFSDirEnumerator openDir(String path)
		throws IOException
	{
		return new ResVFSDirEnumerator(itsResType,getSubPath(path));
	}

	public VFSStat statFile(String path)
		throws IOException
	{
		ResourceHandle resHnd=itsResFile.getResource(itsResType,
														getSubPath(path));
		if (resHnd==null) 
			throw new FileNotFoundException(path);
		// The resource's size and ID fill the stat record.
		return new VFSStat(resHnd.getSize(),false,resHnd.getID(),0,0);
	}

	public String getSubPath(String path) 
	{
		// For example "/TEXT/readme" yields "readme"; a path shorter than six characters throws
		// StringIndexOutOfBoundsException.
		return path.substring(6);
	}
}
