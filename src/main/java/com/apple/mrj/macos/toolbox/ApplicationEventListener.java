package com.apple.mrj.macos.toolbox;

import java.io.File;

/**
 * Receives the required Apple events forwarded by ApplicationEventProxy.
 */
public interface ApplicationEventListener {
	public void aboutApplication();
	public void openApplication();
	public void openDocuments(File[] files);
	public void printDocuments(File[] files);
	public void quitApplication();
}
