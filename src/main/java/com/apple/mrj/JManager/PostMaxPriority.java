package com.apple.mrj.JManager;

import sun.awt.macos.MDispatchable;

/**
 * General purpose AWT event.  Permit altering the state of an awt component on the event thread (basically always the main thread).
 *
 */
class PostMaxPriority extends MDispatchable {
	JMAWTContextImpl itsContext;
	int itsMax;
	
	PostMaxPriority(JMAWTContextImpl context, int max) {
		itsContext = context;
		itsMax = max;
	}
	
	public void post() {
		// The group is read when the event runs, not when it is posted.
		ThreadGroup t = itsContext.getThreadGroup();
		// Raising the ceiling lets threads later created in this group run at up to itsMax.
		t.setMaxPriority(itsMax);  // permit new high priority threads
	}

	/**
	 * All AWT events are high priority events.
	 */
	public boolean isInputEvent() {
		// Returning true marks this as an input event for the dispatcher.
		return true;
	}
}
