/*
 * Stub: stands in for sun.awt.robot.probe.ProbePrinter of the JDK 1.2/1.3 internal robot package
 * (not in today's JDK): while printing is on, prints each ProbeObject posted to its monitor.
 */
package sun.awt.robot.probe;

import java.io.PrintStream;

public class ProbePrinter implements ProbeObjectListener {

    private PrintStream out = System.out;
    private boolean printing;

    public ProbePrinter(ProbeMonitor monitor, boolean printing) {
        this.printing = printing;
        monitor.addProbeObjectListener(this);
    }

    public void probeTriggered(ProbeObject probeObject) {
        if (printing)
            out.println(probeObject);
    }

    public void startPrinting() {
        printing = true;
    }

    public void stopPrinting() {
        printing = false;
    }

    public void setOutput(PrintStream out) {
        this.out = out;
    }
}
