/*
 * Stub: stands in for sun.awt.robot.probe.ProbeActionEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a ActionEvent.
 */
package sun.awt.robot.probe;

public class ProbeActionEvent extends ProbeObject {

    public ProbeActionEvent(java.awt.event.ActionEvent event, String description, String method) {
        super(event, description, method);
    }
}
