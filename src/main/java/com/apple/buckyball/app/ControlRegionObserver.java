package com.apple.buckyball.app;

/**
 * Told by a CustomControl when the Control Manager changes the control's region.
 */
public interface ControlRegionObserver {
	public void controlRegionChanged();
}
