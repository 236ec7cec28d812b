/*
 * Stub: stands in for sun.awt.robot.probe.ProbeContainerEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a ContainerEvent.
 */
package sun.awt.robot.probe;

public class ProbeContainerEvent extends ProbeObject {

    public ProbeContainerEvent(java.awt.event.ContainerEvent event, String description, String method) {
        super(event, description, method);
    }
}
