/*
 * Stub: stands in for sun.awt.robot.probe.ProbeItemEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a ItemEvent.
 */
package sun.awt.robot.probe;

public class ProbeItemEvent extends ProbeObject {

    public ProbeItemEvent(java.awt.event.ItemEvent event, String description, String method) {
        super(event, description, method);
    }
}
