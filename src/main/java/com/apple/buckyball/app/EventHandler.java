package com.apple.buckyball.app;

import com.apple.buckyball.util.TB;
import com.apple.buckyball.util.Token;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventConstants;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.EventHandlerClosureUPP;
import com.apple.mrj.macos.generated.EventHandlerInterface;
import com.apple.mrj.macos.generated.EventTypeSpecStruct;

/**
 * This class encapsulates a Carbon event handler.
 *
 * <br>You must call {@link #dispose dispose()} to remove the handler from the
 * target and make this garbage-collectible.
 */
public abstract class EventHandler implements CarbonEventConstants, EventListener
{
	/**
	 * Create a new handler for a set of event types.
	 *
	 * @param source The source that this handler will listen to.
	 * @param listener Object to receive notifications. If <tt>null</tt>, this object
	 * is used.
	 * @param eventClass Event class that this handler responds to.
	 * @param eventKinds Event kinds that this handler responds to.
	 */
	public EventHandler(EventSource source, EventListener listener,
						Token eventClass, int[] eventKinds)
	{
		fSource = source;
		fEventClass = eventClass;
		// With a null listener the handler itself is notified, so subclasses implement their own
		// listener interface and the dispatch code can cast getListener() to it.
		fListener = (listener != null) ? listener : this;
		
		try {
			CarbonLock.acquire();
			
			// The UPP must exist before the source install below, because EventSource.add passes
			// fEventProc.getProc() to Carbon.
			fEventProc = new EventHandlerClosureUPP(new Adapter());
		}
		finally {
			CarbonLock.release();
		}
		
		// Called outside the lock because add acquires the CarbonLock itself.
		fRef = fSource.add(this, eventClass, eventKinds);
	}
	
	/**
	 * Remove the handler from the source.
	 */
	public void dispose()
	{
		// Unregistering from the source's list comes first, so dispatch() stops reaching this
		// handler before the Carbon handler is removed.
		if (fSource != null)
			fSource.remove(this);
		
		try {
			CarbonLock.acquire();
			
			fSource=null;
			// fRef of 0 marks a handler that is already removed, so dispose() can run twice, e.g.
			// explicitly and again from finalize(). The status of RemoveEventHandler is ignored.
			if (fRef != 0) {
				if (CarbonEventFunctions.RemoveEventHandler(fRef) != 0) {
				}
				fRef = 0;
			}
			if (fEventProc != null) {
				fEventProc.dispose();
				fEventProc = null;
			}
		}
		finally {
			CarbonLock.release();
		}
	}
	
	/**
	 * Disposes the handler when it is garbage-collected.
	 */
	 public void finalize() throws Throwable
	 {
		dispose();
		super.finalize();
	}
	
	/**
	 * Get the source associated with this handler.
	 */
	public EventSource getSource()
	{
		return fSource;
	}
	
	/**
	 * Get the listener associated with this handler.
	 */
	public EventListener getListener()
	{
		return fListener;
	}
	
	/**
	 * Get the event class that this handler responds to.
	 */
	public Token getEventClass()
	{
		return fEventClass;
	}
	
	/**
	 * Add more events to this handler.
	 */
	public void addEvents(int[] eventKinds)
	{
		// Event kinds are registered one at a time, each paired with this handler's event class.
		
		try {
			CarbonLock.acquire();
			
			// After dispose() fRef is 0, so adding kinds to a disposed handler fails here.
			if (fRef == 0)
				throw new IllegalStateException("Handle has been disposed");
			
			EventTypeSpecStruct eventType = new EventTypeSpecStruct();
			eventType.setEventClass(getEventClass().toInt());
			// One EventTypeSpec struct is reused. Only the kind changes per iteration, and each
			// kind is added with its own call.
			for (int i = 0; i < eventKinds.length; i++) {
				eventType.setEventKind(eventKinds[i]);
				TB.check(CarbonEventFunctions.AddEventTypesToHandler(fRef, 1, eventType.getArray()));
			}
		}
		finally {
			CarbonLock.release();
		}
	}
	
	/**
	 * Must be overridden by subclasses to create an Event wrapper for
	 * the given Carbon event.
	 *
	 * @param handlerRef The Carbon event handler reference
	 * @param eventRef The Carbon event reference
	 */
	abstract Event wrapEventRef(int handlerRef, int eventRef);
	
	/**
	 * Must be overridden by subclasses to implement the typed dispatch.
	 */
	abstract boolean handleEvent(Event event);
	
	/** EventSource this handler is installed on */
	private EventSource fSource;
	/** EventListener to notify */
	private EventListener fListener;
	/** Class of events this handler receives */
	private Token fEventClass;
	/** Carbon handler ref */
	private int fRef;
	/** Interface proc for Carbon */
	EventHandlerClosureUPP fEventProc;
	
	/**
	 * Bridges Carbon event callbacks to this handler.
	 */
	class Adapter implements EventHandlerInterface
	{
		/**
		 * Implements corresponding Carbon event proc
		 */
		public int EventHandler(int nextHandler, int eventRef, int userData)
		{
			try {
				if (needsForwarding(eventRef))
					return forwardToFrontWindow(eventRef);
				
				// The release and acquire pair below assumes the CarbonLock is held when Carbon
				// calls in. The listener runs unlocked, and the lock is held again before
				// returning to Carbon.
				Event event = wrapEventRef(nextHandler, eventRef);
				try {
					// make sure we won't deadlock in the event handling code :
					CarbonLock.release();
					
					if (handleEvent(event))
						return 0;
					else
						return eventNotHandledErr;
				}
				finally {
					CarbonLock.acquire();
					// The wrapper is disposed on every path, including when handleEvent throws.
					event.dispose();
				}
			}
			catch (Throwable t) {
				// catch all exceptions and map them to an OSStatus
				System.err.println("Exception thrown from Carbon event handler:");
				t.printStackTrace(System.err);
				// No exception may propagate into the Carbon callback; every Throwable becomes an
				// OSStatus result.
				return TB.exceptionToOSStatus(t);
			}
		}
		
		/**
		 * Keyboard and command events arriving at a floating window
		 * are forwarded to the frontmost window.
		 */
		private boolean needsForwarding(int eventRef)
		{
			// Only floating windows forward, and only keyboard and command class events.
			if ((fSource instanceof Window) && ((Window)fSource).isFloating()) {
				try {
					CarbonLock.acquire();
					int eventClass = CarbonEventFunctions.GetEventClass(eventRef);
					return ((eventClass == kEventClassKeyboard)
							|| (eventClass == kEventClassCommand));
				}
				finally {
					CarbonLock.release();
				}
			}
			else // main windows handle their own
				return false;
		}
		
		private int forwardToFrontWindow(int eventRef)
		{
			int result = 0;
			// The front window is looked up before taking the lock.
			Window frontWindow = Window.getFrontWindow();
			
			try {
				CarbonLock.acquire();
				
				// without a front window the event goes to the application target
				
				int event = CarbonEventFunctions.CopyEvent(eventRef);
				TB.checkAlloc(event);
				int target = (frontWindow != null)
					? frontWindow.getEventTargetRef()
					: CarbonEventFunctions.GetApplicationEventTarget();
				result = CarbonEventFunctions.SendEventToEventTarget(event, target);
				CarbonEventFunctions.ReleaseEvent(event);
			}
			finally {
				CarbonLock.release();
			}
			return result;
		}
	} // class Adapter
} // class EventHandler
