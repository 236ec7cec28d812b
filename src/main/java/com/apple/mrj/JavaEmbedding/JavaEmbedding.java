/*
 * Hosts applets inside a native Carbon window. The first call to createApplet sets up the plugin
 * runtime, and each call merges HTML attributes and params into one lower-cased table, builds the
 * applet frame through a factory and sizes it from the width and height entries. The host then
 * drives that frame through static calls that fetch its VFramePeer to embed, move, clip, show or
 * paint it. Each of those calls returns at once when sJavaEnabled is false, which the first
 * createApplet sets if the plugin reports Java off. Status and document requests go to native code
 * as CFString references, together with callbacks the caller supplies.
 */
package com.apple.mrj.JavaEmbedding;

import com.apple.buckyball.app.Application;
import com.apple.mrj.internal.awt.framehosts.CarbonControlFrameHost;
import com.apple.mrj.internal.awt.frames.SimpleFramePeer;
import com.apple.mrj.internal.awt.frames.VFramePeer;
import com.apple.mrj.jdirect.StringUtil;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotActiveException;
import java.io.OutputStreamWriter;
import java.net.Authenticator;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;

import sun.awt.AWTAccessor;
import sun.awt.PeerEvent;
import sun.plugin.AppletViewer;
import sun.plugin.JavaRunTime;
import sun.plugin.PluginAuthenticator;
import sun.plugin.protocol.ProxyType;
import sun.plugin.resources.ResourceHandler;
import sun.security.action.GetPropertyAction;
import sun.security.action.LoadLibraryAction;

public class JavaEmbedding extends JavaRunTime  implements ProxyType
{

	/**
	 * Writes to standard error only when DEBUG is true; with DEBUG fixed at false, every call
	 * returns at once.
	 */
	private static void LOG(String method, String message) 
	{
	    if ( ! DEBUG )
	        return;
	    System.err.println("JavaEmbedding."+method+": "+message);
	}

	private static void ShowThreadName()
	{
	    LOG("ShowThreadName", Thread.currentThread().getName());
	}
	
	/**
	 * Called before embedding and before an applet is built, so the embedded application object
	 * exists before any frame is handed to the host.
	 */
	private static void createApplication()
	{
	   Application.createEmbedded();
	}

	/**
	 * Attaches the frame to the native host given by inDockHost. It returns false only when Java
	 * is disabled, because a false result from the host is raised as an Error instead of being
	 * returned.
	 */
	public static boolean embedFrame(Frame inDocViewFrame, int inDockHost) throws IOException
	{
	    if ( ! sJavaEnabled )
	        return false;
	        
        LOG("embedFrame", "STARTS");
        
		createApplication();

        LOG("embedFrame", "Calling CarbonControlFrameHost.embedFrameInWindow()");

	    boolean ok = CarbonControlFrameHost.embedFrameInWindow(inDocViewFrame, inDockHost);
	    
	    if ( ! ok )
	    {
	        System.err.println("ERROR: CarbonControlFrameHost.embedFrameInWindow returned false");
	        throw new Error("CarbonControlFrameHost.embedFrameInWindow failed");
        }
        
        LOG("embedFrame", "ENDS");
        
	    return ok;
	}

	/**
	 * Creates the frame's peer. For an applet viewer frame, the applet's init then runs, so init
	 * only starts once the peer exists.
	 */
	public static void addNotify(Frame inFrame)
	{
	    if ( ! sJavaEnabled )
	        return;

        LOG("addNotify","STARTS");

        inFrame.addNotify();
        
        if ( inFrame instanceof JE_AppletViewer )
            ((JE_AppletViewer)inFrame).doInit();

        LOG("addNotify", "ENDS");
    }
    
	/**
	 * Native entry points: message, url and target are CFString references made by
	 * StringUtil.toCFString. They are passed along with the host callback, its user data and the
	 * isMacho flag.
	 */
	public static native void showStatus(Frame inFrame, int message, int statusCallback, int statusUserData, int isMacho );
	public static native void showDocument(Frame inFrame, int url, int target, int showDocCallback, int showDocUserData, int isMacho );

	/**
	 * Converts both strings to CFString references, then calls the native overload, which takes
	 * the frame as its first argument.
	 */
	public static void showDocument(String url, String target, Frame f, int showDocCallback, int showDocUserData, int isMacho )
	{ showDocument(f, StringUtil.toCFString(url), StringUtil.toCFString(target), showDocCallback, showDocUserData, isMacho ); }
	
	public static void showStatus(String message, Frame f, int statusCallback, int statusUserData, int isMacho )
	{ showStatus(f, StringUtil.toCFString(message), statusCallback, statusUserData, isMacho ); }


	public static void showFrame(Frame inFrame)
	{
	    internalShowFrame(inFrame);
    }

	public static void showFrame(Frame inFrame, int inOffsetX, int inOffsetY)
	{
	    internalShowFrame(inFrame);
    }

	/**
	 * For a frame without a peer, this creates the peer through addNotify, which also inits an
	 * applet viewer. Later calls only show a hidden frame and leave one that is already showing
	 * alone.
	 */
	static void internalShowFrame(Frame inFrame)
	{
        if ( ! sJavaEnabled )
	        return;

        VFramePeer the_peer = (VFramePeer)AWTAccessor.getComponentAccessor().getPeer(inFrame);
        if (the_peer == null)
            addNotify(inFrame);
        else
        if (! inFrame.isVisible())
            inFrame.show();
    }

	/**
	 * Zero turns off painting on paint events and any other value turns it on, so 0 disables it
	 * while 1 or -1 enables it.
	 */
	public static void startStopAsyncDrawing(Frame inFrame, int inStart)
	{
        if ( ! sJavaEnabled )
	        return;
	        
        SimpleFramePeer f = (VFramePeer)AWTAccessor.getComponentAccessor().getPeer(inFrame);

        if (inStart == 0)
            f.setShouldPaintOnPaintEvents(false);
        else
            f.setShouldPaintOnPaintEvents(true);
    }

    /**
     * Hands the immediate paint to the peer as a PeerEvent at PRIORITY_EVENT instead of painting
     * directly on the calling thread.
     */
    public static void drawControl(Frame inFrame)
    {
        if ( ! sJavaEnabled )
            return;
        
        final VFramePeer peer = (VFramePeer)AWTAccessor.getComponentAccessor().getPeer(inFrame);
        
        peer.postAndHandleEvent(new PeerEvent(peer, new Runnable()
        {
            public void run()
            {
                if ( peer != null )
                    peer.embeddingPaintImmediately();
            }}, PeerEvent.PRIORITY_EVENT));
    }
    
	/**
	 * Sets only the location to the host origin, then applies the visibility value the host
	 * passed.
	 */
	public static void relocateFrame(int visibility, Frame inFrame, int inOriginX, int inOriginY)
	{
        if ( ! sJavaEnabled )
	        return;

        LOG("relocateFrame", "STARTS");
        LOG("relocateFrame", "Moving to "+inOriginX+", "+inOriginY);
        
        VFramePeer peer = (VFramePeer)AWTAccessor.getComponentAccessor().getPeer(inFrame);
	    peer.embeddedFrameShowFrameOnlySetLocation(inOriginX, inOriginY);
        peer.handleSetVisibility(visibility, false, true);
        
        LOG("relocateFrame", "ENDS");
    }

	public static void clipFrame(int visibility
	                           , Frame inFrame
	                           , int inClipLeft
	                           , int inClipTop
	                           , int inClipWidth
	                           , int inClipHeight
	                           )
	{
        if ( ! sJavaEnabled )
	        return;
	        
        LOG("clipFrame", "STARTS");
        LOG("clipFrame", "Clipping to "+inClipTop+", "+inClipLeft+", "+inClipWidth+", "+inClipHeight);

        VFramePeer peer = (VFramePeer)AWTAccessor.getComponentAccessor().getPeer(inFrame);
        // The clip arrives in host coordinates, and setHostClip takes it relative to the frame, so
        // the peer's origin is subtracted. A frame at (100, 50) with clip left 120 and top 60
        // gives a clip origin of (20, 10).
        int clipLeft = peer.getBounds().x;
        int clipTop = peer.getBounds().y;

        int clipX = inClipLeft - clipLeft;
        int clipY = inClipTop - clipTop;
        
        peer.handleSetVisibility(visibility, false, true);
        peer.setHostClip(clipX, clipY, inClipWidth, inClipHeight);
        
        LOG("clipFrame", "ENDS");
    }

	public static void moveAndClipFrame(int visibility
	                                  , Frame inFrame
	                                  , int inOriginX
	                                  , int inOriginY
                                      , int inClipLeft
                                      , int inClipTop
                                      , int inClipWidth
                                      , int inClipHeight
                                     )
	{
        if ( ! sJavaEnabled )
	        return;
	    
        LOG("moveAndClipFrame", "STARTS");
        LOG("moveAndClipFrame", "Moving to " + inOriginX + ", " + inOriginY);
        LOG("moveAndClipFrame", "Clipping to x: " + inClipLeft + " y: " + inClipTop
			+ " width: " + inClipWidth + " height: " + inClipHeight);
        
        VFramePeer framepeer = (VFramePeer)AWTAccessor.getComponentAccessor().getPeer(inFrame);
        CarbonControlFrameHost host = (CarbonControlFrameHost)framepeer.getHost();
        
        // Visibility is read before the move and clip. A frame that was hidden then is shown
        // afterwards, while one already visible is left as it is.
        boolean shouldHideAndShowWindow = inFrame.isVisible();
        
        framepeer.embeddedFrameMoveAndClip(visibility, inOriginX, inOriginY, inClipLeft, inClipTop, inClipWidth, inClipHeight);

        if ( ! shouldHideAndShowWindow)
			inFrame.show();

        LOG("moveAndClipFrame", "ENDS");
    }

    /**
     * Passes no attribute or param tables, so createApplet falls back to parsing the HTML page at
     * the URL.
     */
    public static Frame createApplet(String urlString) throws IOException
    {
        return createApplet(urlString,0,0,0);
    }
    
    public static Frame createApplet(String urlString,
                                     int forcedWidth,
                                     int forcedHeight,
                                     int foragePID 
                                    ) throws IOException
    {
	    return createApplet( urlString, null, null, forcedWidth, forcedHeight, foragePID );
	}

    /**
     * Copies paramTable into combinedTable under lower-cased String keys and skips null values. A
     * key whose lower-cased form is already present keeps its first value and is reported on
     * standard error. It returns true whenever paramTable is non-null, even if empty, so an empty
     * table still stops createApplet from parsing HTML.
     */
    private static boolean addParamTableToCombinedTable(Hashtable paramTable, Hashtable combinedTable)
    {
        boolean didSomething = false;
        if ( paramTable == null )
            return didSomething;
            
        didSomething = true;
        Enumeration keys = paramTable.keys();
        while ( keys.hasMoreElements() )
        {
            Object key = keys.nextElement();
            // Because HTML attributes are merged first, an attribute WIDTH=200 and a param
            // width=300 leave width mapped to "200".
            if(combinedTable.containsKey(((String)key).toLowerCase())) {
                System.err.println("Duplicate key in parameter table: "+key+" using the htmlAttribute.");
                System.err.println("\t first: "+combinedTable.get(((String)key).toLowerCase()));
                System.err.println("\tsecond: "+paramTable.get(key));
            } else {
                Object value =paramTable.get(key);
                if ( value != null )
                {
                    // make sure the key is lower case
                    combinedTable.put(((String)key).toLowerCase(), value);
                }
            }
        }
        return didSomething;
    }

	/**
	 * Builds the applet frame for urlString. If the user has Java turned off, the frame is still
	 * built and sized, but a NotActiveException is thrown instead of it being returned.
	 */
	public static Frame createApplet(String urlString,
	                                 Hashtable htmlAttrs,
	                                 Hashtable params,
	                                 int forcedWidth, 
	                                 int forcedHeight, 
	                                 int foragePID
	                                ) throws IOException
	{
	    /* Initialize the plugin environment only once. */
        if (!sInited)
        {
		    JavaRunTime.initEnvironment(System.getProperty("java.home"), "", System.getProperty("user.home"));
		    AppletViewer.initEnvironment(0, "", "");
		    if (! AppletViewer.javaEnabled)
		        sJavaEnabled = false;
		    sInited = true;
		}
		
		if ( htmlAttrs != null )
		    LOG("createApplet", "htmlAttrs are : " + htmlAttrs );

		if ( params != null )
		    LOG("createApplet", "params are : " + params );

		Frame frame = null;
		URL url = null;
		JE_AppletViewerFactory factory = null;
		
		createApplication();
		
		LOG("createApplet", "urlString is <" + urlString + ">");

		if (urlString == null)
			throw new NullPointerException();
		// Percent-encodes the string before parsing it, so spaces and non-ASCII characters become
		// escapes while URL delimiters and existing % escapes pass through.
		urlString = fixEncoding(urlString);
		url = new URL(urlString);

        LOG("createApplet", "Created url <" + url + ">");
        factory = new JE_AppletViewerFactory(System.out, forcedWidth, forcedHeight, foragePID);
		LOG("createApplet", "Created factory " + factory);

		Hashtable totalTable = new Hashtable();
	
	    boolean didHtmlAttributes = addParamTableToCombinedTable(htmlAttrs, totalTable);
	    boolean didParams = addParamTableToCombinedTable(params, totalTable);
	    
        // The page is parsed only when both tables are null. Then totalTable stays empty, and
        // width and height come out as 0.
        if ( ! (didHtmlAttributes || didParams) ) {
            System.err.println("No attributes/params provided for applet, so we will attempt to parse the HTML file.");
            System.err.println("  Note: This is not recommended, and may not work with many applet params.");
            JE_AppletViewer.parse(url,System.out,factory);
        } else
            JE_AppletViewer.createWithAttributes(url, factory, totalTable);
        
        int width = getWidth(totalTable);
        int height = getHeight(totalTable);

        LOG("createApplet", "Setting size to width=" + width +
                                   ", height=" + height );
        
        // A missing or non-numeric size reaches forceResize as 0.
        factory.fAppletFrame.forceResize(width,height);

        if ( ! sJavaEnabled  )
            throw new NotActiveException("Java disabled by user.");

		return factory.fAppletFrame;
	}	// createApplet

	/**
	 * Lower-cases name to match the keys stored by addParamTableToCombinedTable and returns null
	 * when there is no entry.
	 */
	static String getParameter(String name, Hashtable attributes )
	{
        return (String)attributes.get(name.toLowerCase());
    }

	/**
	 * Parses the width entry as a decimal integer, so "300" gives 300.
	 */
	static int getWidth(Hashtable table)
	{
		String s = getParameter("width", table);
		if (s != null)
			try {
				return (new Integer(s)).intValue();
			} catch (NumberFormatException e) {
				// a percentage such as "50%" is no pixel count: 0, as when it is missing
			}
		return 0;
	}

	/**
	 * Same rule for height, so "150" gives 150.
	 */
	static int getHeight(Hashtable table)
	{
		String s = getParameter("height", table);
		if (s != null)
			try {
				return (new Integer(s)).intValue();
			} catch (NumberFormatException e) {
				// a percentage such as "50%" is no pixel count: 0, as when it is missing
			}
		return 0;
	}

    public static void parseDescriptors()
    {
        System.err.println("Warning: JavaEmbedding.parseDescriptors() is not yet implented.");
    }
    
    public static Hashtable newHashtable()
    {
        return new Hashtable();
    }
    
    /**
     * A null table, key or value is reported on standard error before the put. Hashtable then
     * rejects any of them with a NullPointerException.
     */
    public static void addElement(Hashtable hashtable, String key, String value)
    {
        if ( hashtable == null )
            System.err.println("JavaEmebedding.addElement: Hashtable is null!");
        if ( key == null )
            System.err.println("JavaEmebedding.addElement: key is null!");
        if ( value == null )
            System.err.println("JavaEmebedding.addElement: elem is null!");
        hashtable.put(key,value);
    }

    /**
     * Runs once at class load: it loads the awt library, installs the plugin authenticator for
     * password prompts, publishes the version properties and adds the SSL protocol handler
     * package.
     */
    static
    {
        AccessController.doPrivileged(new LoadLibraryAction("awt"));
        Authenticator.setDefault(new PluginAuthenticator());
		ResourceHandler.getMessage("");

        // publish the plugin version, both as is and with the dots removed
        AccessController.doPrivileged(new PrivilegedAction()
        {
            public Object run()
            {
                System.setProperty("javaplugin.version", System.getProperty("java.version"));
                // Removes every dot, so 1.4.2 becomes 142. i advances only when nothing was
                // deleted, so a dot that slides into position i after a deletion is checked too.
                StringBuffer version = new StringBuffer(System.getProperty("java.version"));
                int i = 0;
                while (i < version.length())
                {
                    if (version.charAt(i) == '.')
                        version.deleteCharAt(i);
                    else
                        i++;
                }
                System.setProperty("javaplugin.nodotversion", version.toString());
                return null;
            }
        });

        // Appends with '|', so handler packages that are already configured stay ahead of the SSL
        // one.
        String handlerPkgs = AccessController.doPrivileged(new GetPropertyAction("java.protocol.handler.pkgs"));
        if (handlerPkgs != null)
            System.setProperty("java.protocol.handler.pkgs", handlerPkgs + "|com.sun.net.ssl.internal.www.protocol");
        else
            System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
    }

  /**
   * Subtracting this from a lowercase hex letter gives its uppercase form: 'c' (99) minus 32 is
   * 'C' (67).
   */
  static final int caseDiff = ('a' - 'A');

  /** The list of characters that are not encoded.
   */
  static BitSet dontNeedEncoding;
  static {
      // fixEncoding copies the characters set here unchanged. BitSet.get returns false beyond the
      // set bits, so every other character, including all above 255, is encoded.
      dontNeedEncoding = new BitSet(256);
    int i;
    for (i = 'a'; i <= 'z'; i++) {
	dontNeedEncoding.set(i);
    }
    for (i = 'A'; i <= 'Z'; i++) {
	dontNeedEncoding.set(i);
    }
    for (i = '0'; i <= '9'; i++) {
	dontNeedEncoding.set(i);
    }
    dontNeedEncoding.set('-');
    dontNeedEncoding.set('_');
    dontNeedEncoding.set('.');
    dontNeedEncoding.set('*');
    /* The following are left out to avoid malforming the URLs where they are used. */
    dontNeedEncoding.set(':');
    dontNeedEncoding.set('/');
    dontNeedEncoding.set('?');
    dontNeedEncoding.set('#');
    dontNeedEncoding.set('%');
    dontNeedEncoding.set('&');
    dontNeedEncoding.set('=');
  }
	
    /**
     * Set by the first createApplet, so the environment setup never runs again.
     */
    private static boolean sInited = false;
    /**
     * Cleared only at first setup when the plugin reports Java off. Once false, it stays false,
     * and every host call returns early.
     */
    private static boolean sJavaEnabled = true;
    private static final boolean DEBUG = false;

  /** Translates a string into <code>x-www-form-urlencoded</code> format.
   * This method uses the platform's default encoding as the encoding scheme
   * to obtain the bytes for unsafe characters.
   *
   * @param   s   <code>String</code> to be translated.
   * @return  the translated <code>String</code>.
   */
  private static String fixEncoding(String s) {
	int maxBytesPerChar = 10;
	StringBuffer out = new StringBuffer(s.length());
	ByteArrayOutputStream buf = new ByteArrayOutputStream(maxBytesPerChar);
	OutputStreamWriter writer = new OutputStreamWriter(buf);

	// Each character outside dontNeedEncoding is written through the writer, and each resulting
	// byte becomes %XY in uppercase hex. With UTF-8, a space gives %20 and é gives %C3%A9. If the
	// write fails, the buffer is cleared and that character is left out.
	for (int i = 0; i < s.length(); i++) {
	    int c = (int)s.charAt(i);
	    if (dontNeedEncoding.get(c)) {
	        out.append((char)c);
	    } else {
        // convert to external encoding before hex conversion
        try {
		    writer.write(c);
		    writer.flush();
        } catch(IOException e) {
		    buf.reset();
		    continue;
        }
        byte[] ba = buf.toByteArray();
        for (int j = 0; j < ba.length; j++) {
		    out.append('%');
		    // High nibble first, then low: byte 0xC3 yields 'c', raised to 'C', then '3', giving
		    // %C3.
		    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
		    // converting to use uppercase letter as part of
		    // the hex value if ch is a letter.
		    if (Character.isLetter(ch)) {
		        ch -= caseDiff;
		    }
		    out.append(ch);
		    ch = Character.forDigit(ba[j] & 0xF, 16);
		    if (Character.isLetter(ch)) {
		        ch -= caseDiff;
		    }
		    out.append(ch);
        }
        // Clearing the buffer keeps this character's bytes out of the next one's output.
        buf.reset();
	    }
	}
	return out.toString();
    }
    
}	// JavaEmbedding
