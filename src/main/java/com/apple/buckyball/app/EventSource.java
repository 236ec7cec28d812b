package com.apple.buckyball.app;

import com.apple.buckyball.util.TB;
import com.apple.buckyball.util.Token;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventFunctions;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base class for all entities that introduce Carbon events.
 *
 * <br>Event handlers install themselves on a source, which keeps
 * track of them and can dispatch events to the registered handlers.
 */
public abstract class EventSource
{
	/**
	 * Install the handler on this source's event target for the given
	 * event class and kind pairs, and register it with this source.
	 *
	 * @return the Carbon event handler ref
	 */
	int add(EventHandler listener, Token eventClass, int[] eventKinds)
	{
		int handlerRef;
		try {
			CarbonLock.acquire();
			
			int[] ref = new int[1];
			// The handler enters fHandlers only after InstallEventHandler returns. The spec array
			// holds one class and kind pair per entry, so its count is eventKinds.length.
			TB.check(CarbonEventFunctions.InstallEventHandler(getEventTargetRef(),
															  listener.fEventProc.getProc(),
															  eventKinds.length,
															  createEventTypeSpecArray(eventClass, eventKinds),
															  0,
															  ref));
			handlerRef = ref[0];
		}
		finally {
			CarbonLock.release();
		}
		
		// fHandlers is guarded by its own monitor, not the CarbonLock. A handler installed twice
		// is listed once.
		synchronized (fHandlers) {
			if (! fHandlers.contains(listener))
				fHandlers.add(listener);
		}
		
		return handlerRef;
	}
	
	/**
	 * Must be overridden by subclasses
	 */
	abstract int getEventTargetRef();
	
	/**
	 * Remove a registered handler from this source.
	 */
	void remove(EventHandler listener)
	{
		synchronized (fHandlers) {
			fHandlers.remove(listener);
		}
	}
	
	/**
	 * Pass an event to all handlers registered for its event class.
	 */
	public void dispatch(Event event)
	{
		Token eventClass = event.getEventClass();
		// Handlers run while the monitor is held. A handler that adds or removes handlers on this
		// source from the same thread breaks the ArrayList iteration.
		synchronized (fHandlers) {
			Iterator iter = fHandlers.iterator();
			while (iter.hasNext()) {
				EventHandler handler = (EventHandler) iter.next();
				// Reference comparison: a handler only matches when its class Token is the same
				// object as the event's.
				if (handler.getEventClass() == eventClass)
					handler.handleEvent(event);
			}
		}
	}
	
	/**
	 * Create an byte array as specified in the
	 * "Carbon Event Manager Reference" under
	 * "Data Types / EventTypeSpec"
	 */
	static byte[] createEventTypeSpecArray(Token eventClass, int[] eventKinds)
	{
		// Two big-endian ints per kind, class then kind. For example, two kinds give 16 bytes:
		// class, kind0, class, kind1.
		int count = eventKinds.length;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(count*8);
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			for (int i = 0; i < count; i++) {
				dos.writeInt(eventClass.toInt());
				dos.writeInt(eventKinds[i]);
			}
			dos.close();
		}
		catch (IOException x) {
			// should not occur
		}
		return baos.toByteArray();
	}
	
	/** Registered event handlers */
	private Collection fHandlers = new ArrayList(2);
}
