/*
 * Finds applet elements in an HTML page and keeps their attributes so native code can query them
 * by index. One constructor takes a URL and inline HTML text. The other takes a URL and one ready
 * attribute table. startLocating either parses the inline text on the caller's thread or starts a
 * thread whose run opens the URL, picks a charset from the content type and parses the stream.
 * parse, scanTag, scanIdentifier and skipSpace share a one-character lookahead in currentChar, and
 * each closed applet element becomes a Hashtable in itsAttrs. Completion is always reported
 * through the native signalCompletion with the status set by checkStartupException.
 */
package com.apple.mrj.JManager;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class JMAppletLocator extends JMReferenced implements Runnable {
    /**
     * Document address; stays null when the attribute-table constructor cannot build it from the
     * string.
     */
    URL itsDoc;
    /**
     * One Hashtable per accepted applet, in the order found; this is the index used by
     * getAppletAttrs, getTag, getName and getDimensions.
     */
    Vector itsAttrs;
    /**
     * Set by run so that parse can reset to the mark when a meta content-type appears; parse
     * clears it after </head> or after one such reset, so the document is re-read at most once.
     */
    BufferedInputStream buffedURLStream = null;
    private static final int bufferedURLStreamSize = 2048;
    /**
     * 0 means success; checkStartupException sets 1, 2 or 4, and the value is passed to
     * signalCompletion.
     */
    int itsStatus = 0;
    String itsHtmlText;
    /**
     * When non-null, startLocating reports itsStatus at once and neither parses nor fetches.
     */
    private Exception fStartupException = null;
    /**
     * Charset name taken from the HTTP content type; a meta content-type tag in the head can
     * replace it.
     */
    String encoding;

    /**
     * Lookahead character, -1 at end of input; every scanner reads it on entry and leaves the
     * first unconsumed character in it.
     */
    int currentChar;
    /**
     * Pairs of (source key, target key) used by updateTags, so an archive value is also stored as
     * zipbase.
     */
    private String[][] theUpdateTable = { { "archive", "zipbase" }, };
    /**
     * Keys that getTag leaves out of the generated param list; archive and object are in it but
     * are not printed as attributes either.
     */
    static String[] knownStrings = {
            "zipbase",
            "archive",
            "codebase",
            "code",
            "object",
            "width",
            "height",
            "name"
    };

    /**
     * If the URL cannot be built, the status and exception are recorded and the text is not kept,
     * so startLocating signals straight away.
     */
    public JMAppletLocator(int appRef, String url, String htmlText) {
        super(appRef);
        itsAttrs = new Vector();
        try {
            itsDoc = new URL(url);
        } catch (Exception e) {
            checkStartupException(e);
            fStartupException = e;
            return;
        }
        itsHtmlText = htmlText;
    }

    /**
     * The given table is the first applet entry, with archive copied to zipbase; fixupNumerics is
     * not applied to it. If startLocating is later called, run fetches the URL and appends any
     * applets it parses after this one.
     */
    public JMAppletLocator(int appRef, String url, Hashtable attrs) {
        super(appRef);
        itsAttrs = new Vector();
        updateTags(attrs);
        itsAttrs.addElement(attrs);
        try {
            itsDoc = new URL(url);
        } catch (Exception e) {
            itsDoc = null;
            checkStartupException(e);
            fStartupException = e;
        }
        if (itsDoc == null && itsStatus == 0) {
            // internal error
            itsStatus = 4;
        }
    }

    /**
     * Three paths: a failed constructor signals at once, inline text is parsed synchronously, and
     * otherwise run does the fetch on a new thread and signals itself.
     */
    public void startLocating() {
        if (fStartupException != null) {
            signalCompletion(getRef(), itsStatus);
            return;
        }
        if (itsHtmlText != null) {
            try {
                parse(new StringReader(itsHtmlText));
            } catch (Exception e) {
                checkStartupException(e);
            } finally {
                // The text is dropped after one parse, whether or not parsing succeeded.
                itsHtmlText = null;
            }
            signalCompletion(getRef(), itsStatus);
        }
        else {
            new Thread(this).start();
        }

    }

    /**
     * Native callback that receives the page reference and the final status code.
     */
    private native void signalCompletion(int appRef, int status);

    // status codes: 1 = no such host, 2 = no such file, 4 = internal error
    private void checkStartupException(Exception e) {
        // Default for anything that is not an exception type listed below.
        itsStatus = 4;
        try {
            throw e;
        }
        catch (UnknownHostException unknownhostexception) {
            itsStatus = 1;
        }
        catch (MalformedURLException m) {
            itsStatus = 1;
        }
        catch (FileNotFoundException m) {
            itsStatus = 2;
        }
        catch (IOException m) {
            itsStatus = 2;
        }
        catch (Exception m) {
            itsStatus = 4;
        }
    }

    /**
     * Looks for a charset= token outside double-quoted sections. For example, "text/html;
     * charset=UTF-8" splits into "text/html" and "charset=UTF-8" and returns "UTF-8". A bare
     * "charset=" of length 8 is ignored. Null input or no charset gives "8859_1", and
     * "x-mac-roman" in any case maps to "MacRoman".
     */
    private String getEncodingFromType(String contentType) {
        String enc = null;
        if (contentType != null) {
            // Returning the quote characters as tokens lets the loop skip everything up to the
            // matching quote.
            StringTokenizer quoted = new StringTokenizer(contentType, "\"", true);
            while ((enc == null) && quoted.hasMoreTokens()) {
                String section  = quoted.nextToken();
                if (section.equals("\"")) {
                    while (quoted.hasMoreTokens() && !quoted.nextToken().equals("\"")) ;
                }
                else {
                    // Splits an unquoted section on semicolons and whitespace, so "charset=..."
                    // arrives as its own token.
                    StringTokenizer tok = new StringTokenizer(section, "; \r\n\t");
                    while (enc == null && tok.hasMoreTokens()) {
                        String next = tok.nextToken();
                        if (next.startsWith("charset=") && next.length() > 8)
                            enc = next.substring(8);
                    }
                }
            }
        }
        if (enc == null) {
            enc = "8859_1";
        }
        else if ("x-mac-roman".equals(enc.toLowerCase())) {
            enc = "MacRoman";
        }
        return enc;
    }

    /**
     * Opens the connection, takes the charset from the header, then buffers the body and marks its
     * start so parse can re-decode it if a meta tag names another charset. Any exception only sets
     * itsStatus; the stream is closed in finally, and the completion signal follows in every case.
     */
    public synchronized void run() {
        InputStream is = null;
        try {
            URLConnection urlConnection = itsDoc.openConnection();
            encoding = getEncodingFromType(urlConnection.getContentType());

            is = urlConnection.getInputStream();
            buffedURLStream = new BufferedInputStream(is, bufferedURLStreamSize);
            // The mark limit equals the buffer size; if reset later fails, parse ignores the
            // IOException and keeps its current reader.
            if (buffedURLStream.markSupported())
                buffedURLStream.mark(bufferedURLStreamSize);
            parse(makeReader(buffedURLStream, encoding));
        } catch (Exception e) {
            checkStartupException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        // Runs after success and after failure alike, so the native side always gets a status.
        signalCompletion(getRef(), itsStatus);
    }

    public int getStatus() {
        return itsStatus;
    }

    /**
     * Skips space, tab, LF and CR (32, 9, 10, 13) and stops at end of input.
     */
    void skipSpace(Reader in) throws IOException {
        while ((currentChar >= 0)
                && (currentChar == 32 || currentChar == 9
                || currentChar == 10 || currentChar == 13))
            currentChar = in.read();
    }

    /**
     * Collects ASCII letters, digits, '_' and '-'. If the lookahead is not one of these, it
     * returns "" without reading anything.
     */
    String scanIdentifier(Reader in) throws IOException {
        StringBuffer buf = new StringBuffer();
        while ((currentChar >= 97 && currentChar <= 122)
                || (currentChar >= 65 && currentChar <= 90)
                || (currentChar >= 48 && currentChar <= 57)
                || currentChar == 95 || currentChar == 45) {
            buf.append((char) currentChar);
            currentChar = in.read();
        }
        return buf.toString();
    }

    /**
     * Called with the lookahead just after an element name. It reads name[=value] pairs until '>'
     * or end of input and leaves '>' unconsumed in currentChar. Example: code=Foo.class
     * width="300"> gives {code=Foo.class, width=300}. A name without '=' maps to "", and mayscript
     * and applet are not stored.
     */
    Hashtable scanTag(Reader in) throws IOException {
        Hashtable attrs = new Hashtable();
        skipSpace(in);
        while (currentChar >= 0 && currentChar != 62) {
            String attr = scanIdentifier(in);
            if (attr.equalsIgnoreCase("mayscript")) {
                skipSpace(in);
            } else {
                String val = "";
                skipSpace(in);
                // 61 is '='; only then is a value read.
                if (currentChar == 61) {
                    int quote = -1;
                    currentChar = in.read();
                    skipSpace(in);
                    // 39 and 34 are the single and double quote; the quote character becomes the
                    // terminator.
                    if (currentChar == 39 || currentChar == 34) {
                        quote = currentChar;
                        currentChar = in.read();
                    }
                    StringBuffer buf = new StringBuffer();
                    // An unquoted value ends at whitespace or '>'; a quoted one ends only at its
                    // closing quote. Either ends at end of input.
                    while (currentChar > 0
                            && ((quote < 0 && currentChar != 32
                            && currentChar != 9 && currentChar != 10
                            && currentChar != 13 && currentChar != 62) || (quote >= 0 && currentChar != quote))) {
                        buf.append((char) currentChar);
                        currentChar = in.read();

                    }
                    // Consumes the closing quote so it is not scanned as the next attribute name.
                    if (currentChar == quote)
                        currentChar = in.read();
                    skipSpace(in);
                    val = buf.toString();
                }
                if (!attr.equalsIgnoreCase("applet")) {
                    // A stray non-identifier character such as '/' gives an empty name; reading at
                    // least one character then keeps the loop advancing.
                    if (attr.length() == 0 && val.length() == 0 && currentChar != 62) {
                        do
                            currentChar = in.read();
                        while (currentChar == 32 || currentChar == 9);
                    }
                    // Keys are lower-cased so that lookups such as "code" match any spelling; a
                    // repeated name overwrites the earlier value.
                    attrs.put(attr.toLowerCase(), val);
                    skipSpace(in);
                }
            }
        }
        return attrs;
    }

    /**
     * Turns width or height into a plain integer string. "300px" becomes "300" and "abc" becomes
     * "250". A percentage is taken of three quarters of the screen size. A missing attribute, a
     * negative or non-integer percentage, or a '%' at index 0 that leaves nothing to parse ends in
     * "250".
     */
    private void fixup(Hashtable attrs, String attrName) {
        // A missing attribute makes t null; the resulting exception is caught below and gives
        // "250".
        String t = (String) attrs.get(attrName);
        try {
            int percentSign = t.indexOf('%');
            if (percentSign > 0) {
                String r = t.substring(0, percentSign);
                int percentValue = Integer.parseInt(r);
                if (percentValue < 0)
                    throw new NumberFormatException("percent value too small");
                double screenAttr = 0.0D;
                java.awt.Dimension screenDim = java.awt.Toolkit
                        .getDefaultToolkit().getScreenSize();
                if (attrName.equals("width"))
                    screenAttr = screenDim.width;
                else
                    screenAttr = screenDim.height;
                // Example: width="50%" on a screen 1024 wide gives 0.75 * 1024 * 0.5 = 384, stored
                // as "384"; the int cast truncates any fraction.
                double realDim = 0.75d * screenAttr * ((double) percentValue / 100.0D);
                if (realDim < 0.0D)
                    throw new NumberFormatException(
                            "calculated percent value too small");
                attrs.put(attrName, Integer.toString((int) realDim));
            } else {
                // An all-digit value, or an empty one, is left unchanged; otherwise the leading
                // digits are kept.
                int n = t.length();
                for (int i = 0; i < n; i++) {
                    char c = t.charAt(i);
                    if (c < '0' || c > '9') {
                        attrs.put(attrName, i > 0 ? t.substring(0, i) : "250");
                        return;
                    }
                }

            }
        } catch (Exception e) {
            attrs.put(attrName, "250");
        }
    }

    /**
     * Only applied to applets parsed from HTML, when their closing tag is reached.
     */
    private void fixupNumerics(Hashtable attrs) {
        fixup(attrs, "width");
        fixup(attrs, "height");
    }

    /**
     * For each table pair, copies the source value to the target key, overwriting any existing
     * target. Example: archive="a.zip" also sets zipbase="a.zip".
     */
    private void updateTags(Hashtable attrs) {
        for (int i = 0; i < theUpdateTable.length; i++) {
            Object attr;
            if ((attr = attrs.get(theUpdateTable[i][0])) != null)
                attrs.put(theUpdateTable[i][1], attr);
        }
    }

    /**
     * If the named charset is unsupported, it falls back to 8859_1 and then to the platform
     * default.
     */
    private Reader makeReader(InputStream is, String enc) {
        BufferedReader in;
        try {
            in = new BufferedReader(new InputStreamReader(is, enc));
        } catch (UnsupportedEncodingException e) {
            try {
                in = new BufferedReader(new InputStreamReader(is, "8859_1"));
            } catch (UnsupportedEncodingException ee) {
                in = new BufferedReader(new InputStreamReader(is));
            }
        }
        return in;

    }

    /**
     * Main scanner. An open applet is kept in theApplet, collects the param values that follow,
     * and is added to itsAttrs only at </applet>, after fixup and updateTags. An applet without a
     * closing tag is dropped, and a second <applet> replaces an unclosed one. Unrecognised tags
     * and text are passed over character by character.
     */
    void parse(Reader in) throws IOException {
        boolean inHead = false;
        Hashtable theApplet = null;
        // Primes the lookahead that every branch below relies on.
        currentChar = in.read();
        while (currentChar >= 0) {
            // 60 is '<' and 47 is '/'; a closing tag's name is read and the loop continues from
            // the character after it.
            if (currentChar == 60) {
                currentChar = in.read();
                if (currentChar == 47) {
                    currentChar = in.read();
                    String element = scanIdentifier(in);
                    if (element.equalsIgnoreCase("applet")) {
                        // theApplet is null when the opening tag was rejected, so such a closing
                        // tag adds nothing.
                        if (theApplet != null) {
                            fixupNumerics(theApplet);
                            updateTags(theApplet);
                            itsAttrs.addElement(theApplet);
                        }
                        theApplet = null;
                        continue;
                    }
                    if (element.equalsIgnoreCase("head")) {
                        // Leaving the head also drops the buffered stream, so a later meta tag
                        // cannot trigger a re-read.
                        inHead = false;
                        buffedURLStream = null;
                    }
                    continue;
                }
                // "<!--" starts a comment that runs to a '>' preceded by at least two dashes, or
                // to end of input. For example, "<!-- a -->" ends at its final '>', and "<!---->"
                // ends at the '>' after the two dashes. Other "<!" forms simply continue.
                if (currentChar == 33) {
                    currentChar = in.read();
                    if (currentChar == 45) {
                        currentChar = in.read();
                        if (currentChar == 45) {
                            int dashCount = 0;
                            do {
                                currentChar = in.read();
                                if (currentChar < 0) {
                                    break;
                                }
                                if (currentChar == 62 && dashCount >= 2) {
                                    break;
                                }
                                if (currentChar == 45) {
                                    dashCount++;
                                } else {
                                    dashCount = 0;
                                }
                            } while (true);
                        }
                    }
                    continue;
                }
                String element = scanIdentifier(in);
                // A param needs both name and value and is stored under its lower-cased name in
                // the open applet, where it can overwrite a tag attribute. Otherwise only a
                // warning goes to standard output.
                if (element.equalsIgnoreCase("param")) {
                    Hashtable tagattrs = scanTag(in);
                    String id = (String) tagattrs.get("name");
                    if (id == null) {
                        System.out.println("Warning: <param name=... value=...> tag requires name attribute.");
                        continue;
                    }
                    String value = (String) tagattrs.get("value");
                    if (value == null) {
                        System.out.println("Warning: <param name=... value=...> tag requires value attribute.");
                        continue;
                    }
                    if (theApplet != null) {
                        theApplet.put(id.toLowerCase(), value);
                        continue;
                    }
                    System.out.println("Warning: <param> tag outside <applet> ... </applet>.");
                    continue;
                }
                // The opening tag is kept only if it has code or object, width and height. A
                // rejected tag leaves theApplet null, so its params are reported as outside an
                // applet.
                if (element.equalsIgnoreCase("applet")) {
                    theApplet = scanTag(in);
                    if (theApplet.get("code") == null
                            && theApplet.get("object") == null) {
                        System.out.println("Warning: <applet> tag requires code or object attribute.");
                        theApplet = null;
                        continue;
                    }
                    if (theApplet.get("width") == null) {
                        System.out.println("Warning: <applet> tag requires width attribute.");
                        theApplet = null;
                        continue;
                    }
                    if (theApplet.get("height") == null) {
                        System.out.println("Warning: <applet> tag requires height attribute.");
                        theApplet = null;
                    }
                    continue;
                }
                // The converted tag is only printed and is never added to itsAttrs: class becomes
                // code with ".class", src becomes codebase, and width and height default to 100.
                if (element.equalsIgnoreCase("app")) {
                    System.out.println("Warning: <app> tag no longer supported, use <applet> instead:");
                    Hashtable tagattrs = scanTag(in);
                    String tmp = (String) tagattrs.get("class");
                    if (tmp != null) {
                        tagattrs.remove("class");
                        tagattrs.put("code", tmp + ".class");
                    }
                    tmp = (String) tagattrs.get("src");
                    if (tmp != null) {
                        tagattrs.remove("src");
                        tagattrs.put("codebase", tmp);
                    }
                    if (tagattrs.get("width") == null) {
                        tagattrs.put("width", "100");
                    }
                    if (tagattrs.get("height") == null) {
                        tagattrs.put("height", "100");
                    }
                    System.out.print(getTag(tagattrs));
                    continue;
                }
                if (element.equalsIgnoreCase("head")) {
                    inHead = true;
                    continue;
                }
                // Acts only inside the head and only while the marked stream is still available.
                if (element.equalsIgnoreCase("meta") && inHead) {
                    if (buffedURLStream != null) {
                        Hashtable tagattrs = scanTag(in);
                        String tmpHE = (String) tagattrs.get("http-equiv");
                        String tmpCntt = (String) tagattrs.get("content");
                        if (tmpHE != null && tmpCntt != null && tmpHE.equalsIgnoreCase("content-type")) {
                            encoding = getEncodingFromType(tmpCntt);
                            try {
                                // re-read the document from the start with the declared encoding
                                buffedURLStream.reset();
                                in = makeReader(buffedURLStream, encoding);
                                inHead = false;
                            } catch (IOException e) {
                            }
                            // Cleared whether or not the reset succeeded, so at most one re-read
                            // is ever attempted.
                            buffedURLStream = null;
                        }
                    }
                }
                // Any other tag is skipped: its remaining characters are passed over as text until
                // the next '<'.
                continue;
            }
            // Characters outside tags are read and discarded.
            currentChar = in.read();
        }
        in.close();
    }


    /**
     * Rebuilds HTML from a table. It writes zipbase, codebase, code (default applet.class), width
     * (default 150), height (default 100) and name as attributes. Every key not in knownStrings
     * becomes a param line in ascending key order.
     */
    String getTag(Hashtable attrs) {
        ByteArrayOutputStream byteout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(byteout);
        out.print("<applet");
        String theValue = (String) attrs.get("zipbase");
        if (theValue != null)
            out.print(" zipbase=\"" + theValue + "\"");
        theValue = (String) attrs.get("codebase");
        if (theValue != null)
            out.print(" codebase=\"" + theValue + "\"");
        theValue = (String) attrs.get("code");
        if (theValue == null)
            theValue = "applet.class";
        out.print(" code=\"" + theValue + "\"");
        theValue = (String) attrs.get("width");
        if (theValue == null)
            theValue = "150";
        out.print(" width=" + theValue);
        theValue = (String) attrs.get("height");
        if (theValue == null)
            theValue = "100";
        out.print(" height=" + theValue);
        theValue = (String) attrs.get("name");
        if (theValue != null)
            out.print(" name=\"" + theValue + "\"");
        out.println(">");
        // Sized to the whole table, which is enough because only a subset of the keys is stored.
        String names[] = new String[attrs.size()];
        int cnames = 0;
        for (Enumeration e = attrs.keys(); e.hasMoreElements(); ) {
            theValue = (String) e.nextElement();
            int big;
            for (big = 0; big < knownStrings.length; big++)
                if (theValue.equals(knownStrings[big]))
                    break;

            // unknown attributes become sorted <param> entries
            if (big == knownStrings.length) {
                // Insertion sort: finds the first stored name >= key and shifts the rest right.
                // Example: [a, c] plus b gives place 1 and then [a, b, c].
                int place = 0;
                for (place = 0; place < cnames; place++)
                    if (names[place].compareTo(theValue) >= 0)
                        break;

                System.arraycopy(names, place, names, place + 1, cnames - place);
                names[place] = theValue;
                cnames++;
            }
        }

        for (int i = 0; i < cnames; i++) {
            out.println("\t<param name=\"" + names[i] + "\" value=\""
                    + (String) attrs.get(names[i]) + "\">");
        }

        out.println("</applet>");
        return byteout.toString();
    }

    public int countApplets() {
        return itsAttrs.size();
    }

    public URL getURL() {
        return itsDoc;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside
     * 0..countApplets()-1.
     */
    public Hashtable getAppletAttrs(int index) {
        return (Hashtable) itsAttrs.elementAt(index);
    }

    public String getTag(int index) {
        return getTag(getAppletAttrs(index));
    }

    /**
     * Falls back to the code attribute when there is no name; the result is null if both are
     * absent.
     */
    public String getName(int index) {
        Hashtable attrs = getAppletAttrs(index);
        if (attrs == null)
            return null;
        String name = (String) attrs.get("name");
        if (name == null) {
            name = (String) attrs.get("code");
        }
        return name;
    }

    /**
     * A missing width or height gives 100. Parsed applets have passed through fixup; a non-numeric
     * value makes parseInt throw NumberFormatException.
     */
    public Dimension getDimensions(int index) {
        Hashtable attrs = getAppletAttrs(index);
        int width = 100;
        if (attrs != null) {
            String theStr = (String) attrs.get("width");
            if (theStr != null) {
                width = Integer.parseInt(theStr);
            }
        }
        int height = 100;
        if (attrs != null) {
            String theStr = (String) attrs.get("height");
            if (theStr != null) {
                height = Integer.parseInt(theStr);
            }
        }
        return new Dimension(width, height);
    }
}
