/*
 * Stub: stands in for sun.awt.robot.probe.ProbeAdjustmentEvent of the JDK 1.2/1.3 internal robot
 * package (not in today's JDK): a ProbeObject for a AdjustmentEvent.
 */
package sun.awt.robot.probe;

public class ProbeAdjustmentEvent extends ProbeObject {

    public ProbeAdjustmentEvent(java.awt.event.AdjustmentEvent event, String description, String method) {
        super(event, description, method);
    }
}
