/*
 * Stands in for the Java Plug-in's sun.plugin.protocol.ProxyHandler: puts its proxy settings
 * into the system properties.
 */
package sun.plugin.protocol;

import java.util.Properties;

public interface ProxyHandler {
    void setProperties(Properties properties);
}
