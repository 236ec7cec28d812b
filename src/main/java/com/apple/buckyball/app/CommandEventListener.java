package com.apple.buckyball.app;

/**
 * Receives the command events dispatched by a CommandEventHandler.
 */
public interface CommandEventListener extends EventListener {
	/** Returns true when the command was handled. */
	public boolean handleCommand(CommandEvent event);
}
