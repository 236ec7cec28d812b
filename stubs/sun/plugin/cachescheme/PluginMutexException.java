/*
 * Stands in for the Java Plug-in's sun.plugin.cachescheme.PluginMutexException: the jar cache held by another process.
 */
package sun.plugin.cachescheme;

public class PluginMutexException extends Exception {
    public PluginMutexException(String message) {
        super(message);
    }
}
