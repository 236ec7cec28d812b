/*
 * Hosts one applet in a Frame that serves as both its AppletStub and its AppletContext, and drives
 * the applet through load, init, start, stop, destroy and dispose states. The constructor reads
 * the applet's attributes from a locator, derives the base URL and the frame size, registers the
 * viewer in a static list and with its AWT context, and creates a dispatcher. appletStart,
 * appletStop, appletRestart and appletReload queue target states on that dispatcher, while
 * appletClose calls setState directly. setState maps each old/new state pair to the do* helpers,
 * and on any nonzero result tears the whole viewer down. Class loaders, images and audio buffers
 * are cached per URL in hashtables, and the static initializer replaces the system properties and
 * installs the security manager when the class loads.
 */
package com.apple.mrj.JManager;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.awt.image.URLImageSource;

/**
 * The state constants such as eAppletDisposed are inherited from JMConstantsOld. Because the class
 * implements AppletContext itself, getAppletContext returns the viewer.
 */
public class JMAppletViewer_OLD extends Frame implements AppletStub, AppletContext, JMConstantsOld {

    // com.apple.mrj stuff

    private static boolean debug;

    /**
     * Feeds the http.agent property in the static block. Static initializers run in textual order,
     * so this field, restrictAccess, restrictDefine and appletViewers all get their values before
     * that block reads them.
     */
    public static String theVersion = "2.0";

    /**
     * When null (after disavowViewer), showDocument and showStatus skip their native calls.
     */
    JMAppletViewerImpl itsViewerImpl;
    JMAWTContextImpl   itsContext;
    AVDispatcher	   itsDispatcher;

    /**
     * Every clip handed out by getAudioClip, so that stopAudioClips can stop them during dispose.
     */
    Vector			   itsActiveClips;
    /**
     * Both caches are keyed by URL and are replaced with empty tables in doAppletDispose.
     */
    Hashtable          audioHash = new Hashtable();
    Hashtable          imgHash = new Hashtable();

    JMAppletViewerImpl getViewerImpl() { return itsViewerImpl; }

    public JMAppletViewer_OLD(JMAppletViewerImpl viewerImpl, JMAWTContextImpl context, JMAppletLocator applet, int ixApplet) throws IOException {
    	// The context check comes first, so a rejected construction leaves no entry in
    	// appletViewers. setupFrame must run before registration because other viewers' getApplet
    	// reads this viewer's attributes through getParameter.
    	if (context.getAppletViewer() != null)
    		throw new IllegalArgumentException("Only one JMAppletViewer per JMAWTContextImpl");
    	itsViewerImpl = viewerImpl;
    	itsContext	  = context;
    	itsActiveClips= new Vector();
        setupFrame(applet, ixApplet);
    	appletViewers.addElement(this);
    	itsContext.postMaxPriority(Thread.MAX_PRIORITY);
    	itsContext.setAppletViewer(this);
    	itsDispatcher = new AVDispatcher(itsContext);
    }

    void disavowViewer() {
       itsViewerImpl = null;
    }



    /**
     * Every call runs the connect check, even when the URL is already cached. One ULAWAudioBuffer
     * is shared per URL, but each call wraps it in a new ULAWAudioClip. Synchronization keeps two
     * threads from building two buffers for the same URL.
     */
    synchronized AudioClip getAudioClipFromCache(URL url) {
        SecurityManager security = System.getSecurityManager();
        if (security != null) {
            security.checkConnect(url.getHost(), url.getPort());
        }
        ULAWAudioBuffer audioBuffer = (ULAWAudioBuffer) audioHash.get(url);
        if (audioBuffer == null) {
            audioBuffer = new ULAWAudioBuffer(url);
            audioHash.put(url, audioBuffer);
        }
        return (new ULAWAudioClip(audioBuffer));
    }


    public AudioClip getAudioClip(URL url) {
        AudioClip ac = getAudioClipFromCache(url);
        // Records the clip so that dispose can stop it later.
        itsActiveClips.addElement(ac);
        return ac;
    }

    /**
     * On a miss, an image is created from a URLImageSource and cached. If creation throws, the
     * exception is swallowed and null is returned, nothing is cached, and the next call tries
     * again.
     */
    synchronized Image getImageFromHash(URL url) {
        Image image = (Image) imgHash.get(url);

        if (image == null) {
        	try {
        		imgHash.put(url, image = 
        			Toolkit.getDefaultToolkit().createImage(new URLImageSource(url)));
        	} catch (Exception e) {}
        }
        return image;
    }

    public Image getImage(URL url) {
        return getImageFromHash(url);
    }

    /**
     * Shared by all viewers in the VM and scanned by getApplet and getApplets. Entries are added
     * in the constructor and removed by appletClose and by the error path in setState.
     */
    static Vector		appletViewers = new Vector();

    /**
     * Matches the requested name against each viewer's "name" parameter without regard to case, so
     * "Clock" finds a viewer whose parameter is "CLOCK". Only viewers with an equal document base
     * are considered, and this viewer itself is among the candidates. A SecurityException skips
     * that candidate and the scan continues. Returns null when nothing matches.
     */
    public Applet getApplet(String name) {
        JMAppletSecurityOld security = (JMAppletSecurityOld) System.getSecurityManager();

        name = name.toLowerCase();

        Enumeration e = appletViewers.elements();

        while (e.hasMoreElements()) {
            JMAppletViewer_OLD p = (JMAppletViewer_OLD) e.nextElement();
            String param = p.getParameter("name");

            if (param != null) {
                param = param.toLowerCase();
            }

            if (name.equals(param) && p.getDocumentBase().equals(getDocumentBase())) {
                try {
                    if (security != null) {
                        security.checkConnect(itsBaseURL.getHost(), p.itsBaseURL.getHost());
                    }

                    return p.getApplet();
                } catch (SecurityException ex) {
                }
            }
        }

        return null;
    }

    /**
     * Collects the applets of every registered viewer that shares this document base, this one
     * included. Candidates whose security check throws are left out silently.
     */
    public Enumeration getApplets() {
        JMAppletSecurityOld security = (JMAppletSecurityOld) System.getSecurityManager();
        Vector v = new Vector();
        Enumeration e = appletViewers.elements();
        while (e.hasMoreElements()) {
            JMAppletViewer_OLD p = (JMAppletViewer_OLD) e.nextElement();
            if (p.getDocumentBase().equals(getDocumentBase())) {
                try {
                    if (security != null) {
                        security.checkConnect(itsBaseURL.getHost(), p.itsBaseURL.getHost());
                    }
                    v.addElement(p.getApplet());
                } catch (SecurityException ex) {
                }
            }
        }
        return v.elements();
    }

    public void showDocument(URL url) {
        // A document shown without a target replaces the current one, through the "_self" target.
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        if (itsViewerImpl != null) {
            try {
                // The URL and the target are wrapped in JMTextImpl references for the native call,
                // and those references are released once the call returns. A JManagerException is
                // handed to the context rather than to the caller.
                JMTextImpl urlRef = new JMTextImpl(url.toString());
                JMTextImpl targetRef = new JMTextImpl(target);
                JManagerImpl.jmShowDocument0(itsViewerImpl.getRef(), urlRef.getRef(), targetRef.getRef());
                urlRef.forgetReference();
                targetRef.forgetReference();

            } catch (JManagerException e) { 
            	itsContext.reportException(e); 
            }
        }
    }

    public void showStatus(String status) {
        if (itsViewerImpl != null) {
            try {
                // The same wrapping and release as showDocument, for the status string.
                JMTextImpl ref = new JMTextImpl(status);
                JManagerImpl.jmShowStatus0(itsViewerImpl.getRef(), ref.getRef());
                ref.forgetReference();
            } catch (JManagerException e) { 
            	itsContext.reportException(e); 
            }
        }
    }

    /**
     * Each prefix becomes a package.restrict.access.<prefix> property set to "true" in the static
     * block. For example, "sun.tools" yields package.restrict.access.sun.tools.
     */
    static String[]            restrictAccess = { "sun.tools", "com.apple" };
    /**
     * Each prefix becomes a package.restrict.definition.<prefix> property set to "true".
     */
    static String[]                      restrictDefine = { "java", "sun", "com.apple" };
    Applet           itsApplet;
    JMAppletClassLoader itsLoader;
    /**
     * Defaults to 100x100. It is changed by the width and height parameters, appletResize and
     * reshape, and minimumSize and preferredSize report it.
     */
    Dimension         itsAppletSize = new Dimension(100, 100);
    URL    itsDocumentURL;
    URL    itsBaseURL;
    Hashtable     itsAttributes;
    String                  itsExceptionString;
    /**
     * Holds the current lifecycle constant. itsErrorState keeps the nonzero code of the transition
     * that failed.
     */
    int                    itsState;
    int                    itsErrorState;
	boolean itsActive;
    /**
     * Set to false only by a serialized load, so that doAppletInit skips init() once for that
     * instance.
     */
    boolean doInit = true;

    /**
     * Raised only while doAppletInit adds the applet, so any appletResize made during add()
     * neither records a size nor posts a resize event.
     */
    boolean ignoreResize = false;

    /**
     * Class loaders keyed by codebase URL, filled by getClassLoader and cleared by the flush
     * methods.
     */
    private Hashtable itsClassLoaders = new Hashtable();


    static {
        // The current system properties serve as defaults. Explicit put calls override them, while
        // getProperty below still sees the defaults.
        Properties props = new Properties(System.getProperties());
        props.put("acl.read", "+");
        props.put("acl.read.default", "");
        props.put("acl.write", "+");
        props.put("acl.write.default", "");

        props.put("browser", "JMAppletViewer");
        props.put("browser.version", "1.0apple");
        props.put("browser.vendor", "Apple Computer Inc.");

        // With theVersion at "2.0", this yields "JDK/2.0".
        props.put("http.agent", "JDK/" + theVersion);

        // The value is set only when neither these properties nor the existing system properties
        // already define the key, so a value given at launch is kept.
        if (props.getProperty("jam.security.restrictAccess") == null)
	props.put("jam.security.restrictAccess", "true");
        if (props.getProperty("jam.security.restrictDefinition") == null)
	props.put("jam.security.restrictDefinition", "true");

        props.put("java.version.applet", "true");
        props.put("java.vendor.applet", "true");
        props.put("java.vendor.url.applet", "true");
        props.put("java.class.version.applet", "true");
        props.put("os.name.applet", "true");
        props.put("os.version.applet", "true");
        props.put("os.arch.applet", "true");
        props.put("file.separator.applet", "true");
        props.put("path.separator.applet", "true");
        props.put("line.separator.applet", "true");
        props.put("browser.applet", "true");

        for (int i = 0; i < restrictAccess.length; ++i) {
            props.put("package.restrict.access." + restrictAccess[i], "true");
        }

        for (int i = 0; i < restrictDefine.length; ++i) {
            props.put("package.restrict.definition." + restrictDefine[i], "true");
        }

        try {
            // The optional file under java.home/lib is loaded into the same table, so its entries
            // override the values set above. Any failure, including a missing file, is ignored.
            FileInputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/appletviewer.properties");
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
        }

        // The properties are replaced before the new security manager is installed, so that this
        // call is not subject to the manager's property check.
        System.setProperties(props);
        System.setSecurityManager(new JMAppletSecurityOld());
    }

    //==========================
    // LOAD APPLET DATA STRUCTURES
    //==========================

    private void setupFrame(JMAppletLocator appletLocator, int ixApplet) {
        String att;

        // itsAttributes must be assigned before any getParameter call below, because getParameter
        // reads from it.
        itsState = eAppletDisposed;
        itsErrorState = 0;
		itsDocumentURL = appletLocator.getURL();
		itsAttributes = appletLocator.getAppletAttrs(ixApplet);

        // Compute the base URL

        if (itsBaseURL == null) {
        	att = getParameter("codebase");
        	if (att != null) {
	            if (!att.endsWith("/"))
	                att = att + "/";
	            try {
	                itsBaseURL = new URL(itsDocumentURL, att);
	            } catch (MalformedURLException e) {
	            }
        	}
    	}
    	
    	if (itsBaseURL == null) {
    		att = getParameter("zipbase");
    		if (att != null) {
    			// A zipbase is used only when it doesn't end in '/'. It is then treated as a zip
    			// file, and itsGotZipFile makes getClassLoader try a zip loader first.
    			if (!att.endsWith("/")) {
    				try {
    					itsBaseURL = new URL(itsDocumentURL, att);
    					itsGotZipFile = true;
    				} catch (MalformedURLException e) {}
    			}
    		}
    	}

        if (itsBaseURL == null) {
            String file = itsDocumentURL.getFile();
            int i = file.lastIndexOf('/');
            // Falls back to the document's directory. For "/a/page.html", i is 2 and the base
            // becomes "/a/". A file that ends in '/', or has no slash after position 0, fails the
            // test and falls through to the document URL.
            if (i > 0 && i < file.length() - 1) {
                try {
                    itsBaseURL = new URL(itsDocumentURL, file.substring(0, i + 1));
                } catch (MalformedURLException e) {
                }
            }
        }

        if (itsBaseURL == null) {
            itsBaseURL = itsDocumentURL;
        }
        // Sizes and titles the frame once the attributes and the base URL are known.
        setupAppletPart();
    }


    //=========================
    // UTILITY METHODS
    //=========================

    private int doLoadCode() {
        String nm = null;
        String serName = null;

        // Return codes: 0 means loaded; 1 a general failure with its text in itsExceptionString; 2
        // an interrupt or ThreadDeath; 3 neither code nor object given; 4 class not found; 5
        // illegal access; 6 instantiation failure. setState treats any nonzero result as an error.
        itsState = eAppletLoading;

        try {
            itsLoader = getClassLoader(itsBaseURL);
            // Thread.interrupted also clears the interrupt flag, so the interrupt is consumed here
            // and reported as code 2.
            if (Thread.interrupted())
            	return 2;
        } catch (IOException e) {
        	itsExceptionString = e.getMessage();
            return 1;
        }

		String jarFiles = getParameter("archive");
		if (jarFiles != null) {
			debug("archive parameter "+ "is \"" + jarFiles + "\"");
			JMAppletResourceLoader resourceLoader = itsLoader.getResourceLoader();
			// Archive names are split on commas and spaces, so "a.jar, b.jar" loads "a.jar" and
			// then "b.jar" against getCodeBase. A jar that fails to load is logged and skipped.
			StringTokenizer st = new StringTokenizer(jarFiles, ", ", false);

			while (st.hasMoreTokens()) {
				String tok = st.nextToken().trim();
				debug("load archive for codebase " + getCodeBase() + ", file " + tok);
				try {
					resourceLoader.loadJar(getCodeBase(), tok);
				} catch (IOException x) {
					debug("error loading archive " + tok + x);
				}
			}

		} else
			debug("No jar files specified");
        
        serName = getParameter("object");
        nm = getParameter("code");
        // When both code and object are given, code wins and the serialized form is ignored.
        if (nm == null && serName == null) {
            return 3;
        }

        if (nm != null) {
            if (nm.endsWith(".class")) {
                // For example, "pkg/Foo.class" becomes "pkg.Foo". Slashes are replaced only when
                // one of the two suffixes is removed, so "pkg/Foo" is passed on unchanged.
                nm = nm.substring(0, nm.length() - 6).replace('/', '.');
            } else if (nm.endsWith(".java")) {
                nm = nm.substring(0, nm.length() - 5).replace('/', '.');
            }

            try {
                itsApplet = (Applet) itsLoader.loadClass(nm).newInstance();

                if (Thread.interrupted())
                	return 2;
            } catch (ClassNotFoundException e) {
            	itsExceptionString = "ClassNotFoundException for "+e.getMessage();
                return 4;
            } catch (InstantiationException e) {
            	itsExceptionString = "InstantiationException for "+e.getMessage();
                return 6;
            } catch (IllegalAccessException e) {
            	itsExceptionString = "IllegalAccessException for "+e.getMessage();
                return 5;
            } catch (Exception e) {
            	itsExceptionString = e.toString()+" for "+e.getMessage();
                return 1;
            } catch (ThreadDeath td) {
            	return 2;
            } catch (Error e) {
            	itsExceptionString = e.toString()+" for "+e.getMessage();
            	return 1;
            }
            // A freshly constructed applet must have init() called by doAppletInit.
            doInit = true;
        } else {
            // Serialized Applet...
            try {
                debug("loading serialized applet: " + serName);
                InputStream is = itsLoader.getResourceAsStream(serName);
                try {
                    // The stream is read through the applet's class loader so that the applet's
                    // own classes resolve during deserialization. The finally block closes the
                    // stream whether or not reading succeeds.
                    ObjectInputStream ois = new JMAppletObjectInputStream(is, itsLoader);
                    Object serObject = ois.readObject();
                    itsApplet = (Applet) serObject;
                    // The deserialized instance skips init() on its first doAppletInit.
                    doInit = false;
                } finally {
                    if (is != null) {
                        try { is.close(); } catch (IOException e) {}
                    }
                }
            } catch (Exception x) {
            	itsExceptionString = x.getMessage();
         		return 1;
            }
        }

        showStatus("Applet Loaded");
        return 0;
    }

    void setupAppletPart() {
        String name;
        String att;
        int i;

        // Width
    	att = getParameter("width");
        if (att != null) {
            try {
                // A non-numeric value is ignored and the previous size kept. For example, width
                // "abc" leaves the width at 100.
                itsAppletSize.width = Integer.valueOf(att).intValue();
            } catch (Exception e) {
            }
        }

        // Height
        att = getParameter("height");
        if (att != null) {
            try {
                itsAppletSize.height = Integer.valueOf(att).intValue();
            } catch (Exception e) {
            }
        }

        // A zero width or height falls back to 100. Negative values pass through unchanged.
        if (itsAppletSize.width == 0) 
        	itsAppletSize.width = 100;
        if (itsAppletSize.height == 0) 
        	itsAppletSize.height = 100;

        // Name is based on name, or class if name isn't available
        name = getParameter("name");
        if (name == null) {
            // Without a name parameter, the title is the code value with its last dotted suffix
            // cut off. "Clock.class" gives "Clock", but "pkg.Clock" gives "pkg". With neither
            // parameter, the title is null.
            name = getParameter("code");
            if (name != null) {
                i = name.lastIndexOf('.');
                if (i != -1) {
                    name = name.substring(0, i);
                }
            }
        }
        setTitle(name);
        validate();
    }

    //============================================
    // ROUTINES CALLED FROM AppletViewer THREAD
    //============================================

    private int doAppletInit() {
        setLayout(new BorderLayout());
        // The stub is set before the applet joins the frame so that the applet can already reach
        // its parameters and context. Hiding it first avoids a visible flash before the frame is
        // laid out.
        itsApplet.setStub(this);
        itsApplet.hide();    // Prevent Flash of Applet
        ignoreResize = true;
        add("Center", itsApplet);  // add stashes the Applet in the
        ignoreResize = false;      //    frame window
        // pack() sizes the frame from preferredSize, which reports itsAppletSize.
        itsApplet.resize(itsAppletSize);
        pack();
        show();
        itsApplet.requestFocus();
        if (doInit)
        	itsApplet.init();
        // The flag is reset so that any later re-init, as in appletRestart, calls init() again.
        doInit = true;
        
        return 0;
    }

    private int doAppletStart() throws Exception {
        if (itsApplet != null) {
            itsApplet.show();
            validate();
            // The flag is raised before start(), so isActive reports true while start runs. If
            // start throws, the flag is cleared and the exception rethrown, and setState turns it
            // into code 1.
            itsActive = true;
            try {
                itsApplet.start();
                validate();
            } catch(Exception e) {
                itsActive = false;
                throw e;
            }
        }
        return 0;
    }

    private int doAppletStop() {
        if (itsApplet != null) {
            itsApplet.hide();
            // Cleared before stop(), so the applet sees itself as inactive while stopping.
            itsActive = false;
            itsApplet.stop();
        }
        return 0;
    }

    private int doAppletDestroy() {
        hide();
        if (itsApplet != null) {
            itsApplet.destroy();
        }
        if (itsContext != null) itsContext.flushAWT();
        return 0;
    }
    
    private void stopAudioClips() {
    	Enumeration e = itsActiveClips.elements();
    	
    	while (e.hasMoreElements()) {
    		AudioClip clip = (AudioClip)e.nextElement();
    		clip.stop();
    	}
    }

    private int doAppletDispose() {
        if (itsApplet != null) {
            // Removing the applet and nulling it makes getApplet return null from this point on.
            remove(itsApplet);
            itsApplet = null;
            
            // ask every other frame of this context to close
            synchronized(itsContext) {
            	Enumeration frames = itsContext.getAllFrames();
            	while (frames.hasMoreElements()) {
            		Component aFrame = (Component)frames.nextElement();
            		if (aFrame != null && aFrame != this)
            			aFrame.postEvent(new Event(aFrame, Event.WINDOW_DESTROY, null));
            	}
            }

        }

        // Clips are stopped and both caches replaced even when no applet was present.
        stopAudioClips();
        imgHash = new Hashtable();
        audioHash = new Hashtable();

        return 0;
    }

    //==================================
    // AppletViewer State Transitions
    //==================================


    static final int TRANSITION(int inOldState, int inNewState) { return inOldState << 8 | inNewState; }

    /**
     * Gives the state names used only by the debugStates trace.
     */
    public static final String stateName(int state) {

        switch (state) {

        case eAppletDisposed:
            return "eAppletDisposed";
        case eAppletLoading:
            return "eAppletLoading";
        case eAppletInit:
            return "eAppletInit";
        case eAppletStopped:
            return "eAppletStopped";
        case eAppletStarted:
            return "eAppletStarted";
        case eAppletDestroy:
            return "eAppletDestroy";
        case eAppletErrored:
            return "eAppletErrored";

        default:
        	return "No State"; 
        }
    }


    /**
     * Enables a console trace of every transition in setState.
     */
    static boolean debugStates = false;
    /**
     * From the second load on, the codebase's cached loader is dropped so that classes are loaded
     * afresh.
     */
    boolean itsEverBeenLoaded = false;

	public void setState(int toState) {

        // Asking for the current state does nothing, and the dispatcher relies on this when queued
        // targets repeat.
        if (itsState == toState) {
            return;
        }

        if (debugStates) {
            System.out.println("Transition from "+ stateName(itsState)+" to "+stateName(toState));
        }
        
        int errorThisTime = 0;

        try {
            // The key packs the old state above the low eight bits and the new state in them, and
            // the case labels are built the same way. Pairs not listed fall to default and become
            // error code 7.
            switch (TRANSITION(itsState, toState)) {

            case eAppletDisposed << 8 | eAppletLoading:
            	if (itsEverBeenLoaded) {
            		flushClassLoader(itsBaseURL);
                }

                itsEverBeenLoaded = true;
                errorThisTime = doLoadCode();
                break;

            // From disposed, these targets succeed without doing any work, so itsState moves to
            // the target although no applet exists.
            case eAppletDisposed << 8 | eAppletInit:
            case eAppletDisposed << 8 | eAppletStopped:
            case eAppletDisposed << 8 | eAppletStarted:
            case eAppletDisposed << 8 | eAppletDestroy:
                break;

            case eAppletLoading << 8 | eAppletDisposed:
                errorThisTime = doAppletDispose();
                break;

            case eAppletLoading << 8 | eAppletInit:
                errorThisTime = doAppletInit();
                break;

            // Stopping or starting a freshly loaded, un-inited applet instead destroys it and
            // records eAppletDestroy as the new state.
            case eAppletLoading << 8 | eAppletStopped:
            case eAppletLoading << 8 | eAppletStarted:
            case eAppletLoading << 8 | eAppletDestroy:
                errorThisTime = doAppletDestroy();
                toState = eAppletDestroy;
                break;

            case eAppletInit << 8 | eAppletDisposed:
                errorThisTime = doAppletDestroy();
                if (errorThisTime == 0) {
                    errorThisTime = doAppletDispose();
                }
                break;

            // An inited but never started applet needs nothing to count as stopped.
            case eAppletInit << 8 | eAppletStopped:
                errorThisTime = 0;
                break;

            case eAppletInit << 8 | eAppletStarted:
                errorThisTime = doAppletStart();
                break;

            case eAppletInit << 8 | eAppletDestroy:
                errorThisTime = doAppletDestroy();
                break;

            case eAppletStopped << 8 | eAppletDisposed:
                errorThisTime = doAppletDestroy();
                if (errorThisTime == 0) {
                    errorThisTime = doAppletDispose();
                }
                break;

            case eAppletStopped << 8 | eAppletStarted:
                errorThisTime = doAppletStart();
                break;

            case eAppletStopped << 8 | eAppletDestroy:
                errorThisTime = doAppletDestroy();
                break;

            case eAppletStarted << 8 | eAppletDisposed:
                errorThisTime = doAppletStop();
                if (errorThisTime == 0) {
                    errorThisTime = doAppletDispose();
                }
                break;

            case eAppletStarted << 8 | eAppletStopped:
                errorThisTime = doAppletStop();
                break;

            case eAppletDestroy << 8 | eAppletDisposed:
                errorThisTime = doAppletDispose();
                break;

            // Re-init after destroy reuses the same applet object. appletRestart goes Stopped,
            // Destroy, Init, Started without disposing, while appletReload adds Disposed and
            // Loading so that the class is loaded again.
            case eAppletDestroy << 8 | eAppletInit:
                errorThisTime = doAppletInit();
                break;

            case eAppletErrored << 8 | eAppletDisposed:
                errorThisTime = doAppletDispose();
                break;

            default:
                errorThisTime = 7;
                break;
            }
        } catch (ThreadDeath td) {
        	if (debugStates) {
        		td.printStackTrace();
        	}
        	errorThisTime = 2;
        }
        catch (Exception e) {
            JMAWTContextImpl.reportContextException(e);
			itsExceptionString = e.toString()+" for "+e.getMessage();
            errorThisTime = 1;
        }
		catch (Error e) {
            JMAWTContextImpl.reportContextException(e);
            itsExceptionString = e.toString()+" for "+e.getMessage();
            errorThisTime = 1;
        }

        if (errorThisTime == 0) {
            itsState = toState;
        } else {
            if (debugStates) {
                System.out.println("Transition from "+itsState+" to "+toState+" caused error "+errorThisTime+
                					(itsExceptionString == null ? "<no error string>" : itsExceptionString));
            }
            // Teardown runs stop, destroy and dispose regardless of how far the applet got. Their
            // return values are overwritten, so only the original code survives in itsErrorState.
            itsState = eAppletErrored;
            itsErrorState = errorThisTime;
            showStatus("Applet Error: Closing");
            errorThisTime = doAppletStop();
            errorThisTime = doAppletDestroy();
            errorThisTime = doAppletDispose();
            appletViewers.removeElement(this);

            // The context is detached and the dispatcher stopped, so later deferSetState calls are
            // dropped.
            if (itsContext != null) {
            	itsContext.flushAWT();
            	itsContext.setAppletViewer(null);
            	itsContext = null;
            	if (itsExceptionString != null) {
            		System.out.println("An exception occurred: " + itsExceptionString);
            	}
            }
            dispose();
            if (itsDispatcher != null) {
            	itsDispatcher.stopDispatcher();
            	itsDispatcher = null;
            }
        }
        
        if (debugStates) {
            System.out.println("state now "+ stateName(itsState));
        }
    }

    //=============================
    // READ-ONLY PROPERTY ACCESSORS
    //=============================

    public Applet getApplet() {
        return itsApplet;
    }

    //===========================
    // WINDOW EVENTS
    //===========================

    public boolean handleEvent(Event evt) {
        switch (evt.id) {
        // This is the event doAppletDispose posts to the context's other frames. This viewer
        // handles it by closing its own applet.
        case Event.WINDOW_DESTROY:
            appletClose();
            dispose();
            return true;
        case 51234: // applet size update posted by appletResize
            // preferredSize reflects the size that appletResize stored, so the frame adopts the
            // size the applet asked for.
            resize(preferredSize());
            validate();
            return true;
        }
        return super.handleEvent(evt);
    }

	public synchronized void flushClassLoader(URL codebase) {
		// The next getClassLoader call for this codebase creates a new loader.
		itsClassLoaders.remove(codebase);
	}
	
	public synchronized void flushClassLoaders() {
		itsClassLoaders = new Hashtable();
	}

	/**
	 * Set by setupFrame for a zipbase, and cleared when the zip loader can't be built.
	 */
	boolean itsGotZipFile = false;

	/**
	 * When true, every newly created loader gets dumpClasses set.
	 */
	static boolean theirForceCodeSaving;

	/**
	 * Returns the cached class loader for the codebase, creating one if needed.
	 */

	synchronized JMAppletClassLoader getClassLoader(URL codebase) throws IOException {
		// On a miss with a zip base, a zip loader is tried first. ThreadDeath is rethrown, while
		// any other failure switches to the document's directory: itsBaseURL is rebuilt there and
		// the plain loader is cached under that new codebase rather than the one requested.
		JMAppletClassLoader c = (JMAppletClassLoader)itsClassLoaders.get(codebase);

		if (c == null) {
			
			if (itsGotZipFile) {
				try {
					c = new JMAppletZipClassLoader(codebase, itsContext.getThreadGroup());
				} catch (ThreadDeath z) {
					throw z;
				} catch (Error e) {
					c = null;
				} catch (Exception e) {
					c = null;
				}

				if (c == null) {
					// shift to local-dir only
					itsGotZipFile = false;
					itsBaseURL = null;

					if (itsBaseURL == null) {
						String file = itsDocumentURL.getFile();
						int i = file.lastIndexOf('/');
						if (i > 0 && i < file.length() - 1) {
							try {
								itsBaseURL = new URL(itsDocumentURL, file.substring(0, i + 1));
							} catch (MalformedURLException e) {
								itsBaseURL = null;
							}
						}
					}

					if (itsBaseURL == null) {
						itsBaseURL = itsDocumentURL;
					}

					codebase = itsBaseURL;
				}
			}

			if (c == null) {
				c = new JMAppletClassLoader(codebase, itsContext.getThreadGroup());
			}

			if (theirForceCodeSaving) {
				c.dumpClasses = true;
			}

			itsClassLoaders.put(codebase, c);
		}

		return c;
	}

    public Dimension minimumSize() {
        // Returns a copy, so callers can't change itsAppletSize through it.
        return new Dimension(itsAppletSize.width, itsAppletSize.height);
    }

    public Dimension preferredSize() {
        return minimumSize();
    }
    
    public boolean isActive() {
    	return itsActive;
    }

    public URL getDocumentBase() {
        return itsDocumentURL;
    }

    public URL getCodeBase() {
    	String base = itsBaseURL.toString();
        int ixSlash = base.lastIndexOf('/');
        URL result;
       	if (ixSlash > 0 && ixSlash < base.length() - 1) {
        	try {
        		result = new URL(base.substring(0, ixSlash + 1));
        		return result;
        	} catch (MalformedURLException mue) {}
        }
        return itsBaseURL;
    }

    //=================
    // AppletStub INTERFACE
    //=================

    public String getParameter(String name) {
        // Keys are lowercased before lookup, so the attribute table must hold lowercase keys.
        return (String) itsAttributes.get(name.toLowerCase());
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        // The resize is posted as an event rather than done inline, and handleEvent applies it.
        if (!ignoreResize) {
            itsAppletSize.width = width;
            itsAppletSize.height = height;
            postEvent(new Event(this, 51234, itsAppletSize));
        }
    }

    private void deferSetState(int ixEvent) {
    	// Targets are queued for the dispatcher to apply later. Once the dispatcher has been
    	// stopped and nulled, requests are dropped silently.
    	if (itsDispatcher != null)
	    	itsDispatcher.queueEvent(new JMViewerEvent(this, ixEvent));
    }
    
    
    public void reshape(int x, int y, int width, int height) {
    	// Records the new size so that preferredSize follows a resize of the frame.
    	itsAppletSize.width = width;
        itsAppletSize.height = height;
    	super.reshape(x, y, width, height);
    }

    /**
     * Walks the applet back to disposed and forward again through a fresh load, one queued step at
     * a time.
     */
    public void appletReload() {
        showStatus("Applet Reloading");
		deferSetState(eAppletStopped);
		deferSetState(eAppletDestroy);
		deferSetState(eAppletDisposed);
		deferSetState(eAppletLoading);
		deferSetState(eAppletInit);
		deferSetState(eAppletStarted);
    }

    public void appletRestart() {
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

    public void appletClose() {
        // Runs synchronously rather than through the dispatcher. The null check makes a second
        // close skip the teardown, and the final removeElement runs in either case.
        if (itsContext != null) {
        	JMAWTContextImpl savedContext = itsContext;
            showStatus("Applet Closing");
			setState(eAppletStopped);
			setState(eAppletDestroy);
			setState(eAppletDisposed);
			appletViewers.removeElement(this);
			itsContext = null;
			savedContext.flushAWT();
			savedContext.setAppletViewer(null);
			itsDispatcher.stopDispatcher();
			itsDispatcher = null;
        }
        appletViewers.removeElement(this);
    }

    // Detaches this viewer from its context and stops the dispatcher.
    public void contextDispose()
    {
    	// Requires a live context and dispatcher. Unlike appletClose, it moves the applet through
    	// no states.
    	itsContext.setAppletViewer(null);
    	itsContext = null;
    	itsDispatcher.stopDispatcher();
    	itsDispatcher = null;
    }
    
    private void debug(String s) {
    	if (debug) {
    		System.err.println(s);
    	}
    }

    /**
     * Streams kept under a key for the applets of this context (AppletContext since JDK 1.4).
     */
    private java.util.Hashtable itsStreams = new java.util.Hashtable();

    public void setStream(String key, InputStream stream) {
        // A null stream removes the key. The key itself can't be null, since Hashtable rejects
        // null keys.
        if (stream == null)
            itsStreams.remove(key);
        else
            itsStreams.put(key, stream);
    }

    public InputStream getStream(String key) {
        return (InputStream) itsStreams.get(key);
    }

    public java.util.Iterator getStreamKeys() {
        // The iterator walks the table's live key set.
        return itsStreams.keySet().iterator();
    }
}
