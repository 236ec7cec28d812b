/*
 * Hosts one applet in its own frame and serves as both the applet's stub and its context. The
 * constructor takes the applet's attribute table from a locator, derives the base URL and frame
 * size, and registers the viewer in a static list that getApplet and getApplets search. Every
 * life-cycle change goes through setState, which maps each old/new state pair to load, init,
 * start, stop, destroy or dispose steps. The public applet* requests are queued on a dispatcher,
 * while appletClose runs them at once. A failing step moves the viewer to the errored state and
 * tears it down; class loaders are cached per base URL, and images and audio per URL.
 */
package apple.jam;

import com.apple.mrj.JManager.JMConstants;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.awt.image.URLImageSource;

public class JMAppletViewer extends Frame implements AppletStub, AppletContext, JMConstants {
    private static boolean debug = false;
    
    
	/*** Version ***/
    
    public static String theVersion = "2.0";

    
	/*** Frame extensions ***/

    int itsJMAppletViewerRef;

    /**
     * The context that owns this viewer; appletClose and the error teardown set it to null, and
     * appletClose checks it first.
     */
    JMAWTContext itsContext;
    
    /**
     * Queue that runs deferred state changes; it is stopped and cleared whenever the viewer
     * closes.
     */
    AVDispatcher itsDispatcher;
    
    /**
     * Every clip handed out by getAudioClip, so disposal can stop them all.
     */
    Vector itsActiveClips;

    Hashtable audioHash = new Hashtable();
    Hashtable imgHash = new Hashtable();

    public JMAppletViewer (int inAppletViewerRef,
 						   JMAWTContext inContext,
						   JMAppletLocator inLocator,
						   int inAppletIndex) throws java.io.IOException {		
    								
		// Each context may hold at most one viewer. Attributes and size are set up before the
		// viewer joins appletViewers and before the context learns of it.
		if (inContext.getAppletViewer() != null)
			throw new IllegalArgumentException("Only one JMAppletViewer per JMAWTContext");
		
		itsJMAppletViewerRef = inAppletViewerRef;

		itsContext = inContext;

        itsActiveClips = new Vector();
        
        setupFrame(inLocator, inAppletIndex);
        
        appletViewers.addElement(this);

        itsContext.postMaxPriority(Thread.MAX_PRIORITY);
        itsContext.setAppletViewer(this);
        
        itsDispatcher = new AVDispatcher(itsContext, this);

	}
	    
	void disavowViewer() {
	    // With the native reference zeroed, showDocument and showStatus do nothing.
	    itsJMAppletViewerRef = 0;
	}

	// Audio data is cached per URL; each call returns a new clip over the shared buffer
	synchronized AudioClip getAudioClipFromCache(URL inURL) {

	    SecurityManager theSecurityManager = System.getSecurityManager();
	    
	    if (theSecurityManager != null) {
	        // The connect check runs on every request, cached or not, so a denied host raises
	        // SecurityException before any buffer is built.
	        theSecurityManager.checkConnect(inURL.getHost(), inURL.getPort());
	    }
	
	    ULAWAudioBuffer theBuffer = (ULAWAudioBuffer) this.audioHash.get(inURL);
	    
	    if (theBuffer == null) {
	        theBuffer = new ULAWAudioBuffer(inURL);
	        this.audioHash.put(inURL, theBuffer);
        }
        
		return new ULAWAudioClip(theBuffer);
	}
	
    public AudioClip getAudioClip(URL inURL) {

		AudioClip theAudioClip = getAudioClipFromCache(inURL);

		// register the audio clip with active clips list;
		itsActiveClips.addElement(theAudioClip);
        
        return theAudioClip;
	}

    synchronized Image getImageFromHash(URL inURL) {
        Image theImage = (Image)imgHash.get(inURL);
        
        if (theImage == null) {
            try {
                // An image creation failure is swallowed: null is returned and nothing is cached,
                // so the next call tries again.
                imgHash.put(inURL, theImage = Toolkit.getDefaultToolkit().createImage(new URLImageSource(inURL)));
            } catch (Exception e) { }
        }
        return theImage;
    }
	
    public Image getImage (URL inURL) {
        return getImageFromHash(inURL);
    }

    static Vector appletViewers = new Vector();

    public Applet getApplet(String inAppletName) {

        // Finds a viewer on the same document whose name parameter matches case-insensitively. A
        // match is returned only if the security manager permits a connection between the two code
        // base hosts; a denied check moves on to the next viewer. The static initializer installs
        // the JMAppletSecurity this cast relies on.
        JMAppletSecurity theSecurityManager = (JMAppletSecurity) System.getSecurityManager();
        
		inAppletName = inAppletName.toLowerCase();

		for (Enumeration e = appletViewers.elements() ; e.hasMoreElements() ;) {
	    	JMAppletViewer theViewer = (JMAppletViewer)e.nextElement();
	    	
	    	String theParameter = theViewer.getParameter("name");
	    	
	    	if (theParameter != null) {
		    	theParameter = theParameter.toLowerCase();
   			}
    
	    	// equals with a null parameter is false, so a viewer without a name parameter never
	    	// matches.
	    	if (inAppletName.equals(theParameter) && theViewer.getDocumentBase().equals(getDocumentBase())) {
	    	    try {
	    	        if (theSecurityManager != null) {
	    	            theSecurityManager.checkConnect(itsBaseURL.getHost(), theViewer.itsBaseURL.getHost());
	    	        }
	    	        return theViewer.getApplet();
	    	    }
	    	    catch (SecurityException ex) {
	    	    }
			}
		}
		return null;
    }

	public Enumeration getApplets() {

        JMAppletSecurity theSecurityManager = (JMAppletSecurity) System.getSecurityManager();

		Vector theApplets = new Vector();

		for (Enumeration e = appletViewers.elements() ; e.hasMoreElements() ;) {
	    	JMAppletViewer theViewer = (JMAppletViewer)e.nextElement();
	    	// Same filter as getApplet without the name test; a viewer that has no applet object
	    	// yet adds null.
	    	if (theViewer.getDocumentBase().equals(getDocumentBase())) {
	    	    try {
	    	        if (theSecurityManager != null) {
	    	            theSecurityManager.checkConnect(itsBaseURL.getHost(), theViewer.itsBaseURL.getHost());
	    	        }
	    	        theApplets.addElement(theViewer.getApplet());
	    	    }
	    	    catch (SecurityException ex) {
	    	    }
			}
		}
		
		return theApplets.elements();
    }

	private native void showDocument0(int inAppletViewerRef, String inURLString, boolean target);

    public void showDocument(URL inDocumentURL) {
        if (itsJMAppletViewerRef != 0) {
            showDocument0(itsJMAppletViewerRef, inDocumentURL.toString(), false);
        }
    }

    public void showDocument(URL inDocumentURL, String inTarget) {

		boolean theFrame = true;
		// Only _self, _parent and _top show the document in place; any other target, such as
		// _blank or a frame name, passes true.
		if (inTarget.equals("_self") ||
			inTarget.equals("_parent") ||
			inTarget.equals("_top")) {
			theFrame = false;
		}

        if (itsJMAppletViewerRef != 0) {
            showDocument0(itsJMAppletViewerRef, inDocumentURL.toString(), theFrame);
        }
    }

	private native void showStatus0(int inAppletViewerRef, String inStatusString);

    public void showStatus (String inStatusString) {
        if (itsJMAppletViewerRef != 0) {
            showStatus0(itsJMAppletViewerRef, inStatusString);
        }
    }


	/*** AppletViewer stuff ***/

    static String restrictAccess[] = {
	    "sun.tools",
	    "com.apple",
	    "netscape"
    };
    
    /**
     * Package prefixes an applet may not define classes in, alongside restrictAccess above for
     * access; both become package.restrict properties in the static block.
     */
    static String restrictDefine[] = {
	    "java",
	    "sun",
	    "com.apple",
		"netscape"
    };

	static {

        // Runs once at class load, before any viewer exists. It builds a property set layered over
        // the current system properties, adds access lists, browser identity and applet flags,
        // then installs a JMAppletSecurity manager. Because the existing properties are the
        // defaults, the two restrict settings are added only when not already defined.
        Properties theSystemProperties = new Properties(System.getProperties());
        
        /* Read/Write Access Control Lists */
    	theSystemProperties.put("acl.read",          "+");
    	theSystemProperties.put("acl.read.default",  "");
    	theSystemProperties.put("acl.write",         "+");
    	theSystemProperties.put("acl.write.default", "");
        
            /* Browser Specific Information */
    	theSystemProperties.put("browser",         "com.apple.JMAppletViewer");
    	theSystemProperties.put("browser.version", "1.0apple");
    	theSystemProperties.put("browser.vendor",  "Apple Computer Inc.");
    
            /* HTTP header fields (for proxies) */
    	theSystemProperties.put("http.agent", "JDK/" + theVersion);
    
            /* *** restrict property *** */
            
            /* protected local system properties */
        if (theSystemProperties.getProperty("jam.security.restrictAccess") == null) {
            theSystemProperties.put("jam.security.restrictAccess", "true");
        }
        
        if (theSystemProperties.getProperty("jam.security.restrictDefinition") == null) {
            theSystemProperties.put("jam.security.restrictDefinition", "true");
        }

    	theSystemProperties.put("java.version.applet",        "true");
    	theSystemProperties.put("java.vendor.applet",         "true");
    	theSystemProperties.put("java.vendor.url.applet",     "true");
    	theSystemProperties.put("java.class.version.applet",  "true");
    	theSystemProperties.put("os.name.applet",             "true");
    	theSystemProperties.put("os.version.applet",          "true");
    	theSystemProperties.put("os.arch.applet",             "true");
    	theSystemProperties.put("file.separator.applet",      "true");
    	theSystemProperties.put("path.separator.applet",      "true");
    	theSystemProperties.put("line.separator.applet",      "true");
    	theSystemProperties.put("browser.applet",             "true");

        for (int i = 0; i < restrictAccess.length; i++) {
            // For example, com.apple yields package.restrict.access.com.apple=true.
            theSystemProperties.put("package.restrict.access." + restrictAccess[i], "true");
        }
        for (int i = 0; i < restrictDefine.length; i++) {
            theSystemProperties.put("package.restrict.definition." + restrictDefine[i], "true");
        }
        
        System.setProperties(theSystemProperties);        
        
        System.setSecurityManager(new JMAppletSecurity());
	}


    Applet itsApplet;
    JMAppletClassLoader itsLoader;
    /**
     * Starts at 100 by 100, and is overwritten by the width and height parameters, by reshape and
     * by appletResize.
     */
    Dimension itsAppletSize = new Dimension(100, 100);
    URL itsDocumentURL;
    URL itsBaseURL;
    Hashtable itsAttributes;

    String itsExceptionString;

    static boolean debugStates =  false;

    boolean itsActive;
    
    /**
     * False only after a serialized applet is loaded, so doAppletInit skips init() that one time
     * and then sets it back to true.
     */
    boolean doInit = true;
    
    /**
     * True while the applet is being added to the frame, so appletResize calls made then leave
     * itsAppletSize alone.
     */
    boolean ignoreResize = false;
    
    /**
     * True when the base URL came from zipbase; getClassLoader then tries a zip class loader
     * first.
     */
    boolean itsGotZipFile = false;

    /**
     * Life-cycle states. setState packs an old/new pair as old<<8|new, so Stopped to Started is
     * 3<<8|4 = 772.
     */
    static final int eAppletDisposed = 0;
    static final int eAppletLoading = 1;
    static final int eAppletInit = 2;
    static final int eAppletStopped = 3;
    static final int eAppletStarted = 4;
    static final int eAppletDestroy = 5;
    static final int eAppletErrored = 6;
    static final int eAppletNoTransition = 7;
    /**
     * itsErrorState keeps the error code of the transition that failed.
     */
    int itsState, itsErrorState;


    // eAppletLoading() errors

    static final int eErrorVanilla = 1;
    /**
     * Error codes returned by the load step and set by setState; 0 means success.
     */
    static final int eErrorInterrupt = 2;
    static final int eErrorClassLoad = 3;
    static final int eErrorClassNoFind = 4;
    static final int eErrorClassNoAccess = 5;
    static final int eErrorClassInstantiate = 6;
    static final int eErrorUnknownState = 7;

    /**
     * Set by the first load, so each later load first drops the cached class loader and the
     * classes are loaded again.
     */
    boolean itsEverBeenLoaded = false;

    private Hashtable itsClassLoaders = new Hashtable();

	private void setupFrame(JMAppletLocator inLocator, int inAppletIndex) {

        itsState = eAppletDisposed;
        itsErrorState = 0;
        itsDocumentURL = inLocator.getURL();
        itsAttributes = inLocator.getAppletAttrs(inAppletIndex);

	    if (itsBaseURL == null) {
	        String theParam = getParameter("codebase");
	        if (theParam != null) {
	            if (!theParam.endsWith("/")) {
	                theParam += "/";
	            }
	            try {
	                itsBaseURL = new URL(itsDocumentURL, theParam);
	            } catch (MalformedURLException e) {
	            }
	        }
	    }

	    if (itsBaseURL == null) {
	        String theParam = getParameter("zipbase");
	        if (theParam != null && !theParam.endsWith("/")) {
	            try {
	                itsBaseURL = new URL(itsDocumentURL, theParam);
	                itsGotZipFile = true;
	            } catch (MalformedURLException e) {
	            }
	        }
	    }

	    if (itsBaseURL == null) {
	        String theFile = itsDocumentURL.getFile();
	        int theIndex = theFile.lastIndexOf('/');
	        // A slash at index 0, as in /page.html, or at the very end leaves the base unset here,
	        // so the document URL is used.
	        if (theIndex > 0 && theIndex < theFile.length() - 1) {
	            try {
	                itsBaseURL = new URL(itsDocumentURL, theFile.substring(0, theIndex + 1));
	            } catch (MalformedURLException e) {
	            }
	        }
	    }
	    if (itsBaseURL == null) {
	        itsBaseURL = itsDocumentURL;
        }

		setupAppletPart();
	}

    /**
     * Returns 0 or one of the eError codes. Interrupts are checked after the class loader is
     * obtained and after instantiation, so a cancelled load stops early. Archives are read before
     * the main class is loaded, so the classes they define already exist by then.
     */
    private int doLoadCode() {
        itsState = eAppletLoading;
        try {
            itsLoader = getClassLoader(itsBaseURL);
        } catch (java.io.IOException e) {
            itsExceptionString = e.getMessage();
            return eErrorVanilla;
        }
        if (Thread.interrupted())
            return eErrorInterrupt;
            
		String theJars = getParameter("archive");
		if (theJars != null) {
		    debug("archive parameter is \"" + theJars + "\"");
		    JMAppletResourceLoader theLoader = itsLoader.getResourceLoader();
		    // quoted spaces in archive names are not handled
		    
		    StringTokenizer theTokens = new StringTokenizer(theJars, ", ", false);
		    while(theTokens.hasMoreTokens()) {
		        String theJar = theTokens.nextToken().trim();
		        debug("load archive for codebase " + getCodeBase() + ", file " + theJar);
		        try {
		            theLoader.loadJar(getCodeBase(), theJar);
		        } catch (IOException ex) {
		            debug("error loading archive " + theJar + ex);
		        }
		    }
		} else {
		    debug("No jar files specified");
		}

        String theObjectStr = getParameter("object");
        String theCodeStr   = getParameter("code");

        if (theCodeStr == null && theObjectStr == null)
            return eErrorClassLoad;

        // For example, code="pkg/Main.class" becomes pkg.Main.
        if (theCodeStr != null) {
    
    	    // Strip the ".class" or ".java" if it exists
    	    if (theCodeStr.endsWith(".class"))
    		    theCodeStr = theCodeStr.substring(0, theCodeStr.length() - 6).replace('/', '.');
    	    else if (theCodeStr.endsWith(".java"))
    		    theCodeStr = theCodeStr.substring(0, theCodeStr.length() - 5).replace('/', '.');
    		    
            try {
                Class theClass = itsLoader.loadClass(theCodeStr);
                itsApplet = (Applet) theClass.newInstance();
                if (Thread.interrupted())
                    return eErrorInterrupt;
            } catch (final ClassNotFoundException ex) {
                return eErrorClassNoFind; /* Unable to Find Main Class */
            } catch (final InstantiationException ex) {
                return eErrorClassInstantiate; /* Instatiation Failed for Main Class */
            } catch (final IllegalAccessException ex) {
                return eErrorClassNoAccess; /* Illegal Access for Main Class */
            } catch (final Exception ex) {
                itsExceptionString = ex.getMessage();
                return eErrorVanilla;
            } catch (final ThreadDeath double_ex) {
                // ThreadDeath is an Error, so it has to be caught before the general Error clause
                // to map to eErrorInterrupt.
                return eErrorInterrupt;
            } catch (final Error ee) {
                itsExceptionString = ee.getMessage();
                return eErrorVanilla;
            }
            doInit = true;
        } else {
            InputStream theStream = null;
            try {
                debug("loading serialized applet: "+theObjectStr);
                theStream = itsLoader.getResourceAsStream(theObjectStr);
                // resolve the serialized classes through the applet's class loader
                JMAppletObjectInputStream in = new JMAppletObjectInputStream(theStream, itsLoader);
                itsApplet = (Applet)in.readObject();
                // A deserialized applet keeps its saved state, so its init() is skipped once.
                doInit = false;
                
            } catch (Exception ex) {
                itsExceptionString = ex.getMessage();
                return eErrorVanilla;
            } finally {
                if (theStream != null) {
                    try {
                        theStream.close();
                    } catch (IOException closeEx) {
                    }
                }
            }
            
        }

        showStatus("Applet Loaded");

        return 0; /* No Error */
    }

	/**
	 * A size that is not a number is ignored, and zero falls back to 100, so "abc" leaves 100 and
	 * "0" becomes 100. With no name parameter, the title is code cut at its last dot, so
	 * Clock.class gives Clock.
	 */
	void setupAppletPart() {
		String param;
		
	    if ((param = getParameter("width")) != null) {
			try {
			    itsAppletSize.width = Integer.valueOf(param).intValue();
			} catch (Exception e) {
			}
		}
	    if ((param = getParameter("height")) != null) {
			try {
			    itsAppletSize.height = Integer.valueOf(param).intValue();
			} catch (Exception e) {
			}
	    }

	    if (itsAppletSize.width == 0) {
			itsAppletSize.width = 100;
		}
	    if (itsAppletSize.height == 0) {
			itsAppletSize.height = 100;
		}

		// if we're not passed a name, use some derivative of our code
		String theName = getParameter("name");
		
		if (theName == null) {
		    theName = getParameter("code");
		    if (theName != null) {
    		    int theLen = theName.lastIndexOf('.');
    		    if (theLen != -1)
    		        theName = theName.substring(0, theLen);
    		}
 		}
 		
		setTitle(theName);

		validate();
	}

    private int doAppletInit() {
        // Adds the hidden applet, sizes and shows the frame, then calls init() unless the applet
        // was deserialized.
        setLayout(new BorderLayout());

        itsApplet.setStub(this);
        itsApplet.hide();

        ignoreResize = true;
        add("Center", itsApplet);
        ignoreResize = false;

        itsApplet.resize(itsAppletSize);

		pack();        
        show();
        
        itsApplet.requestFocus();

        if (doInit)
            itsApplet.init();
            
        doInit = true;

        return 0; /* No Error */
    }

    /**
     * itsActive turns true before start(), so isActive is already true while start runs. It turns
     * false again if start throws, and the exception still reaches setState, which treats it as a
     * failure.
     */
    private int doAppletStart() throws Exception {
        if (itsApplet != null) {
            itsApplet.show();
            validate();
            itsActive = true;
            try {
                itsApplet.start();
                validate();
            } catch (Exception e) {
                // if start() throws an error, make sure we set that we're not
                itsActive = false;
                throw e;
            }
        }
        return 0; /* No Error */
    }

    private int doAppletStop() {
        if (itsApplet != null) {
            itsApplet.hide();
            itsActive = false;
            itsApplet.stop();
        }
        return 0; /* No Error */
    }

    private int doAppletDestroy() {
    	// The frame is hidden even when no applet exists; flushAWT runs only while a context is
    	// still attached.
    	hide();
        if (itsApplet != null)
            itsApplet.destroy();

        if (itsContext != null) {
            itsContext.flushAWT();
		}
        return 0; /* No Error */
    }

    
    private void stopAudioClips() {
        Enumeration e = itsActiveClips.elements();
    
        while (e.hasMoreElements()) {
            AudioClip cl = (AudioClip)e.nextElement();
            cl.stop();
        }
    }    

    /**
     * Removes the applet and, holding the context's lock, posts WINDOW_DESTROY to every other
     * frame of the context. Clips are stopped and both caches replaced, so a reload fetches images
     * and audio again.
     */
    private int doAppletDispose() {
        if (itsApplet != null) {
            remove(itsApplet);
            itsApplet = null;

            synchronized (itsContext) {
            
            // dispose of all the frames not us.
            
                Enumeration e = itsContext.getAllFrames();
            
                while (e.hasMoreElements()) {
                    Frame otherApplet = (Frame)e.nextElement();
                    if (otherApplet != null && otherApplet != this) {
                        otherApplet.postEvent(new Event(otherApplet, Event.WINDOW_DESTROY, null));
                    }
                }
            }
            
        }

        stopAudioClips();
        
        imgHash = new Hashtable();
        audioHash  = new Hashtable();

        return 0;
    }
    
    static final int
    	TRANSITION(int inOldState, int inNewState)
    {
        // Old state goes in the high byte. Every state is below 256, so no two pairs collide;
        // TRANSITION(2, 4) = 516.
        return ((inOldState<<8) | inNewState);
    }

    public static final String stateName(int state) {
        switch (state) {
            case    eAppletNoTransition: return "No State";
            case    eAppletDisposed: return "eAppletDisposed";
            case    eAppletLoading: return "eAppletLoading";
            case    eAppletInit: return "eAppletInit";
            case    eAppletStopped: return "eAppletStopped";
            case    eAppletStarted: return "eAppletStarted";
            case    eAppletDestroy: return "eAppletDestroy";
            case    eAppletErrored: return "eAppletErrored";
           default: return "No State";
        }
    }
    
    /**
     * Does nothing if already in inState. Pairs not listed, such as Stopped to Init or any move
     * out of Errored except to Disposed, yield eErrorUnknownState. On success itsState becomes
     * inState. An error code or a thrown exception instead stops, destroys and disposes the
     * applet, unregisters the viewer, detaches the context, disposes the frame and stops the
     * dispatcher.
     */
    public void setState(int inState) {
        int theErr = 0;

        if (itsState == inState) {
            return;
        }
        
        if (debugStates) {
            System.out.println("Transition from " + stateName(itsState) + " to " + stateName(inState));
        }
        
        try {
            // same encoding as TRANSITION(old, new), spelled out so the labels are constants
            switch ((itsState << 8) | inState) {
                case    (eAppletDisposed << 8) | eAppletLoading:
                    if (itsEverBeenLoaded)
                        flushClassLoader(itsBaseURL);
                    itsEverBeenLoaded = true;
                    theErr = doLoadCode();
                    break;
                // From Disposed, any target other than Loading does no work, yet the state still
                // changes to it.
                case    (eAppletDisposed << 8) | eAppletInit:
                case    (eAppletDisposed << 8) | eAppletStopped:
                case    (eAppletDisposed << 8) | eAppletStarted:
                case    (eAppletDisposed << 8) | eAppletDestroy:
                    break;
                case    (eAppletLoading << 8) | eAppletDisposed:
                    theErr = doAppletDispose();
                    break;
                case    (eAppletLoading << 8) | eAppletInit:
                    theErr = doAppletInit();
                    break;
                case    (eAppletLoading << 8) | eAppletStopped:
                // Asking a loaded but uninitialised applet to stop, start or be destroyed destroys
                // it, and eAppletDestroy is recorded as the new state.
                case    (eAppletLoading << 8) | eAppletStarted:
                case    (eAppletLoading << 8) | eAppletDestroy:
                    theErr = doAppletDestroy();
                    inState = eAppletDestroy;
                    break;
                case    (eAppletInit << 8) | eAppletDisposed:
                    theErr = doAppletDestroy();
                    if (theErr == 0)
                        theErr = doAppletDispose();
                    break;
                case    (eAppletInit << 8) | eAppletStopped:
                    // An initialised applet has not been started, so stopping needs no work.
                    theErr = 0;
                    break;
                case    (eAppletInit << 8) | eAppletStarted:
                    theErr = doAppletStart();
                    break;
                case    (eAppletInit << 8) | eAppletDestroy:
                    theErr = doAppletDestroy();
                    break;
                case    (eAppletStopped << 8) | eAppletDisposed:
                    theErr = doAppletDestroy();
                    if (theErr == 0)
                        theErr = doAppletDispose();
                    break;
                case    (eAppletStopped << 8) | eAppletStarted:
                    theErr = doAppletStart();
                    break;
                case    (eAppletStopped << 8) | eAppletDestroy:
                    theErr = doAppletDestroy();
                    break;
                case    (eAppletStarted << 8) | eAppletDisposed:
                    theErr = doAppletStop();
                    if (theErr == 0)
                        theErr = doAppletDispose();
                    break;
                case    (eAppletStarted << 8) | eAppletStopped:
                    theErr = doAppletStop();
                    break;
                case    (eAppletDestroy << 8) | eAppletDisposed:
                    theErr = doAppletDispose();
                    break;
                case    (eAppletDestroy << 8) | eAppletInit:
                    theErr = doAppletInit();
                    break;
                case    (eAppletErrored << 8) | eAppletDisposed:
                    theErr = doAppletDispose();
                    break;
                default:
                    theErr = eErrorUnknownState;
                    break;
            }
        } catch (ThreadDeath err) {
            if (debugStates) {
                System.out.println("ThreadDeath: " + err);
                err.printStackTrace();
            }
            theErr = eErrorInterrupt;
        } catch (Exception ex) {
            JMAWTContext.reportContextException(ex);
            itsExceptionString = ex.getMessage();
            theErr = eErrorVanilla;
        } catch (Error err) {
            JMAWTContext.reportContextException(err);
            itsExceptionString = err.getMessage();
            theErr = eErrorVanilla;
        }
        if (theErr == 0) {
            itsState = inState;
        } else {
            if (debugStates) {
                System.out.println("Transition from " + itsState + " to " + inState + " caused error " + theErr +
                    (itsExceptionString == null ? "<no error string>" : itsExceptionString));                    
            }
            // The teardown calls the steps directly, not through setState, so they run from
            // whatever state failed. After disposal, itsApplet is null and the applet calls in
            // these steps are skipped.
            itsState = eAppletErrored;
            itsErrorState = theErr;
            showStatus("Applet Error: Closing");
			doAppletStop();
        	doAppletDestroy();
			doAppletDispose();
            appletViewers.removeElement(this);
        	if (itsContext != null) {
        	    itsContext.flushAWT();
        	    itsContext.setAppletViewer(null);
        	    itsContext = null;
        	}
			dispose();
            if (itsDispatcher != null) {
                itsDispatcher.stopDispatcher();
                itsDispatcher = null;
            }
        }
        if (debugStates) {
            System.out.println("state now " + stateName(itsState));
        }
    }
    
    public Applet getApplet() {
        return itsApplet;
    }

    /**
     * Closing the window runs the full close sequence before disposing the frame.
     */
    public boolean handleEvent(Event event) {

       	switch (event.id) {
       	case Event.WINDOW_DESTROY:
			// signal to the applet manager that we're closing and dispose of no longer needed stuff
			appletClose();
            dispose();
			return true;
		// Event 51234 is the one appletResize posts; preferredSize already reflects the new
		// itsAppletSize.
		case 51234: // size changed resize frame to preferred size and re-validate
		    resize(preferredSize());
		    validate();
		    return true;			
		}
		return super.handleEvent(event);
    }
    
    /**
     * The next getClassLoader call for this base creates a fresh loader, so classes load again.
     */
    public synchronized void flushClassLoader(URL inBase) {
        itsClassLoaders.remove(inBase);
    }
    
    public synchronized void flushClassLoaders() {
        itsClassLoaders = new Hashtable();
    }

    /**
     * Returns the cached loader for inBase or creates one. With a zipbase, a zip loader is tried
     * first. If that fails, itsBaseURL is recomputed from the document's directory, or the
     * document itself, and a plain loader is created and cached under that new base instead of the
     * one passed in. ThreadDeath is rethrown rather than treated as a failed zip.
     */
    synchronized JMAppletClassLoader getClassLoader(URL inBase) throws java.io.IOException {
        JMAppletClassLoader theLoader = (JMAppletClassLoader)itsClassLoaders.get(inBase);
        if (theLoader == null) {
            // if we're supposed to get a zip, try one
            if (itsGotZipFile) {
               try {
                  theLoader = new JMAppletZipClassLoader(inBase, ((Thread)itsContext).getThreadGroup());
               } catch(ThreadDeath t) { // propogate ThreadDeath exceptions
                  throw(t);
               } catch(Exception e) {    // attempting to load zip file threw some exception
                  theLoader = null;    // try findin the document instead
               } catch (Error ee) {  // something to do with loading the zipfile from the network
                  theLoader = null;    // try finding the document instead
               }
               if (theLoader == null) { // threw an error so try document
                  itsGotZipFile = false;
                  itsBaseURL = null;
        	    if (itsBaseURL == null) {
        	        String theFile = itsDocumentURL.getFile();
        	        int theIndex = theFile.lastIndexOf('/');
        	        if (theIndex > 0 && theIndex < theFile.length() - 1) {
        	            try {
        	                itsBaseURL = new URL(itsDocumentURL, theFile.substring(0, theIndex + 1));
        	            } catch (MalformedURLException e) {
        	                itsBaseURL = null;
        	            }
        	        }
                  }
                  if (itsBaseURL == null) {
                    itsBaseURL = itsDocumentURL;
                  }
                  inBase = itsBaseURL;
               }
            }
            if (theLoader == null) {                // vanilla, create a classloader
              theLoader = new JMAppletClassLoader(inBase, ((Thread)itsContext).getThreadGroup());
            }
            // Applies only to loaders created after the flag is set.
            if (theirForceCodeSaving) {
                theLoader.dumpClasses = true;
            }
            itsClassLoaders.put(inBase, theLoader);
        }
        return theLoader;
    }

    static boolean theirForceCodeSaving = false;

    public Dimension minimumSize() {
        return new Dimension(itsAppletSize.width, itsAppletSize.height);
    }

    public Dimension preferredSize() {
        return minimumSize();
    }

    public boolean isActive() {
        return itsActive;
    }

    // -- AppletStub Impl
    public URL getDocumentBase() {
        return itsDocumentURL;
    }

    public URL getCodeBase() {
        String theDocument = itsBaseURL.toString();
        int theIndex = theDocument.lastIndexOf('/');
        if (theIndex > 0 && theIndex < theDocument.length() - 1) {
            try {
                return new URL(theDocument.substring(0, theIndex + 1));
            } catch (MalformedURLException e) {
            }
        }
        return itsBaseURL;
    }

    public String getParameter(String inLabel) {
        // The key is lower-cased, matching how parse stores attribute and param names.
        return (String) itsAttributes.get(inLabel.toLowerCase());
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int inX, int inY) {
        // Records the new size and posts event 51234 to this frame, whose handleEvent then resizes
        // to it.
        if (!ignoreResize) {
            itsAppletSize.width = inX;
            itsAppletSize.height = inY;
            postEvent(new Event(this, 51234, itsAppletSize));
        }
    }
    
    private void deferSetState(int inState) {
        // Queues the request instead of running it; once the dispatcher is gone the request is
        // dropped.
        if (itsDispatcher != null) {
            itsDispatcher.queueEvent(new JMViewerEvent(this, inState));
        }
    }

    public void reshape(int inX, int inY, int inWidth, int inHeight) {
        // Keeps itsAppletSize in step with the frame, so preferredSize reports the size last set.
        itsAppletSize.width = inWidth;
        itsAppletSize.height = inHeight;
        super.reshape(inX, inY, inWidth, inHeight);
    }

    public void appletReload() {
        // Queues a full cycle. From Started this runs stop, destroy, dispose, a fresh load
        // (flushing the class loader), init and start; requests for the state already reached are
        // skipped by setState.
        showStatus("Applet Reloading");
        deferSetState(eAppletStopped);
        deferSetState(eAppletDestroy);
        deferSetState(eAppletDisposed);
        deferSetState(eAppletLoading);
        deferSetState(eAppletInit);
        deferSetState(eAppletStarted);
    }

    public void appletRestart() {
        // Like appletReload without the dispose and load steps, so the same applet object is
        // destroyed, initialised again and restarted.
        showStatus("Applet Restarted");
        deferSetState(eAppletStopped);
        deferSetState(eAppletDestroy);
        deferSetState(eAppletInit);
        deferSetState(eAppletStarted);
    }

    public void appletStart() {
        showStatus("Applet Started");
        deferSetState(eAppletStarted);
    }

    public void appletStop() {
        showStatus("Applet Stopped");
        deferSetState(eAppletStopped);
    }

    /**
     * Runs the close steps synchronously, then detaches from the context and dispatcher. The
     * itsContext check makes a second call, or a call after an error teardown, do nothing.
     */
    public void appletClose() {
        if (itsContext != null) {
            showStatus("Applet Closing");
            setState(eAppletStopped);
            setState(eAppletDestroy);
            setState(eAppletDisposed);
            appletViewers.removeElement(this);
            itsContext.flushAWT();
    	    itsContext.setAppletViewer(null);
    	    itsContext = null;
    	    itsDispatcher.stopDispatcher();
    	    itsDispatcher = null;
        }
    }
    
    void contextDispose() {
    	    // Detaches without running any life-cycle step; both the context and the dispatcher
    	    // must still be set.
    	    itsContext.setAppletViewer(null);
    	    itsContext = null;
    	    itsDispatcher.stopDispatcher();
    	    itsDispatcher = null;    
    }
    
    private void debug(String inMessage) {
        if (debug) {
            System.err.println(inMessage);
        }
    }

    /**
     * Streams kept under a key for the applets of this context (AppletContext since JDK 1.4).
     */
    private java.util.Hashtable itsStreams = new java.util.Hashtable();

    public void setStream(String key, InputStream stream) {
        // A null stream removes the key, since a Hashtable cannot hold null values.
        if (stream == null)
            itsStreams.remove(key);
        else
            itsStreams.put(key, stream);
    }

    public InputStream getStream(String key) {
        return (InputStream) itsStreams.get(key);
    }

    public java.util.Iterator getStreamKeys() {
        return itsStreams.keySet().iterator();
    }
}
