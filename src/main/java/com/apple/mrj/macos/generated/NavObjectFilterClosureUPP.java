package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * NavObjectFilterClosureUPP is a Java version of the C routine pointer NavObjectFilterUPP.
 *
 * @see NavObjectFilterInterface
 */
public final class NavObjectFilterClosureUPP extends MethodClosureUPP
{
	public NavObjectFilterClosureUPP(NavObjectFilterInterface fromObject)
	{
		super(fromObject, "NavObjectFilter", "(IIIS)Z", 12240);
	}
}
