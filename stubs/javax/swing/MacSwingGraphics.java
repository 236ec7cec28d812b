/*
 * Stub: stands in for javax.swing.MacSwingGraphics of the Mac OS Java runtime's Swing (not in
 * today's JDK): the hooks through which the Mac look and feel reaches into Swing.
 */
package javax.swing;

import java.awt.Component;
import java.awt.Graphics;

public class MacSwingGraphics {

    private static DefaultPopupFactory popupFactory;

    public static void setPopupFactory(DefaultPopupFactory factory) {
        popupFactory = factory;
    }

    public static boolean isLeftToRight(Component c) {
        return c.getComponentOrientation().isLeftToRight();
    }

    /** Swing hands out the component's own Graphics, so that is the base graphics. */
    public static Graphics getBaseGraphics(Graphics g) {
        return g;
    }
}
