package com.apple.buckyball.app;

/**
 * Callback for ControlEventHandler. The return value becomes the handler's result for kinds 1 and
 * 2.
 */
public interface ControlEventListener extends EventListener {
	/** handle a control hit event from Carbon. */
	public boolean handleControlHit(ControlEvent event);
}
