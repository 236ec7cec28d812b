package com.apple.scripting;

/**
 * Error reported back to AppleScript. The message is a key of the MsgScripting bundle, whose text
 * is a MessageFormat pattern filled from the arguments; a key the bundle lacks is its own text.
 */
public class ScriptingException extends Exception {

	private final String fKey;
	private final Object[] fArgs;

	public ScriptingException(String key) {
		this(key, new Object[0]);
	}

	public ScriptingException(String key, Object arg) {
		this(key, new Object[] { arg });
	}

	public ScriptingException(String key, Object arg0, Object arg1) {
		this(key, new Object[] { arg0, arg1 });
	}

	private ScriptingException(String key, Object[] args) {
		super(key);
		fKey = key;
		fArgs = args;
	}

	public String getLocalizedMessage() {
		return PartUtility.gScriptMessageHandler.getMessage(fKey, fArgs);
	}
}
