/*
 * Connects ProbeMonitor, ProbeBuffer and WrapComponent. Wrapping a JButton routes its action
 * events to the monitor, and the buffer, built on that monitor, keeps what it receives only after
 * startRecording. The second test posts ProbeObject instances to the monitor directly and switches
 * off its dispatch field.
 */
package sun.awt.robot.probe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/**
 * Event probing: a wrapped component's events reach the monitor's listeners, here a buffer that
 * records while recording is on.
 */
class WrapComponentTest {

    @Test
    void wrappedComponentEventsAreRecordedWhileRecording() {
        ProbeMonitor monitor = new ProbeMonitor();
        ProbeBuffer buffer = new ProbeBuffer(monitor);
        WrapComponent wrapper = new WrapComponent(monitor);
        JButton button = new JButton("probe");
        wrapper.wrap(button);

        // doClick(0) fires the action without the usual press delay; recording is still off, so
        // nothing is kept.
        button.doClick(0);
        assertEquals(0, buffer.size());

        buffer.startRecording();
        button.doClick(0);
        assertEquals(1, buffer.size());
        assertTrue(buffer.elementAt(0) instanceof ProbeActionEvent);

        // After unwrap, the button's clicks no longer reach the monitor, so the count stays at 1.
        wrapper.unwrap(button);
        button.doClick(0);
        assertEquals(1, buffer.size());
    }

    @Test
    void monitorDeliversOnlyWhileDispatchingAndOncePerListener() {
        ProbeMonitor monitor = new ProbeMonitor();
        ProbeBuffer buffer = new ProbeBuffer(monitor);
        // The buffer was already given the monitor at construction and is now added again, yet one
        // post still gives one element.
        monitor.addProbeObjectListener(buffer);
        buffer.startRecording();

        monitor.post(new ProbeObject("event", "", "test"));
        assertEquals(1, buffer.size());

        // dispatch is a field set directly; while it is false, post reaches no listener.
        monitor.dispatch = false;
        monitor.post(new ProbeObject("event", "", "test"));
        assertEquals(1, buffer.size());
    }
}
