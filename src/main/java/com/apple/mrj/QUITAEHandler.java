/*
 * Installs a handler for the core quit Apple event, and on each such event queues an
 * XQuitDispatcher so the client's handleQuit runs later from the dispatcher queue.
 */
package com.apple.mrj;

import com.apple.MacOS.AEEventHandlerUPP;
import com.apple.MacOS.AppleEvent;
import com.apple.MacOS.MacOSError;
import com.apple.MacOS.ae;

import sun.awt.macos.MEventDispatcher;
import sun.awt.macos.MToolkit;

class QUITAEHandler extends AEEventHandlerUPP
{
	MRJQuitHandler itsHandler;
	MEventDispatcher itsDispatcher;
	
	QUITAEHandler(MRJQuitHandler handler)
	{
		// Captured once here; every later quit event is queued on this dispatcher.
		itsDispatcher = MToolkit.getCurrentDispatcher();
		itsHandler = handler;
		Install(ae.kCoreEventClass, ae.kAEQuitApplication, false);
	}

	protected void handleEvent(AppleEvent event, AppleEvent reply) throws MacOSError
	{
		itsDispatcher.queueEvent(new XQuitDispatcher(itsHandler));
	}
}
