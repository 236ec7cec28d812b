/*
 * Stub: stands in for sun.awt.robot.probe.ProbeInputMethodEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a InputMethodEvent.
 */
package sun.awt.robot.probe;

public class ProbeInputMethodEvent extends ProbeObject {

    public ProbeInputMethodEvent(java.awt.event.InputMethodEvent event, String description, String method) {
        super(event, description, method);
    }
}
