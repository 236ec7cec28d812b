/*
 * Stands in for the JDK's removed sun.misc.Ref: a softly held object that its subclass rebuilds
 * (reconstitute) when it was flushed or reclaimed.
 */
package sun.misc;

import java.lang.ref.SoftReference;

public abstract class Ref {
    private SoftReference thing;

    public abstract Object reconstitute();

    public synchronized Object get() {
        Object t = check();
        if (t == null) {
            t = reconstitute();
            setThing(t);
        }
        return t;
    }

    public synchronized Object check() {
        return thing == null ? null : thing.get();
    }

    public synchronized void setThing(Object t) {
        thing = t == null ? null : new SoftReference(t);
    }

    public synchronized void flush() {
        thing = null;
    }
}
