package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * DragTrackingHandlerClosureUPP is a Java version of the C routine pointer DragTrackingHandlerUPP.
 *
 * @see DragTrackingHandlerInterface
 */
public final class DragTrackingHandlerClosureUPP extends MethodClosureUPP
{
	public DragTrackingHandlerClosureUPP(DragTrackingHandlerInterface fromObject)
	{
		super(fromObject, "DragTrackingHandler", "(SIII)S", 16288);
	}
}
