/*
 * Stands in for the Java Plug-in's sun.plugin.cachescheme.InvalidCacheParameterException: a cache_option, cache_archive or cache_version parameter that can't be used.
 */
package sun.plugin.cachescheme;

public class InvalidCacheParameterException extends Exception {
    public InvalidCacheParameterException(String message) {
        super(message);
    }
}
