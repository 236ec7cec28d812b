package com.apple.mrj.JManager;

import sun.awt.macos.MDispatchable;

/**
 * JMEventQueue is an internal class which
 * implements a synchronized queue for
 * MDispatchable events.
 *
 */

class JMEventQueue extends Thread {

  MDispatchable itsHead;
  MDispatchable itsTail;
  boolean itsRunning;
  
  /** create a queue.  queues are always accompanied by
   * a dispatching thread which reads the queue and
   * handles the events as they arrive.
   */
  JMEventQueue(ThreadGroup group,String name) {
    super(group,name);
    // The thread starts in the constructor, so the queue is live once built. MAX_PRIORITY lets
    // events run ahead of ordinary threads.
    setPriority(Thread.MAX_PRIORITY);
    start();
  }

  /** event dispatching thread loop
   */
  public void run() {
    MDispatchable event;

    itsRunning = true;
    while(itsRunning) {
      try {
        event = getNextEvent();
        if (event != null)
          event.post();
      } catch (ThreadDeath td) {
        itsRunning = false;
        throw td;
      } catch (Exception e) {
        JMAWTContextImpl.reportContextException(e);
      } catch (Error e) {
        JMAWTContextImpl.reportContextException(e);
      }
    }
  }
    
  /** get the current event from the queue. */
  private synchronized MDispatchable getNextEvent() {
    MDispatchable result;
    
    // Looping re-tests the condition after every wake-up. Interrupts are ignored, so only a new
    // event or stopDispatcher ends the wait.
    while (itsRunning && (itsHead == null)) {
      try {
        wait();
      } catch (InterruptedException e) {
        // ignore it
      }
    }

    // null means the queue has stopped, and run skips it.
    if (!itsRunning)
      return null;
    
    result = itsHead;
    
    if (result != null) {
      itsHead = result.getNext();
      // don't let the item hang on to the next which is now the head
      result.setNext(null);

      // if we are reading the last item, set the tail to null...
      if (itsHead == null) {
        itsTail = null;
      }
    }

    return result;
  }
  
  /** queue an event. */
  synchronized void queueEvent(MDispatchable e) {
    // don't let this item hang on to the
    // next item in the queue...
    e.setNext(null);
    
    // The tail is null exactly when the queue is empty, and head and tail are always set together.
    if (itsTail == null) {
      // queue is empty.
      itsTail = e;
      itsHead = e;
    } else {
      // put it after the tail.
      itsTail.setNext(e);
      // this event is now the tail.
      itsTail = e;
    }

    // notify the handling thread
    this.notify();
  }

  /** stop the dispatcher thread.  This method sets
   * running to false, resets the queue, and
   * notifies the dispatching thread. */
  synchronized void stopDispatcher() {
    itsRunning = false;
    itsHead = itsTail = null;

    // The dispatcher thread is not waiting when it stops itself. run sees itsRunning false once
    // the current event returns.
    if (Thread.currentThread() != this) {
      notify();
    }
  }

  /** flush the queue of pending events */
  synchronized void flushEvents() {
    // Drops pending events but leaves the dispatcher running.
    itsHead = itsTail = null;
  }
  
}
