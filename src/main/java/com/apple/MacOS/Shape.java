package com.apple.MacOS;

/**
 * A QuickDraw shape that draws itself in the current port.
 */
public interface Shape {

	public void Frame();

	public void Paint();

	public void Fill(Pattern pat);

	public void Erase();

	public void Invert();
}
