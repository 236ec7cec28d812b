package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ThemeButtonDrawClosureUPP is a Java version of the C routine pointer ThemeButtonDrawUPP.
 *
 * @see ThemeButtonDrawInterface
 */
public final class ThemeButtonDrawClosureUPP extends MethodClosureUPP
{
	public ThemeButtonDrawClosureUPP(ThemeButtonDrawInterface fromObject)
	{
		super(fromObject, "ThemeButtonDraw", "(ISIISZ)V", 114368);
	}
}
