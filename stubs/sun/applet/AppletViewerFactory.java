/*
 * Stands in for the JDK's removed sun.applet.AppletViewerFactory: what AppletViewer.parse asks
 * for each applet tag it finds, and the menu bar each viewer starts from.
 */
package sun.applet;

import java.awt.MenuBar;
import java.net.URL;
import java.util.Hashtable;

public interface AppletViewerFactory {
    AppletViewer createAppletViewer(int x, int y, URL doc, Hashtable atts);

    MenuBar getBaseMenuBar();

    /** True where the program ends when its last viewer is closed. */
    boolean isStandalone();
}
