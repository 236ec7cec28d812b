/*
 * Stands in for the Java Plug-in's sun.plugin.ActivatorCookieHandler, which kept the cookies of
 * the applets' HTTP connections: here the JDK's CookieManager does it.
 */
package sun.plugin;

import java.net.CookieManager;

public class ActivatorCookieHandler extends CookieManager {
}
