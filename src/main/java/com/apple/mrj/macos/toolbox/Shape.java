package com.apple.mrj.macos.toolbox;

/**
 * A QuickDraw shape (a rectangle or a region) that draws itself in the current port.
 */
public interface Shape
{
    public void frame();

    public void paint();

    public void fill(Pattern pat);

    public void erase();

    public void invert();
}
