package com.apple.mrj.internal.vfs;

import com.apple.mrj.internal.libraries.AppleJava;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds only static state; the private constructor keeps theWrangler the sole instance.
 */
public class VFSWrangler implements AppleJava {

    private VFSWrangler() {
        /* no instantiation */
    }

    /* named lookup so we can identify virtual filesystems and bind them to pathnames */
    public static void registerVirtualFileSystem(String pathname, VFS vfsImpl) {
        // The table is created on first registration, so a lookup before any registration returns
        // null.
        if (theVirtualFileSystems == null)
            theVirtualFileSystems = new Hashtable();

        // Keys match exactly, and registering the same pathname again replaces the earlier VFS.
        // Hashtable rejects a null pathname or a null VFS.
        theVirtualFileSystems.put(pathname, vfsImpl);

        // Runs after the put, and on every registration including replacements, so native code
        // sees the new entry.
        haveVirtualFileSystem();
    }

    public static VFS lookupVirtualFileSystem(String pathname) {
        if (theVirtualFileSystems == null)
            return null;

        return (VFS) theVirtualFileSystems.get(pathname);
    }

    private static native void haveVirtualFileSystem();

    /* keyed on user-represented pathname */
    static Hashtable theVirtualFileSystems = null;

    /* singleton instance of this object */
    static VFSWrangler theWrangler = new VFSWrangler();

    /**
     * Vector keeps duplicates and removeElement drops only the first match, so each remember needs
     * its own forget.
     */
    public static void rememberReference(Object theRef) {
        theGlobalRefs.addElement(theRef);
    }

    public static void forgetReference(Object theRef) {
        theGlobalRefs.removeElement(theRef);
    }

    /* strong references that keep remembered objects reachable */
    private static Vector theGlobalRefs = new Vector();


    /* static implementation of getPrivateData for the native side */
    static int lookupVirtualFileSystemNativeImpl(VFS forVFS) {
        // A null forVFS throws NullPointerException here.
        return forVFS.getPrivateData();
    }

    /* static implementation of setPrivateData for the native side */
    static void setVirtualFileSystemNativeImpl(VFS forVFS, int whichCPtr) {
        forVFS.setPrivateData(whichCPtr);
    }
}
