/*
 * Stub: stands in for sun.awt.robot.probe.ProbeTextEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a TextEvent.
 */
package sun.awt.robot.probe;

public class ProbeTextEvent extends ProbeObject {

    public ProbeTextEvent(java.awt.event.TextEvent event, String description, String method) {
        super(event, description, method);
    }
}
