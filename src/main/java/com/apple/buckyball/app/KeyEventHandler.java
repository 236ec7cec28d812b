package com.apple.buckyball.app;

/**
 * Event handler dispatching Carbon key events to a KeyEventListener.
 *
 * <p> You must use the {@link #dispose dispose()} method to dispose of this
 * before losing the last reference to it.
 *
 * <p> Instances of this class normally don't become garbage so easily,
 * because they are referenced by the event queue via Carbon's event handler manager.
 */
public class KeyEventHandler extends EventHandler implements KeyEventListener
{
	/**
	 * Create a new instance and install it as a Carbon
	 * event handler on the given source.
	 *
	 * @param source The source that this handler will listen to.
	 * @param listener Object to receive notifications. If <tt>null</tt>, this object
	 * is used.
	 */
	public KeyEventHandler(EventSource source, KeyEventListener listener)
	{
		// By default only key down and repeat are received. Key up and modifier changes need the
		// three-argument constructor or addEvents.
		super(source, listener, KeyEvent.kEventClass, kDefaultEvents);
	}
	
	/**
	 * Create a new instance and install it as a Carbon
	 * event handler on the given source.
	 *
	 * @param source The source that this handler will listen to.
	 * @param listener Object to receive notifications. If <tt>null</tt>, this object
	 * is used.
	 * @param eventKinds Array of Carbon event types that this
	 * handler responds to, e.g. kEventRawKeyUp.
	 */
	public KeyEventHandler(EventSource source, KeyEventListener listener, int[] eventKinds)
	{
		super(source, listener, KeyEvent.kEventClass, eventKinds);
	}
	
	/**
	 * Override of super method
	 */
	Event wrapEventRef(int handlerRef, int eventRef)
	{
		// Release is not deferred. The Adapter disposes this wrapper right after handleEvent
		// returns.
		return new KeyEvent(handlerRef, eventRef, false);
	}
	
	/**
	 * Override of super method
	 */
	protected boolean handleEvent(Event event)
	{
		KeyEvent ev = (KeyEvent) event;
		// The constructors accept only a KeyEventListener or null, and null means this object, so
		// the cast holds.
		KeyEventListener l = (KeyEventListener) getListener();
		switch (ev.getKind()) {
			case kEventRawKeyDown: return l.handleKeyDown(ev);
			case kEventRawKeyRepeat: return l.handleKeyRepeat(ev);
			case kEventRawKeyUp: return l.handleKeyUp(ev);
			case kEventRawKeyModifiersChanged: return l.handleKeyModifiersChanged(ev);
		}
		// Unlisted kinds return false, which the Adapter reports to Carbon as eventNotHandledErr.
		return false;
	}
	
	/**
	 * Implement KeyEventListener interface
	 */
	public boolean handleKeyDown(KeyEvent event)
	{
		// The default handlers return false, so an unhandled event is reported as not handled.
		return false;
	}
	
	/**
	 * Implement KeyEventListener interface
	 */
	public boolean handleKeyRepeat(KeyEvent event)
	{
		return false;
	}
	
	/**
	 * Implement KeyEventListener interface
	 */
	public boolean handleKeyUp(KeyEvent event)
	{
		return false;
	}
	
	/**
	 * Implement KeyEventListener interface
	 */
	public boolean handleKeyModifiersChanged(KeyEvent event)
	{
		return false;
	}
	
	static private final int[] kDefaultEvents = { kEventRawKeyDown, kEventRawKeyRepeat };
}
