package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * AEEventHandlerClosureUPP is a Java version of the C routine pointer AEEventHandlerUPP.
 *
 * @see AEEventHandlerInterface
 */
public final class AEEventHandlerClosureUPP extends MethodClosureUPP
{
	public AEEventHandlerClosureUPP(AEEventHandlerInterface fromObject)
	{
		super(fromObject, "AEEventHandler", "(III)S", 4064);
	}
}
