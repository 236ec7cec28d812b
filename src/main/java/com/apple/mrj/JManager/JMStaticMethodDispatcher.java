package com.apple.mrj.JManager;

import sun.awt.macos.MDispatchable;

/**
 * JMStaticMethodDispatcher is an internal
 * class used by JManager to
 * execute a static method on a class
 * in an MRJContext.
 *
 */


class JMStaticMethodDispatcher extends MDispatchable implements java.lang.Runnable {
  /**
   * The method and argument array are int handles passed unchanged to execInternalStatic.
   */
  Class itsClass;
  int itsMethod;
  int itsArgCount;
  int itsArgArray;
  
  public JMStaticMethodDispatcher(Class classToExecute,int method,int argCount,int argArray) {
    itsClass = classToExecute;
    itsMethod = method;
    itsArgCount = argCount;
    itsArgArray = argArray;
  }

  /** run the call on a new thread, so the
   * dispatching queue is not held up.
   */
  public void post() {
    // Each call gets its own thread, so a long method never stalls the input queue.
    new Thread(this).start();
  }
    
  public void run() {
    // Undoes the MAX_PRIORITY inherited from a dispatching JMEventQueue thread.
    java.lang.Thread.currentThread().setPriority(java.lang.Thread.NORM_PRIORITY);

    try {
      JMAWTContextImpl.execInternalStatic(itsClass,itsMethod,itsArgCount,itsArgArray);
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
