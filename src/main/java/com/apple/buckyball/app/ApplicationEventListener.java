package com.apple.buckyball.app;

/**
 * Receives the application events dispatched by an ApplicationEventHandler. Each call returns true
 * when the event was handled.
 */
public interface ApplicationEventListener extends EventListener {
	/** Called for both activation and deactivation; getKind() tells which. */
	public boolean handleAppActivate(ApplicationEvent event);
	public boolean handleQuit(ApplicationEvent event);
}
