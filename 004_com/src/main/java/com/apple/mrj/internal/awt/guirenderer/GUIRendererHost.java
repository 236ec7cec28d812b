package com.apple.mrj.internal.awt.guirenderer;

import com.apple.mrj.macos.generated.RectStruct;

import java.awt.Point;

/**
 * A peer whose look is drawn by the GUI renderer: it paints its control into a rectangle and
 * takes the mouse presses on it.
 */
interface GUIRendererHost {
	public void paint(RectStruct r, boolean activeFlag);
	public void handleMouse(Point pt, int modifiers, long when);
}
