package com.apple.mrj.JManager;

import sun.awt.macos.MDispatchable;

/**
 * JMObjMethodDispatcher is an internal
 * class used by JManager to
 * execute a method on an object
 * in an MRJContext.
 *
 */


class JMObjMethodDispatcher extends MDispatchable implements java.lang.Runnable {
  /**
   * The method and argument array are int handles passed unchanged to execInternalObject.
   */
  Object itsObject;
  int itsMethod;
  int itsArgCount;
  int itsArgArray;
  
  public JMObjMethodDispatcher(Object target,int method,int argCount,int argArray) {
    itsObject = target;
    itsMethod = method;
    itsArgCount = argCount;
    itsArgArray = argArray;
  }

  /** run the call on a new thread, so the
   * dispatching queue is not held up.
   */
  public void post() {
    // Each call gets its own thread, so a long method never stalls the input queue. The thread is
    // neither kept nor joined.
    new Thread(this).start();
  }
    
  public void run() {
    // A new thread inherits its creator's priority, which is MAX_PRIORITY when posted from a
    // JMEventQueue.
    java.lang.Thread.currentThread().setPriority(java.lang.Thread.NORM_PRIORITY);
    try {
      JMAWTContextImpl.execInternalObject(itsObject,itsMethod,itsArgCount,itsArgArray);
    } catch (ThreadDeath td) {
      throw td;
    } catch (Exception e) {
      JMAWTContextImpl.reportContextException(e);
    } catch (Error e) {
      JMAWTContextImpl.reportContextException(e);
    }
  }

  /** mark this type of event as an input
   * event.
   */
  public boolean isInputEvent() {
    return true;
  }
}
