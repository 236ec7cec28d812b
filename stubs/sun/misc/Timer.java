/*
 * Stub: stands in for the JDK 1.1-1.3 sun.misc.Timer (removed from today's JDK): a repeating
 * timer, created stopped, that calls its owner's tick every interval milliseconds while running.
 */
package sun.misc;

public class Timer {

    private final Timeable owner;
    private final long interval;
    private java.util.Timer timer;

    public Timer(Timeable owner, long interval) {
        this.owner = owner;
        this.interval = interval;
    }

    public synchronized void cont() {
        if (timer != null)
            return;
        timer = new java.util.Timer("sun.misc.Timer", true);
        timer.schedule(new java.util.TimerTask() {
            public void run() {
                owner.tick(Timer.this);
            }
        }, interval, interval);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
