package com.apple.mrj.JavaEmbedding;

import java.awt.Component;
import java.awt.EventQueue;
import java.util.Enumeration;
import java.util.Hashtable;

import sun.plugin.AppletViewer;

/** Applet panel that takes its parameters from the given attribute
    table and looks up HTML parameters through the owning
    JE_AppletViewer. */
public class JE_AppletViewerPanel extends AppletViewer  {
    private static boolean DEBUG = false;
    /**
     * Every attribute becomes an applet parameter; values must be Strings.
     */
    protected JE_AppletViewerPanel(Hashtable atts, MacOSXAppletContext context) {
        super(context);
        for (Enumeration e = atts.keys() ; e.hasMoreElements() ;) {
            String key = (String) e.nextElement();
            setParameter(key, (String) atts.get(key));
        }
    }

    // Initializes the properties before the base initialization
    public void init() {
        super.initProperties();
        super.init();
    }

    public String getParameterFromHTML(String key) {
        // The applet context must be a MacOSXAppletContext. Returns null when the viewer has no
        // such attribute.
        String result =
            (String) ((MacOSXAppletContext) getAppletContext()).getAppletViewer().getAttribute(key);
        if (DEBUG && result == null) {
            System.out.println("Trying and failing to get " + key);
        }
        return result;
    }

    // Removes the component on the event dispatch thread
    public void remove(Component toRemove) {
	// super.remove always runs on the event dispatch thread; other threads block until it
	// finishes. An interruption or error there is only printed, and the component may stay in
	// place.
	final Component finalComp = toRemove;
	class RemoveAction implements Runnable {
	    public void run() {
		JE_AppletViewerPanel.super.remove(finalComp);
	    }
	}
	RemoveAction action = new RemoveAction();
	if (EventQueue.isDispatchThread()) {
	    action.run();
	} else {
	    try {
		EventQueue.invokeAndWait(action);
	    } catch (InterruptedException e) {
		 System.err.println("Removal was interrupted:");
		 e.printStackTrace();
	    } catch (Exception e) {
		 System.err.println("Exception during removal:");
		 e.printStackTrace();
	    }

	}
    }
}
