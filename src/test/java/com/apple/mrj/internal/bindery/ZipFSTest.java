/*
 * Tests ZipFS, a file system over a zip archive, first on path handling and then on file
 * operations. resolvePath turns any path into an absolute entry name. The other tests write an
 * archive whose entry names start with /$VFS into a fresh temporary directory and build a ZipFS
 * over it with zipFS, skipping the constructor. Through it they stat, list, open, read and check
 * access.
 */
package com.apple.mrj.internal.bindery;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apple.mrj.internal.vfs.VFS;
import com.apple.mrj.internal.vfs.VFSFileDescriptor;
import com.apple.mrj.internal.vfs.VFSStat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipFSTest {

    @Test
    void pathsResolveToAbsoluteEntryNames() throws Exception {
        // Empty and dot segments drop out and .. removes the name before it. The root alone gives
        // null, and climbing above the root throws FileNotFoundException.
        assertEquals("/a/c", ZipFS.resolvePath("a/./b/../c"));
        assertEquals("/$VFS/x.class", ZipFS.resolvePath("//$VFS//x.class"));
        assertNull(ZipFS.resolvePath("/"));
        assertThrows(FileNotFoundException.class, () -> ZipFS.resolvePath("/a/../.."));
        assertThrows(FileNotFoundException.class, () -> ZipFS.resolvePath("/.."));
    }

    /**
     * A ZipFS over the zip, as the constructor makes it, without registering it: registering
     * tells the native side, which this host lacks.
     */
    private static ZipFS zipFS(String name, File zip) throws Exception {
        // allocateInstance makes the object without running any constructor, so only the two
        // fields set below are filled in: itsFSName, the top directory name, and itsFile, the open
        // archive.
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        ZipFS fs = (ZipFS) ((sun.misc.Unsafe) f.get(null)).allocateInstance(ZipFS.class);
        fs.itsFSName = name;
        fs.itsFile = new ZipFile(zip);
        return fs;
    }

    @Test
    void zipEntriesAreFilesOfTheFileSystem(@TempDir File dir) throws Exception {
        File zip = new File(dir, "app");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("/$VFS/Main.class"));
        out.write(new byte[] { 1, 2, 3, 4, 5 });
        out.putNextEntry(new ZipEntry("/$VFS/pkg/A.class"));
        out.write(new byte[] { 6 });
        out.putNextEntry(new ZipEntry("/$VFS/pkg/B.class"));
        out.write(new byte[] { 7 });
        out.close();
        ZipFS fs = zipFS("$VFS", zip);

        // The path is resolved before the lookup, so pkg/.. lands on Main.class with its 5 bytes.
        // The lower-case /$vfs is still reported as a directory, and a missing entry gives null.
        VFSStat stat = fs.statFile("/$VFS/pkg/../Main.class");
        assertEquals(5, stat.itsSize);
        assertFalse(stat.itsDirectory);
        assertTrue(fs.statFile("/$vfs").itsDirectory);
        assertNull(fs.statFile("/$VFS/None.class"));
        assertEquals(21, fs._new_getAttributes("/$VFS"));
        assertEquals(19, fs._new_getAttributes("/$VFS/pkg/A.class"));
        assertEquals(0, fs._new_getAttributes("/$VFS/None.class"));

        // Listing gives each direct child once, including the directory pkg that exists only
        // through its entries, and none of the deeper names. A trailing slash makes no difference,
        // and both lists are sorted so the checks don't depend on order.
        String[] top = fs._new_listDirectory("/$VFS");
        Arrays.sort(top);
        assertArrayEquals(new String[] { "Main.class", "pkg" }, top);
        String[] pkg = fs._new_listDirectory("/$VFS/pkg/");
        Arrays.sort(pkg);
        assertArrayEquals(new String[] { "A.class", "B.class" }, pkg);

        VFSFileDescriptor fd = fs.openFile("/$VFS/pkg/../Main.class", VFS.O_RDONLY);
        byte[] buf = new byte[8];
        // Read from position 2 of the 5-byte file, only 3 bytes are left, so a read of up to 8
        // returns 3 and nothing is available after it.
        fd.setPos(2, VFSFileDescriptor.fsFromStart);
        assertEquals(3, fd.readBytes(buf, 0, 8));
        assertArrayEquals(new byte[] { 3, 4, 5 }, Arrays.copyOf(buf, 3));
        assertEquals(0, fd.getAvail());

        // Of the two modes checked on an entry, one is granted and the other refused, and a path
        // above the root gives false instead of an exception.
        assertTrue(fs.accessFile("/$VFS/Main.class", 4));
        assertFalse(fs.accessFile("/$VFS/Main.class", 2));
        assertFalse(fs.accessFile("/..", 4));
    }

    @Test
    void statGivesTheEntryTimeInSeconds(@TempDir File dir) throws Exception {
        // The entry time is stored in milliseconds but reported in whole seconds, both by statFile
        // on the file system and by statFile on an open descriptor.
        long time = new GregorianCalendar(2001, 0, 1).getTimeInMillis();
        File zip = new File(dir, "app");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        ZipEntry entry = new ZipEntry("/$VFS/Main.class");
        entry.setTime(time);
        out.putNextEntry(entry);
        out.write(new byte[] { 1 });
        out.close();
        ZipFS fs = zipFS("$VFS", zip);

        assertEquals(time / 1000, fs.statFile("/$VFS/Main.class").itsModDate);
        assertEquals(time / 1000, fs.openFile("/$VFS/Main.class", VFS.O_RDONLY).statFile().itsModDate);
    }

    @Test
    void listingKeepsOutEntriesOfASiblingWithANameOfTheSameLength(@TempDir File dir) throws Exception {
        File zip = new File(dir, "app");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // pkg and lib are names of the same length; the listing of pkg must still hold only
        // A.class, with nothing from lib or its sub folder.
        out.putNextEntry(new ZipEntry("/$VFS/pkg/A.class"));
        out.putNextEntry(new ZipEntry("/$VFS/lib/B.class"));
        out.putNextEntry(new ZipEntry("/$VFS/lib/sub/C.class"));
        out.close();
        ZipFS fs = zipFS("$VFS", zip);

        assertArrayEquals(new String[] { "A.class" }, fs._new_listDirectory("/$VFS/pkg"));
    }
}
