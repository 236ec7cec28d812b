/*
 * Wraps HttpURLConnection around native connection calls, keyed by a static session reference and
 * a per-connection id. connect() opens the native connection and sends the stored request headers
 * and cookies. It then briefly opens a native input stream, under the per-URL InputStreamMonitor,
 * to copy response headers into responses_, and closes that stream again. Bytes written to
 * getOutputStream are buffered in poster until getInputStream copies them to the native output
 * stream. The header getters call getInputStream first, so response headers are loaded before they
 * are read.
 */
package com.apple.mrj.protocol.www;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/** URL connection class for MRJ backed by native connections. */
public class URLConnection extends HttpURLConnection {

    // connection info
    private URLStreamHandler handler_;      // handler instance
    /**
     * Shared by every connection and passed to each native call; 0 means no session has been set
     * yet.
     */
    private static int sessionRef_ = 0;     // JMURLMapper session reference

    private static boolean verbose = false;

    // Connection info
    private URLInputStream inputStream_;    // non-null if input stream open
    private URLOutputStream outputStream_;  // non-null if output stream open
    /**
     * Holds the caller's posted bytes until getInputStream copies them to outputStream_ in one
     * write.
     */
    private ByteArrayOutputStream poster;   // used for posting

    /**
     * Native ids stay 0 until opened and are reset to 0 when closed; disconnect uses a nonzero
     * value to decide what to close.
     */
    private int connId_;
    private int inputStreamId_;
    private int outputStreamId_;

    /** Prints a message tagged with the connection id. */
    private void print(String s) {
        System.out.println("[" + connId_ + "] " + s);
        System.out.flush();
    }


    /** Sets the Java Manager session reference, if not already set. */
    public static void setJMSessionRef(int sID) {
	// The first nonzero id wins and later calls are ignored; a call with 0 leaves the slot open
	// for a later call.
	if (sessionRef_ == 0)
	    sessionRef_ = sID;
    }

	
    /** Adds handlers to handler list. */
    static public void addProtocolHandlerPkg(String pkg) {
        Properties pl = java.lang.System.getProperties();

        /* If the property com.apple.mrj.useBrowserProtocolHandler=false is set,
           the package is not added */
        String strval = pl.getProperty("com.apple.mrj.useBrowserProtocolHandler","true");
        // Any value other than "false", ignoring case, lets the package be added.
        if (strval.equalsIgnoreCase("false")) {
            return;
        }

        /* Append the package to the protocol handler package list */
        String pkgs = pl.getProperty("java.protocol.handler.pkgs","");
        // Packages are joined with "|"; an existing "a.b" plus pkg "c.d" gives "a.b|c.d".
        if (pkgs != "") {
            pkgs = pkgs + "|";
        }
        pkgs = pkgs + pkg;
        pl.put("java.protocol.handler.pkgs", pkgs);

        // Change the updated properties.
        java.lang.System.setProperties(pl);
    }

    private static boolean useBrowserCaching = true;
    static {
	// The native library must be loaded before any native method below is called.
	System.loadLibrary("protocols");
	
        try {
	    // Only "true", ignoring case, keeps caching on; any other value makes connect pass
	    // eNoCaching.
	    String property = System.getProperties().getProperty("com.apple.mrj.useBrowserCaching", "true");
	    if (property.equalsIgnoreCase("true"))
		useBrowserCaching = true;
	    else
		useBrowserCaching = false;
        }
        catch (Exception e) {}
    }
   
    /** 
     * Creates a www URL connection with the default handler. 
     * This constructor is protected so that it can only be called by a URLStreamHandler.
     */
    protected URLConnection(java.net.URL url, URLStreamHandler handler) throws IOException {
        super(url);
        handler_ = handler;
        requests_ = new Hashtable();
        requestNames_ = new Vector();
        responses_ = new Hashtable();
        responseNames_ = new Vector();
        cookies_ = new Vector();
        inputStream_ = null;
        outputStream_ = null;
        connId_ = 0;
        inputStreamId_ = 0;
        outputStreamId_ = 0;
    }
    
    /** Opens a connection. */
    public synchronized void connect() throws IOException {    
        // connected is set before the native call so that re-entry returns at once; it is cleared
        // again if the open fails, so a later call can retry.
        if (connected)
            return;  
    
        connected = true;
    
        if (verbose) {
            print("URLConnection.connect:");
            print("URL = " + super.getURL().toString());
            print("Method = " + super.getRequestMethod());
        }
    
        try {
	// The flags argument is 0 by default, or eNoCaching when the property turned browser caching
	// off.
	if (useBrowserCaching) // default
	    connId_ = openConnection(sessionRef_, super.getURL().toString(), 
		super.getRequestMethod(), 0);
	else
	    connId_ = openConnection(sessionRef_, super.getURL().toString(), 
		super.getRequestMethod(), eNoCaching);
        } catch (IOException ioe) {
            connected = false;
            throw ioe;
        } catch (RuntimeException re) {
            connected = false;
            throw re;
        }

        if (verbose)
            print("ConnectionID = " + connId_);

        // Set request properties.
        if (requests_.size() > 0) {
            int i;
      
            int nProps = requestNames_.size();
            String[] names = new String[nProps];
            String[] values = new String[nProps];

            for (i = 0; i < nProps; i++) {
                names[i] = (String) requestNames_.elementAt(i);
                values[i] = (String) requests_.get(names[i]);
            }

            // set request properties and enable cookies
            setRequestProperties(sessionRef_, connId_, nProps, names, values);
        }

        // Cookies are joined in insertion order; "a=1" and "b=2" become "a=1; b=2".
        if (cookies_.size() > 0) {
            StringBuffer sb = new StringBuffer();
            int vSize = cookies_.size();
      
            // for each cookie, append the cookie name=value
            for (int i = 0; i < vSize; i++) {
                // Cookies are joined in insertion order, separated by "; ".
                if (i > 0)
                    sb.append("; ");
                sb.append(cookies_.elementAt(i));
            }

            setCookie(sessionRef_, connId_,sb.toString());
        }

        /*
            Use InputStreamMonitor to serialize access to the connID streams.
        */
        InputStreamMonitor ism = InputStreamMonitor.getInputStreamMonitor(this);
        // Blocks until no other connection to the same URL holds the monitor, because the native
        // input stream here is opened only to read response headers.
        ism.connectState(this);
        openInputStreamAtomic();
        try {

        if (verbose) {
            print("InputStreamID = " + inputStreamId_);
            }

        // get Response properties
        int nProps = 0;
        // The count sizes both arrays, which the native call then fills.
        nProps = getResponsePropertiesCount(sessionRef_,connId_);

        if (verbose) {
            print("ResponsePropertiesCount = " + nProps);
        }

        String[] names = new String[nProps];
        String[] values = new String[nProps];

        getResponseProperties(sessionRef_, connId_, nProps, names, values);

        for (int i = 0; i < nProps; i++) {
            // Names are upper-cased like request keys. A repeated name overwrites the value in
            // responses_ but is added again to responseNames_, so an index lookup returns the last
            // value for every copy of that name.
            names[i] = names[i].toUpperCase();

            if (verbose) {
                print(names[i] + " = " + values[i]);
            }

            responses_.put(names[i], values[i]);
            responseNames_.addElement(names[i]);
        }
        
        } finally {
            // The native stream is closed first, then closeState wakes one waiter, and only then
            // is this connection's reference to the monitor dropped.
            try {
                closeInputStreamAtomic();
            } finally {
                ism.closeState();
                InputStreamMonitor.freeInputStreamMonitor(this);
            }
        }
    }

    /** Returns an output stream for posting data. */
    public synchronized OutputStream getOutputStream() throws IOException {
	try {
	    // doOutput must have been set to true before any output stream is handed out.
	    if (!doOutput) {
		throw new ProtocolException("cannot write to a URLConnection if doOutput=false - call setDoOutput(true)");
	    }
            if (method.equals("GET")) {
                /* If we're doing output on a GET, turn it into a POST. */
                setRequestMethod("POST");
            }

            // Output must come before input, because getInputStream sends the buffered post.
            if (inputStream_ != null) {
		throw new ProtocolException("Cannot write output after reading input.");
            }

            // Does nothing if already connected.
            connect();
            if (outputStream_ == null) {
                outputStreamId_ = openOutputStream(sessionRef_, connId_);
                outputStream_ = new URLOutputStream(this);
            }
            // Repeated calls return the same buffer, so all writes add to a single post body.
            if (poster == null) {
                poster = new ByteArrayOutputStream();
            }
            return poster;
	} catch (RuntimeException r) {
	    disconnect();
	    throw r;
	} catch (IOException i) {
	    disconnect();
	    throw i;
	}
    }

    /** Returns an input stream for reading. */
    public synchronized InputStream getInputStream() throws IOException {
        if (!doInput) {
            throw new ProtocolException("Cannot read from URLConnection if doInput=false (call setDoInput(true))");
        }
        // The first successful call caches the stream, and later calls return it unchanged.
        if (inputStream_ != null) {
            return inputStream_;
        }
        connect();
	// The posted body is flushed only here, when the input stream is first created.
	if (poster != null) {
	    poster.writeTo(outputStream_);
	}
        int rc = 0;
	String filename = null;
	try {
	    // inputStream_ is assigned before getHeaderField is called, because getHeaderField calls
	    // getInputStream, which then returns the cached stream instead of recursing.
	    inputStream_ = new URLInputStream(this);
	    // A missing or non-numeric SERVERRESPONSE header leaves rc at 0, and the exception is
	    // swallowed.
	    rc = Integer.parseInt(getHeaderField("SERVERRESPONSE"));
	    filename = url.getFile();
	} catch (Exception ignored) { };
	// A status of 400 or more throws, unless the path ends in .html, .htm, / or .txt. For example,
	// 404 on /a.gif throws FileNotFoundException, while 404 on /index.html returns the stream.
	if (rc >= 400) {
	    if (filename != null && !filename.endsWith(".html") && !filename.endsWith(".htm") && !filename.endsWith("/") && !filename.endsWith(".txt"))
		throw new FileNotFoundException(url.toString());
	}
        return inputStream_;
    }
 
    /** Closes all open connections. */
    public synchronized void disconnect() {
        try {
                if (verbose) {
                    print("URLConnection.disconnect:");
                }
                
                // The stream is told the connection is closing before the reference is dropped.
                if (inputStream_ != null) {
                    inputStream_.closingConnection();
                    inputStream_ = null;
                }

                // An input stream id is nonzero only while one is still open.
                if (inputStreamId_ != 0)  {
                    if (verbose)
                        print("Closing inputStreamID = " + inputStreamId_);
                    try {
                        closeInputStreamAtomic();
                    } catch (IOException e) {}
                }

                if (outputStreamId_ != 0) {
                    if (verbose)
                        print("Closing outputStreamID = " + outputStreamId_);

                        closeOutputStream(sessionRef_, outputStreamId_);
                        outputStreamId_ = 0;
                }
    
                if (verbose)
                    print("Closing connectionID = " + connId_);
                // The native connection is closed only if it was opened. IOExceptions are ignored,
                // and connected is cleared in every case.
                if (connected) {
                    closeConnection(sessionRef_, connId_);
                }
            
        } catch (IOException e) {}
                
        connected = false;
    }
    
    /** Returns a response header from a key. */
    public String getHeaderField(String key) {
        // Forces the connection to open and the response headers to load; failures are ignored, so
        // the result may be null.
        try {
            getInputStream();
        } catch (IOException e) {
        }
        return findValue(responses_, responseNames_, key);
    }

    public String getHeaderField(int n) {
        try {
            getInputStream();
        } catch (IOException e) {
        }
        return getValue(responses_, responseNames_, n);
    }

    public String getHeaderFieldKey(int n) {
        try {
            getInputStream();
        } catch (IOException e) {
        }
        return getKey(responseNames_, n);
    }   


    /** Sets a request header field. */
    public void setRequestProperty(String key, String value) {
        // connect sends request headers only once, so they must be set before connecting.
        if (connected) {
            throw new IllegalAccessError("Already connected");
        }

        // A "set-cookie" key in any case goes to the cookie list, and repeated calls add more
        // cookies.
        if ("set-cookie".equalsIgnoreCase(key)) {
            // if cookie property, append to cookies
            cookies_.addElement(value);
        } else {
            String unifiedkey = key.toUpperCase();
            // set the request header field.
            set(requests_, requestNames_, unifiedkey, value);
        }
    }


    /** Returns a request property. */
    public String getRequestProperty(String key) {
        return findValue(requests_, requestNames_, key);
    }
    
    /** Returns true if a proxy is being used. */
    
    public boolean usingProxy() {
        // Returns false when the native query throws.
        boolean useProxy = false;
        
        try {
            useProxy = usingProxy(sessionRef_, connId_);
        } catch (Exception e) {}
            
        return useProxy;
    }

    public void finalize() {}

    int getConnectionRef() {
            return (connId_);
    }

    public int getSessionRef() {
            return sessionRef_;
    }

    /** Utility method to find a value from a key. */
    private String findValue(Hashtable hash, Vector array, String key) {
        // Searches from newest to oldest, ignoring case, and reads the table with the stored
        // upper-case key.
        for (int i = array.size() - 1; i >= 0; i--) {
            String k = (String)array.elementAt(i);
            if (key.equalsIgnoreCase(k)) {
                return (String)hash.get(k);
            }
        }
        return null;
    }

    /**
     * An index outside 0..size-1 returns null.
     */
    private String getKey(Vector array, int n) {
        if (n < 0 || n >= array.size())
            return null;
        return (String)array.elementAt(n);
    }
    
    private String getValue(Hashtable hash, Vector array, int n) {
        if (n < 0 || n >= array.size())
            return null;
        return (String)hash.get((String)array.elementAt(n));
    }
    
    /**
     * Only the first set of a key records its position. Setting "Accept"="a" and then "ACCEPT"="b"
     * keeps one name with the value "b".
     */
    private void set(Hashtable hash, Vector array, String key, String value) {
        key = key.toUpperCase();
        if (!hash.containsKey(key))
            array.addElement(key);
        hash.put(key, value);
    } 

    /** Native methods for managing the connection. */
    private native int openConnection(int sessionID, String url, String method, int flags) throws IOException;
    private native void closeConnection(int sessionRef, int connectionID) throws IOException;
    private native boolean usingProxy(int sessionID, int connectionID) throws IOException;
    private native void setCookie(int sessionRef, int connectionID, String cookies);
    private native String getCookie(int sessionRef, int connectionID);
    private native void setRequestProperties(int sessionRef, int connID, int nProps, String[] names, String [] values) throws IOException;

    // connection parameters
    private Hashtable requests_;          // request headers
    private Vector requestNames_;   // used for iteration
    private Hashtable responses_;         // response headers
    private Vector responseNames_;  // used for iteration
    private Vector cookies_;        // cookies
    
    // jm-specific
    private native int openInputStream(int sessionRef, int connID) throws IOException;
    private native int openOutputStream(int sessionID, int connID) throws IOException;
    private native int getResponsePropertiesCount(int SessionRef, int connID) throws IOException;
    private native void getResponseProperties(int sessionRef, int connId, int responsePropretiesCount, String[] names, String[] values) throws IOException;
    private native void closeInputStream (int sessionRef, int inputStreamID) throws IOException;
    private native void closeOutputStream (int sessionRef, int outputStreamID) throws IOException;

    /**
     * Stores the id so that disconnect and closeInputStreamAtomic can find the open stream.
     */
    public synchronized void openInputStreamAtomic() throws IOException {
        inputStreamId_ = openInputStream(sessionRef_, connId_);
    }

    /**
     * Resets to 0 so that disconnect does not close the stream a second time.
     */
    public synchronized  void closeInputStreamAtomic() throws IOException {
    closeInputStream(sessionRef_, inputStreamId_);
        inputStreamId_ = 0;
    }

    public synchronized void closeOutputStreamAtomic() throws IOException {
        closeOutputStream(sessionRef_, outputStreamId_);
        outputStreamId_ = 0;
    }

    public synchronized int getInputStreamId() {
	return inputStreamId_;
    }

    public int getOutputStreamId() {
        return (outputStreamId_);
    }

    /**
     * Flag bits for openConnection; the code here uses only eNoCaching.
     */
    static final int eNoCaching = 4;
    static final int eNoUserInteraction = 8;
    static final int eNoRedirection = 16;
}
