/*
 * Stub: stands in for sun.awt.robot.probe.ProbeKeyEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a KeyEvent.
 */
package sun.awt.robot.probe;

public class ProbeKeyEvent extends ProbeObject {

    public ProbeKeyEvent(java.awt.event.KeyEvent event, String description, String method) {
        super(event, description, method);
    }
}
