/*
 * Stands in for the JDK's removed sun.applet.AppletListener: told of each applet state change.
 */
package sun.applet;

import java.util.EventListener;

public interface AppletListener extends EventListener {
    void appletStateChanged(AppletEvent event);
}
