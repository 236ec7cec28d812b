/*
 * Listens for open-application events and sends them down the shared open-document path.
 */
package com.apple.mrj;

import com.apple.MacOS.ae;

class MRJOAPPHandler extends MRJDOCHandler
{
	MRJOAPPHandler(MRJOpenDocumentHandler handler)
	{
		super(handler, ae.kAEOpenApplication);
	}
}
