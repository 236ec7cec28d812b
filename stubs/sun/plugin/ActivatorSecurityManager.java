/*
 * Stands in for the Java Plug-in's sun.plugin.ActivatorSecurityManager: the plug-in's applet
 * security manager, which also tells the classes on the current call stack.
 */
package sun.plugin;

import sun.applet.AppletSecurity;

public class ActivatorSecurityManager extends AppletSecurity {
    public Class[] getExecutionStackContext() {
        return getClassContext();
    }
}
