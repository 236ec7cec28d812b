package com.apple.buckyball.app;

import com.apple.buckyball.util.Token;

/**
 * Carbon control event. The Control object is resolved when the event is built, not on each call.
 */
public class ControlEvent extends Event {

	ControlEvent(int owner, int ref, boolean retain) {
		super(owner, ref, retain, kEventClass);
		// Null if the event's ControlRef has no registered Control.
		fControl = Control.getControlFromRef(getControlRef());
	}

	public ControlEvent(int kind, Control control) {
		// Creates a new control-class event of the given kind with the control's ref as direct
		// object. The Control is kept directly, with no lookup.
		super(0, Event.createEvent(kEventClassControl, kind), true, null);
		// direct object parameter of type ControlRef
		super.setParameterInt(kEventParamDirectObject, typeControlRef, control.getControlRef().getPointer());
		fControl = control;
	}

	/** Gets the Control object this event was broadcast from. */
	public Control getControl() {
		return fControl;
	}
	
	/** Gets the ControlRef this event was broadcast from. */
	public int getControlRef() {
		// direct object parameter of type ControlRef
		return getParameterInt(kEventParamDirectObject, typeControlRef);
	}
	
	/** Gets the Control partcode of the <code>ControlRef</code> this event
		was broadcast from.
	*/
	public int getControlPart() {
		// control part parameter of type ControlPartCode
		return getParameterInt(kEventParamControlPart, typeControlPartCode);
	}
	
	/** Gets the modifiers for this event. */
	public int getModifiers() {
		// key modifiers parameter of type UInt32
		return getParameterInt(kEventParamKeyModifiers, typeUInt32);
	}

	// control event class
	public final static Token kEventClass = Token.of(kEventClassControl);
	/**
	 * Set in both constructors and never updated, even after the control is disposed.
	 */
	private Control fControl;

}
