package com.apple.VFS;

import com.apple.mrj.internal.vfs.VFSDirEnumerator;
import com.apple.mrj.internal.vfs.VFSStat;

import java.io.IOException;

/**
 * A virtual file system registered with VFSWrangler under a path prefix.
 */
public interface VFS
{
	VFSFileDescriptor openFile(String path, int mode) throws IOException;

	boolean accessFile(String path, int mode);

	void makeDirectory(String path, int mode) throws IOException;

	void removeDirectory(String path) throws IOException;

	VFSDirEnumerator openDir(String path) throws IOException;

	VFSStat statFile(String path) throws IOException;
}
