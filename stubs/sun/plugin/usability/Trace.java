/*
 * Stands in for the Java Plug-in's sun.plugin.usability.Trace: its trace output. Messages up to
 * the level of the system property javaplugin.trace.level (0: none) are printed to System.out,
 * and handed to the TraceListener added for the current thread's group.
 */
package sun.plugin.usability;

import java.util.Hashtable;

public class Trace {
    private static final Hashtable listeners = new Hashtable();

    private static int level() {
        return Integer.getInteger("javaplugin.trace.level", 0).intValue();
    }

    public static boolean isEnabled() {
        return level() > 0;
    }

    public static void addTraceListener(ThreadGroup group, TraceListener listener) {
        listeners.put(group, listener);
    }

    public static void removeTraceListener(ThreadGroup group, TraceListener listener) {
        if (listeners.get(group) == listener) listeners.remove(group);
    }

    public static void println(String message) {
        println(message, 1);
    }

    public static void println(String message, int level) {
        if (level <= level()) System.out.println(message);
        TraceListener listener = (TraceListener) listeners.get(Thread.currentThread().getThreadGroup());
        if (listener != null) listener.println(message, level);
    }

    public static void println(String message, Object source) {
        println(message, source, 1);
    }

    public static void println(String message, Object source, int level) {
        println(source + ": " + message, level);
    }

    public static void securityPrintln(String message) {
        println(message, 2);
    }

    public static void printException(Throwable e) {
        if (isEnabled()) e.printStackTrace(System.out);
    }

    /** Also shows the message to the user. */
    public static void printException(Throwable e, String message, String caption) {
        printException(e);
        DialogFactory.showExceptionDialog(new Object[] { message, e }, caption);
    }

    public static void netPrintException(Throwable e) {
        printException(e);
    }

    public static void securityPrintException(Throwable e) {
        printException(e);
    }
}
