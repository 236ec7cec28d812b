package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback RegionToRectsProcPtr; see RegionToRectsClosureUPP.
 */
public interface RegionToRectsInterface {
	int RegionToRects(short message, int rgn, int rect, int refCon);
}
