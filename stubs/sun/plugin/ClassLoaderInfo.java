/*
 * Stands in for the Java Plug-in's sun.plugin.ClassLoaderInfo: what is known of one shared applet
 * class loader (by its cache key): how many applets use it, which archives it already holds and
 * whether the local jars were added; lock/unlock guard changes to it.
 */
package sun.plugin;

import java.util.HashSet;
import java.util.Hashtable;

public class ClassLoaderInfo {
    private static final Hashtable infos = new Hashtable();

    private final String key;
    private final HashSet jars = new HashSet();
    private int references;
    private boolean localJarsLoaded;
    private Thread owner;

    private ClassLoaderInfo(String key) {
        this.key = key;
    }

    public static ClassLoaderInfo find(AppletViewer viewer) {
        String key = viewer.getClassLoaderCacheKey();
        synchronized (infos) {
            ClassLoaderInfo info = (ClassLoaderInfo) infos.get(key);
            if (info == null) {
                info = new ClassLoaderInfo(key);
                infos.put(key, info);
            }
            return info;
        }
    }

    public synchronized void addReference() {
        references++;
    }

    /** The last applet gone, the information is dropped. */
    public synchronized void removeReference() {
        if (--references <= 0) {
            synchronized (infos) {
                infos.remove(key);
            }
        }
    }

    public synchronized void lock() throws InterruptedException {
        while (owner != null && owner != Thread.currentThread()) wait();
        owner = Thread.currentThread();
    }

    public synchronized void unlock() {
        owner = null;
        notifyAll();
    }

    public synchronized boolean getLocalJarsLoaded() {
        return localJarsLoaded;
    }

    public synchronized void setLocalJarsLoaded(boolean loaded) {
        localJarsLoaded = loaded;
    }

    public synchronized boolean hasJar(String jar) {
        return jars.contains(jar);
    }

    public synchronized void addJar(String jar) {
        jars.add(jar);
    }
}
