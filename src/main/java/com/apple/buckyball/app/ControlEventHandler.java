package com.apple.buckyball.app;

/**
 * Wraps control-class events, and by default registers kinds 1 and 2.
 */
public class ControlEventHandler extends EventHandler implements ControlEventListener {
	// control hit and simulated hit
	private static final int[] kDefaultEvents = {
		kEventControlHit,
		kEventControlSimulateHit,
	};
	
/** An event handler for Carbon control events. In particular, this handles
	<code>kControlHit</code> events coming from any of the targeted
	controls. */

public ControlEventHandler(EventSource source, ControlEventListener listener) {
	super(source, listener, ControlEvent.kEventClass, kDefaultEvents);
}

public ControlEventHandler(EventSource source, ControlEventListener listener, int[] events) {
	super(source, listener, ControlEvent.kEventClass, events);
}

/**
 * Incoming refs are wrapped with retain false.
 */
Event wrapEventRef(int owner, int ref) {
	return new ControlEvent(owner, ref, false);
}

/**
 * Only kinds 1 and 2 reach the listener. Any other registered kind returns false.
 */
protected boolean handleEvent(Event event) {
	ControlEvent ce = (ControlEvent) event;
	ControlEventListener listener = (ControlEventListener) getListener();
	switch (ce.getKind()) {
		case kEventControlHit:
		case kEventControlSimulateHit:
			return listener.handleControlHit(ce);
		}
		return false;
	}

/** Handle a control hit. Called as a direct result of the user manipulating a control in 
	some way. */	
public boolean handleControlHit(ControlEvent event) {return false;}

}
