/*
 * Stub: stands in for sun.awt.robot.probe.ProbePropertyChangeEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a PropertyChangeEvent.
 */
package sun.awt.robot.probe;

public class ProbePropertyChangeEvent extends ProbeObject {

    public ProbePropertyChangeEvent(java.beans.PropertyChangeEvent event, String description, String method) {
        super(event, description, method);
    }
}
