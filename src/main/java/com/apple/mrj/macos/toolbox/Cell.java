package com.apple.mrj.macos.toolbox;

/**
 * A cell of a List Manager list: h is its column and v its row.
 */
public class Cell extends Point
{
    public Cell()
    {
    }
}
