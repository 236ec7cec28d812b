package com.apple.buckyball.app;

import com.apple.buckyball.util.Token;

/**
 * An event dispatched for changes in the state of the Application.
 *
 * @see ApplicationEventListener
 */
public class ApplicationEvent extends Event {
    // 'appl'
    public static final Token kEventClass = Token.of(kEventClassApplication);

    /**
     * Wraps an existing event reference tagged with kEventClass.
     */
    ApplicationEvent(int kind, int eventRef, boolean retained) {
	super(kind, eventRef, retained, kEventClass);
    }

    /**
     * Creates a new event whose class number matches kEventClass.
     */
    public ApplicationEvent(int kind) {
	super(0, createEvent(kEventClassApplication, kind), true,
	      null);
    }
}
