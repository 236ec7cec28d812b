/*
 * Wraps a window event reference and reads typed parameters from it: the window reference, mouse
 * location, mouse button and modifiers. An instance either wraps an existing reference without
 * owning it, or creates and owns a new event whose direct object is set to a given window.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Token;

/*
	WindowEvent -- encapsulates a Window Event.
*/
public class WindowEvent extends Event {
	/**
	 * Cached Window for this event. It stays null until getWindow resolves it from the direct
	 * object, unless the public constructor set it.
	 */
	private Window fWindow;

	// 'wind'
	public static final Token kEventClass = Token.of(kEventClassWindow);
	

/* PUBxxx METHODS --------------------------------------------------------  */
	WindowEvent(int kind, int ref, boolean ownsRef) {
		super(kind, ref, ownsRef, kEventClass);
		fWindow = null;
	}

	/**
	 * Creates a new event that it owns and stores the window's pointer as its direct object. It
	 * caches window so getWindow needs no lookup.
	 */
	public WindowEvent(int kind, Window window) {
		super(0, createEvent(kEventClassWindow, kind), true, null);
		// '----' direct object, typed 'wind'
		super.setParameterInt(kEventParamDirectObject, typeWindowRef, window.getWindowPtr());
		fWindow = window;
	}


	public Window getWindow() {
		if (fWindow==null) fWindow = Window.getWindowFromPtr(getWindowRef());
		return fWindow;
	}
	
	public int getWindowRef() {
		return getParameterInt(kEventParamDirectObject, typeWindowRef);
	}

	// 'mloc' as 'QDpt'
	public Point getLocation() { 
		return getParameterPoint(kEventParamMouseLocation, typeQDPoint); 
	}
		
	/**
	 * Each call refetches the location parameter, so reading both x and y this way fetches the
	 * point twice.
	 */
	public int getX()  { return getLocation().x; }
	public int getY()  { return getLocation().y; }
	// 'mbtn' as 'mbtn', counting from 1 for the primary button
	public short getMouseButton() {
		return getParameterShort(kEventParamMouseButton, typeMouseButton);
	}

	// 'kmod' as 'magn'
	public int getModifiers() { 
		return getParameterInt(kEventParamKeyModifiers, typeUInt32); 
	}		
}
