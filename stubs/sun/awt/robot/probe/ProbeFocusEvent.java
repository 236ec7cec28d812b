/*
 * Stub: stands in for sun.awt.robot.probe.ProbeFocusEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a FocusEvent.
 */
package sun.awt.robot.probe;

public class ProbeFocusEvent extends ProbeObject {

    public ProbeFocusEvent(java.awt.event.FocusEvent event, String description, String method) {
        super(event, description, method);
    }
}
