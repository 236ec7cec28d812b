/*
 * Applet viewer panel whose parameters come from a table of HTML attributes: the constructor
 * copies each entry into the viewer with setParameter, and getParameterFromHTML reads keys from
 * that same table. init loads properties before the inherited initialization.
 */
package sun.applet;

import java.util.Enumeration;
import java.util.Hashtable;

import sun.plugin.ActivatorAppletContext;

public class PluginAppletViewerPanel extends sun.plugin.AppletViewer {
    private static boolean DEBUG = false;
    private Hashtable mAttributes;

    /**
     * Create an AppletViewer to view the applet described by
     * the attributes given in atts.
     */
    protected PluginAppletViewerPanel(Hashtable atts, ActivatorAppletContext ac) {
        super(ac);
        mAttributes = atts;
	
        Enumeration keys = mAttributes.keys();
        while (keys.hasMoreElements()) {
            // Keys and values must be strings, or these casts throw.
            String key = (String)keys.nextElement();
	    setParameter(key, (String)mAttributes.get(key));
        }
    }
    
    public void init() {
        super.initProperties();
        super.init();
    }

    public String getParameterFromHTML(String key) {
        String value = (String)mAttributes.get(key);
	// With DEBUG false, a missing key just returns null.
	if (DEBUG) {
	    if (value == null) {
		System.out.println("Trying and failing to get " + key);
	    }
	}
        return value;
    }
}
