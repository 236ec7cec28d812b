package com.apple.mrj.internal.vfs;

/**
 * An open file of a virtual file system: the same descriptor as com.apple.VFS's.
 */
public interface VFSFileDescriptor extends com.apple.VFS.VFSFileDescriptor {
}
