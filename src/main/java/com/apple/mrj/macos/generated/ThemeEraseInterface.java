package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback ThemeEraseProcPtr; see ThemeEraseClosureUPP.
 */
public interface ThemeEraseInterface {
	void ThemeErase(int bounds, int eraseData, short depth, boolean isColorDev);
}
