/*
 * Queued work item; when the dispatcher posts it, it calls the client's handleQuit.
 */
package com.apple.mrj;

import sun.awt.macos.MDispatchable;

class XQuitDispatcher extends MDispatchable
{
	MRJQuitHandler itsHandler;

	XQuitDispatcher(MRJQuitHandler handler)
	{
		itsHandler = handler;
	}

	public void post()
	{
		itsHandler.handleQuit();
	}
}
