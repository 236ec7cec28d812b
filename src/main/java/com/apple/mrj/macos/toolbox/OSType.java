package com.apple.mrj.macos.toolbox;

/**
 * A four-character code ('TEXT', 'ctrl'...) held as its int value.
 */
public class OSType
{
    private final int type;

    public OSType(int type)
    {
        this.type = type;
    }

    public final int toInt()
    {
        return type;
    }
}
