/*
 * Finds the applets described for a document and keeps one attribute table per applet. The table
 * comes either from metadata passed in directly, or from scanning HTML text or the document at its
 * URL for applet, param and app tags. A constructor records the document URL and any early failure
 * status. startLocating then parses inline text in the calling thread, or starts a thread whose
 * run opens the URL and parses it. Either way it reports the status through the native
 * signalCompletion. The scanner methods share the one-character lookahead in ch, so each expects
 * ch to hold the next unread character when called.
 */
package apple.jam;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringBufferInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class JMAppletLocator implements Runnable {
    /**
     * Every constructed locator is added here and stays until disposeApplet removes it.
     */
    static Vector theLocators = new Vector();
    /**
     * Opaque value passed back unchanged to signalCompletion.
     */
    int itsData;
    URL itsDoc;
    Vector itsAttrs;
    /**
     * Stays 0 while nothing has failed; otherwise 1, 2 or 4, as set by checkStartupException or
     * the metadata constructor.
     */
    int itsStatus;
    String itsHtmlText;
    /**
     * One-character lookahead shared by skipSpace, scanIdentifier, scanTag and parse; -1 marks end
     * of stream.
     */
    int ch;
    /**
     * Pairs of old and new attribute names: when the first key is present, updateTags copies its
     * value under the second, so an applet with archive also gets zipbase.
     */
    private String[][] theUpdateTable = {
	{ "archive", "zipbase" }
    };

    /**
     * Keeps the HTML text for startLocating to parse. If the URL cannot be built, the status is
     * set and the method returns before storing the text, so startLocating only signals
     * completion.
     */
    public JMAppletLocator(int data, String doc, String htmlText) {
	String docLower;

	theLocators.addElement(this);
	itsAttrs = new Vector();
	itsData = data;
	try {
	    // Add an extra slash at the end if need be,
	    // to fool URL into treating the file as a directory
	    // (only for missing doc)
	    if (!(docLower = doc.toLowerCase()).endsWith(".html")
		&& !docLower.endsWith(".htm")
		&& !docLower.endsWith("/")) {
		doc += "/";
	    }

	    itsDoc = new URL(doc);
	} catch (Exception e) {
	    checkStartupException(e);
	    return;
	}
	itsHtmlText = htmlText;
    }

    /**
     * Builds a locator for a single applet whose attributes are already known, so nothing is
     * parsed; the document URL is only checked by opening and closing a stream to it.
     */
    public JMAppletLocator(int data, String doc, Hashtable metaData) {
	String docLower;

	theLocators.addElement(this);
	itsData = data;
	itsAttrs = new Vector();

	// Update for zipbase compatibility
	updateTags(metaData);

	// The caller's table object itself is stored, so the caller's later changes show through
	// getAppletAttrs.
	itsAttrs.addElement(metaData);

	try {
	    // Add an extra slash at the end if need be,
	    // to fool URL into treating the file as a directory
	    // (only for missing doc)
	    if (!(docLower = doc.toLowerCase()).endsWith(".html")
		&& !docLower.endsWith(".htm")
		&& !docLower.endsWith("/")) {
		doc += "/";
	    }

	    itsDoc = new URL(doc);
	} catch (Exception e) {
	    itsDoc = null;
	    checkStartupException(e);
	}
	InputStream is;

	if (itsDoc != null) {
	    // Opening the stream proves the document is reachable; on failure itsDoc is cleared, so
	    // startLocating signals completion without starting a thread.
	    try {
		is = itsDoc.openStream();
		try {
		    is.close();
		} catch (IOException eIO) {
		}
	    } catch (Exception e) {
		itsDoc = null;
		checkStartupException(e);
	    }
	}

	// A missing URL with no status recorded yet is reported as failure 4.
	if ((itsDoc == null) && (itsStatus == 0)) {
	    itsStatus = 4;
	}
    }

    /**
     * The result arrives through signalCompletion: at once for inline HTML or a missing URL,
     * otherwise later from a new thread running run. The caller cannot assume the attributes are
     * ready when this returns.
     */
    public void startLocating() {
	if (itsHtmlText != null) {
	    try {
		parse(new StringBufferInputStream(itsHtmlText));
	    } catch (Exception eParse) {
		checkStartupException(eParse);
	    } finally {
		// The text is dropped after one parse attempt, whether it succeeded or threw.
		itsHtmlText = null;
	    }
	    signalCompletion(itsData, itsStatus);
	} else if (itsDoc == null) {
	    signalCompletion(itsData, itsStatus);
	} else {
	    new Thread(this).start();
	}
    }

    public void disposeApplet() {
	theLocators.removeElement(this);
    }

    private native void signalCompletion(int data, int status);

    // Status codes: 1 = bad host or URL, 2 = file error, 4 = other failure
    private void checkStartupException(Exception e) {
	itsStatus = 4;
	if (e instanceof UnknownHostException) {
	    itsStatus = 1;
	} else if (e instanceof MalformedURLException) {
	    itsStatus = 1;
	} else if (e instanceof FileNotFoundException) {
	    itsStatus = 2;
	} else if (e instanceof IOException) {
	    itsStatus = 2;
	} else {
	    itsStatus = 4;
	}
    }

    /**
     * Synchronized on the locator, so two threads started for the same locator parse one after the
     * other instead of interleaving their use of ch and itsAttrs.
     */
    public synchronized void run() {
	InputStream is = null;
	try {
	    is = itsDoc.openStream();
	    parse(is);
	} catch (Exception eParse) {
	    checkStartupException(eParse);
	} finally {
	    // parse closes the stream itself when it reaches the end; this close covers the case where
	    // parsing throws first.
	    if (is != null) {
		try {
		    is.close();
		} catch (IOException eIO) {
		}
	    }
	}
	signalCompletion(itsData, itsStatus);
    }


    public int getStatus() {
	return itsStatus;
    }

    /**
     * Stops at the first non-blank character or at end of stream, leaving it in ch.
     */
    void skipSpace(InputStream is) throws IOException {
	while ((ch >= 0) && (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r')) {
	    ch = is.read();
	}
    }

    /**
     * Collects ASCII letters, digits and underscores starting at ch. If ch is none of these, it
     * returns an empty string and consumes nothing.
     */
    String scanIdentifier(InputStream is) throws IOException {
	StringBuffer str = new StringBuffer();

	while ((ch >= 'a' && ch <= 'z') ||
	    (ch >= 'A' && ch <= 'Z') ||
	    (ch >= '0' && ch <= '9') || ch == '_') {
	    str.append((char) ch);
	    ch = is.read();
	}

	return str.toString();
    }

    /**
     * Reads name=value pairs up to the closing '>', which is left in ch, or up to end of stream.
     * Values may be bare or wrapped in single or double quotes. For example, width=100
     * code='A.class' gives width to 100 and code to A.class, with keys lower-cased.
     */
    Hashtable scanTag(InputStream is) throws IOException {
	Hashtable table = new Hashtable();

	skipSpace(is);

	while ((ch >= 0) && (ch != '>')) {
	    String att = scanIdentifier(is);
	    String val = "";

	    skipSpace(is);
	    if (ch == '=') {
		int quote = -1;

		ch = is.read();
		skipSpace(is);
		if (ch == '\'' || ch == '\"') {
		    quote = ch;
		    ch = is.read();
		}

		StringBuffer str = new StringBuffer();

		// ch>0 ends the value at end of stream. A quoted value runs to the matching quote and may
		// hold blanks and '>'; a bare value ends at a blank or '>'.
		while (ch>0 && (quote < 0 && ch != ' ' && ch != '\t' && ch != '\n' && ch != '\r' && ch != '>'
				|| quote >= 0 && ch != quote)) {
		    str.append((char) ch);
		    ch = is.read();
		}

		// When the value is unquoted, quote is -1 and equals ch only at end of stream, so this
		// read mainly steps past a closing quote.
		if (ch == quote) {
		    ch = is.read();
		}

		skipSpace(is);
		val = str.toString();
	    }

	    // A character that is neither part of an identifier nor '=' would leave the loop without
	    // progress; reading past it keeps the scan moving.
	    if ((att.length() == 0) && (val.length() == 0) && (ch != '>')) {
		do {
		    ch = is.read();
		    System.out.println(ch);
		} while (ch == ' ' || ch == '\t');
	    }

	    // Attributes given without a value are not stored.
	    if (val.length() > 0) {
		table.put(att.toLowerCase(), val);
	    }

	    skipSpace(is);
	}

	return table;
    }

    /**
     * Keeps only the leading digits of a numeric attribute, so 120px becomes 120. A value starting
     * with a non-digit becomes 100. A missing key makes str.length() throw, and the catch also
     * stores 100.
     */
    private void fixup(Hashtable table, String key) {
	String str = (String) table.get(key);

	try {
	    for (int i = str.length(), j = 0; j < i; j++) {
		char ch = str.charAt(j);

		if ((ch < '0') || (ch > '9')) {
		    table.put(key, j > 0 ? str.substring(0, j) : "100");
		    break;
		}
	    }
	} catch (Exception eObject) {
	    table.put(key, "100");
	}
    }

    private void fixupNumerics(Hashtable table) {
	fixup(table, "width");
	fixup(table, "height");
    }

    /**
     * Copies each value under its new name from theUpdateTable; the old key is kept as well.
     */
    private void updateTags(Hashtable table) {
	for (int i = 0; i < theUpdateTable.length; i++) {
	    Object oTemp;

	    if ((oTemp = table.get(theUpdateTable[i][0])) != null) {
		table.put(theUpdateTable[i][1], oTemp);
	    }
	}
    }

    /**
     * Walks the stream looking for '<'. An applet start tag opens a table that the following param
     * tags fill. The matching </applet> tidies width and height, copies archive to zipbase and
     * appends the table to itsAttrs. A start tag lacking code or object, width or height is
     * discarded with a warning, so its params are then reported as outside an applet.
     */
    void parse(InputStream is) throws IOException {
	Hashtable attrs = null;

	ch = is.read();

	while (ch >= 0) {
	    if (ch == '<') {
		ch = is.read();
		if (ch == '/') {
		    ch = is.read();

		    String tag = scanIdentifier(is);

		    if (tag.equalsIgnoreCase("applet")) {
			// An end tag with no open, valid applet table is ignored.
			if (attrs != null) {
			    fixupNumerics(attrs);
			    updateTags(attrs);
			    itsAttrs.addElement(attrs);
			}
			attrs = null;
		    }
		} else {
		    String tag = scanIdentifier(is);
		    if (tag.equalsIgnoreCase("param")) {
			Hashtable table = scanTag(is);
			String name = (String) table.get("name");
			if (name== null) {
			    System.out.println("Warning: <param name=... value=...> tag requires name attribute.");
			    // ch still holds the character that ended the param tag, normally '>', so the
			    // outer loop resumes right after it.
			    continue;
			}
			String val = (String) table.get("value");
			if (val== null) {
			    System.out.println("Warning: <param name=... value=...> tag requires value attribute.");
			    continue;
			}
			if (attrs != null) {
			    // Param names are lower-cased like attribute names, so a param can replace an
			    // attribute of the same name, such as width.
			    attrs.put(name.toLowerCase(), val);
			} else {
			    System.out.println("Warning: <param> tag outside <applet> ... </applet>.");
			}
		    } else if (tag.equalsIgnoreCase("applet")) {
			attrs = scanTag(is);
			if ((attrs.get("code") == null) && (attrs.get("object") == null)) {
			    System.out.println("Warning: <applet> tag requires code or object attribute.");
			    attrs = null;
			} else if (attrs.get("width") == null) {
			    System.out.println("Warning: <applet> tag requires width attribute.");
			    attrs = null;
			} else if (attrs.get("height") == null) {
			    System.out.println("Warning: <applet> tag requires height attribute.");
			    attrs = null;
			}
		    } else if (tag.equalsIgnoreCase("app")) {
			System.out.println("Warning: <app> tag no longer supported, use <applet> instead:");
			Hashtable table = scanTag(is);

			String att = (String) table.get("class");
			if (att != null) {
			    table.remove("class");
			    // For example class=Clock becomes code=Clock.class.
			    table.put("code", att + ".class");
			}

			att = (String) table.get("src");
			if (att != null) {
			    table.remove("src");
			    table.put("codebase", att);
			}

			String size = (String) table.get("width");
			if (size == null) {
			    table.put("width", "100");
			}
			size = (String) table.get("height");
			if (size == null) {
			    table.put("height", "100");
			}
			System.out.print(getTag(table));
		    }
		}
	    } else {
		ch = is.read();
	    }
	}

	is.close();
    }

    /**
     * Keys getTag never turns into params. Of these, it writes zipbase, codebase, code, width,
     * height and name on the applet tag line; it writes archive and object nowhere.
     */
    static String[] knownStrings = {
	"zipbase", "archive", "codebase", "code", "object", "width", "height", "name"
    };

    /**
     * Renders a table as HTML. First comes an applet start tag with the known attributes, where
     * code defaults to applet.class, width to 150 and height to 100. Then comes one param line per
     * other key in ascending string order, and finally </applet>.
     */
    String getTag(Hashtable t) {
	ByteArrayOutputStream bs = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(bs);

	ps.print("<applet");

	String str;

	// zipbase
	str = (String) t.get("zipbase");
	if (str != null) {
	    ps.print(" zipbase=\"" + str + "\"");
	}

	// codebase
	str = (String) t.get("codebase");
	if (str != null) {
	    ps.print(" codebase=\"" + str + "\"");
	}

	//code
	str = (String) t.get("code");
	if (str == null) {
	    str = "applet.class";
	}
	ps.print(" code=\"" + str + "\"");

	//width
	str = (String) t.get("width");
	if (str == null) {
	    str = "150";
	}
	ps.print(" width=" + str);

	//height
	str = (String) t.get("height");
	if (str == null) {
	    str = "100";
	}
	ps.print(" height=" + str);

	//name
	str = (String) t.get("name");
	if (str != null) {
	    ps.print(" name=\"" + str + "\"");
	}

	ps.println(">");

	// Sized to the whole table, so the insertion below cannot overflow even if every key is an
	// unknown one.
	String[] otherStrings = new String[t.size()];
	int n = 0;

// For now, just turn each into a param tag:
	Enumeration keys = t.keys();

	while (keys.hasMoreElements()) {
	    // Find correct location for it:
	    str = (String) keys.nextElement();

	    int k;

	    for (k = 0; k < knownStrings.length; k++) {
		if (str.equals(knownStrings[k])) {
		    break;
		}
	    }

	    if (k >= knownStrings.length) {
		int j;

		// Insertion sort: this finds the first stored key not less than str, and the arraycopy
		// shifts the tail right by one. With [alpha, gamma] and str beta, j is 1 and the array
		// becomes [alpha, beta, gamma].
		for (j = 0; j < n; j++) {
		    if (otherStrings[j].compareTo(str) >= 0) {
			break;
		    }
		}
		System.arraycopy(otherStrings, j, otherStrings, j + 1, n - j);
		otherStrings[j] = str;
		n++;
	    }
	}

	for (int j = 0; j < n; j++) {
	    ps.println("\t<param name=\"" + otherStrings[j] +
		"\" value=\"" + ((String) t.get(otherStrings[j])) +
		"\">");
	}
	ps.println("</applet>");

	return bs.toString();
    }

    public int countApplets() {
	return itsAttrs.size();
    }

    public URL getURL() {
	return itsDoc;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index not below countApplets.
     */
    public Hashtable getAppletAttrs(int i) {
	return (Hashtable) itsAttrs.elementAt(i);
    }

    public String getTag(int i) {
	return getTag(getAppletAttrs(i));
    }

    /**
     * Falls back to the code attribute when no name is given.
     */
    public String getName(int i) {
	Hashtable attrs = getAppletAttrs(i);

	if (attrs == null) {
	    return null;
	}

	String name = (String) attrs.get("name");
	if (name == null) {
	    name = (String) attrs.get("code");
	}

	return name;
    }

    /**
     * An absent width or height stays at 100; a present value goes straight to Integer.parseInt.
     */
    public Dimension getDimensions(int i) {
	// Default width and height
	int width = 100;
	int height = 100;

	Hashtable attrs = getAppletAttrs(i);
	String str;

	if ((attrs != null) && ((str = (String) attrs.get("width")) != null)) {
	    width = Integer.parseInt(str);
	}
	if ((attrs != null) && ((str = (String) attrs.get("height")) != null)) {
	    height = Integer.parseInt(str);
	}

	return new Dimension(width, height);
    }
}
