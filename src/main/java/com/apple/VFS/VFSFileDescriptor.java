package com.apple.VFS;

import java.io.IOException;
import com.apple.mrj.internal.vfs.VFSStat;

/**
 * Positions are byte offsets from 0. EOF equals the length.
 */
public interface VFSFileDescriptor
{
	// relative position constants
	static final int fsAtMark = 0;
	/**
	 * These are the modes for setPos. fsAtMark leaves the mark unchanged.
	 */
	static final int fsFromStart = 1;
	static final int fsFromLEOF = 2;
	static final int fsFromMark = 3;
	
	// read count bytes and place at start in array bytes
	// return number of bytes actually read
	int readBytes(byte[] bytes,int start,int count) throws IOException;
	
	// write count bytes from start in array bytes
	// return number of bytes actually written
	int writeBytes(byte[] bytes,int start,int count) throws IOException;

	// set the read/write mark using mode (absolute or relative)
	void setPos(int pos,int mode) throws IOException;
	
	// get the read/write position mark
	int getPos();
	
	// returns the number of bytes available for reading
	int getAvail();
	
	// close the file descriptor
	void close();
	
	// get the end of file position (the length) of the file
	int getEOF();
	
	// resize the file
	void setEOF(int newLength) throws IOException;
	
	// forces any buffered data out
	void flush();

	// return information stored about the underlying file
	VFSStat statFile();
}
