/*
 * Stub: stands in for sun.awt.robot.probe.Wrap of the JDK 1.2/1.3 internal robot package (not in
 * today's JDK): the base of the listeners that wrap components and post what they hear to a
 * ProbeMonitor.
 */
package sun.awt.robot.probe;

public abstract class Wrap {

    protected ProbeMonitor monitor;

    public Wrap(ProbeMonitor monitor) {
        this.monitor = monitor;
    }
}
