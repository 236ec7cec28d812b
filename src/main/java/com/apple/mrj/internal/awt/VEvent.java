package com.apple.mrj.internal.awt;

/**
 * Work posted to the event queue and done on the event dispatch thread by handleInEDT, with the
 * modifiers of the user action that caused it.
 */
abstract class VEvent extends Deferred {

	final int fModifiers;

	VEvent(int modifiers) {
		fModifiers = modifiers;
	}

	public void dispatch() {
		handleInEDT();
	}

	public abstract void handleInEDT();
}
