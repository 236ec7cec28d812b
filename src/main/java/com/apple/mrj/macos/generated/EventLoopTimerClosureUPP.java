package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

/**
 * EventLoopTimerClosureUPP is a Java version of the C routine pointer EventLoopTimerUPP.
 *
 * @see EventLoopTimerInterface
 */
public final class EventLoopTimerClosureUPP extends MethodClosureUPP
{
	public EventLoopTimerClosureUPP(EventLoopTimerInterface fromObject)
	{
		super(fromObject, "EventLoopTimer", "(II)V", 960);
	}
}
