package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback WindowTitleDrawingProcPtr; see WindowTitleDrawingClosureUPP.
 */
public interface WindowTitleDrawingInterface {
	void WindowTitleDrawing(int bounds, short depth, boolean colorDevice, int userData);
}
