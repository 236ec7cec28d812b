package com.apple.mrj.JavaEmbedding;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.security.Permission;
import java.util.Enumeration;
import java.util.Hashtable;

import sun.plugin.AppletMessageHandler;
import sun.plugin.usability.Trace;

/** Frame hosting a JE_AppletViewerPanel. Native callbacks for status
    messages and document display are kept here and reached through
    the MacOSXAppletContext of the panel. */ 
public class JE_AppletViewer extends Frame {
    private static String defaultSaveFile = "Applet.ser";
    public JE_AppletViewerPanel panel;
    PrintStream statusMsgStream;
    JE_AppletViewerFactory factory;
    Hashtable mAttributes;
    int     fStatusCallback;	// func ptr to c callback
    int     fStatusUserData;	// user data for c 
    int	    fStatusIsMachO;    // is c callback mach-o or cfm
    int     fShowDocumentCallback;
    int     fShowDocumentUserData;
    int	    fShowDocumentIsMachO;

    /**
     * Calls that route through reshape, such as setBounds, leave the frame where it is; only
     * forceReshape reaches Frame's own reshape.
     */
    public void reshape(int newX, int newY, int newWidth, int newHeight) {
	// Ignored; use forceReshape to change the bounds
    }

    public void forceResize(Dimension dimension) {
	forceResize(dimension.width, dimension.height);
    }

    public void forceResize(int width, int height) {
	forceReshape(getX(), getY(), width, height);
    }

    public void forceReshape(int newX, int newY, int newWidth, int newHeight) {
	super.reshape(newX, newY, newWidth, newHeight);
    }

    /**
     * Replaces all three status values together, so a second call discards the first callback.
     */
    public void addStatusCallback(int callback, int userData, int isMachO) {
	fStatusCallback = callback;
	fStatusUserData = userData;
	fStatusIsMachO = isMachO;
    }

    /**
     * Replaces all three show-document values together, so a second call discards the first
     * callback.
     */
    public void addShowDocumentCallback(int callback, int userData, int isMachO) {
	fShowDocumentCallback = callback;
	fShowDocumentUserData = userData;
	fShowDocumentIsMachO = isMachO;
    }

    protected JE_AppletViewer(int  width, int  height, URL  url, Hashtable  atts,
            PrintStream  statusMsgStream, JE_AppletViewerFactory  factory) {
	this.factory = factory;
	mAttributes = atts;
	// The constructor takes the callbacks and user data from the factory but leaves both IsMachO
	// fields at 0 until an add method runs. Both user-data fields get the same factory value.
	fStatusCallback = factory.getStatusCallback();
	fShowDocumentCallback = factory.getShowDocumentCallback();
	fStatusUserData = factory.getCallbackUserData();
	fShowDocumentUserData = factory.getCallbackUserData();
	this.statusMsgStream = statusMsgStream;

	// The context is given this viewer so the panel can reach getAttribute and the callbacks. The
	// panel is added and given its document base before init runs.
	MacOSXAppletContext acontext = new MacOSXAppletContext(this);
	add("Center", panel = new JE_AppletViewerPanel(atts, acontext));
	panel.setDocumentBase(url);
	panel.init();
    }

    /**
     * Returns null when there is no attribute table or no entry for key. Entries are cast to
     * String.
     */
    public Object getAttribute(String key) {
	String value = null;
	if (mAttributes != null) {
	    value = (String) mAttributes.get(key);
	}
	return value;
    }

    public int getStatusCallback() {
	return fStatusCallback;
    }

    public int getStatusUserData() {
	return fStatusUserData;
    }

    public int getStatusIsMachO() {
	return fStatusIsMachO;
    }

    public int getShowDocumentCallback() {
	return fShowDocumentCallback;
    }

    public int getShowDocumentUserData() {
	return fShowDocumentUserData;
    }

    public int getShowDocumentIsMachO() {
	return fShowDocumentIsMachO;
    }

    public void doInit() {
        Trace.println("Sending events to applet. INIT", panel);
        panel.sendEvent(2);
    }

    /**
     * Attributes named here never get a param line in printTag, so alt, align, vspace and hspace
     * are not printed at all. name is not listed, so it appears both on the tag and as a param.
     */
    static Hashtable systemParam = new Hashtable();

    static {
	systemParam.put("codebase", "codebase");
	systemParam.put("code", "code");
	systemParam.put("alt", "alt");
	systemParam.put("width", "width");
	systemParam.put("height", "height");
	systemParam.put("align", "align");
	systemParam.put("vspace", "vspace");
	systemParam.put("hspace", "hspace");
    }

    /**
     * Position of the next viewer created by parse. Being static, the cascade carries on across
     * calls to parse instead of restarting at 0,0.
     */
    private static int x = 0, y = 0;
    private static final int XDELTA = 30, YDELTA = 30;

    /************************************************************************/
    // Encoding used to read HTML documents; taken from the first
    // reader created when none is set.
    //
    static String encoding = null;
    /**
     * Shared lookahead for skipSpace, scanIdentifier and scanTag. Each expects c to hold the next
     * unconsumed character, or -1 at end of input, and leaves the first character it did not take
     * in c. Being static, it allows only one parse at a time.
     */
    static int	  c;	// Current character encoded as an int.

    static private AppletMessageHandler amh =
        new AppletMessageHandler("appletviewer");

    /**
     * Writes atts as an applet tag: codebase and name only when present, code defaulting to
     * applet.class, width to 150 and height to 100. Then one param line follows per remaining
     * attribute, in ascending key order, with values printed as stored.
     */
    public static void printTag(PrintStream out, Hashtable atts) {
	out.print("<applet");
	String codebase = (String)atts.get("codebase");
	if (codebase != null) {
	    out.print(" codebase=\""+codebase+"\"");
	}
	String code = (String)atts.get("code");
	if (code == null) {
	    code = "applet.class";
	}
	out.print(" code=\""+code+"\"");
	String width = (String)atts.get("width");
	if (width == null) {
	    width = "150";
	}
	out.print(" width="+width);
	String height = (String)atts.get("height");
	if (height == null) {
	    height = "100";
	}
	out.print(" height="+height);
	String name = (String)atts.get("name");
	if (name != null) {
	    out.print(" name=\""+name+"\"");
	}
	out.println(">");
	// Insertion sort on the keys: each name goes before the first stored key that compares greater
	// or equal, so args[0..len) stays sorted. Keys b, a, c give [b], then [a, b], then [a, b, c].
	// String.compareTo is case sensitive.
	String[] args = new String[atts.size()];
	int len = 0;
	for (Enumeration e = atts.keys() ; e.hasMoreElements() ;) {
	    String name2 = (String)e.nextElement();
	    int i = 0;
	    for (; i < len; i++) {
		if (args[i].compareTo(name2) >= 0)
		    break;
	    }
	    // Shifts args[i..len) right by one. args has atts.size() slots, so the last insert still
	    // fits.
	    System.arraycopy(args, i, args, i + 1, len - i);
	    args[i] = name2;
	    len++;
	}
	for (int i = 0; i < len; i++) {
	    String name2 = args[i];
	    if (systemParam.get(name2) == null) {
		out.println("<param name="+name2
		     +" value=\""+atts.get(name2)+"\">");
	    }
	}
	out.println("</applet>");
    }

    /**
     * Stores the panel's size minus its insets as the width and height parameters. A 200x150 panel
     * with insets of 5 on every side gives width 190 and height 140.
     */
    public void updateAtts() {
	Dimension appletSize = panel.size();
	Insets in = panel.insets();
	panel.setParameter("width",new Integer(appletSize.width -  (in.left + in.right)).toString());
	panel.setParameter("height",new Integer(appletSize.height - (in.top + in.bottom)).toString());
    }

    void appletStart() {
        Trace.println("Sending events to applet. START", panel);
        panel.sendEvent(3);
    }

    void appletStop() {
        Trace.println("In JE_AppletViewerPanel.appletStop:  Sending events to applet. STOP", panel);
        panel.sendEvent(4);
    }

    /**
     * The panel is closed before the frame is disposed.
     */
    void appletClose() {
	panel.onClose(1000);
	dispose();
    }
    
    /**
     * Skips over blanks, tabs, newlines, and carriage returns.
     * @param  in the Reader to read from
     * @exception IOException general IO error
     */
    public static void skipSpace(Reader in) throws IOException {
        // Does not read first: c must already hold the character to test. Stops at end of input
        // with c at -1.
        while (c >= 0
	       && ((c == ' ') || (c == '\t') || (c == '\n') || (c == '\r'))) {
            c = in.read();
        }
    }

    /**
     * Scans an identifier from the reader.
     * @param  in the Reader to read from
     * @exception IOException general IO error
     */
    public static String scanIdentifier(Reader in) throws IOException {
        // Starts from the current c rather than reading. Only ASCII letters, digits and underscore
        // count, so a hyphen ends the name. The result is empty when c is none of them, and c is
        // left on the first character not taken.
        StringBuffer buf = new StringBuffer();
        for( ;; c = in.read()) {
            if ((c >= 'a') && (c <= 'z')
		|| (c >= 'A') && (c <= 'Z')
		|| (c >= '0') && (c <= '9')
		|| (c == '_')) {
                buf.append((char) c);
            } else {
                return buf.toString();
	    }
        }
    }

    /**
     * Scans tag parameters.
     * @param  in the Reader to read from
     * @exception IOException general IO error
     */
    public static Hashtable scanTag(Reader in) throws IOException {
        // Reads name[=value] pairs up to '>' or end of input. On return c is '>' or -1; the '>' is
        // not consumed.
        Hashtable atts = new Hashtable();
        String att;
        String val;
	
        skipSpace(in);
        while ((c >= 0) && (c != '>')) {
            att = scanIdentifier(in);
            val = "";
            skipSpace(in);
            // A value opened by ' or " runs to the same quote character; otherwise quote stays -1
            // and the value is unquoted.
            if (c == '=') {
                int quote = -1;
                c = in.read();
                skipSpace(in);
                if ((c == '\'') || (c == '\"')) {
                    quote = c;
                    c = in.read();
                }
	    StringBuffer value = new StringBuffer();
            // Unquoted values end at a blank or '>'. Quoted values end only at the matching quote,
            // so they may hold blanks, '>' and newlines. The c > 0 test also stops at a NUL
            // character.
            while ((c > 0) &&
                     (((quote < 0) &&
                       (c != ' ') &&
                       (c != '\t') &&
                       (c != '\n') &&
                       (c != '\r') &&
                       (c != '>'))
                      || ((quote >= 0) && (c != quote)))) {
                    value.append((char) c);
                    c = in.read();
                }
                if (c == quote) {
                    c = in.read();
                }
                skipSpace(in);
		
		val = value.toString();
            }
	    // Names are lower-cased and empty values dropped, so code="" counts as absent and a
	    // repeated name keeps the last value.
	    if (!val.equals("")) atts.put(att.toLowerCase(), val);
            // Skips characters that cannot start a name, such as a stray '/', so each pass
            // consumes input and the loop ends.
            while (    (c != '>')
            		&& (c >= 0)
				&& ((c < 'a') || (c > 'z'))
				&& ((c < 'A') || (c >  'Z'))
				&& ((c < '0') || (c > '9'))
				&& (c != '_')) {
                c = in.read();
            }
        }

        return atts;
    }

    /**
     * The first call without an encoding records the platform default in encoding, and later
     * readers use it. A name the platform cannot decode throws UnsupportedEncodingException, an
     * IOException. That falls back to the default, which then replaces encoding.
     */
    private static Reader makeReader(InputStream in) {
	if (encoding != null) {
	    try {
	        return new BufferedReader(new InputStreamReader(in, encoding));
	    } catch (IOException x) {};
	}
	InputStreamReader r = new InputStreamReader(in);
	encoding = r.getEncoding();
	return new BufferedReader(r);
    }
    
    /**
     * Places the viewer at 0,0 and leaves the cascade position alone. A null factory is only
     * reported.
     */
    public static void createWithAttributes(URL url, JE_AppletViewerFactory factory, Hashtable atts) {
	if (factory != null) {
	    factory.createAppletViewer(0, 0, url, atts);
	} else {
	    System.err.println("JE_AppletViewer.createWithAttributes: factory is null");
	}
    }

    /**
     * Read the html key words and extracts them into Hashtables
     * @param  url Location of the HTML document
     * @param  out Stream to send messages.
     * @exception IOException general IO error
     */
    public static void parse(URL url, PrintStream out, JE_AppletViewerFactory factory) throws IOException {
        // Viewers are created only when a closing APPLET, OBJECT or EMBED tag is read, using the
        // attributes gathered since the last opening tag.
        boolean inApplet = false;
        boolean inObject = false;
        boolean inEmbed = false;

        // PARAM with no name or value
        String txtNoParamName = amh.getMessage("parse.warning.requiresname");

        // PARAM outside of APPLET or OBJECT
        String txtParamOutside = amh.getMessage("parse.warning.paramoutside");

        // APPLET tag missing CODE or OBJECT parametrs
        String txtAppletMissingCode =
            amh.getMessage("parse.warning.applet.requirescode");

        // APPLET tag missing HEIGHT parameter
        String txtAppletMissingHeight =
            amh.getMessage("parse.warning.applet.requiresheight");

        // APPLET tag missing WIDTH parameter
        String txtAppletMissingWidth =
            amh.getMessage("parse.warning.applet.requireswidth");

        // OBJECT tag missing CODE or OBJECT parametrs
        String txtObjectMissingCode =
            amh.getMessage("parse.warning.object.requirescode");

        // OBJECT tag missing HEIGHT parameter
        String txtObjectMissingHeight =
            amh.getMessage("parse.warning.object.requiresheight");

        // OBJECT tag missing WIDTH parameter
        String txtObjectMissingWidth =
            amh.getMessage("parse.warning.object.requireswidth");

        // EMBED tag missing CODE or OBJECT parametrs
        String txtEmbedMissingCode =
            amh.getMessage("parse.warning.embed.requirescode");

        // EMBED tag missing HEIGHT parameter
        String txtEmbedMissingHeight =
            amh.getMessage("parse.warning.embed.requiresheight");

        // EMBED tag missing WIDTH parameter
        String txtEmbedMissingWidth =
            amh.getMessage("parse.warning.embed.requireswidth");

        // <APP> tag is no longer supported
        String txtAppNotLongerSupported =
            amh.getMessage("parse.warning.appnotLongersupported");

	URLConnection urlc;
        urlc = url.openConnection();
        // getInputStream runs before getURL is read below, so base is the URL the content came
        // from, after any redirect.
        InputStream is = urlc.getInputStream();

        Reader in = makeReader(is);
        try {
        String att;
        Hashtable atts = null;
        // Read HTML input stream and parse each tag
	URL base = urlc.getURL();
	// Counts wraps of the cascade; each wrap starts the next column lower down.
	int tagCount = 1;
        for(;;) {
            // scanTag stops on '>', so this read moves past it.
            c = in.read();
            if (c == -1) {
                break;
            } else if (c == '<') {
                c = in.read();
                // A closing tag of any of the three kinds ends whatever tag is open; </embed> also
                // closes an APPLET.
                if (c == '/') {
                    c = in.read();
                    att = scanIdentifier(in);
		
		    if (att.equalsIgnoreCase("applet")
		        || att.equalsIgnoreCase("object")
                        || att.equalsIgnoreCase("embed")) {
			// they closed out the applet - if we were compiling an object,
			// make sure it had a 'code' or 'object' field
			if (inObject
			    && atts != null
			    && null == atts.get("code")
			    && null == atts.get("object")
			   ) {
			    // OBJECT is checked for code or object only here, after its PARAM tags have been
			    // added, since a PARAM named code or object supplies it.
			    out.println(txtObjectMissingCode);
			    atts = null;
			} // end if (inObject ...)

			// A tag rejected at open has atts null and creates nothing. So does one without a
			// closing tag, since the next opening tag replaces atts.
			if (atts != null && factory != null) {
					factory.createAppletViewer(x, y, base, atts);
					// Each viewer is offset 30 pixels right and down. On a 1024x768 screen the
					// 16th viewer moves y to 480, past 468, so x returns to 0 and y to 60; the
					// next wrap gives y 120.
					x += XDELTA;
					y += YDELTA;
					Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
					if (x > screenSize.width - 300 || y > screenSize.height - 300) {
					    x = 0;
					    y = 2 * tagCount * YDELTA;
					    tagCount++;
				}
			}
			atts = null;
			inApplet = inObject = inEmbed = false;
		    }
                } else {
                    //
                    // Check for APPLET, PARAM, OBJECT, EMBED or APP tags.
                    //
                    att = scanIdentifier(in);
                
                    // PARAM names are lower-cased and override same-named attributes, code
                    // included. A missing name and a missing value both print the requires-name
                    // warning.
                    if (att.equalsIgnoreCase("param")) {
                        Hashtable t = scanTag(in);
                        String attvalue;
                        String attname;
                           
                        // Check that the PARAM has a name         
                        attname = (String)t.get("name");               
                        if (attname == null) {
                            out.println(txtNoParamName);    
                            continue;                  
                        }

                        // Check that the PARAM has a value
                        attvalue = (String)t.get("value");
                        if (attvalue == null) {
                            out.println(txtNoParamName);
                            continue;
                        }
                        // Check that the PARAM is in an APPLET or OBJECT
                        if (atts != null) {
			    atts.put(attname.toLowerCase(), attvalue);
                        } else {
                            // This also fires for PARAMs inside a tag that failed its checks,
                            // since atts is then null.
                            out.println(txtParamOutside);
                        }
                    } else if (att.equalsIgnoreCase("applet")) {
                        // Checks run in the order code or object, width, height. Only the first
                        // missing one is reported, and the tag is dropped. Width and height must
                        // be attributes of the tag, since PARAMs come later.
                        inApplet = true;
			    atts = scanTag(in);
			    // Check if the CODE or OBJECT attribute is
			    // missing
                        if ((atts.get("code") == null)
	        		&& (atts.get("object") == null)) {
                            out.println(txtAppletMissingCode);
			    atts = null;
			    continue;
                        }
                        // Check if the WIDTH attribute is
	                    // missing for the APPLET tag
			    if (atts.get("width") == null) {
                            out.println(txtAppletMissingWidth);
			    atts = null;
			    continue;
                        }
                        // Check if the HEIGHT attribute is
	                    // missing for the APPLET tag
                        if (atts.get("height") == null) {
                            out.println(txtAppletMissingHeight);
			    atts = null;
			    continue;
                        }
                    } else if (att.equalsIgnoreCase("object")) {
                        inObject = true;
			    atts = scanTag(in);
			    // The OBJECT codebase attribute is dropped; a PARAM named codebase still sets one.
			    if (atts.get("codebase") != null) {
			    atts.remove("codebase");	
			    }
			    // Check if the WIDTH attribute is
	                    // missing for the OBJECT tag
                        if (atts.get("width") == null) {
                            out.println(txtObjectMissingWidth);
			    atts = null;
			    continue;
                        }
                        // Check if the HEIGHT attribute is
	                    // missing for the OBJECT tag
                        if (atts.get("height") == null) {
                            out.println(txtObjectMissingHeight);
			    atts = null;
			    continue;
                        }
                    } else if (att.equalsIgnoreCase("embed")) {
			inEmbed = true;
			atts = scanTag(in);
			// Check if the CODE or OBJECT attribute is
			// missing
			if ((atts.get("code") == null)
	    		    && (atts.get("object") == null)) {
			    out.println(txtEmbedMissingCode);
			    atts = null;
			    continue;
			}
			// Check if the WIDTH attribute is
			// missing for the EMBED tag
			if (atts.get("width") == null) {
			    out.println(txtEmbedMissingWidth);
			    atts = null;
			    continue;
			}
			// Check if the HEIGHT attribute is
		        // missing for the EMBED tag
			if (atts.get("height") == null) {
			    out.println(txtEmbedMissingHeight);
			    atts = null;
			    continue;
			}
		    } else if (att.equalsIgnoreCase("app")) {
                    // Process <APP> (not needed anymore) tag
			out.println(txtAppNotLongerSupported);
                    // APP is turned into the matching APPLET tag and printed to out; it creates no
                    // viewer and leaves atts as it was. class Foo becomes code Foo.class, src
                    // becomes codebase, and a missing width or height becomes 100.
                    Hashtable t = scanTag(in);
                    String cl = (String)t.get("class");
			if(cl!= null) {
                        t.remove("class");
                        t.put("code", cl + ".class");
		    }

                    att = (String)t.get("src");
			if(att != null) {
                        t.remove("src");
                        t.put("codebase", att);
		    }
                    if (t.get("width") == null) {
                        t.put("width", "100");
		    }

                    if (t.get("height") == null) {
                        t.put("height", "100");
		    }

                    printTag(out, t);
                    out.println();
                    } // End of <APP> tag processing
                }
            } // End of HTML input parsing
        } // End of for(;;)
        } finally {
            in.close();
        }
    }

    /**
     * Uses the connection's own permission when it gives one. Otherwise, and also when the
     * connection cannot be opened, it checks host and port. A denial surfaces as
     * SecurityException; with no security manager nothing is checked.
     */
    private static void checkConnect(URL url) {
	SecurityManager security = System.getSecurityManager();
	if (security != null) {
	    try {
		URLConnection urlConnection = url.openConnection();
		Permission perm = urlConnection.getPermission();
		if (perm != null) {
		    security.checkPermission(perm);
		} else {
		    // Could not determine permission, check to see if 
		    // connection to host is allowed.
		    security.checkConnect(url.getHost(), url.getPort());
		}
	    } catch (IOException e) {
		// could not open connection, check to see if 
		// connection to host is allowed.
		security.checkConnect(url.getHost(), url.getPort());
	    }
	}
    }

	/*
     * Scans the HTML document and reports tag problems without
     * creating any applet viewers.
     * @param  url Location of the HTML document
     * @param  out Stream to send messages.
     * @exception IOException general IO error
     */
    public static void parseToVector(URL url, PrintStream out, JE_AppletViewerFactory factory) throws IOException {
        // Runs the same tag checks as parse and prints the same warnings, but a closing tag only
        // resets the state.
        boolean inApplet = false;
        boolean inObject = false;
        boolean inEmbed = false;

        // PARAM with no name or value
        String txtNoParamName = amh.getMessage("parse.warning.requiresname");

        // PARAM outside of APPLET or OBJECT
        String txtParamOutside = amh.getMessage("parse.warning.paramoutside");

        // APPLET tag missing CODE or OBJECT parametrs
        String txtAppletMissingCode =
            amh.getMessage("parse.warning.applet.requirescode");

        // APPLET tag missing HEIGHT parameter
        String txtAppletMissingHeight =
            amh.getMessage("parse.warning.applet.requiresheight");

        // APPLET tag missing WIDTH parameter
        String txtAppletMissingWidth =
            amh.getMessage("parse.warning.applet.requireswidth");

        // OBJECT tag missing CODE or OBJECT parametrs
        String txtObjectMissingCode =
            amh.getMessage("parse.warning.object.requirescode");

        // OBJECT tag missing HEIGHT parameter
        String txtObjectMissingHeight =
            amh.getMessage("parse.warning.object.requiresheight");

        // OBJECT tag missing WIDTH parameter
        String txtObjectMissingWidth =
            amh.getMessage("parse.warning.object.requireswidth");

        // EMBED tag missing CODE or OBJECT parametrs
        String txtEmbedMissingCode =
            amh.getMessage("parse.warning.embed.requirescode");

        // EMBED tag missing HEIGHT parameter
        String txtEmbedMissingHeight =
            amh.getMessage("parse.warning.embed.requiresheight");

        // EMBED tag missing WIDTH parameter
        String txtEmbedMissingWidth =
            amh.getMessage("parse.warning.embed.requireswidth");

        // <APP> tag is no longer supported
        String txtAppNotLongerSupported =
            amh.getMessage("parse.warning.appnotLongersupported");

	URLConnection urlc;
        urlc = url.openConnection();
        InputStream is = urlc.getInputStream();

        Reader in = makeReader(is);
        try {
        String att;
        Hashtable atts = null;
        // Read HTML input stream and parse each tag
	URL base = urlc.getURL();
	int tagCount = 1;
        for(;;) {
            c = in.read();
            if (c == -1) {
                break;
            } else if (c == '<') {
                c = in.read();
                if (c == '/') {
                    c = in.read();
                    att = scanIdentifier(in);
		
		    if (att.equalsIgnoreCase("applet")
		        || att.equalsIgnoreCase("object")
                        || att.equalsIgnoreCase("embed")) {
			// they closed out the applet - if we were compiling an object,
			// make sure it had a 'code' or 'object' field
			if (inObject
			    && atts != null
			    && null == atts.get("code")
			    && null == atts.get("object")
			   ) {
			    out.println(txtObjectMissingCode);
			    atts = null;
			}

			atts = null;
			inApplet = inObject = inEmbed = false;
		    }
                } else {
                    //
                    // Check for APPLET, PARAM, OBJECT, EMBED or APP tags.
                    //
                    att = scanIdentifier(in);
                
                    if (att.equalsIgnoreCase("param")) {
                        Hashtable t = scanTag(in);
                        String attvalue;
                        String attname;
                           
                        // Check that the PARAM has a name         
                        attname = (String)t.get("name");               
                        if (attname == null) {
                            out.println(txtNoParamName);    
                            continue;                  
                        }

                        // Check that the PARAM has a value
                        attvalue = (String)t.get("value");
                        if (attvalue == null) {
                            out.println(txtNoParamName);
                            continue;
                        }
                        // Check that the PARAM is in an APPLET or OBJECT
                        if (atts != null) {
			    atts.put(attname.toLowerCase(), attvalue);
                        } else {
                            out.println(txtParamOutside);
                        }
                    } else if (att.equalsIgnoreCase("applet")) {
                        inApplet = true;
			    atts = scanTag(in);
			    // Check if the CODE or OBJECT attribute is
			    // missing
                        if ((atts.get("code") == null)
	        		&& (atts.get("object") == null)) {
                            out.println(txtAppletMissingCode);
			    atts = null;
			    continue;
                        }
                        // Check if the WIDTH attribute is
	                    // missing for the APPLET tag
			    if (atts.get("width") == null) {
                            out.println(txtAppletMissingWidth);
			    atts = null;
			    continue;
                        }
                        // Check if the HEIGHT attribute is
	                    // missing for the APPLET tag
                        if (atts.get("height") == null) {
                            out.println(txtAppletMissingHeight);
			    atts = null;
			    continue;
                        }
                    } else if (att.equalsIgnoreCase("object")) {
                        inObject = true;
			    atts = scanTag(in);
			    if (atts.get("codebase") != null) {
			    atts.remove("codebase");	
			    }
			    // Check if the WIDTH attribute is
	                    // missing for the OBJECT tag
                        if (atts.get("width") == null) {
                            out.println(txtObjectMissingWidth);
			    atts = null;
			    continue;
                        }
                        // Check if the HEIGHT attribute is
	                    // missing for the OBJECT tag
                        if (atts.get("height") == null) {
                            out.println(txtObjectMissingHeight);
			    atts = null;
			    continue;
                        }
                    } else if (att.equalsIgnoreCase("embed")) {
			inEmbed = true;
			atts = scanTag(in);
			// Check if the CODE or OBJECT attribute is
			// missing
			if ((atts.get("code") == null)
	    		    && (atts.get("object") == null)) {
			    out.println(txtEmbedMissingCode);
			    atts = null;
			    continue;
			}
			// Check if the WIDTH attribute is
			// missing for the EMBED tag
			if (atts.get("width") == null) {
			    out.println(txtEmbedMissingWidth);
			    atts = null;
			    continue;
			}
			// Check if the HEIGHT attribute is
		        // missing for the EMBED tag
			if (atts.get("height") == null) {
			    out.println(txtEmbedMissingHeight);
			    atts = null;
			    continue;
			}
		    } else if (att.equalsIgnoreCase("app")) {
                    // Process <APP> (not needed anymore) tag
			out.println(txtAppNotLongerSupported);
                    Hashtable t = scanTag(in);
                    String cl = (String)t.get("class");
			if(cl!= null) {
                        t.remove("class");
                        t.put("code", cl + ".class");
		    }

                    att = (String)t.get("src");
			if(att != null) {
                        t.remove("src");
                        t.put("codebase", att);
		    }
                    if (t.get("width") == null) {
                        t.put("width", "100");
		    }

                    if (t.get("height") == null) {
                        t.put("height", "100");
		    }

                    printTag(out, t);
                    out.println();
                    } // End of <APP> tag processing
                }
            } // End of HTML input parsing
        } // End of for(;;)
        } finally {
            in.close();
        }
    }
}
/* end JE_AppletViewer class */
