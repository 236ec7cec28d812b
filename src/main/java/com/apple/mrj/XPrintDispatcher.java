/*
 * Queued work item; when posted, it passes the stored File to the client's handlePrintFile.
 */
package com.apple.mrj;

import java.io.File;

import sun.awt.macos.MDispatchable;

class XPrintDispatcher extends MDispatchable
{
	MRJPrintDocumentHandler itsHandler;
	File itsFile;

	XPrintDispatcher(MRJPrintDocumentHandler handler, File file)
	{
		itsHandler = handler;
		itsFile = file;
	}

	public void post()
	{
		itsHandler.handlePrintFile(itsFile);
	}
}
