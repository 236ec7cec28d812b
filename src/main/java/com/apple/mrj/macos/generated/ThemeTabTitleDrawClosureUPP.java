package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ThemeTabTitleDrawClosureUPP is a Java version of the C routine pointer ThemeTabTitleDrawUPP.
 *
 * @see ThemeTabTitleDrawInterface
 */
public final class ThemeTabTitleDrawClosureUPP extends MethodClosureUPP
{
	public ThemeTabTitleDrawClosureUPP(ThemeTabTitleDrawInterface fromObject)
	{
		super(fromObject, "ThemeTabTitleDraw", "(ISSSZI)V", 223936);
	}
}
