package com.apple.mrj;

import java.io.File;

/**
 * Called for each document the Finder asks the application to open.
 */
public interface MRJOpenDocumentHandler
{
	public void handleOpenFile(File file);
}
