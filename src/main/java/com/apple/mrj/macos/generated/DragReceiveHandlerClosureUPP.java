package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * DragReceiveHandlerClosureUPP is a Java version of the C routine pointer DragReceiveHandlerUPP.
 *
 * @see DragReceiveHandlerInterface
 */
public final class DragReceiveHandlerClosureUPP extends MethodClosureUPP
{
	public DragReceiveHandlerClosureUPP(DragReceiveHandlerInterface fromObject)
	{
		super(fromObject, "DragReceiveHandler", "(III)S", 4064);
	}
}
