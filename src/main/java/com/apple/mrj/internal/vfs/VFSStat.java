package com.apple.mrj.internal.vfs;

/**
 * What a virtual file system tells of one file: its length, whether it is a directory, its file
 * number and its dates.
 */
public class VFSStat {

    public int itsSize;
    public boolean itsDirectory;
    public int itsFileID;
    public int itsModDate;
    public int itsCreateDate;

    public VFSStat(int size, boolean directory, int fileID, int modDate, int createDate) {
        itsSize = size;
        itsDirectory = directory;
        itsFileID = fileID;
        itsModDate = modDate;
        itsCreateDate = createDate;
    }
}
