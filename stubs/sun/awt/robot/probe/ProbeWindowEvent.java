/*
 * Stub: stands in for sun.awt.robot.probe.ProbeWindowEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a WindowEvent.
 */
package sun.awt.robot.probe;

public class ProbeWindowEvent extends ProbeObject {

    public ProbeWindowEvent(java.awt.event.WindowEvent event, String description, String method) {
        super(event, description, method);
    }
}
