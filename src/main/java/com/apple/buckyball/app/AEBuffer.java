package com.apple.buckyball.app;

import com.apple.buckyball.util.TB;
import com.apple.mrj.macos.generated.ErrorConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Holds AppleEvents that arrive before any listener is registered for them, and hands them on once
 * one is. If none is registered before the time-out, the held events are answered as unhandled.
 */
class AEBuffer
{
    private static final boolean DEBUG = false;
    
    private List fPendingAEs = new ArrayList();
    
    /**
     * Passed to Timer.start; the timer fires once, and from then on nothing more is buffered.
     */
    private static final int kToDoListTimeOut = 10;
    
    AEBuffer() {
        fPendingAEs = new ArrayList();
        
        // This listener is installed indefinitely, and just grabs
        // all incoming events and puts them in the buffer.
        // It stops buffering when the first time-out happens (see below).
        AppleEventListener listener = new AppleEventListener()
        {
            public boolean
            handleAppleEvent(AppleEvent ae, AppleEvent reply) {
                synchronized (AEBuffer.this) {
                    // A null list means the time-out has already run. Returning false then lets
                    // the event be answered as unhandled instead of being held.
                    if (fPendingAEs != null) {
                        // Suspending keeps the event alive after this handler returns, so it can
                        // be resumed later by dispatchPendingEvents or timeOutToDos.
                        ae.suspend();
                        fPendingAEs.add(ae);
                        return true;
                    }
                    return false;
                }
            }
        };
        Application.getApplication()
            .addAppleEventListener(AppleEvent.kWildCard,
                                   AppleEvent.kWildCard, listener);
        
        // We set a timer to time-out the listener set up
        // above after a pre-set time.  This is so that events
        // can be buffered for a while, but if the Java program
        // aborts during launch (e.g., because of some exception)
        // the AppleEvents will not be suspended indefinitely.
        Runnable timeOut = new Runnable() {
                public void
                    run()
                {
                    List pending;
                    
                    // The list is swapped for null under the lock, so after this point the
                    // listener stops buffering. No event can be added to a list that is already
                    // being timed out.
                    synchronized (AEBuffer.this) {
                        pending = fPendingAEs;
                        fPendingAEs = null;
                    }
                    if (pending != null)
                        timeOutToDos(pending);
                }
            };
        new Timer(0.0, timeOut).start(kToDoListTimeOut);
    }
    
    /**
     * Called after a listener is installed; replays the buffered events that match its class and
     * ID. Does nothing once the time-out has run.
     */
    void dispatchPendingEvents(int eventClass, int eventID,
        AppleEventListener listener)
    {
        ArrayList pending = new ArrayList();
        
        // Matches are removed under the lock, so neither the time-out nor a second call can take
        // the same event.
        synchronized (this) {
            if (fPendingAEs == null) {
                return;
            }

            Iterator it = fPendingAEs.iterator();
            while (it.hasNext()) {
                AppleEvent ae = (AppleEvent) it.next();
                if (ae.matches(eventClass, eventID)) {
                    it.remove();    // remove from list
                    pending.add(ae);
                }
            }
        }
        
        // Iterate over the AppleEvents and dispatch them
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            AppleEvent ae = (AppleEvent) it.next();
            AppleEvent reply = ae.getReply();
            try {
                String errMsg = null;
                int errNum;
                try {
                    if (listener.handleAppleEvent(ae, reply))
                        errNum = 0;
                    else
                        errNum = ErrorConstants.errAEEventNotHandled;
                }
                catch (Throwable t) {
                    errNum = TB.exceptionToOSStatus(t);
                    errMsg = t.toString();
                }
                // A reply gets errn 0 when handled, -1708 when the listener declines, or the
                // status mapped from an exception.
                ae.resume(errNum, errMsg);
            }
            finally {
                ae.dispose();
                if (reply != null)
                    reply.dispose();
            }
        }
    }
    
    /**
     * Resumes every leftover event as unhandled so no sender waits forever.
     */
    private void
        timeOutToDos(Collection pending)
    {
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            AppleEvent ae = (AppleEvent) it.next();
            
            try {
                ae.resume(-1708, null);  // errAEHandlerNotFound
            }
            finally {
                ae.dispose();
                // getReply still works after dispose because the reply reference is final.
                AppleEvent reply = ae.getReply();
                if (reply != null)
                    reply.dispose();
            }
        }
    }
}
