/*
 * Listener stub whose control-hit handler reports every event as unhandled.
 */
package com.apple.buckyball.app;

public class ControlEventAdapter implements ControlEventListener {
	
	public boolean handleControlHit(ControlEvent event) {
		return false;
	}
	
}
