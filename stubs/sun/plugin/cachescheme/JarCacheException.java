/*
 * Stands in for the Java Plug-in's sun.plugin.cachescheme.JarCacheException: a jar that could not be put in or read from the jar cache.
 */
package sun.plugin.cachescheme;

public class JarCacheException extends Exception {
    public JarCacheException(String message) {
        super(message);
    }
}
