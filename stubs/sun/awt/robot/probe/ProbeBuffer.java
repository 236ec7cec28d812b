/*
 * Stub: stands in for sun.awt.robot.probe.ProbeBuffer of the JDK 1.2/1.3 internal robot package
 * (not in today's JDK): records, while recording is on, the ProbeObjects posted to its monitor.
 */
package sun.awt.robot.probe;

import java.util.ListIterator;
import java.util.Vector;

public class ProbeBuffer implements ProbeObjectListener {

    private final Vector records = new Vector();
    private boolean recording;

    public ProbeBuffer(ProbeMonitor monitor) {
        monitor.addProbeObjectListener(this);
    }

    public void probeTriggered(ProbeObject probeObject) {
        if (recording)
            records.addElement(probeObject);
    }

    public void startRecording() {
        recording = true;
    }

    public void stopRecording() {
        recording = false;
    }

    public void clear() {
        records.removeAllElements();
    }

    public ListIterator listIterator() {
        return records.listIterator();
    }

    public int size() {
        return records.size();
    }

    public ProbeObject elementAt(int i) {
        return (ProbeObject) records.elementAt(i);
    }
}
