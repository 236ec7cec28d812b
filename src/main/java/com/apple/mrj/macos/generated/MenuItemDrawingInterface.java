package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback MenuItemDrawingProcPtr; see MenuItemDrawingClosureUPP.
 */
public interface MenuItemDrawingInterface {
	void MenuItemDrawing(int inBounds, short inDepth, boolean inIsColorDevice, int inUserData);
}
