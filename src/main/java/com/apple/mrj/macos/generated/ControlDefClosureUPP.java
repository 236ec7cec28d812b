package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ControlDefClosureUPP is a Java version of the C routine pointer ControlDefUPP.
 *
 * @see ControlDefInterface
 */
public final class ControlDefClosureUPP extends MethodClosureUPP
{
	public ControlDefClosureUPP(ControlDefInterface fromObject)
	{
		super(fromObject, "ControlDef", "(SISI)I", 15280);
	}
}
