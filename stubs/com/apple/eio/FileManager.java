/*
 * Stands in for Apple's Mac OS X Java extension com.apple.eio.FileManager (the Mac OS X host's
 * file services). Bundle resources are looked up on the class path, where the program's resources
 * ship; the Finder type and creator are kept in the file's user extended attribute
 * "com.apple.FinderInfo" where the file system has them; the standard folders are those under
 * user.home; URLs open through java.awt.Desktop.
 */
package com.apple.eio;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.UserDefinedFileAttributeView;

public class FileManager {
    private static final String FINDER_INFO = "com.apple.FinderInfo";

    public static String getResource(String name) throws FileNotFoundException {
        return getResource(name, null);
    }

    public static String getResource(String name, String subDirName) throws FileNotFoundException {
        String path = subDirName == null ? name : subDirName + "/" + name;
        URL url = FileManager.class.getClassLoader().getResource(path);
        try {
            if (url != null && "file".equals(url.getProtocol())) return new File(url.toURI()).getPath();
        } catch (Exception e) {
        }
        throw new FileNotFoundException(path);
    }

    public static void setFileTypeAndCreator(String filename, int type, int creator) throws IOException {
        ByteBuffer info = ByteBuffer.allocate(8).putInt(type).putInt(creator);
        info.flip();
        finderInfo(filename).write(FINDER_INFO, info);
    }

    public static void setFileType(String filename, int type) throws IOException {
        setFileTypeAndCreator(filename, type, getFileCreator(filename));
    }

    public static void setFileCreator(String filename, int creator) throws IOException {
        setFileTypeAndCreator(filename, getFileType(filename), creator);
    }

    public static int getFileType(String filename) throws IOException {
        return readFinderInfo(filename).getInt(0);
    }

    public static int getFileCreator(String filename) throws IOException {
        return readFinderInfo(filename).getInt(4);
    }

    private static UserDefinedFileAttributeView finderInfo(String filename) throws IOException {
        if (!new File(filename).exists()) throw new FileNotFoundException(filename);
        UserDefinedFileAttributeView view = Files.getFileAttributeView(Paths.get(filename), UserDefinedFileAttributeView.class);
        if (view == null) throw new IOException("no extended attributes for " + filename);
        return view;
    }

    /** Type and creator 0 where none was set. */
    private static ByteBuffer readFinderInfo(String filename) throws IOException {
        UserDefinedFileAttributeView view = finderInfo(filename);
        ByteBuffer info = ByteBuffer.allocate(8);
        if (view.list().contains(FINDER_INFO)) view.read(FINDER_INFO, info);
        return info;
    }

    public static String findFolder(int folderType) throws FileNotFoundException {
        return findFolder((short) -32763, folderType, false);
    }

    public static String findFolder(short domain, int folderType) throws FileNotFoundException {
        return findFolder(domain, folderType, false);
    }

    /** The folder of an OSType ('pref', 'desk', 'docs', 'temp'); domain is always the user's. */
    public static String findFolder(short domain, int folderType, boolean createIfNeeded) throws FileNotFoundException {
        String home = System.getProperty("user.home");
        File folder;
        switch (folderType) {
        case 0x70726566: folder = new File(home, "Library/Preferences"); break; // 'pref'
        case 0x6465736b: folder = new File(home, "Desktop"); break;             // 'desk'
        case 0x646f6373: folder = new File(home, "Documents"); break;           // 'docs'
        case 0x74656d70: folder = new File(System.getProperty("java.io.tmpdir")); break; // 'temp'
        default: throw new FileNotFoundException("folder type " + Integer.toHexString(folderType));
        }
        if (createIfNeeded) folder.mkdirs();
        if (!folder.isDirectory()) throw new FileNotFoundException(folder.getPath());
        return folder.getPath();
    }

    public static void openURL(String url) throws IOException {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            throw new IOException("no browser to open " + url);
        Desktop.getDesktop().browse(URI.create(url));
    }
}
