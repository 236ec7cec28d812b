/*
 * Keeps one shared player thread and a table of playback threads keyed by input stream. start
 * creates a playback thread for a stream, and stop removes and stops it. The player thread wakes
 * each second to drop entries whose thread has ended.
 */
package sun.audio;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;

public class AudioPlayer extends Thread {
    private final Hashtable threads = new Hashtable();
    public static final AudioPlayer player = new AudioPlayer();

    private AudioPlayer() {
        start();
    }

    public void start(InputStream stream) {
        AudioThread thread = new AudioThread(stream);
        // Starting the same stream twice replaces its entry, so stop then finds only the newer
        // thread.
        this.threads.put(stream, thread);
    }

    public void stop(InputStream stream) {
        Thread thread = (AudioThread)this.threads.remove(stream);
        if (thread != null) {
            thread.stop();
        }

    }

    /**
     * This thread idles: it sleeps forever, ignores interrupts, and drops finished playbacks.
     */
    public void run() {
        while(true) {
            try {
                while(true) {
                    Thread.sleep(1000L);
                    removeFinished();
                }
            } catch (InterruptedException e) {
            }
        }
    }

    private void removeFinished() {
        // Hashtable methods lock the table itself, so holding that lock keeps start and stop from
        // changing the table while the iterator walks it.
        synchronized (this.threads) {
            Iterator it = this.threads.values().iterator();
            while (it.hasNext()) {
                if (!((Thread)it.next()).isAlive()) {
                    it.remove();
                }
            }
        }
    }
}
