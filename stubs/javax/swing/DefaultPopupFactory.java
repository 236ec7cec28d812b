/*
 * Stub: stands in for javax.swing.DefaultPopupFactory of the Mac OS Java runtime's Swing (not in
 * today's JDK): makes the Popup that shows popup contents, here a window owned by the window of
 * the owner component.
 */
package javax.swing;

import java.awt.Component;
import java.awt.Window;

public class DefaultPopupFactory {

    public Popup getPopup(Component contents, Component owner, int x, int y) {
        Window window = owner == null ? null : SwingUtilities.getWindowAncestor(owner);
        WindowPopup popup = new WindowPopup(window);
        popup.setLocationOnScreen(x, y);
        popup.addComponent(contents, "Center");
        popup.pack();
        return popup;
    }

    static class WindowPopup extends JWindow implements Popup {

        WindowPopup(Window owner) {
            super(owner);
        }

        public void setLocationOnScreen(int x, int y) {
            setLocation(x, y);
        }

        public void addComponent(Component c, String constraints) {
            getContentPane().add(c, constraints);
        }
    }
}
