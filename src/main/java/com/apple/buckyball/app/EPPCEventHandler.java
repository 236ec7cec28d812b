/*
 * Routes Carbon Apple-event-class events for the application. The base EventHandler is registered
 * on the application for kEventAppleEvent. Each native event is wrapped as an EPPCEvent, and
 * handleEvent hands its event record to AEProcessAppleEvent, always reporting the event as
 * handled.
 */
package com.apple.buckyball.app;

import com.apple.mrj.macos.generated.AEInteractionFunctions;
import com.apple.mrj.macos.generated.CarbonEventConstants;

class EPPCEventHandler extends com.apple.buckyball.app.EventHandler 
	implements CarbonEventConstants
{
	private static final int[] kDefaultEvents = new int[] { kEventAppleEvent };
	
	public EPPCEventHandler() 
	{
		super(Application.getApplication(), null, EPPCEvent.kEventClass, kDefaultEvents);
	}
	
	Event wrapEventRef(int eventRef, int handle) 
	{
		return new EPPCEvent(eventRef, handle, false);
	}

	protected boolean handleEvent(Event event) 
	{
		AEInteractionFunctions.AEProcessAppleEvent(event.asEventRecord());
		return true; // handled
	}
	
}
