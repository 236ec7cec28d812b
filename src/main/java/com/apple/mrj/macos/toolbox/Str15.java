package com.apple.mrj.macos.toolbox;

/**
 * A Pascal string of at most 15 characters: a length byte and 15 bytes.
 */
public class Str15 extends StringPtr
{
    public Str15(String value)
    {
        super(value, 16, false);
    }
}
