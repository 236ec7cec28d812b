/*
 * Single static native binding for FindFolder on a non-instantiable class; the found volume and
 * directory slots are one-element arrays.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.FoldersLib;
import com.apple.mrj.macos.libraries.InterfaceLib;

public class FolderFunctions implements FoldersLib, InterfaceLib {
    private FolderFunctions() {
    }

    public static native short FindFolder(short vRefNum, int folderType, boolean createFolder, short[] foundVRefNum, int[] foundDirID);
}
