/*
 * Builds and keeps the single JE_AppletViewer for one applet page, carrying the host's status
 * stream, callback values and optional forced size into it. JavaEmbedding.createApplet builds one
 * factory, passes it to JE_AppletViewer.parse and then returns its fAppletFrame. The first viewer
 * made by createAppletViewer is stored and handed back for every later request. The getters let
 * code holding the factory read back the callback values the host supplied.
 */
package com.apple.mrj.JavaEmbedding;

import java.awt.MenuBar;
import java.awt.Toolkit;
import java.io.PrintStream;
import java.net.URL;
import java.util.Hashtable;

/*
 *  JE_AppletViewerFactory
 * 
 */
 
public class JE_AppletViewerFactory {
	private static final boolean DEBUG = false;

	/**
	 * Null until the first createAppletViewer call, then fixed to that viewer for the life of the
	 * factory.
	 */
	JE_AppletViewer fAppletFrame = null;
	final PrintStream fStatusStream;
	int fStatusCallback;
	int fShowDocumentCallback;
	
    /*------------------------------------------------
        LOG
    ------------------------------------------------*/
    private static void LOG(String method_name, String message) {
                if (!DEBUG)
                        return;
        System.out.print(method_name);
        System.out.print("\t");
        System.out.println(message);

    }

	/*--------------------------------------------------------------------
		JE_AppletViewerFactory
	--------------------------------------------------------------------*/
    public JE_AppletViewerFactory (PrintStream statusStream) {
        // Rejecting a null stream here means fStatusStream is non-null in every constructed
        // instance.
        if (statusStream == null) throw new NullPointerException();
        
        fStatusStream = statusStream;
        
        // make sure the toolkit is loaded
        Toolkit kit = Toolkit.getDefaultToolkit();
    }
    
	/*--------------------------------------------------------------------
		getStatusCallback
	--------------------------------------------------------------------*/
    public int getStatusCallback() {
    	return fStatusCallback;
    }

	/*--------------------------------------------------------------------
		getShowDocumentCallback
	--------------------------------------------------------------------*/
    public int getShowDocumentCallback() {
    	return fShowDocumentCallback;
    }
    
	/*--------------------------------------------------------------------
		JE_AppletViewerFactory
	--------------------------------------------------------------------*/
	public JE_AppletViewerFactory(PrintStream statusStream, int statusCallback, int showDocumentCallback) {
    	// The callbacks are stored before the null check, but a null stream still aborts
    	// construction.
    	fStatusCallback = statusCallback;
    	fShowDocumentCallback = showDocumentCallback;

        if (statusStream == null) throw new NullPointerException();
        
        fStatusStream = statusStream;
        
        // make sure the toolkit is loaded
        Toolkit kit = Toolkit.getDefaultToolkit();
	}

	/*--------------------------------------------------------------------
		JE_AppletViewerFactory: the size the host forces, where set (> 0),
		replaces the page's in the viewer; the host's process is not used.
	--------------------------------------------------------------------*/
	int fForcedWidth, fForcedHeight;

	/**
	 * With this constructor both callback fields stay zero, and the last argument is not stored.
	 */
	public JE_AppletViewerFactory(PrintStream statusStream, int forcedWidth, int forcedHeight, int foragePID) {
		this(statusStream);
		fForcedWidth = forcedWidth;
		fForcedHeight = forcedHeight;
	}

	/*--------------------------------------------------------------------
		getCallbackUserData: the user data of the host's callbacks, set by
		the host's side.
	--------------------------------------------------------------------*/
	int fCallbackUserData;

	public int getCallbackUserData() {
		return fCallbackUserData;
	}

	/*--------------------------------------------------------------------
		createAppletViewer
	--------------------------------------------------------------------*/
	public JE_AppletViewer createAppletViewer(int width, int height, URL doc, Hashtable atts) {
	    if (fAppletFrame == null) {
	    	LOG("createAppletViewer", "Creating new JE_AppletViewer");
	    	// A forced size above zero overwrites the page's attribute as a string; for example,
	    	// forcedWidth 400 puts "400" under "width", while zero or less leaves the page's value
	    	// in place.
	    	if (fForcedWidth > 0) atts.put("width", Integer.toString(fForcedWidth));
	    	if (fForcedHeight > 0) atts.put("height", Integer.toString(fForcedHeight));
	        // The width and height arguments reach the viewer unchanged; only atts carries the
	        // forced size.
	        fAppletFrame = new JE_AppletViewer(width, height, doc, atts, fStatusStream, this);
	    	LOG("createAppletViewer", "Created new JE_AppletViewer, returning appletFrame");
	        return fAppletFrame;
	    }
	    else {
	    	// Later calls ignore all their arguments, including any new doc or atts, and return
	    	// the first viewer.
	    	LOG("createAppletViewer", "There's already a JE_AppletViewer");
	    	return fAppletFrame;
	    }
	}

	/*--------------------------------------------------------------------
		isStandalone
	--------------------------------------------------------------------*/
	public boolean isStandalone () {
		return false;	// the JE_AppletViewer is not in standalone mode
	}

	/*--------------------------------------------------------------------
		getBaseMenuBar
	--------------------------------------------------------------------*/
	public MenuBar getBaseMenuBar() {
		// A fresh, empty MenuBar is built on every call.
		return new MenuBar();
	}

}
