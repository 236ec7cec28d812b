package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback MenuTitleDrawingProcPtr; see MenuTitleDrawingClosureUPP.
 */
public interface MenuTitleDrawingInterface {
	void MenuTitleDrawing(int inBounds, short inDepth, boolean inIsColorDevice, int inUserData);
}
