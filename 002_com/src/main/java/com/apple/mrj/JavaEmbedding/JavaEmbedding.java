/*
 * Gives a native host static entry points for putting AWT frames and applets into its own windows.
 * embedFrame and createApplet first make sure one Application object exists through
 * createApplication. embedFrame then hands an existing Frame to CarbonControlFrameHost, while
 * createApplet loads an applet page through JE_AppletViewer and a JE_AppletViewerFactory. The
 * remaining methods show, move or report status for a frame the host already holds. LOG output is
 * off while the DEBUG constant is false.
 */
package com.apple.mrj.JavaEmbedding;

import com.apple.buckyball.app.Application;
import com.apple.mrj.internal.awt.CarbonControlFrameHost;
import com.apple.mrj.internal.awt.VFramePeer;

import java.awt.Frame;
import java.io.IOException;
import java.net.URL;

import sun.applet.AppletSecurity;

public class JavaEmbedding 
{
    private static final boolean DEBUG = false;

    /*------------------------------------------------
        LOG and ShowThreadName
    ------------------------------------------------*/
    private static void ShowThreadName() {
		if (!DEBUG)
			return;
        Thread th = Thread.currentThread();
        LOG("ShowThreadName", th.getName());
    }
    
    private static void LOG(String method_name, String message) {
		if (!DEBUG)
			return;
        System.out.print(method_name);
        System.out.print("\t");
        System.out.println(message);

    }

    /*--------------------------------------------------------------------
    	embedFrame
    --------------------------------------------------------------------*/
    
    static Class applicationClass;
    
    /**
     * Implemented natively; the String overload below turns the text into the char array and
     * length that this form takes.
     */
    public static native void showStatus(Frame f, char[] str, int length, int statusCallback);
   
    /**
     * A null str throws NullPointerException at str.length() before any native call is made.
     */
    public static void showStatus (final String str, final Frame f, final int statusCallback) {
    	int strlen = str.length();
    	char strarray[] = new char[strlen];
    	str.getChars(0, strlen, strarray, 0);
        showStatus(f, strarray, strlen, statusCallback);
    }
    
    private static void createApplication() {
    	// The first call loads the Application class by name and caches it in applicationClass;
    	// that Class object then serves as the monitor, so the check for an existing Application
    	// and its creation run under one lock.
    	synchronized (applicationClass != null ? applicationClass : (applicationClass = loadClass("com.apple.buckyball.app.Application"))) {
    		Application app = Application.getApplication();
    		if (app == null) {
    			app = new Application();
	    		LOG("createApplication","Created Buckyball Application object [without event loop]");
    		}
    		else
    			LOG("createApplication","There's already a Buckyball Application object");
    	}
    }

    public static boolean embedFrame(Frame f, int statusCallback) throws java.io.IOException 
	{
	    LOG("embedFrame", "STARTS");
	    boolean rc;
	    
	    // Ensure buckyball is running
	   	createApplication();

	    LOG("embedFrame", "Calling CarbonControlFrameHost.embedFrameInWindow()");
	    rc = CarbonControlFrameHost.embedFrameInWindow(f, statusCallback);
	    // A false result becomes an Error, so embedFrame only ever returns true and callers never
	    // see false.
	    if (!rc) {
			System.err.println("ERROR: CarbonControlFrameHost.embedFrameInWindow returned false");
			throw new Error("CarbonControlFrameHost.embedFrameInWindow failed");
	    }
	    LOG("embedFrame", "ENDS");
	    return rc;

	}

    public static void addNotify(Frame f) 
    {
		LOG("addNotify", "STARTS");
		f.addNotify();
		LOG("addNotify", "ENDS");
    }
        
    public static void showFrame(Frame f) 
    {
		LOG("showFrame", "STARTS");
		f.show();
		LOG("showFrame", "ENDS");
    }

    public static void showFrame(Frame f, int jav_x, int jav_y) 
    {
		LOG("showFrame xy", "STARTS");
		f.setLocation(jav_x, jav_y);
		f.show();
		LOG("showFrame xy", "ENDS");
    }
    
    public static void relocateFrame(int frame_id, Frame f, int x, int y) 
    {
		LOG("relocateFrame", "STARTS");
		LOG("relocateFrame", "Moving to " + x + ", " + y); 
	
		// getPeer is null until the frame has a peer, for example after addNotify, and the cast
		// fails with ClassCastException unless the peer is a VFramePeer.
		VFramePeer vfp = (VFramePeer) f.getPeer();
	
		vfp.handleSetVisibility(frame_id, x, y, null, false);
		LOG("relocateFrame", "ENDS");
    }
    
    public static void clipFrame(int frame_id, Frame f, int x, int y, int width, int height)
    {
		LOG("clipFrame", "STARTS");
		LOG("clipFrame", "Clipping to " + x + ", " + y + ", " + width + ", " + height); 
	
		LOG("clipFrame", "Dana Says: \"No real clip code here! in JavaEmbedding.clipFrame(...)\"");
		
		LOG("clipFrame", "ENDS");
    }


    /*-------------------------------------------------------------------
    	createApplet
    --------------------------------------------------------------------*/
    
   /* 
    * createApplet(appletURL, statusCallback, showDocumentCallback) passes the
    * callback arguments to the JE_AppletViewerFactory, which is handed to the
    * JE_AppletViewer it creates.
    *
	*/
	
	public static Frame createApplet(String appletURL) throws IOException {
		// Zero is passed for both the status and the show-document callback.
		return createApplet(appletURL, 0, 0);
	}
    
    public static Frame createApplet(final String appletURL, final int statusCallback, final int showDocumentCallback) throws IOException {

	    URL doc = null;
	    JE_AppletViewerFactory factory = null;
	    
	    createApplication();

		LOG("createApplet", "urlString is <" + appletURL + ">");

		// Ensure we have a security manager
		if (System.getSecurityManager() == null) {
		    // A security manager that is already installed is kept; AppletSecurity is set only
		    // when none exists.
		    System.setSecurityManager(new AppletSecurity());
		}

		// This check runs after createApplication and the security manager step, so those take
		// effect even for null input; a malformed string fails in the URL constructor with
		// MalformedURLException, an IOException.
		if (appletURL == null) throw new NullPointerException();
		doc = new URL(appletURL);

		LOG("createApplet", "Created url <" + doc + ">");
	
		factory = new JE_AppletViewerFactory(System.out, statusCallback, showDocumentCallback);

		LOG("createApplet", "Created factory " + factory);
	
		JE_AppletViewer.parse(doc, System.out, factory);
		LOG("createApplet", "parsed HTML");
		
		// fAppletFrame is set only by the factory's createAppletViewer, so this is null unless
		// parsing led the factory to create a viewer.
		return factory.fAppletFrame;

	}

    /*-------------------------------------------------------------------
    	loadClass
    --------------------------------------------------------------------*/	
	static Class loadClass(final String klassName) {
	   	// Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so
	   	// callers such as createApplication need no throws clause.
	   	try {
			return Class.forName(klassName);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	
}
