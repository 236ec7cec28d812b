package com.apple.mrj;

/**
 * Called when the user chooses Preferences from the application menu; throwing IllegalStateException refuses.
 */
public interface MRJPrefsHandler
{
	public void handlePrefs() throws IllegalStateException;
}
