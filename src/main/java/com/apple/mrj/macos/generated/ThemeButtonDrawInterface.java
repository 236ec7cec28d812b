package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback ThemeButtonDrawProcPtr; see ThemeButtonDrawClosureUPP.
 */
public interface ThemeButtonDrawInterface {
	void ThemeButtonDraw(int bounds, short kind, int info, int userData, short depth, boolean isColorDev);
}
