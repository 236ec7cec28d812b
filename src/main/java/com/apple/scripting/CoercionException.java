package com.apple.scripting;

/**
 * A value that cannot be converted to the Java type a part expects. Its message is a key of the
 * MsgScripting bundle, as for ScriptingException.
 */
public class CoercionException extends ScriptingException {

	public CoercionException(String key) {
		super(key);
	}

	public CoercionException(String key, Object arg) {
		super(key, arg);
	}
}
