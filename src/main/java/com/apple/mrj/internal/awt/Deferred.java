/*
 * Base for work queued as an active AWT event; subclasses put the work in dispatch.
 */
package com.apple.mrj.internal.awt;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

abstract class Deferred extends AWTEvent implements ActiveEvent {

	public Deferred() {
		super("Deferred", VComponentPeer.kDeferredEventID);
	}

/*
	Defined in subclasses!
*/

	public abstract void dispatch();

}
