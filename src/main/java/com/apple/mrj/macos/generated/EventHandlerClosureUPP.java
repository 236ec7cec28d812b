package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * EventHandlerClosureUPP is a Java version of the C routine pointer EventHandlerUPP.
 *
 * @see EventHandlerInterface
 */
public final class EventHandlerClosureUPP extends MethodClosureUPP
{
	public EventHandlerClosureUPP(EventHandlerInterface fromObject)
	{
		super(fromObject, "EventHandler", "(III)I", 4080);
	}
}
