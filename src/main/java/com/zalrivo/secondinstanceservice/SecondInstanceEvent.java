package com.zalrivo.secondinstanceservice;

import java.util.EventObject;

/**
 * Tells the running instance that the program was started a second time.
 */
public class SecondInstanceEvent extends EventObject {

	public SecondInstanceEvent(Object source) {
		super(source);
	}
}
