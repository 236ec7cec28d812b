package com.apple.mrj;

/**
 * Called when the application is asked to quit; throwing IllegalStateException refuses.
 */
public interface MRJQuitHandler
{
	public void handleQuit() throws IllegalStateException;
}
