/*
 * Runs one background thread that takes MDispatchable events from a FIFO list and calls post on
 * each. The list is linked through the events' own next links. queueEvent appends and notifies,
 * getNextEvent blocks until the list is non-empty, and stopDispatcher stops the thread and clears
 * the list. Every list access is synchronized on the thread object.
 */
package com.apple.mrj.JManager;

import sun.awt.macos.MDispatchable;

class AVDispatcherThread extends Thread
{
    MDispatchable itsEventsHead;
    boolean itsStarted = true;

    AVDispatcherThread(AVDispatcher grp)
    {
        super(grp, grp.getName() +"-Disp");

        itsStarted = true;
        start();
    }

    public void run()
    {
        // Priority 4, below the cap of 9 set on the owning group.
        setPriority(4);

        while(itsStarted) {
            try {
                MDispatchable task = getNextEvent();
                if (task != null) {
                    task.post();
                }
            } catch (ThreadDeath ex) {
                // ThreadDeath, as raised by stop(), ends the loop and is rethrown so the thread
                // terminates. Other exceptions and errors are reported, and the loop goes on.
                itsStarted = false;
                throw ex;
            } catch (Exception ex) {
                JMAWTContextImpl.reportContextException(ex);
            } catch (Error  err) {
                JMAWTContextImpl.reportContextException(err);
            }
        }
    }

    synchronized MDispatchable getNextEvent()
    {
        MDispatchable result = null;

        // Interrupts are ignored, so only a queued event ends the wait.
        while (itsEventsHead == null) {
            try {
                wait();
            } catch (InterruptedException ex) {
                // Ignore
            }
        }

        if (!itsStarted) {
            return null;
        }

        if (itsEventsHead != null) {
            result = itsEventsHead;
            // Unlinks the head so the posted event keeps no reference into the list.
            itsEventsHead = result.getNext();
            result.setNext(null);
        }

        return result;
    }

    synchronized void queueEvent(MDispatchable inEvent)
    {
        MDispatchable curEvent = itsEventsHead;
        MDispatchable prevEvent = null;

        // Walks to the tail so events are posted in arrival order. The cost grows with the queue
        // length.
        while (curEvent != null) {
            prevEvent = curEvent;
            curEvent = curEvent.getNext();
        }

        inEvent.setNext(null);

        if (prevEvent != null) {
            prevEvent.setNext(inEvent);
        } else {
            itsEventsHead = inEvent;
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
