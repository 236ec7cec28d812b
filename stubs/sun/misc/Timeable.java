/*
 * Stub: stands in for the JDK 1.1-1.3 sun.misc.Timeable (removed from today's JDK): the owner of
 * a sun.misc.Timer, ticked at each interval.
 */
package sun.misc;

public interface Timeable {

    void tick(Timer timer);
}
