/*
 * Stands in for the Java Plug-in's sun.plugin.AppletMessageHandler: the messages of one part
 * ("appletviewer", "appletpanel"), looked up as "<part>.<key>" through ResourceHandler.
 */
package sun.plugin;

import sun.plugin.resources.ResourceHandler;

public class AppletMessageHandler {
    private final String baseKey;

    public AppletMessageHandler(String baseKey) {
        this.baseKey = baseKey;
    }

    public String getMessage(String key) {
        return ResourceHandler.getMessage(baseKey + "." + key);
    }
}
