package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * ControlActionClosureUPP is a Java version of the C routine pointer ControlActionUPP.
 *
 * @see ControlActionInterface
 */
public final class ControlActionClosureUPP extends MethodClosureUPP
{
	public ControlActionClosureUPP(ControlActionInterface fromObject)
	{
		super(fromObject, "ControlAction", "(IS)V", 704);
	}
}
