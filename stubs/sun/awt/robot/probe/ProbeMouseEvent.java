/*
 * Stub: stands in for sun.awt.robot.probe.ProbeMouseEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a MouseEvent.
 */
package sun.awt.robot.probe;

public class ProbeMouseEvent extends ProbeObject {

    public ProbeMouseEvent(java.awt.event.MouseEvent event, String description, String method) {
        super(event, description, method);
    }
}
