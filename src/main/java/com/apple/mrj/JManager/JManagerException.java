package com.apple.mrj.JManager;

/**
 * JManager exception class.
 * 
 */
public class JManagerException extends Exception
{
	/**
	 * JManagerException is a small wrapper for any JManager error.
	 */
	JManagerException(int errorCode) {
		// The message embeds the raw code, e.g. errorCode 5 gives "JManagerError(5)".
		super("JManagerError(" + errorCode + ")");
	}
	
	/**
	 * Throw a JManagerException if errorCode is non-zero.
	 */
	static void checkError(int errorCode) throws JManagerException {
		// Zero means success; every other value throws.
		if (errorCode != 0)
			throw new JManagerException(errorCode);
	}
}
