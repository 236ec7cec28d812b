package com.zalrivo.secondinstanceservice;

import java.util.EventListener;

public interface SecondInstanceListener extends EventListener {

	/**
	 * Called in the running instance each time a second start knocks on its port.
	 */
	public void secondInstanceAction(SecondInstanceEvent evt);
}
