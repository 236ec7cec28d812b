/*
 * Stub: stands in for sun.awt.robot.probe.ProbeComponentEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a ComponentEvent.
 */
package sun.awt.robot.probe;

public class ProbeComponentEvent extends ProbeObject {

    public ProbeComponentEvent(java.awt.event.ComponentEvent event, String description, String method) {
        super(event, description, method);
    }
}
