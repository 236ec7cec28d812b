/*
 * Listens for print-documents events and queues one XPrintDispatcher per file, so the client's
 * handlePrintFile runs from the dispatcher queue.
 */
package com.apple.mrj;

import com.apple.MacOS.ae;

import java.io.File;

class MRJPRNTHandler extends XFileHandler
{
	MRJPrintDocumentHandler itsHandler;

	MRJPRNTHandler(MRJPrintDocumentHandler handler)
	{
		super(ae.kAEPrintDocuments);
		itsHandler = handler;
	}

	void dispatchOpen(File file)
	{
		itsDispatcher.queueEvent(new XPrintDispatcher(itsHandler, file));
	}
}
