package com.apple.buckyball.app;

import com.apple.buckyball.util.Token;
import com.apple.mrj.macos.generated.CarbonEventConstants;

/**
	<P>
	Wrapper for an EventRef representing a kEventClassAppleEvent event.
*/
public class EPPCEvent extends Event {

	/**
		The event class.
	*/
	public static final Token kEventClass = Token.of(CarbonEventConstants.kEventClassAppleEvent);

	/*
		Constructor, called from EPPCEventHandler.wrapEventRef().
	*/
	EPPCEvent(int eventRef, int handle, boolean isSystemEvent) {
		// Every instance reports the Apple Event class, whatever event ref it wraps.
		super(eventRef, handle, isSystemEvent, kEventClass);
	}
}
