/*
 * Stub: stands in for the JDK 1.1 sun.awt.ScreenUpdater (removed from today's JDK): one daemon
 * thread that calls each notified UpdateClient's updateClient once its delay has passed. A
 * client notified again before its turn keeps the earlier time.
 */
package sun.awt;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScreenUpdater extends Thread {

    public static final ScreenUpdater updater = new ScreenUpdater();

    private final Map<UpdateClient, Long> clients = new LinkedHashMap<UpdateClient, Long>();

    private ScreenUpdater() {
        super("Screen Updater");
        setDaemon(true);
        start();
    }

    public void notify(UpdateClient client, long delay) {
        long when = System.currentTimeMillis() + delay;
        synchronized (clients) {
            Long old = clients.get(client);
            if (old == null || old.longValue() > when)
                clients.put(client, Long.valueOf(when));
            clients.notifyAll();
        }
    }

    public void removeClient(UpdateClient client) {
        synchronized (clients) {
            clients.remove(client);
        }
    }

    public void run() {
        while (true) {
            UpdateClient due = null;
            synchronized (clients) {
                long now = System.currentTimeMillis();
                long next = Long.MAX_VALUE;
                for (Map.Entry<UpdateClient, Long> e : clients.entrySet()) {
                    if (e.getValue().longValue() <= now) {
                        due = e.getKey();
                        break;
                    }
                    next = Math.min(next, e.getValue().longValue());
                }
                if (due != null) {
                    clients.remove(due);
                } else {
                    try {
                        clients.wait(next == Long.MAX_VALUE ? 0 : next - now);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
            }
            try {
                due.updateClient(null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
