/*
 * Stands in for the Java Plug-in's sun.plugin.usability.TraceListener: receives the trace messages
 * of one applet's thread group.
 */
package sun.plugin.usability;

public interface TraceListener {
    void println(String message, int flags);
}
