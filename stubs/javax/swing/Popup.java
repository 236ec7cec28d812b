/*
 * Stub: stands in for javax.swing.Popup of the Mac OS Java runtime's Swing, where it is an
 * interface implemented by the windows and menus that show popup contents (today's JDK has a
 * class of that name; this stand-in lets com.apple.mrj.swing compile against the old API).
 */
package javax.swing;

import java.awt.Component;

public interface Popup {

    void setLocationOnScreen(int x, int y);

    void addComponent(Component c, String constraints);

    void pack();
}
