/*
 * Dispatcher thread that posts queued events one at a time in arrival order. queueEvent appends to
 * a singly linked list threaded through each event's next link and notifies. run blocks in
 * getNextEvent until an entry exists.
 */
package apple.jam;

import sun.awt.macos.MDispatchable;

/************************************************************************************************************************
	private class for handling events on the Applet-Ctx level
*************************************************************************************************************************/

class AVDispatcherThread extends Thread 
{
	MDispatchable itsEventsHead;
	boolean itsStarted = true;

	AVDispatcherThread(AVDispatcher pDispatcher) 
	{

		super(pDispatcher, pDispatcher.getName()+"-Disp");
		itsStarted = true;

		// Starting inside the constructor means run begins before the caller receives the object.
		start();
		
	}

	public void run() 
	{
		MDispatchable theEvent;

		while (itsStarted) 
		{
			try 
			{

				theEvent = getNextEvent();
				if (theEvent != null)
					theEvent.post();

			} 
			catch (ThreadDeath e) 
			{

				itsStarted = false;
				// ThreadDeath is rethrown so a stop ends the thread; every other Exception or
				// Error is reported and the loop keeps going.
				throw(e);

			} 
			catch (Exception e) 
			{

				JMAWTContext.reportContextException(e);

			} 
			catch (Error e) 
			{

				JMAWTContext.reportContextException(e);

			}
		}
	}

	synchronized MDispatchable getNextEvent() 
	{
		MDispatchable theEvent = null;

		while (itsEventsHead == null) 
		{

			try 
			{
				wait();
			} 
			catch (InterruptedException e) 
			{
			}

		}
		if (!itsStarted)
			return null;

		if (itsEventsHead != null) 
		{
			theEvent = itsEventsHead;
			itsEventsHead = theEvent.getNext();
			// Clears the link so the posted event no longer holds the rest of the queue.
			theEvent.setNext(null);
		}
		return theEvent;
	}

	synchronized void queueEvent(MDispatchable pEvent) 
	{

		MDispatchable theCurrent = itsEventsHead;
		MDispatchable theLast = null;

		while (theCurrent != null) 
		{
			theLast = theCurrent;
			theCurrent = theCurrent.getNext();
		}
		pEvent.setNext(null);
		if (theLast != null) 
		{

			theLast.setNext(pEvent);

		} 
		else 
		{
			itsEventsHead = pEvent;
		}
		notify();
	}

	synchronized void stopDispatcher() 
	{
		stop();
		itsEventsHead = null;
		itsStarted = false;
	}
}
