/*
 * Stub: stands in for sun.awt.robot.probe.ProbeObjectListener of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): told of each ProbeObject posted to a ProbeMonitor.
 */
package sun.awt.robot.probe;

public interface ProbeObjectListener {

    void probeTriggered(ProbeObject probeObject);
}
