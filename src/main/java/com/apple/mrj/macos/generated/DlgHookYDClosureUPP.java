package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * DlgHookYDClosureUPP is a Java version of the C routine pointer DlgHookYDUPP.
 *
 * @see DlgHookYDInterface
 */
public final class DlgHookYDClosureUPP extends MethodClosureUPP
{
	public DlgHookYDClosureUPP(DlgHookYDInterface fromObject)
	{
		super(fromObject, "DlgHookYD", "(SII)S", 4000);
	}
}
