/*
 * Gives a file-like cursor over one resource handle, using the handle's size as EOF. Reads stop at
 * that size, while writes and seeks past the end grow the resource. Negative positions clamp to
 * zero, and close releases the resource.
 */
package com.apple.VFS;

import com.apple.MacOS.ResourceHandle;
import com.apple.mrj.internal.vfs.VFSStat;

import java.io.IOException;

class ResVFSFileDescriptor
	implements VFSFileDescriptor
{
	ResourceHandle itsResource;
	int itsCurPos;
	
	ResVFSFileDescriptor(ResourceHandle res)
	{
		itsResource=res;
		itsCurPos=0;
	}
  
	public int readBytes(byte[] bytes,int start,int count) 
		throws IOException
	{
		int eofPos=getEOF();
		
		// Clamps count to what remains: with size 10 and position 8, a request for 5 reads 2. At
		// EOF it returns 0 without touching the handle.
		if ((itsCurPos+count)>eofPos) 
			count=eofPos-itsCurPos;
		if (count>0) 
		{
			itsResource.getBytes(itsCurPos,bytes,start,count);
			itsCurPos+=count;
		}
	    return count;
	}

	public int writeBytes(byte[] bytes,int start,int count) 
		throws IOException
	{
		// Grows the resource before copying so that a write past the end has room; writing 5 bytes
		// at position 8 of a 10-byte resource sets the size to 13.
		if ((itsCurPos+count)>getEOF()) setEOF(itsCurPos+count);
		itsResource.setBytes(itsCurPos,bytes,start,count);
		itsCurPos+=count;
		return count;
	}

	public void setPos(int pos,int mode) throws IOException {
		switch (mode) 
		{
		case fsFromStart:	itsCurPos=pos;
							break;
		// Counts back from EOF, so pos 3 on a 10-byte resource lands at 7. fsAtMark and unknown
		// modes leave the position as it is.
		case fsFromLEOF:	itsCurPos=getEOF()-pos;
							break;
		case fsFromMark:	itsCurPos+=pos;
							break;
		}
		if (itsCurPos<0) itsCurPos=0;
		// Seeking past EOF extends the resource to the new position.
		if (itsCurPos>getEOF()) setEOF(itsCurPos);
	}

	public int getPos() 
	{
		return itsCurPos;
	}

	public int getAvail()
	{
		return itsResource.getSize()-itsCurPos;
	}

	public void close() 
	{
		itsResource.Release();
		itsCurPos=0;
	}

	protected void finalize() 
	{
		close();
	}

	public int getEOF() 
	{
		return itsResource.getSize();
	}

	public void setEOF(int newEOF) 
		throws IOException
	{
		itsResource.setSize(newEOF);
	}

	public void flush() 
	{
		itsResource.writeResource();
	}

	public VFSStat statFile() 
	{
		return new VFSStat(itsResource.getSize(),false,0,0,0);
	}
}
