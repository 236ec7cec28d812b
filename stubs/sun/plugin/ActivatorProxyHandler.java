/*
 * Stands in for the Java Plug-in's sun.plugin.ActivatorProxyHandler: turns the plug-in's proxy
 * settings into the JDK's proxy properties. A manual list is "host:port" or
 * "http=host:port;https=host:port;ftp=host:port"; the override list holds the hosts reached
 * directly, separated by commas or semicolons.
 */
package sun.plugin;

import java.util.Properties;
import java.util.StringTokenizer;

import sun.plugin.protocol.ProxyHandler;

public class ActivatorProxyHandler implements ProxyHandler {
    private final int proxyType;
    private final String proxyList;
    private final String proxyOverride;

    public ActivatorProxyHandler(int proxyType, String proxyList, String proxyOverride) {
        this.proxyType = proxyType;
        this.proxyList = proxyList;
        this.proxyOverride = proxyOverride;
    }

    public void setProperties(Properties properties) {
        if (proxyType != 1 || proxyList == null) return;
        properties.put("javaplugin.proxy.config.type", "manual");
        StringTokenizer st = new StringTokenizer(proxyList, ";");
        while (st.hasMoreTokens()) {
            String entry = st.nextToken().trim();
            int equals = entry.indexOf('=');
            String protocol = equals < 0 ? null : entry.substring(0, equals).trim();
            String address = entry.substring(equals + 1).trim();
            int colon = address.lastIndexOf(':');
            String host = colon < 0 ? address : address.substring(0, colon);
            String port = colon < 0 ? "80" : address.substring(colon + 1);
            String[] protocols = protocol == null ? new String[] { "http", "https", "ftp" } : new String[] { protocol };
            for (int i = 0; i < protocols.length; i++) {
                properties.put(protocols[i] + ".proxyHost", host);
                properties.put(protocols[i] + ".proxyPort", port);
            }
        }
        if (proxyOverride != null && proxyOverride.length() > 0)
            properties.put("http.nonProxyHosts", proxyOverride.replace(',', '|').replace(';', '|').replace(" ", ""));
    }
}
