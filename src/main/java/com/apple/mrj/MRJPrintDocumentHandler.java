package com.apple.mrj;

import java.io.File;

/**
 * Called for each document the Finder asks the application to print.
 */
public interface MRJPrintDocumentHandler
{
	public void handlePrintFile(File file);
}
