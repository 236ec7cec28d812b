/*
 * Stands in for the JDK's removed sun.applet.AppletEvent: a change of an applet's state.
 */
package sun.applet;

import java.util.EventObject;

public class AppletEvent extends EventObject {
    public AppletEvent(Object source) {
        super(source);
    }
}
