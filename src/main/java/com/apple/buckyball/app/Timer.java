package com.apple.buckyball.app;

import com.apple.buckyball.util.TB;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.EventLoopTimerClosureUPP;
import com.apple.mrj.macos.generated.EventLoopTimerInterface;
import com.apple.mrj.macos.generated.QuickdrawFunctions;

/** Timer is a Runnable object whose target's run() method executes at regular
	intervals, driven by an event loop timer on the main event loop.
	<BR><BR>&nbsp;&nbsp;&nbsp;
	<TT>Timer timer = new Timer(interval, targetRunnable);</TT>
	<BR>&nbsp;&nbsp;&nbsp;
	<TT>timer.start(delay);</TT>
    <BR>
    <BR>
	Unlike most Runnables, <I>the target's <TT>run()</TT> method executes not 
	in a separate thread</I>, but from the main event loop.  The CarbonLock is
	released while the target runs.
	
	If no target is given, the Timer is its own target; subclasses then override
	<TT>run()</TT>.
*/



public class Timer implements Runnable, EventLoopTimerInterface {
    private static final boolean DEBUG = false;
    
	private EventLoopTimerClosureUPP fProc;	// UPP to timerproc
	private int fRef;						// EventLoopTimerRef
	private double fInterval;				// Interval between firings
	private Runnable fTarget;				// the object whose run() method is called
	
    
	



/** @return a new Timer object with the given interval and target.
	The timer is <I>not automatically started</I>; you must call the <TT>start()</TT>
	method if you want it to repeatedly call it at regular intervals.
	A null target makes the Timer its own target. */
	 
	public Timer(double interval, Runnable target) { 
		// Zero is allowed; the one-shot helpers pass 0.0.
		if (interval<0.0) throw new IllegalArgumentException("Negative Timer interval "+interval);
		
		// create the UPP so we can call ourselves
		fProc = new EventLoopTimerClosureUPP(this);   
		fInterval = interval; 
		setTarget(target);
	}
	
	
	/** Create a Timer that will run the target once, as soon as possible,
		on the main event loop.
	*/
	public static void startOneShot(Runnable target) { 
		if (target==null) throw new IllegalArgumentException();
		(new Timer(0.0, target)).start(0.0);
	}
	
	/** Start a Timer that will run the target once on the main event loop.
		<I>BLOCKS THE CURRENT THREAD</I> until the target's run method has executed.
	*/
	public static void startOneShotAndBlock(final Runnable target) { 
		if (target==null) throw new IllegalArgumentException();

		// Passes a null target so the inherited target is the Deferrer itself. Its own fTarget
		// field hides Timer's private one and holds the caller's Runnable.
		class Deferrer extends Timer {
			Runnable fTarget;
			Object fLock;

			Deferrer(Runnable target, Object lock) { super(0.0, null); fTarget = target; fLock = lock; }
			public void run() { 
				try {
					fTarget.run(); 
				} finally {
					// Notifies in finally so the waiting caller wakes even when the target throws.
					synchronized (fLock) { fLock.notify(); } 
				}
			}
		}
		
		Object lock = new Object();
		Timer masked = new Deferrer(target, lock);
		// The timer is started while holding the lock. The callback's synchronized block cannot
		// enter until wait() releases it, so the notify cannot be lost.
		synchronized (lock) {
			masked.start(0.0);
			// An interrupt does not end the wait: the target runs first, and the interrupt is
			// kept for the caller.
			boolean interrupted = false;
			for (;;) {
				try { lock.wait(); break; } catch (InterruptedException ex) { interrupted = true; }
			}
			masked.stop(); 
			masked.dispose();
			if (interrupted) Thread.currentThread().interrupt();
		}
	}


/** Dispose of any resources used by the timer.  If the timer is running, it is
	stopped.  The timer object cannot be reused. */
	 
	public void dispose() { 
		try {
			CarbonLock.acquire();
			// A null fProc marks the timer disposed, so a second dispose, or finalize after
			// dispose, does nothing.
			if (fProc != null) {
				stop(); 	
				fProc.dispose();
				fProc = null;
			}
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Finalization is the same as disposal. */
	public void finalize() { dispose(); }



/** Set how long the timer waits between calls to <TT>run()</TT>. 
	This can be done while the timer is running.
	@param dt the interval between calls to <TT>run()</TT>
*/

	public void setInterval(double dt) { 
		if (dt<0) throw new IllegalArgumentException("Negative Timer interval "+dt);
		try {
			CarbonLock.acquire();
			// A running timer keeps the interval it was installed with, so it is removed and
			// reinstalled. start(0) makes it fire at once, e.g. 1.0 changed to 0.5 fires now, then
			// every 0.5.
			if (dt!=fInterval) { 
				if (fRef!=0) {
					stop(); fInterval=dt; start(0);
				} else {
					fInterval=dt;
				}
			}
		} finally {
			CarbonLock.release();
		}
	}
	

/** Set the target of the Timer.
	<BR>@param runnable the target that receives <TT>run()</TT> messages; null
	makes the Timer its own target.
*/

	public void setTarget(Runnable runnable) {
		// A null target becomes this, so getTarget never returns null and the callback always has
		// something to run.
		fTarget = runnable != null? runnable : this; 
	}


/** Return the target set by setTarget. 
	@return the object that receives run() messages. */

	public Runnable getTarget() { 
		return fTarget;
	}


/** isRunning() return true if a timer is active. */
	 
	public boolean isRunning() { 
		return fRef!=0; 
	}


/** Start the timer.  If the timer is already running, its next fire time is
	reset to the given delay.
	@param delay the interval to wait before the first call to the target occurs.
*/

	public void start(double delay) {
        try {
            CarbonLock.acquire();
            int[] ref = new int[1];
			// Only the next fire time changes here; the installed interval stays as it was.
			if (fRef!=0) { 
				CarbonEventFunctions.SetEventLoopTimerNextFireTime(fRef, delay);
			} else {
				TB.check(CarbonEventFunctions.InstallEventLoopTimer(
                    CarbonEventFunctions.GetMainEventLoop(), 
					delay, fInterval, fProc.getProc(), 0, ref));
				fRef = ref[0];
				// A zero ref means "not running", so a failed install must not leave the timer
				// looking stopped-but-valid.
				if (fRef==0) throw new Error("Couldn't start Timer -- InstallEventLoopTimer failed");
			}
		} finally {
			CarbonLock.release();
		}
	}


/** Stop the timer if it is running. */

	public void stop() {
		try {
			CarbonLock.acquire();
			// Clearing fRef makes isRunning false and lets start install a fresh timer.
			if (fRef!=0) { CarbonEventFunctions.RemoveEventLoopTimer(fRef);  fRef = 0; }
		} finally {
			CarbonLock.release();
		}
	}


	
/** The default run() method only prints a warning.  Override this method if
	you want to perform some task on a regular schedule.  Timer uses
	<TT>this</TT> as target when no target is given. */
	
	public void run() { 
		TB.WARN("[Timer.run is a no-op -- did you forget to override it?]");
		return;
	}

	/** Event loop timer callback: runs the target with the CarbonLock released,
		then reacquires the lock and restores the QuickDraw port.  Exceptions
		thrown by the target are printed. */
	
	public void EventLoopTimer(int timerRef, int msSinceLastFire) {
        // The port is saved before the lock is released because the target may change it. The
        // finally block runs even after the catch returns, so the lock is always reacquired before
        // returning to the event loop.
        int port = QuickdrawFunctions.GetQDGlobalsThePort();
        try { 
            CarbonLock.release();
            fTarget.run(); 
        } catch (Throwable e) {
		    System.err.println("A Buckyball Timer threw an exception:");
            e.printStackTrace();
            return;           
		} finally {
			CarbonLock.acquire();
            QuickdrawFunctions.SetPort(port);
		}
	}
	
}
