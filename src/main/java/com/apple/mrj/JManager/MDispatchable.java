package com.apple.mrj.JManager;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

/**
 * Work for the AWT toolkit that is posted like an event, to a component's event queue or to a
 * JManager context, and run on that queue's thread by post().
 */
public abstract class MDispatchable extends AWTEvent implements ActiveEvent {
	/**
	 * The event ID of every MDispatchable.
	 */
	static final int DISPATCHABLE = AWTEvent.RESERVED_ID_MAX + 1;

	public MDispatchable() {
		super(MDispatchable.class, DISPATCHABLE);
	}

	public abstract void post();

	public void dispatch() {
		post();
	}
}
