package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ActivateYDClosureUPP is a Java version of the C routine pointer ActivateYDUPP.
 *
 * @see ActivateYDInterface
 */
public final class ActivateYDClosureUPP extends MethodClosureUPP
{
	public ActivateYDClosureUPP(ActivateYDInterface fromObject)
	{
		super(fromObject, "ActivateYD", "(ISZI)V", 14016);
	}
}
