package com.apple.mrj;

/**
 * Called when the user chooses About from the application menu.
 */
public interface MRJAboutHandler
{
	public void handleAbout();
}
