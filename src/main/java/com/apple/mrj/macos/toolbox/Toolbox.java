package com.apple.mrj.macos.toolbox;

/**
 * Holds the lock that serializes calls into the Toolbox: code synchronizes on Toolbox.LOCK around
 * each sequence of Toolbox calls.
 */
public final class Toolbox {
    private Toolbox() {
    }

    public static final Lock LOCK = new Lock();

    /**
     * Code run by releaseWhileCalling.
     */
    public interface Callback {
        Object run() throws Throwable;
    }

    public static final class Lock {
        Lock() {
        }

        /**
         * Runs the callback with the lock released, so other threads can reach the Toolbox while
         * it runs, and holds it again afterwards. What the callback throws is returned as the
         * result. A caller holding the lock waits on it, which releases every hold, while a
         * helper thread runs the callback.
         */
        public Object releaseWhileCalling(final Callback callback) {
            if (!Thread.holdsLock(this))
                return call(callback);
            final Object[] result = new Object[2];
            new Thread("Toolbox callback") {
                public void run() {
                    Object value = call(callback);
                    synchronized (Lock.this) {
                        result[0] = value;
                        result[1] = Boolean.TRUE;
                        Lock.this.notifyAll();
                    }
                }
            }.start();
            boolean interrupted = false;
            while (result[1] == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted)
                Thread.currentThread().interrupt();
            return result[0];
        }

        static Object call(Callback callback) {
            try {
                return callback.run();
            } catch (Throwable t) {
                return t;
            }
        }
    }
}
