/*
 * Keeps a registry of listeners, created on the first add along with one shutdown hook. At
 * shutdown the hook empties the registry and runs the listeners.
 */
package com.apple.mrj.internal.jdirect;

import java.util.Vector;

/**
 * Calls terminate() on each listener still registered when the VM shuts down, latest first.
 */
public final class TerminationServices {

   private static Vector listeners;

   private TerminationServices() {
   }

   public static synchronized void addListener(TerminationListener listener) {
      if (listeners == null) {
         listeners = new Vector();
         Runtime.getRuntime().addShutdownHook(new Thread("JDirect termination") {
            public void run() {
               terminateAll();
            }
         });
      }
      listeners.addElement(listener);
   }

   public static synchronized void removeListener(TerminationListener listener) {
      if (listeners != null)
         listeners.removeElement(listener);
   }

   static void terminateAll() {
      TerminationListener[] all;
      synchronized (TerminationServices.class) {
         // Snapshot and clear under the lock, then call terminate outside it, so listeners run
         // without holding the class lock.
         all = new TerminationListener[listeners.size()];
         listeners.copyInto(all);
         listeners.removeAllElements();
      }
      // Reverse order: the latest registered listener terminates first.
      for (int i = all.length - 1; i >= 0; i--)
         all[i].terminate();
   }
}
