package com.apple.mrj.macos.toolbox;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lets a java.io.FilenameFilter choose the files of a Navigation Services dialog: each file is
 * offered as its directory and name.
 */
class MacToIoFilterAdapter implements MacFileFilter
{
    private final FilenameFilter filter;

    MacToIoFilterAdapter(FilenameFilter filter)
    {
        this.filter = filter;
    }

    public boolean accept(FSSpec spec)
    {
        File file = spec.toFile();
        return filter.accept(file.getParentFile(), file.getName());
    }
}
