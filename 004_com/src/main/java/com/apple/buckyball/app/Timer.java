package com.apple.buckyball.app;

import com.apple.buckyball.util.TB;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventsCoreFunctions;
import com.apple.mrj.macos.generated.EventLoopTimerClosureUPP;
import com.apple.mrj.macos.generated.EventLoopTimerInterface;

/**
 * Wraps a Carbon timer on the main event loop. fRef is 0 whenever no timer is installed, and fProc
 * is null once the timer is disposed.
 */
public class Timer implements Runnable, EventLoopTimerInterface {

  private static final boolean DEBUG = false;
  private EventLoopTimerClosureUPP fProc;
  private int fRef;
  private double fInterval;
  private Runnable fTarget;

  /*-- One-shot Timers -------------*/

  /** Runs the specified target object's run method asynchronously
    * at idle time. Does not block. */
  public static void startOneShot(final Runnable target) {
    if (target == null) throw new IllegalArgumentException();
    // A Deferrer has interval 0, so the Carbon timer fires once.
    new Deferrer(target).start(0);
  }

  /** Runs the specified target object's run method asynchronously
    * at idle time. Blocks until execution finishes. */
  public static void startOneShotAndBlock(final Runnable target) {
    if (target == null) throw new IllegalArgumentException();
    final Object lock = new Object();
    final Timer timer = new Deferrer(target, lock);
    // The lock is held across start, so the Deferrer's notify cannot run until wait releases the
    // monitor. The wake-up is not lost.
    synchronized (lock) {
      timer.start(0);
      boolean interrupted = false;
      for (;;) {
        try { lock.wait(); break; } catch (InterruptedException e) { interrupted = true; }
      }
      timer.stop();
      timer.dispose();
      if (interrupted) Thread.currentThread().interrupt();
    }
  }

  /**
   * Passes a null target to Timer, so the inherited target is this. Each firing calls run here,
   * which runs the Deferrer's own target.
   */
  private static class Deferrer extends Timer {
    private Runnable fTarget;
    private Object lock;
    public Deferrer(Runnable target, Object lock) {
      super(0, null);
      this.fTarget = target;
      this.lock = lock;
    }
    public Deferrer(Runnable target) {
      this(target, null);
    }
    public void run() {
      try {
        fTarget.run();
      } finally {
        // Only the blocking form supplies a lock to notify. It is notified even when the target
        // throws, since the blocked caller no longer leaves its wait on an interrupt.
        if (lock != null)
          synchronized (lock) { lock.notify(); }
      }
    }
  }

  /*-- Real, Honest-to-Goodness Reoccuring Timers ----*/

  /** interval between invocations, in seconds; must not be negative. */
  public Timer(double interval, Runnable target) {
    if (interval < 0) throw new IllegalArgumentException("Negative Timer interval " + interval);
    fProc = new EventLoopTimerClosureUPP(this);
    fInterval = interval;
    setTarget(target);
  }

  /** Subclasses should remember to call super.finalize(). */
  public void finalize() {
    dispose();
  }

  public void dispose() {
    try {
      CarbonLock.acquire();
      if (fProc != null) {
        // Remove the installed timer before freeing the callback it refers to.
        stop();
        fProc.dispose();
        fProc = null;
      }
    } finally {
      CarbonLock.release();
    }
  }

  /** Sets the Runnable that will be executed on each invocation. */
  public void setTarget(Runnable target) { fTarget = (target != null ? target : this); }

  /** Gets the Runnable that will be executed on each invocation. */
  public Runnable getTarget() { return fTarget; }

  /** Starts a specific timer.
    * @param startTime in seconds from now
    * @exception Error if the timer could not be installed. */
  public void start(double startTime) {
    try {
      CarbonLock.acquire();
      int[] ref = new int[1];
      // Already installed: only reschedule, never install a second timer.
      if (fRef != 0)
        CarbonEventsCoreFunctions.SetEventLoopTimerNextFireTime(fRef, startTime);
      else {
        TB.check(CarbonEventsCoreFunctions.InstallEventLoopTimer(CarbonEventsCoreFunctions.GetMainEventLoop(),
            startTime, fInterval, fProc.getProc(), 0, ref));
        fRef = ref[0];
        // A zero reference means the install produced no timer.
        if (fRef == 0)
          throw new Error("Couldn't start Timer -- InstallEventLoopTimer failed");
      }
    } finally {
      CarbonLock.release();
    }
  }

  /** Stops a specific timer. */
  public void stop() {
    try {
      CarbonLock.acquire();
      if (fRef != 0) {
        CarbonEventsCoreFunctions.RemoveEventLoopTimer(fRef);
        // Reset so the next start installs a fresh timer.
        fRef = 0;
      }
    } finally {
      CarbonLock.release();
    }
  }

  //-------------------------------------------------------------------------------
  // Default target when none is given; subclasses override this method.
  public void run() {
    TB.WARN("[Timer.run is a no-op -- did you forget to override it?]");
  }

  // Runs the target with the Carbon lock released.
  public void EventLoopTimer(int timerRef, int userData) {
    try {
      // Entered with the Carbon lock held. The lock is released while the target runs and
      // reacquired in finally, even if the target throws.
      CarbonLock.release();
      fTarget.run();
    } catch (Throwable e) {
      System.err.println("A Buckyball Timer threw an exception:");
      e.printStackTrace();
    } finally {
      CarbonLock.acquire();
    }
  }

}
