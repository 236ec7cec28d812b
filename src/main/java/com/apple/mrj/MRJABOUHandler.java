/*
 * Installs a handler for the core-class "ABOU" Apple event, and on each such event queues an
 * XAboutDispatcher so the client's handleAbout runs later from the dispatcher queue.
 */
package com.apple.mrj;

import com.apple.MacOS.AEEventHandlerUPP;
import com.apple.MacOS.AppleEvent;
import com.apple.MacOS.MacOSError;
import com.apple.MacOS.ae;

import sun.awt.macos.MEventDispatcher;
import sun.awt.macos.MToolkit;

class MRJABOUHandler extends AEEventHandlerUPP
{
	MRJAboutHandler itsHandler;
	MEventDispatcher itsDispatcher;
	
	MRJABOUHandler(MRJAboutHandler handler)
	{
		itsHandler = handler;
		// Captured once here; every later About event is queued on this dispatcher.
		itsDispatcher = MToolkit.getCurrentDispatcher();
		Install(ae.kCoreEventClass, new MRJOSType("ABOU").toInt(), false);
	}


	protected void handleEvent(AppleEvent event, AppleEvent reply) throws MacOSError
	{
		itsDispatcher.queueEvent(new XAboutDispatcher(itsHandler));
	}
}
