package com.apple.MacOS;

/**
 * The Control Manager base of ControlHandle: a handle to a control record.
 */
public abstract class ControlManager extends Handle {

	protected ControlManager() {
	}

	protected ControlManager(int control) {
		super(control);
	}

	protected ControlManager(int control, Handle owner) {
		super(control, owner);
	}
}
