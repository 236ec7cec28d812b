package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback ThemeTabTitleDrawProcPtr; see ThemeTabTitleDrawClosureUPP.
 */
public interface ThemeTabTitleDrawInterface {
	void ThemeTabTitleDraw(int bounds, short style, short direction, short depth, boolean isColorDev, int userData);
}
