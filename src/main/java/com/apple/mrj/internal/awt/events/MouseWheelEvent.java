package com.apple.mrj.internal.awt.events;

import java.awt.AWTEvent;
import java.awt.Component;

/**
 * A turn of the mouse wheel over a component, posted by its window peer and handled by the
 * component's peer.
 */
public class MouseWheelEvent extends AWTEvent {
	/** The id of mouse wheel events. */
	public static final int MOUSE_WHEEL = 2499;

	final int fWheelRotation;

	/** Carbon's wheel delta: positive when the wheel turns away from the user, scrolling up. */
	public MouseWheelEvent(Component source, int wheelRotation)
	{
		super(source, MOUSE_WHEEL);
		fWheelRotation = wheelRotation;
	}

	public int getWheelRotation() { return fWheelRotation; }
}
