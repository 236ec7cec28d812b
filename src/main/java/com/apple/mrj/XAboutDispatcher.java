/*
 * Queued work item; when the dispatcher posts it, it calls the client's handleAbout.
 */
package com.apple.mrj;

import sun.awt.macos.MDispatchable;

class XAboutDispatcher extends MDispatchable
{
	MRJAboutHandler itsHandler;

	XAboutDispatcher(MRJAboutHandler handler)
	{
		itsHandler = handler;
	}

	public void post()
	{
		itsHandler.handleAbout();
	}
}
