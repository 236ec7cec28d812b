package com.apple.buckyball.app;

/**
 * Receives the Apple events of the class and ID it was registered for with
 * Application.addAppleEventListener.
 */
public interface AppleEventListener {
	/**
	 * Returns true when the event was handled. reply is null when the sender expects none.
	 */
	public boolean handleAppleEvent(AppleEvent event, AppleEvent reply);
}
