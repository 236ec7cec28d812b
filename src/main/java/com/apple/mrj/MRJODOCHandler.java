/*
 * Listens for open-documents events, queueing one open request per file.
 */
package com.apple.mrj;

import com.apple.MacOS.ae;

class MRJODOCHandler extends MRJDOCHandler
{
	MRJODOCHandler(MRJOpenDocumentHandler handler)
	{
		super(handler, ae.kAEOpenDocuments);
	}
}
