/*
 * Stands in for the Java Plug-in's sun.applet.PluginAppletViewer: the frame of an applet that the
 * plug-in shows by itself, and the text of its status line.
 */
package sun.applet;

import java.awt.Frame;
import java.awt.Label;

public class PluginAppletViewer extends Frame {
    private final Label status = new Label();

    public void showStatus(String message) {
        status.setText(message);
    }
}
