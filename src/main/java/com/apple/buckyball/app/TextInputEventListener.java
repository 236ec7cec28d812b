package com.apple.buckyball.app;

/**
 * Receives the text input events that VInputMethod leaves unhandled.
 */
public interface TextInputEventListener extends EventListener {
	/** Returns true when the event was handled. */
	public boolean handleUnicodeForKeyEvent(TextInputEvent event);
}
