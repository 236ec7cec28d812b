/*
 * Queued work item; when posted, it passes the stored File to the client's handleOpenFile.
 */
package com.apple.mrj;

import java.io.File;

import sun.awt.macos.MDispatchable;

class XOpenDispatcher extends MDispatchable
{
	MRJOpenDocumentHandler itsHandler;
	File itsFile;

	XOpenDispatcher(MRJOpenDocumentHandler handler, File file)
	{
		itsHandler = handler;
		itsFile = file;
	}

	public void post()
	{
		itsHandler.handleOpenFile(itsFile);
	}
}
