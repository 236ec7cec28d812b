/*
 * Finds applet elements in an HTML document and hands their attributes to native code. A
 * constructor registers the locator in theLocators and turns the given URL into a document URL.
 * startLocating then parses either the inline HTML on the calling thread or, through run, the
 * fetched document on a new thread. Either way it ends by passing itsData and a status to
 * signalCompletion. Parsing is a hand-written scanner whose helpers share the next unread
 * character in field c, and each complete applet element adds one attribute Hashtable to itsAttrs,
 * which the index-based getters read.
 */
package com.apple.mrj.JManager;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringBufferInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class JMAppletLocator extends JMReferenced implements Runnable {

    /**
     * Holds a reference to each locator from construction until disposeApplet removes it, and is
     * shared by all instances.
     */
    static Vector theLocators = new Vector();
    int itsData;
    URL itsDoc;
    /**
     * One Hashtable per applet, appended in document order and read by index through the getters.
     */
    Vector itsAttrs;
    /**
     * Completion status: stays 0 on success; otherwise checkStartupException sets it to 1 for a
     * bad host or URL, 2 for other I/O failures and 4 for anything else.
     */
    int itsStatus;
    /**
     * Inline HTML that is parsed instead of fetching itsDoc; startLocating clears it after
     * parsing.
     */
    String itsHtmlText;

    /**
     * If the document URL can't be built, startLocating signals completion with the mapped
     * status.
     */
    public JMAppletLocator(int pData, String url, String htmlText) {
        super(pData);

        // Registration comes before URL building, so a locator whose URL fails is still in
        // theLocators.
        theLocators.addElement(this);

        itsAttrs = new Vector();
        itsData = pData;
        try {
            // A null url throws NullPointerException inside getDocURL, which is mapped to status
            // 4.
            String docURL = getDocURL(url);
            itsDoc = new URL(docURL);
        } catch (Exception e) {
            checkStartupException(e);
            // Returning here leaves itsHtmlText null, so the inline HTML is never parsed and
            // startLocating takes the branch for a missing document.
            return;
        }
        itsHtmlText = htmlText;
    }

    /**
     * The caller's attribute table becomes applet 0; if the URL is valid, startLocating still
     * fetches the document and appends any applets it finds after that one.
     */
    public JMAppletLocator(int pData, String url, Hashtable attrs) {
        super(pData);

        theLocators.addElement(this);
        itsData = pData;

        itsAttrs = new Vector();
        // archive is copied to zipbase in the caller's own table, which is stored as it is; width
        // and height are not cut to digits here.
        updateTags(attrs);
        itsAttrs.addElement(attrs);

        try {
            String docURL = getDocURL(url);
            itsDoc = new URL(docURL);
        } catch (Exception e) {
            itsDoc = null;
            checkStartupException(e);
        }
        
        // new URL never yields null, so itsDoc is null only after an exception; this guard keeps a
        // null document from ever reporting status 0.
        if (itsDoc == null && itsStatus == 0)
            itsStatus = 4; // should never happen
    }

    /**
     * Suffixes that mark a URL as naming a document rather than a directory; they are compared
     * against the lower-cased URL, and the forms ending in ? match the start of a query.
     */
    static String possibleURLExtensions [] = {
        ".html",
        ".htm",
        ".cgi",
        ".cgi?",
        ".asp",
        ".asp?",
        ".shtml",
        ".fcgi",
        ".fcgi?",
        ".pl",
        ".pl?",
        ".hts",
        ".hts?"
    };

    static String getDocURL(String url) {
        /* A URL ending in a slash is taken as it is. */
        if (url.endsWith("/"))
            return url;
        
        /* If it ends in one of these, don't add a slash. */
        String lowerURL = url.toLowerCase();
        for (int i = 0; i < possibleURLExtensions.length; i++) {
            if (lowerURL.endsWith(possibleURLExtensions[i]))
                return url;
        }
    
        /* Neither add a slash if one of the extensions appears
           after the last slash, e.g. followed by a query. */
        int whence = lowerURL.lastIndexOf('/');
        // With no slash past the first character, as in "/a.cgi?x", the search is skipped and a
        // slash is appended.
        if (whence > 0) {
            for (int i = 0; i < possibleURLExtensions.length; i++) {
                if (lowerURL.indexOf(possibleURLExtensions[i], whence) > whence)
                    return url;
            }        
        }
    
        return url + "/";
    }    

    /**
     * Inline HTML is parsed on the calling thread and completion is signalled before returning.
     * Without a document URL completion is signalled at once. Otherwise run fetches and parses
     * the document on a new thread.
     */
    public void startLocating() {
        if (itsHtmlText != null) {
            try {
                parse(new StringBufferInputStream(itsHtmlText));
            } catch (Exception e) {
                /* Catch all: includes MalformedURLException, UnknownHostException etc. */
                checkStartupException(e);
            } finally {
                // Clearing the text means a second call does not parse it again and goes on to
                // itsDoc instead.
                itsHtmlText = null;
            }
            // Completion is signalled even when parsing failed, carrying the mapped status.
            signalCompletion(itsData, itsStatus);
        } else if (itsDoc == null) {
            signalCompletion(itsData, itsStatus);
        } else {
            // The applet list and the status are filled in on the new thread before it calls
            // signalCompletion.
            new Thread(this).start();
        }
    }

    /**
     * Only unregisters the locator; its parsed attributes stay in place.
     */
    public void disposeApplet() {
        theLocators.removeElement(this);
    }
    
    native private void signalCompletion(int pData, int status);

    /**
     * Rethrows e so the catch clauses sort it by type; UnknownHostException, MalformedURLException
     * and FileNotFoundException are IOException subclasses and must come before the IOException
     * clause.
     */
    private void checkStartupException(Exception e)
    {
        itsStatus = 4; /* I.e. catch-all, should never happen. */
        try {
            throw e;
        } catch (UnknownHostException e1) {
            itsStatus = 1;
        } catch (MalformedURLException e1) {
            itsStatus = 1;
        } catch (FileNotFoundException e1) {
            itsStatus = 2;
        } catch (IOException e1) {
            itsStatus = 2;
        } catch (Exception e1) {
            itsStatus = 4; // should never happen
        }
    }
    
    /**
     * Completion is signalled whether or not the fetch or the parse threw.
     */
    synchronized public void run() {
        InputStream is = null;
        try {
            is = itsDoc.openStream();
            /* Parse the file */
            parse(is);
        } catch (Exception e) {
            checkStartupException(e);
        } finally {
            // Errors from close are ignored, so they cannot change the status already set.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        signalCompletion(itsData, itsStatus);
    }

    public int getStatus() {
        return itsStatus;
    }

    /* What we're looking for:
    <APPLET 
	    [CODEBASE = codebaseURL]
        CODE = appletFile 
        [ALT = alternateText] 
        [NAME = appletInstanceName] 
        WIDTH = pixels 
        HEIGHT = pixels 
        [ALIGN = alignment] 
        [VSPACE = pixels] 
        [HSPACE = pixels]
        [ARCHIVE = codeArchive]
        >
	[
	<PARAM NAME = attributeName VALUE = attributeValue>
	]...
	[alternateHTML]
	</APPLET>
    */

    /* The current character of the parse, negative at the end. */
    int c;
        
    /**
     * On return c holds the first character that is not a space, tab or line break, or is negative
     * at the end of input.
     */
    void skipSpace(Reader in) throws IOException {
        while (c >= 0 && (c == ' ' || c == '\t' || c == '\n' || c == '\r'))
            c = in.read();
    }

    /**
     * If c is not an ASCII letter, digit or underscore, this returns "" and reads nothing;
     * "data-x" yields "data" and leaves c at '-'.
     */
    String scanIdentifier(Reader in) throws IOException {
        StringBuffer buf = new StringBuffer();
        while ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                                      || (c >= '0' && c <= '9') || c == '_') {
            buf.append((char)c);
            c = in.read();
        }
        return buf.toString();
    }

    /**
     * Called with c just past the tag name, it reads name=value pairs until c is '>' or the end,
     * leaving '>' unconsumed for the caller. Keys are lower-cased, values keep their case, and a
     * name without '=' maps to "".
     */
    Hashtable scanTag(Reader in) throws IOException {
        Hashtable atts = new Hashtable();
        skipSpace(in);
        while (c >= 0 && c != '>') {
            String att = scanIdentifier(in);
            String val = "";
            skipSpace(in);
            if (c == '=') {
                int quote = -1;
                c = in.read();
                skipSpace(in);
                // A value that starts with ' or " runs to the matching quote, so it may hold
                // spaces and '>'; an unquoted value ends at whitespace or '>'.
                if (c == '\'' || c == '\"') {
                    quote = c;
                    c = in.read();
                }
                StringBuffer buf = new StringBuffer();
                while (c > 0) {
                    if (quote < 0) {
                        if (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '>')
                            break;
                    }
                    else {
                        if (c == quote)
                            break;
                    }
                    buf.append((char)c);
                    c = in.read();
                }
                // Consumes the closing quote: for width="100" the value is 100 and c moves past
                // the second quote.
                if (c == quote)
                    c = in.read();
                skipSpace(in);
                val = buf.toString();
            }
            // An attribute named applet is dropped.
            if (att.equalsIgnoreCase("applet") == false) {
                // Here c is neither part of a name nor '=' nor '>', for example '-' or '/';
                // without this read the loop would meet the same character again.
                if (att.length() == 0 && val.length() == 0 && c != '>') {
                    do {
                        c = in.read();
                        System.out.println(c);    
                    } while (c == ' ' || c == '\t');
                }
                atts.put(att.toLowerCase(), val);
                skipSpace(in);
            }
        }
        return atts;
    }

    /**
     * Keeps only the leading digits: "100px" gives "100", "px" gives "100". A missing tag makes val
     * null, and the exception sets "100".
     */
    private void fixup(Hashtable attr, String tag) {
        String val = (String)attr.get(tag);
        try {
            int len = val.length();
            // An all-digit value such as "250", or an empty one, runs through the loop and is left
            // as it is.
            for (int i = 0; i < len; i++) {
                int ch = val.charAt(i);
                if (ch < '0' || ch > '9') {
                    attr.put(tag, i > 0 ? val.substring(0, i) : "100");
                    return;
                }
            }
        } catch (Exception e) {
            attr.put(tag, "100"); // Set something reasonable.
        }
    }

    /* Cut width and height down to their leading digits. */
    private void fixupNumerics(Hashtable attr) {
        fixup(attr, "width");
        fixup(attr, "height");
    }
    
    /* Tag attributes copied to a second key: { from, to }. */
    private String[][] theUpdateTable = {
        { "archive", "zipbase" },
    };

    /**
     * Copies archive to zipbase, overwriting any zipbase already present and keeping archive;
     * nothing changes when archive is absent.
     */
    private void updateTags(Hashtable attrs) {
        for (int i = 0; i < theUpdateTable.length; i++) {
            Object obj;
            if ((obj = attrs.get(theUpdateTable[i][0])) != null)
                attrs.put(theUpdateTable[i][1], obj);
        }
    }

    private Reader makeReader(InputStream is)
    {
        // InputStreamReader without a charset decodes with the platform default encoding.
        return new BufferedReader(new InputStreamReader(is));
    }

    /**
     * atts is non-null only between a valid <applet ...> tag and its </applet>, and each such pair
     * appends one table to itsAttrs; other tags and plain text are skipped.
     */
    void parse(InputStream is) throws IOException {
        Reader in = makeReader(is);
        Hashtable atts = null;
        // Primes c, because every helper expects it to hold the next unread character.
        c = in.read();
        while (c >= 0) {
            if (c == '<') {
                c = in.read();

                if (c == '/') {
                    c = in.read();
                    String nm = scanIdentifier(in);
                    if (nm.equalsIgnoreCase("applet")) {
                        // A closing tag without a valid opening tag adds nothing.
                        if (atts != null) {
                            fixupNumerics(atts);
                            updateTags(atts);
                            itsAttrs.addElement(atts);
                        }
                        atts = null;
                    }
                    // Goes on without reading, since c already holds the character after the name,
                    // such as the '>' of </applet>, which the next pass skips as text.
                    continue;
                }

                String nm = scanIdentifier(in);
                // Params attach to the applet being collected, with lower-cased names; a param can
                // replace an earlier value of the same name, including a tag attribute such as
                // width.
                if (nm.equalsIgnoreCase("param")) {
                    Hashtable t = scanTag(in);
                    String att = (String)t.get("name");
                    if (att == null) {
                        System.out.println("Warning: <param name=... value=...> tag requires name attribute.");
                        continue;
                    }
                    String val = (String)t.get("value");
                    if (val == null) {
                        System.out.println("Warning: <param name=... value=...> tag requires value attribute.");
                        continue;
                    }
                    if (atts != null) {
                        atts.put(att.toLowerCase(), val);
                    } else {
                        System.out.println("Warning: <param> tag outside <applet> ... </applet>.");
                    }
                    continue;
                }

                if (nm.equalsIgnoreCase("applet")) {
                    // A second <applet> before </applet> replaces the table being collected, so
                    // the first applet is never added.
                    atts = scanTag(in);
                    // An invalid tag leaves atts null, so its params warn that they are outside an
                    // applet and its </applet> adds nothing.
                    if (atts.get("code") == null && atts.get("object") == null) {
                        System.out.println("Warning: <applet> tag requires code or object attribute.");
                        atts = null;
                        continue;
                    }
                    if (atts.get("width") == null) {
                        System.out.println("Warning: <applet> tag requires width attribute.");
                        atts = null;
                        continue;
                    }
                    if (atts.get("height") == null) {
                        System.out.println("Warning: <applet> tag requires height attribute.");
                        atts = null;
                    }
                    continue;
                }

                // The older tag is only converted and printed; it is never added to itsAttrs.
                // class="Foo" src="lib/" comes out as code="Foo.class" codebase="lib/".
                if (nm.equalsIgnoreCase("app")) {
                    System.out.println("Warning: <app> tag no longer supported, use <applet> instead:");
                    Hashtable atts2 = scanTag(in);
                    nm = (String)atts2.get("class");
                    if (nm != null) {
                        atts2.remove("class");
                        atts2.put("code", nm + ".class");
                    }
                    nm = (String)atts2.get("src");
                    if (nm != null) {
                        atts2.remove("src");
                        atts2.put("codebase", nm);
                    }
                    if (atts2.get("width") == null)
                        atts2.put("width", "100");
                    if (atts2.get("height") == null)
                        atts2.put("height", "100");
                    System.out.print(getTag(atts2));
                }                    
                // Any other tag name is skipped here, and the rest of that tag is read as text by
                // the loop.
                continue;
            }

            // read one character, see if loop ends here.
            c = in.read();
        }
        in.close();
    }

    /* Attributes that are not written out as <param> tags. */
    static String [] knownStrings = {
        "zipbase",
        "archive",
        "codebase",
        "code",
        "object",
        "width",
        "height",
        "name",
    };

    /**
     * Rebuilds an applet tag as text, with code defaulting to applet.class, width to 150 and
     * height to 100; archive and object are in knownStrings and so are printed neither as
     * attributes nor as params.
     */
    String getTag(Hashtable atts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes);
        out.print("<applet");

        String v;

        if ((v = (String)atts.get("zipbase")) != null)
            out.print(" zipbase=\"" + v +"\"");
        if ((v = (String)atts.get("codebase")) != null)
            out.print(" codebase=\"" + v +"\"");
        if ((v = (String)atts.get("code")) == null)
            v = "applet.class";
        out.print(" code=\"" + v +"\"");
        if ((v = (String)atts.get("width")) == null)
            v = "150";
        out.print(" width=" + v);
        if ((v = (String)atts.get("height")) == null)
            v = "100";
        out.print(" height=" + v);
        if ((v = (String)atts.get("name")) != null)
            out.print(" name=\"" + v+"\"");
        out.println(">");

        {
            /* The remaining attributes as params, sorted by name. */
            int len = atts.size();
            // Sized for every key, so the unknown keys always fit.
            String [] params = new String[len];
            len = 0;
            for (Enumeration e = atts.keys(); e.hasMoreElements(); ) {
                String param = (String)e.nextElement();
                int xx;
                for (xx = 0; xx < knownStrings.length; xx++) {
                    if (param.equals(knownStrings[xx]))
                        break;
                }
                if (xx >= knownStrings.length) {
                    int i;
                    // Insertion sort by String.compareTo: keys "b" then "a" give ["b"], then "a"
                    // goes in at 0, giving ["a", "b"].
                    for (i = 0; i < len; i++) {
                        if (params[i].compareTo(param) >= 0)
                            break;
                    }
                    System.arraycopy(params, i, params, i + 1, len - i);
                    params[i] = param;
                    len++;
                }
            }

            for (int i = 0; i < len; i++)
                out.println("\t<param name=\"" + params[i] + "\" value=\""  +
                                (String)atts.get(params[i]) + "\">");

        }

        out.println("</applet>");
        return bytes.toString();
    }

    /**
     * Includes the table given to the constructor, when there is one.
     */
    public int countApplets() {
        return itsAttrs.size();
    }

    public URL getURL() {
        return itsDoc;
    }

    /**
     * Valid indices run from 0 to countApplets() - 1; Vector.elementAt throws
     * ArrayIndexOutOfBoundsException outside that range.
     */
    public Hashtable getAppletAttrs(int i) {
        return (Hashtable)itsAttrs.elementAt(i);
    }

    public String getTag(int i) {
        return getTag(getAppletAttrs(i));
    }

    /**
     * Falls back to code when name is absent, and gives null when neither is set.
     */
    public String getName(int i) {
        Hashtable attrs = getAppletAttrs(i);
        if (attrs == null)
            return null;
        String name = (String)attrs.get("name");
        if (name == null)
            name = (String)attrs.get("code");
        return name;
    }

    /**
     * A missing width or height gives 100; parsed values were cut to leading digits by
     * fixupNumerics, while a table passed to the constructor is used as given.
     */
    public Dimension getDimensions(int i) {
        Hashtable atts = getAppletAttrs(i);
        String value;
        int w;
        if (atts != null && (value = (String)atts.get("width")) != null)
            w = Integer.parseInt(value);
        else
            w = 100;
        int h;
        if (atts != null && (value = (String)atts.get("height")) != null)
            h = Integer.parseInt(value);
        else
            h = 100;
        return new Dimension(w, h);
    }
}
