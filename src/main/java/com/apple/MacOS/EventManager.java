package com.apple.MacOS;

/**
 * Event Manager state shared by the event calls.
 */
public interface EventManager {

	/**
	 * Serializes the calls that read the system event queue.
	 */
	public static final Object lock = new Object();
}
