package com.apple.buckyball.app;

/**
 * Receives the raw keyboard events dispatched by a KeyEventHandler. Each call returns true when
 * the event was handled.
 */
public interface KeyEventListener extends EventListener {
	public boolean handleKeyDown(KeyEvent event);
	public boolean handleKeyRepeat(KeyEvent event);
	public boolean handleKeyUp(KeyEvent event);
	public boolean handleKeyModifiersChanged(KeyEvent event);
}
