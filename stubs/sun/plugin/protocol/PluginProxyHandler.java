/*
 * Stands in for the Java Plug-in's sun.plugin.protocol.PluginProxyHandler: holds the proxy handler
 * in force.
 */
package sun.plugin.protocol;

public class PluginProxyHandler {
    private static ProxyHandler defaultHandler;

    public static void setDefaultProxyHandler(ProxyHandler handler) {
        defaultHandler = handler;
    }
}
