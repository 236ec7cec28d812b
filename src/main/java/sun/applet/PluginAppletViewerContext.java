/*
 * Applet context for a plugin viewer that passes status messages to the viewer given at
 * construction and does nothing for either showDocument call.
 */
package sun.applet;

import java.net.URL;

import sun.plugin.ActivatorAppletContext;

class PluginAppletViewerContext extends ActivatorAppletContext {

    /**
     * Set by the constructor; showStatus dereferences it, so it must be non-null.
     */
    PluginAppletViewer mAppletViewer;

    /**
     * Create an applet context for the given viewer.
     */
    public PluginAppletViewerContext(PluginAppletViewer appletViewer)
    {
	mAppletViewer = appletViewer;
    }


    public void showDocument(URL url)
    {
    }

    public void showDocument(URL url,String target) {
    }

    public void showStatus(String status) {
	mAppletViewer.showStatus(status);
    }
}
