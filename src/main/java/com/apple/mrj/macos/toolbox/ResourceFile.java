/*
 * Reads, adds and replaces resources in a file's resource fork through the Resource Manager. Each
 * public method holds Toolbox.LOCK and opens the fork with open(), which also makes it the current
 * resource file. It then works on the fork and closes it in a finally block. After each Resource
 * Manager step, check() reads ResError and turns a nonzero code into an IOException. Writes are
 * flushed with UpdateResFile before the fork is closed.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.ResourceFunctions;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads and writes the resources of a file's resource fork through the Resource Manager.
 */
public class ResourceFile {
    private static final byte fsRdPerm = 1;
    private static final byte fsRdWrPerm = 3;
    /**
     * Used as both codes of a resource fork that open() has to create.
     */
    private static final int kUnknownType = 0x3F3F3F3F; // '????'

    private ResourceFile() {}

    /**
     * Every resource of the file, in the order the Resource Manager indexes them.
     */
    public static Resource[] getResources(File file) throws IOException {
        Vector result = new Vector();
        synchronized (Toolbox.LOCK) {
            short refNum = open(file, fsRdPerm, false);
            try {
                int[] type = new int[1];
                short[] id = new short[1];
                byte[] name = new byte[256];
                // Types and resources are indexed from 1, so both loops run from 1 up to and
                // including the counts. The Count1 and Get1 calls look only in the current file,
                // the one open() selected.
                short typeCount = ResourceFunctions.Count1Types();
                for (short t = 1; t <= typeCount; t++) {
                    ResourceFunctions.Get1IndType(type, t);
                    short count = ResourceFunctions.Count1Resources(type[0]);
                    for (short i = 1; i <= count; i++) {
                        int handle = ResourceFunctions.Get1IndResource(type[0], i);
                        // Checked before GetResInfo, so a failed load throws instead of reading
                        // info from a bad handle.
                        check(file);
                        ResourceFunctions.GetResInfo(handle, id, type, name);
                        // name is a Pascal string with the length in byte 0, so a length byte of 5
                        // takes bytes 1 to 5. The empty data array is replaced by setData on the
                        // next line.
                        Resource r = new Resource(type[0], id[0], new String(name, 1, name[0] & 0xFF), new byte[0]);
                        r.setData(handle);
                        // The data is already copied into r, so the loaded resource can be
                        // released.
                        ResourceFunctions.ReleaseResource(handle);
                        result.addElement(r);
                    }
                }
            } finally {
                // Closing in finally keeps the fork from staying open when check throws.
                ResourceFunctions.CloseResFile(refNum);
            }
        }
        Resource[] resources = new Resource[result.size()];
        result.copyInto(resources);
        return resources;
    }

    /**
     * Adds each non-null resource to the file, creating its resource fork when it has none.
     */
    public static void addResources(File file, Resource[] resources) throws IOException {
        synchronized (Toolbox.LOCK) {
            // Only this method passes create as true, so only adding makes a missing fork.
            short refNum = open(file, fsRdWrPerm, true);
            try {
                for (int i = 0; i < resources.length; i++) {
                    if (resources[i] != null)
                        add(file, resources[i]);
                }
                // Writes the added resources to disk before the fork is closed. Its error is
                // checked on its own.
                ResourceFunctions.UpdateResFile(refNum);
                check(file);
            } finally {
                ResourceFunctions.CloseResFile(refNum);
            }
        }
    }

    /**
     * Puts a resource in place of the file's resource of the same type and ID.
     */
    public static void replaceResource(File file, Resource resource) throws IOException {
        synchronized (Toolbox.LOCK) {
            short refNum = open(file, fsRdWrPerm, false);
            try {
                // A zero handle means there is no resource of that type and ID, so the new one is
                // simply added.
                int old = ResourceFunctions.Get1Resource(resource.getType(), resource.getID());
                if (old != 0) {
                    ResourceFunctions.RemoveResource(old);
                    check(file);
                }
                add(file, resource);
                ResourceFunctions.UpdateResFile(refNum);
                check(file);
            } finally {
                ResourceFunctions.CloseResFile(refNum);
            }
        }
    }

    private static void add(File file, Resource resource) throws IOException {
        String name = resource.getName();
        byte[] pName = new byte[name.length() + 1];
        // The Pascal name has its length in byte 0 and its characters from byte 1, so "abc"
        // becomes 3, a, b, c.
        pName[0] = (byte)name.length();
        System.arraycopy(name.getBytes(), 0, pName, 1, name.length());
        ResourceFunctions.AddResource(resource.toHandle(), resource.getType(), resource.getID(), pName);
        check(file);
    }

    private static short open(File file, byte permission, boolean create) throws IOException {
        byte[] spec = new FSSpec(file).getBytes();
        short refNum = ResourceFunctions.FSpOpenResFile(spec, permission);
        // -1 means the fork could not be opened. A fork is made and the open tried once more only
        // when create is set.
        if (refNum == -1 && create) {
            ResourceFunctions.FSpCreateResFile(spec, kUnknownType, kUnknownType, (short)0);
            check(file);
            refNum = ResourceFunctions.FSpOpenResFile(spec, permission);
        }
        if (refNum == -1)
            throw new IOException("can't open resource fork of " + file + ": error " + ResourceFunctions.ResError());
        // Makes this fork the current resource file, which the Get1, Count1 and AddResource calls
        // act on.
        ResourceFunctions.UseResFile(refNum);
        return refNum;
    }

    private static void check(File file) throws IOException {
        short err = ResourceFunctions.ResError();
        if (err != 0)
            throw new IOException("Resource Manager error " + err + " on " + file);
    }
}
