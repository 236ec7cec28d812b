package com.apple.mrj.macos.toolbox;

/**
 * Chooses which files a Navigation Services dialog shows.
 */
public interface MacFileFilter
{
    /**
     * Whether the dialog shows the file.
     */
    public boolean accept(FSSpec file);
}
