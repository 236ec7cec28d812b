package com.apple.mrj;

/**
 * Called when the application is opened without documents.
 */
public interface MRJOpenApplicationHandler
{
	public void handleOpenApplication();
}
