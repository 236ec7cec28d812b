/*
 * Defines a pluggable virtual file system of path-based calls to open, test, stat and list files
 * and directories. It also holds an int slot that VFSWrangler's static helpers read and write for
 * the native side, after the wrangler registers an implementation under a pathname.
 */
package com.apple.mrj.internal.vfs;

import java.io.IOException;

public interface VFS {
    /* open flags */
    int O_RDWR = 0;
    /**
     * Modes 0 to 2 are exclusive values, not bits. The flags from 0x0100 up are single bits ORed
     * onto one mode, e.g. O_WRONLY | O_CREAT | O_TRUNC = 0x0A02.
     */
    int O_RDONLY = 1;
    int O_WRONLY = 2;
    int O_APPEND = 0x0100;
    int O_CREAT = 0x0200;
    int O_EXCL = 0x0400;
    int O_TRUNC = 0x0800;

    /* access flags */
    int R_OK = 4; /* read */
    /**
     * Access bits combine the same way: R_OK | W_OK = 6 asks for read and write, and F_OK, being
     * 0, adds nothing to a mask.
     */
    int W_OK = 2; /* write */
    int X_OK = 1; /* search/execute */
    int F_OK = 0; /* check existence */

    /* getAttributes flags */
    int eExists = 1;
    /**
     * Bits of the int returned by _new_getAttributes; test each one with &.
     */
    int eRegular = 2;
    int eDirectory = 4;
    int eHidden = 8;
    int eLocked = 16;

    VFSFileDescriptor openFile(String path, int oflag) throws IOException;

    boolean accessFile(String path, int amode);

    VFSDirEnumerator openDir(String path) throws IOException;

    VFSStat statFile(String path) throws IOException;

    void makeDirectory(String path, int mode) throws IOException;

    void removeDirectory(String path) throws IOException;

    int _new_getAttributes(String path) throws IOException;

    int _new_getModDate(String path) throws IOException;

    int _new_getLength(String path) throws IOException;

    String[] _new_listDirectory(String path) throws IOException;

    VFSFileDescriptor _new_openFile(String path) throws IOException;

    /* java extensions for mapping the native side */
    int getPrivateData();

    /**
     * VFSWrangler.setVirtualFileSystemNativeImpl stores its int argument through this method, and
     * lookupVirtualFileSystemNativeImpl reads it back through getPrivateData, so an implementation
     * must return the value it was given.
     */
    void setPrivateData(int privateData);
}
