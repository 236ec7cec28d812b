package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * RegionToRectsClosureUPP is a Java version of the C routine pointer RegionToRectsUPP.
 *
 * @see RegionToRectsInterface
 */
public final class RegionToRectsClosureUPP extends MethodClosureUPP
{
	public RegionToRectsClosureUPP(RegionToRectsInterface fromObject)
	{
		super(fromObject, "RegionToRects", "(SIII)I", 16304);
	}
}
