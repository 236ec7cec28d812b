/*
 * Stub: stands in for sun.awt.robot.probe.ProbeObject of the JDK 1.2/1.3 internal robot package
 * (not in today's JDK): one observed event, with a description and the name of the callback that
 * saw it, posted through a ProbeMonitor.
 */
package sun.awt.robot.probe;

public class ProbeObject {

    private final Object event;
    private final String description;
    private final String method;

    public ProbeObject(Object event, String description, String method) {
        this.event = event;
        this.description = description;
        this.method = method;
    }

    public String toString() {
        return method + " " + description + " " + event;
    }
}
