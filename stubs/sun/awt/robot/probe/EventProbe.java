/*
 * Stub: stands in for sun.awt.robot.probe.EventProbe of the JDK 1.2/1.3 internal robot package
 * (not in today's JDK): while connected, posts every AWT event dispatched to a ProbeMonitor.
 */
package sun.awt.robot.probe;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

public class EventProbe implements AWTEventListener {

    private static final long ALL_EVENTS = -1L;

    private final ProbeMonitor monitor;

    public EventProbe(ProbeMonitor monitor) {
        this.monitor = monitor;
    }

    public void connect() {
        Toolkit.getDefaultToolkit().addAWTEventListener(this, ALL_EVENTS);
    }

    public void disconnect() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
    }

    public void eventDispatched(AWTEvent event) {
        monitor.post(new ProbeObject(event, "", "eventDispatched"));
    }
}
