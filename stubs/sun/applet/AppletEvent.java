/*
 * Stands in for the JDK's removed sun.applet.AppletEvent: a change of an applet's state
 * (the AppletPanel event id that was handled).
 */
package sun.applet;

import java.util.EventObject;

public class AppletEvent extends EventObject {
    private final int id;

    public AppletEvent(Object source, int id) {
        super(source);
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
