package com.apple.mrj.JManager;

import sun.awt.macos.MDispatchable;

/** a group of event queues, used for
 * dispatching events in a particular context.
 *
 */

class JMEventQueueGroup {
  
  /**
   * Each context gets two dispatcher threads, for example "ctx-Inputs" and "ctx-Updates". A slow
   * update therefore never delays input handling.
   */
  JMEventQueueGroup(ThreadGroup group,String ctxName) {
    itsName = ctxName;
    itsInputEvents = new JMEventQueue(group,ctxName+"-Inputs");
    itsUpdateEvents = new JMEventQueue(group,ctxName+"-Updates");
  }

  String getName() {
    return itsName;
  }

  /** The input and update queues, and the group name */

  JMEventQueue itsInputEvents;
  JMEventQueue itsUpdateEvents;
  String itsName;
  
  /** post a message to the update event queue */
  void queueUpdateEvent(MDispatchable e) {
    itsUpdateEvents.queueEvent(e);
  }

  /** post a message to the input event queue */
  void queueInputEvent(MDispatchable e) {
    itsInputEvents.queueEvent(e);
  }

  /** stop the dispatching of events. */
  void stopDispatching() {
    // Stopping also discards whatever is still queued in both queues.
    itsInputEvents.stopDispatcher();
    itsUpdateEvents.stopDispatcher();
  }

  /** flushes the queued events. */  
  void flushEvents() {
    itsInputEvents.flushEvents();
    itsUpdateEvents.flushEvents();
  }
  
}
