package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ThemeEraseClosureUPP is a Java version of the C routine pointer ThemeEraseUPP.
 *
 * @see ThemeEraseInterface
 */
public final class ThemeEraseClosureUPP extends MethodClosureUPP
{
	public ThemeEraseClosureUPP(ThemeEraseInterface fromObject)
	{
		super(fromObject, "ThemeErase", "(IISZ)V", 7104);
	}
}
