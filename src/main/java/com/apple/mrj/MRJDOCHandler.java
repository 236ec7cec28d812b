/*
 * Turns each file from an open event into an XOpenDispatcher for the client's open handler;
 * subclasses supply the event code.
 */
package com.apple.mrj;

import java.io.File;

class MRJDOCHandler extends XFileHandler
{
	MRJOpenDocumentHandler itsHandler;

	MRJDOCHandler(MRJOpenDocumentHandler handler, int type)
	{
		super(type);
		itsHandler = handler;
	}

	void dispatchOpen(File file)
	{
		itsDispatcher.queueEvent(new XOpenDispatcher(itsHandler, file));
	}
}
