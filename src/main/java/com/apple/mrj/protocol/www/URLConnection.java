/*
 * An HTTP connection whose network work is done by native methods from the "protocols" library,
 * keyed by a session reference taken from the JManager session at construction and a connection id
 * returned by connect. Request headers and cookies collect in Java tables. Only getInputStream
 * sends them, writes any posted bytes, then copies the response headers into an uppercase-keyed
 * table and checks the server's status code. getOutputStream must be called before getInputStream,
 * and disconnect releases the native input stream, output stream and connection ids in that order.
 * openConnectionCheckRedirects follows at most five redirects that stay on the same protocol, host
 * and port.
 */
package com.apple.mrj.protocol.www;

import com.apple.mrj.JManager.JMAppletSecurityExc;
import com.apple.mrj.JManager.JMAppletSecurityOld;
import com.apple.mrj.JManager.JMSessionImpl;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class URLConnection extends HttpURLConnection
{
	/**
	 * When true, connect, getInputStream and disconnect trace ids, headers and status through
	 * print.
	 */
	private static boolean verbose =  false;
	
	
	/**
	* A hashtable of URL request headers.
	*/
	private Hashtable requests_;
	
	/**
	* Keys for URL request headers. Contains values in the order
	* they were added.
	*/
	private Vector requestNames_;
	
	/**
	* A hashtable of URL response headers.
	*/
	private Hashtable responses_;
	
	/**
	* Keys for URL response headers. Contains values in the order
	* they were retrieved.
	*/
	private Vector responseNames_;
	
	/**
	* Allow multiple cookies to be set.
	*/
	private Vector cookies_;
	
	/**
	 * Current input stream of this connection.
	 */
	private URLInputStream inputStream_;
	
	/**
	 * Current output stream of this connection.
	 */
	private URLOutputStream outputStream_;
	
	/**
	 * Connection ID.
	 */
	private int connId_;
	
	/**
	 * ID of current input stream.
	 */
	private int inputStreamId_;
	
	/**
	 * ID of current output stream.
	 */
	private int outputStreamId_;
	
	/**
	 * URL stream handler that created this instance of URLConnection.
	 */
	private URLStreamHandler handler_;
	/**
	 * Whether redirects are allowed without checking the document type
	 * for this connection.
	 */
	private boolean fCanRedirect = false;
	
	/**
	 * The library is loaded before any native method below can run. Caching stays on unless
	 * com.apple.mrj.useBrowserCaching holds something other than "true" in any case; if reading
	 * the properties throws, the default of true stands.
	 */
	static
	{
		System.loadLibrary("protocols");
        
		useBrowserCaching = true;
        
		try
		{
			Properties properties = System.getProperties();
			if (properties.getProperty("com.apple.mrj.useBrowserCaching", "true").equalsIgnoreCase("true"))
			{
				useBrowserCaching = true;
			}
			else
				useBrowserCaching = false;
		}
		catch(Exception e)
		{
		}
	}
	
	private void print(String s)
	{
		// The prefix is the native connection id, which is 0 before connect succeeds.
		System.out.println("[" + connId_ + "] " + s);
        System.out.flush();
	}
	
	public static void addProtocolHandlerPkg(String handlerPackage)
	{
		Properties properties = System.getProperties();
        
		// Registration is skipped only when com.apple.mrj.useBrowserProtocolHandler is "false",
		// ignoring case.
		if (properties.getProperty("com.apple.mrj.useBrowserProtocolHandler", "true").equalsIgnoreCase("false"))
		{
			return;
		}
        
		String handlers = properties.getProperty("java.protocol.handler.pkgs", "");
		if (handlers != "")
			handlers = handlers + "|" ;
		// Packages are joined with "|", so an existing value "a.b" and package "c.d" give
		// "a.b|c.d".
		properties.put("java.protocol.handler.pkgs", handlers + handlerPackage);
		System.setProperties(properties);
	}
	
	
	/**
	 * Create a connection to the specified URL.
	 */
	protected URLConnection(URL url, URLStreamHandler handler_)
		throws IOException
	{
		super(url);
		this.handler_ = handler_;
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
		// The session reference is read once here, and every native call on this connection passes
		// it.
		sessionRef_ = JMSessionImpl.theSession.getSessionRef(); 
		 if(verbose) System.out.println("sessionRef = " + sessionRef_);
	}
	
	/**
	 * Open a connection to the resource.
	 */
	public synchronized void connect()
		throws IOException
	{
		if(connected)
		{
			// Repeat calls do nothing; connected is set before the native open and reset in both
			// catch blocks, so a failed attempt can be retried.
			return;
		}
		
		connected = true;
		
		if(verbose)
		{
			print("URLConnection.connect:");
			print("URL = " + super.getURL().toString());
			print("Method = " + super.getRequestMethod());
		}
		
		int flags = 0;
		// checkConnect may throw before any native work. With a security manager, redirection is
		// disabled unless it is a JMAppletSecurityOld reporting network security level 2. That
		// level also sets fCanRedirect, which getInputStream later checks; with no security
		// manager fCanRedirect stays false.
		SecurityManager sm = System.getSecurityManager();
		if (sm != null)
			sm.checkConnect(url.getHost(), url.getPort());
		if (sm != null)
		{
			if (sm instanceof JMAppletSecurityOld)
			{
				JMAppletSecurityOld jmOld = (JMAppletSecurityOld) sm;
				jmOld.getNetworkSecurity();
				if (jmOld.getNetworkSecurity() != 2 )
				{
					flags |= eNoRedirection;
				}
				else fCanRedirect = true;
			}
			else
				flags |= eNoRedirection;
		}
		
		if (useBrowserCaching == false)
			flags |= eNoCaching;
        
		try
		{
			// The id returned here names the connection in every later native call and in
			// disconnect.
			connId_ = openConnection(sessionRef_, super.getURL().toString(), super.getRequestMethod(), flags);
		}
		catch(IOException ioe)
		{
			connected = false;
			throw ioe;
		}
		catch(RuntimeException re)
		{
			connected = false;
			throw re;
		}
		if(verbose)
		{
			print("ConnectionID = " + connId_);
		}
	}
	
	/**
	 * Returns an output stream that a client can use to send output
	 * to this connection.
	 */
	public synchronized OutputStream getOutputStream()
		throws IOException
	{
		try
		{
			if ( !doOutput )
				throw new ProtocolException("cannot write to a URLConnection if doOutput=false - call setDoOutput(true)");
			if(method.equals("GET"))
			{
				// Writing a body turns a GET into a POST.
				setRequestMethod("POST");
			}
			
			// Output must come first, because getInputStream sends the buffered body before it
			// creates the input stream.
			if(inputStream_ != null)
			{
				throw new ProtocolException("Cannot write output after reading input.");
			}
			
			connect();
			
			if(outputStream_ == null)
			{
				// The native output stream is opened only once per connection.
				outputStreamId_ = openOutputStream(sessionRef_, connId_);
                
				outputStream_ = new URLOutputStream(this);
			}
			// posted data is buffered until the input stream is requested
			if (poster == null)
				poster = new ByteArrayOutputStream();
			// Callers get the byte buffer, not the native stream; nothing they write leaves the
			// process until getInputStream copies it out.
			return poster;
		}
		catch(RuntimeException re)
		{
			// Any failure tears down the native ids opened so far before rethrowing.
			disconnect();
			throw re;
		}
		catch(IOException ioe)
		{
			disconnect();
			throw ioe;
		}
	}
    
	/**
	 * Null until getOutputStream is called; when set, getInputStream supplies a default
	 * Content-type and sends these bytes.
	 */
	private ByteArrayOutputStream poster;
    
    
	public synchronized InputStream getInputStream()
		throws IOException
	{
		if (doInput == false)
			throw new ProtocolException("Cannot read from URLConnection if doInput=false (call setDoInput(true))");
        
		if(inputStream_ != null)
		{
			// Later calls return the same stream without sending the request again.
			return inputStream_;
		}
        
		if (poster != null)
		{
			synchronized (poster) {
				// The internal setter is needed because getOutputStream has already connected, and
				// setRequestProperty would then throw IllegalAccessError.
				if ( getRequestProperty("Content-type") == null )
					setRequestPropertyInternal("Content-type", "application/x-www-form-urlencoded");
			}
		}
        
		connect();
        
		// set the request properties on this connection
		
		if(requests_.size() > 0)
		{
			// set request properties using native call
			
			int requestPropertiesCount = requestNames_.size();
			// The arrays follow the order in which each uppercase name was first set, with one
			// entry per name.
			String[] requestPropertyNames = new String[requestPropertiesCount];
			String[] requestPropertyValues = new String[requestPropertiesCount];
            
			for(int i = 0;i < requestPropertiesCount;i++)
			{
				requestPropertyNames[i] = (String)requestNames_.elementAt(i);
				// Each name appears once here, with the latest value from the table.
				requestPropertyValues[i] = (String)requests_.get(requestPropertyNames[i]);
                
				if(verbose)
				{
					print("[" + i + "]" + requestPropertyNames[i]);
					print("[" + i + "]" + requestPropertyValues[i]);
				}
			}
            
			setRequestProperties(sessionRef_, connId_, requestPropertiesCount,
				requestPropertyNames, requestPropertyValues);
		}
        
		// if cookies are set, add them to the request
		
		if(cookies_.size() > 0)
		{
			StringBuffer cookieString = new StringBuffer();
			int cookieCount = cookies_.size();
            
			for(int i = 0;i < cookieCount;i++)
			{
				// Cookie values are joined as given, separated by "; ".
				if (i > 0)
					cookieString.append("; ");
				// Values "a=1" and "b=2" are sent as "a=1; b=2".
				cookieString.append(cookies_.elementAt(i));
			}
			setCookie(sessionRef_, connId_, cookieString.toString());
		}
        
		if (poster != null) {
			// The posted body goes out after headers and cookies are set and before the input
			// stream and response headers are read.
			poster.writeTo(outputStream_);
			outputStream_.flush();
		}
		//
		// Open the input stream
		//
        
		inputStream_ = new URLInputStream(this);
		if(verbose)
		{
			print("InputStreamID = " + inputStreamId_);
		}
		// The native side reports the header count first, and getResponseProperties then fills
		// both arrays to that size.
		int responsePropertiesCount = getResponsePropertiesCount(sessionRef_, connId_);
		if(verbose)
		{
			print("ResponsePropertiesCount = " + responsePropertiesCount);
		}
		
		String[] rKeys = new String[responsePropertiesCount];
		String[] rValues = new String[responsePropertiesCount];
		getResponseProperties(sessionRef_, connId_, responsePropertiesCount, rKeys, rValues);
        
		for(int i = 0;i < responsePropertiesCount;i++)
		{
			// header field keys must be uppercase to find them in the hash table...
			rKeys[i] = rKeys[i].toUpperCase();
			if(verbose)
			{
				print(rKeys[i] + " = " + rValues[i]);
			}
			// A key that repeats overwrites the table value but is appended to responseNames_
			// again, so index lookups for both positions return the last value.
			responses_.put(rKeys[i], rValues[i]);
			responseNames_.addElement(rKeys[i]);
		}
        
        
		//
		// A response of 400 or above is reported as a missing file unless
		// the document is an html page, directory listing or text file.
		// A redirect to such a document is refused with a security
		// exception unless fCanRedirect was set in connect().
		//
        
		int responseNumber = 0;
        
		try
		{
			// The native layer reports the status as a SERVERRESPONSE header. A non-numeric value
			// throws NumberFormatException, which the RuntimeException handler turns into a
			// disconnect. A missing or 0 value leaves responseCode unchanged.
			String responseStr = findValue(responses_, responseNames_, "SERVERRESPONSE");
            
			if (responseStr != null)
			{
				responseNumber = Integer.parseInt(responseStr);
                
				if (responseNumber != 0)
				{
					responseCode = responseNumber;
				}
			}
			String urlFile = url.getFile();
			if( responseNumber >= HttpURLConnection.HTTP_MULT_CHOICE && 
				responseNumber <= HttpURLConnection.HTTP_USE_PROXY &&
				responseNumber != HttpURLConnection.HTTP_NOT_MODIFIED )
			{
				// Rebuilding from protocol, host, port and file drops any #reference part of the
				// URL.
				url = new URL(url.getProtocol(), url.getHost(), url.getPort(), url.getFile());
				urlFile = url.getFile().toLowerCase();
				if(!fCanRedirect)
				{
					if ( urlFile != null && 
						 (urlFile.endsWith(".html") || 
						  urlFile.endsWith(".htm") || 
						  urlFile.endsWith("/") || 
						  urlFile.endsWith(".txt") || 
						  urlFile.endsWith("%2f")))
					throw new com.apple.mrj.JManager.JMAppletSecurityExc("illegal redirect");
				}
			}
			// urlFile is lowercased only in the redirect branch, so a 404 for "/Index.HTML" does
			// not match ".html" and throws FileNotFoundException.
			if (responseNumber >= 400)
			{
				if (urlFile != null)
				{
					if  ( !( urlFile.endsWith(".html") || 
							 urlFile.endsWith(".htm") || 
							 urlFile.endsWith("/") || 
							 urlFile.endsWith(".txt") ))
						throw new FileNotFoundException(url.toString());
				}
				
			}
		}
		catch(IOException ioe)
		{
			// On refusal or failure the native ids are released before the exception reaches the
			// caller.
			disconnect();
			throw ioe;
		}
		catch(RuntimeException re)
		{
			disconnect();
			throw re;
		}
        
		// Leave the connection open so the client can read from the input stream
		return inputStream_;
	}
	
	public synchronized void disconnect()
	{
		try
		{
			if(verbose)
			{
				print("URLConnection.disconnect:");
			}
			if(inputStream_ != null)
			{
				// The input stream is told first, before its native id is closed under it.
				inputStream_.closingConnection();
				inputStream_ = null;
			}
			if (inputStreamId_ != 0)
			{
				if(verbose)
				{
					print("Closing inputStreamID = " + inputStreamId_);
				}
				try
				{
					closeInputStreamAtomic();
				}
				catch(IOException ioe)
				{
				}
			}
			
			if (outputStreamId_ != 0)
			{
				if(verbose)
				{
					print("Closing outputStreamID = " + outputStreamId_);
				}
				// An IOException here jumps to the outer catch, skipping the connection close but
				// still clearing connected.
				closeOutputStream(sessionRef_, outputStreamId_);
				outputStreamId_ = 0;
			}
			
			if(verbose)
			{
				print("Closing connectionID = " + connId_);
			}
			if (connected)
			{
				closeConnection(sessionRef_, connId_);
			}
		}
		catch(IOException ioe)
		{
			// We don't much care here, we are done anyway
		}
        
		// Reached on every path, so a later connect opens a fresh native connection; connId_
		// itself keeps its old value.
		connected = false;
	}
	
	public String getHeaderField(String name)
	{
		try
		{
			// Headers exist only after getInputStream has run, so asking for one sends the
			// request. Errors are ignored, and the lookup returns null if no headers were read.
			// Headers read before a later check threw stay available.
			getInputStream();
		}
		catch(IOException ioe)
		{
		}
		return findValue(responses_, responseNames_, name);
	}
	
	
	public String getHeaderField(int n)
	{
		try
		{
			getInputStream();
		}
		catch(IOException ioe)
		{
		}
		// n indexes response headers in the order they were received; an index out of range gives
		// null.
		return getValue(responses_, responseNames_, n);
	}
	
	public String getHeaderFieldKey(int n)
	{
		try
		{
			getInputStream();
		}
		catch(IOException ioe)
		{
		}
		return getKey(responseNames_, n);
	}
	
	
	
	public void setRequestProperty(String name, String value)
	{
		// Once connected, request properties are already fixed for this connection, so changes are
		// refused.
		if (connected)
			throw new IllegalAccessError("Already connected");
		setRequestPropertyInternal(name,value);
	}
	
	private void setRequestPropertyInternal(String name, String value)
	{
		// Set-Cookie values accumulate instead of replacing each other, and all are sent joined in
		// getInputStream.
		if("set-cookie".equalsIgnoreCase(name))
		{
			cookies_.addElement(value);
		}
		else
		{
			set(requests_, requestNames_, name, value);
		}
	}
	
	public String getRequestProperty(String aKey)
	{
		return findValue(requests_, requestNames_, aKey);
	}
	
	public boolean usingProxy()
	{
		boolean result = false;
		try
		{
			// Any exception from the native query, for example before connect, is reported as
			// false.
			result = usingProxy(sessionRef_, connId_);
		}
		catch (Exception ex)
		{
			//ignore
		}
		
		return result;
	}
	
	/**
	 * Nothing is released when the object is collected; native ids are freed only through
	 * disconnect.
	 */
	public void finalize()
	{
	}
	
	int getConnectionRef() {
		return connId_;
	}
	
	public int getSessionRef() {
		return sessionRef_;
	}
	
	private String findValue(Hashtable table, Vector names, String name)
	{
		// The search runs from the newest name back and ignores case, then reads the table with
		// the stored uppercase key.
		for(int i = names.size();--i >= 0;)
		{
			String n = (String)names.elementAt(i);
            
			// we want to ignore case for header names
            
			if(name.equalsIgnoreCase(n))
			{
				return (String)table.get(n);
			}
		}
		return null;
	}
	
	private String getKey(Vector names, int i)
	{
		if(i >= 0 && i < names.size())
		{
			return (String)names.elementAt(i);
		}
		return null;
	}
	
	private String getValue(Hashtable table, Vector names, int i)
	{
		if(i >= 0 && i < names.size())
		{
			return (String)table.get((String)names.elementAt(i));
		}
		return null;
	}
	
	private void set(Hashtable table, Vector names, String key, String value)
	{
		// Keys are stored uppercase. Setting "Accept" and then "ACCEPT" leaves one name, in its
		// first position, holding the second value.
		key = key.toUpperCase();
		if(!table.containsKey(key))
		{
			names.addElement(key);
		}
		table.put(key, value);
	}
	
	public synchronized void openInputStreamAtomic() throws IOException
	{
		// Synchronized so that the stream id and disconnect's check of it stay consistent.
		inputStreamId_ = openInputStream(sessionRef_, connId_);
	}
	
	public synchronized void closeInputStreamAtomic() throws IOException
	{
		closeInputStream(sessionRef_, inputStreamId_);
		// Zeroing the id stops disconnect from closing this stream a second time.
		inputStreamId_ = 0;
	}
	
	public synchronized void closeOutputStreamAtomic() throws IOException
	{
		closeOutputStream(sessionRef_, outputStreamId_);
		outputStreamId_ = 0;
	}
	
	public synchronized int getInputStreamId()
	{
		return inputStreamId_;
	}
	
	public int getOutputStreamId(){
		return outputStreamId_;
	}
	
	/**
	 * Automatic following is turned off on each connection of this class so every redirect can be
	 * checked here. The stream from a redirect response is dropped by the disconnect and only the
	 * final response's stream is returned.
	 */
	public static InputStream openConnectionCheckRedirects(java.net.URLConnection c) throws IOException
	{
		boolean redir;
		int redirects = 0;
		InputStream in = null;
		do
		{
			if ( c instanceof com.apple.mrj.protocol.www.URLConnection )
				((com.apple.mrj.protocol.www.URLConnection)c).setInstanceFollowRedirects(false);
			in = c.getInputStream();
			redir = false;
			
			if (c instanceof com.apple.mrj.protocol.www.URLConnection)
			{
				com.apple.mrj.protocol.www.URLConnection http = (com.apple.mrj.protocol.www.URLConnection) c;
				
				int stat = http.getResponseCode();
				// The range 300 to 305 except 304 counts as a redirect, matching getInputStream's
				// check.
				if (stat >= 300 && stat <= 305 && stat != HttpURLConnection.HTTP_NOT_MODIFIED )
				{
					URL url = http.getURL();
					String loc = http.getHeaderField("Location");
					URL target = null;
					if (loc != null) {
						// A relative Location is resolved against the current URL.
						target = new URL(url, loc);
					}
					http.disconnect();
                    //Only allow redirects if they are on the same host
					if ( target == null ||
						 !url.getProtocol().equals(target.getProtocol()) ||
						(url.getPort() != target.getPort()) ||
						!hostsEqual(url, target) ||
						redirects >= 5) 
					{
						throw new SecurityException("illegal URL redirect");
					}
					redir = true;
					// A target of another URLConnection class makes this cast throw
					// ClassCastException.
					c = (com.apple.mrj.protocol.www.URLConnection) target.openConnection();
					redirects++;
				}
			}
			
		} while (redir);
		return in;
	}
	
	private static boolean hostsEqual(URL a, URL b) {
		String hostA = a.getHost();
		String hostB = b.getHost();
		
		// if we have no hosts, return true
		// if one host is null and the other isn't, return false
		if(hostA == null)
			return (hostB == null);
		else if (hostB == null)
			return false;
		
		// if the hosts match ignoring case, return true; otherwise compare their addresses
		if(!hostA.equalsIgnoreCase(hostB)) {
			
            // if we can't get IP addresses for the hostnames, we can't compare them
            // in this case, return false.
			try {
				// Hosts whose names differ are compared by resolved address; failing to resolve,
				// or being refused by the security manager, counts as unequal.
				InetAddress addrA = InetAddress.getByName(hostA);
				InetAddress addrB = InetAddress.getByName(hostB);
				
				return addrA.equals(addrB);
				
			} catch(UnknownHostException e) {
				return false;
			} catch(SecurityException e) {
				return false;
			}
		} else
			return true;
	}
    
    
	public void setInstanceFollowRedirects(boolean followRedirects) {
		// Only this class's own field is set, not the inherited follow-redirects flag.
		shouldFollowRedirects = followRedirects;
	}
    
	/**
	 * All the native methods take the session reference plus a connection or stream id and come
	 * from the library loaded in the static initializer.
	 */
	private native int openConnection(int sessionRef, String url, String method, int flags)
		throws IOException;
	
	private native void closeConnection(int sessionRef, int connectionId)
		throws IOException;
	
	private native boolean usingProxy(int sessionRef, int connectionId)
		throws IOException;
	
	private native void setCookie(int sessionRef, int connectionId, String string);
	private native String getCookie(int sessionRef, int connectionId);
	
	private native void setRequestProperties(int sessionRef, int connectionId,
		int requestPropertiesCount,
		String[] requestPropertyNames,
		String[] requestPropertyValues)
		throws IOException;
	
	private native int openInputStream(int sessionRef, int connectionId)
		throws IOException;
	
	private native int openOutputStream(int sessionRef, int connectionId)
		throws IOException;
	
	private native int getResponsePropertiesCount(int sessionRef, int connectionId)
		throws IOException;
	
	private native void getResponseProperties(int sessionRef, int connectionId,
		int responsePropertiesCount,
		String[] responseKeys, String[] responseValues)
		throws IOException;
	
	private native void closeInputStream(int sessionRef, int inputStreamId)
		throws IOException;
    
	private native void closeOutputStream(int sessionRef, int outputStreamId)
		throws IOException;
	
	
	/**
	 * Set only in the static initializer; when false, connect adds eNoCaching.
	 */
	private static boolean useBrowserCaching;
    
	
	/*  bits in the urlFlags parameter of openConnection */
	static final int eNoCaching			= (1<<2);
	static final int eNoUserInteraction	= (1<<3);
	/**
	 * These bits are ORed into the flags passed to openConnection by connect.
	 */
	static final int eNoRedirection		= (1<<4);
	
	private boolean shouldFollowRedirects = true;
	
	/**
	 * Replaced in the constructor with the session's reference.
	 */
	private int sessionRef_ = 0;
	
}
