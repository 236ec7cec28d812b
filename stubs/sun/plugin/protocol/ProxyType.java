/*
 * Stands in for the Java Plug-in's sun.plugin.protocol.ProxyType: the kinds of proxy setting
 * (the proxyType given to AppletViewer.initEnvironment).
 */
package sun.plugin.protocol;

public interface ProxyType {
    int PROXY_TYPE_NO_PROXY = 0;
    int PROXY_TYPE_MANUAL = 1;
    int PROXY_TYPE_AUTOCONFIG = 2;
    int PROXY_TYPE_BROWSER = 3;
}
