package com.apple.mrj;

// Native methods of the application shell library.

class MRJShellLibrary
{
	native void repostOdocEvents();
	native void repostPrntEvents();
	/**
	 * Returns 0 on success; callers treat any other value as an OS error.
	 */
	native short findApplBySignature(int signature, byte[] buf);
}
