/*
 * Represents the single active JManager session in Java and forwards its work to native JManager
 * calls through the static theSessionRef. Constructing it loads the native library, records the
 * session flags and makes this object the HTTP authenticator. File and URL conversions pass FSSpec
 * bytes to native code. Proxy settings are read from and written to system properties.
 * Authentication prompts are shown through native dialogs.
 */
package com.apple.mrj.JManager;

import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.jdirect.JDirectLinker;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.toolbox.FSSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;

import sun.awt.macos.MEventDispatcher;
import sun.awt.macos.MToolkit;
import sun.net.www.protocol.http.HttpURLConnection;
import sun.net.www.protocol.http.MoreAdvancedHttpAuthenticator;

public class JMSessionImpl 		extends JMReferenced
								implements JMSession, MoreAdvancedHttpAuthenticator {

	public static boolean theJManagerOneCompatabilityMode = false;
	public static boolean theDebugJavaLibraryIsBeingUsed = false;

	public static JMSessionImpl theSession;
	public static int theSessionRef;

	static {

		// Layer the settings from lib/mrj.properties over the system properties
		Properties sysprops = System.getProperties();
		// Passing sysprops as the defaults means keys loaded from mrj.properties override system
		// values, while every other key still falls back to the original set.
		Properties newprops = new Properties(sysprops);
		try {
			String mrjProps = System.getProperty("java.home")+ "/lib/mrj.properties";
			FileInputStream mrjPropsStream = new FileInputStream(mrjProps);
			try {
				newprops.load(mrjPropsStream);
			} finally {
				mrjPropsStream.close();
			}
			System.setProperties(newprops);
		} catch (Exception e) { }
	}


	public void forgetReference() {
		// The static pointers are cleared before the base class drops the native reference, so
		// later calls see no session instead of a stale one.
		theSession = null;
		theSessionRef = 0;
		super.forgetReference();
	}


	JMSessionImpl (
		int inLibraryCFMRef,
		boolean inDebugLibraryBeingUsedFlag,
		boolean inJManagerOneCompatabilityModeFlag,
		int inSessionRef)
	{
		super(inSessionRef);
		// The native library is loaded first, because the other methods call into JManagerImpl.
		JManagerImpl.libraryInstance = JDirectLinker.loadLibrary(inLibraryCFMRef);
		theDebugJavaLibraryIsBeingUsed = inDebugLibraryBeingUsedFlag;
		theJManagerOneCompatabilityMode = inJManagerOneCompatabilityModeFlag;
		theSessionRef = inSessionRef;
		// These fields are static, so each new session replaces the previous one as the session
		// that every instance method uses.
		theSession = this;
		// From here on, HTTP authentication challenges reach authString and
		// shouldContinueRequestingAuth below.
		sun.net.www.protocol.http.HttpURLConnection.setDefaultAuthenticator(this);
		
	} 
	
	
	public int getSessionRef(){
		return theSessionRef;
	}
	
	public int getClientData() throws JManagerException {
		int[] myClientData = new int[1];
		// The native call fills the one-element array as an out parameter, and its status is
		// passed to checkError before the value is read.
		JManagerException.checkError(JManagerImpl.JMGetSessionData(theSessionRef, myClientData));
		return myClientData[0];
	}
	
	public void setClientData(int inClientData) throws JManagerException {
		JManagerException.checkError(JManagerImpl.JMSetSessionData(theSessionRef, inClientData));
	}

	public void addToClassPath(File inSharedLibrary) throws FileNotFoundException, JManagerException {
		// The existence check gives a FileNotFoundException with the file name, instead of a
		// failure from the native side.
		if (!inSharedLibrary.exists()) {
			throw new FileNotFoundException(inSharedLibrary.getName());
		}
		FSSpec mySharedLibraryFSS = new FSSpec(inSharedLibrary);
		JManagerException.checkError(JManagerImpl.JMAddToClassPath(theSessionRef, mySharedLibraryFSS.getBytes()));
	}

	public String fileToURL(File inFile) throws JManagerException {
		FSSpec myFileFSS = new FSSpec(inFile);
		int myTextRef = JManagerImpl.JMFSSToURL(theSessionRef, myFileFSS.getBytes());
		// A zero handle means no URL could be made, and the method returns null rather than
		// throwing.
		if (myTextRef == 0) return null;
		int mySize = MemoryFunctions.GetHandleSize(myTextRef) - 1; // -1 for trailing null
		byte[] bytes = new byte[mySize];
		ArrayCopy.copyHandleToArray(myTextRef, 0, bytes, 0, bytes.length);
		// This constructor puts zero in the high byte of each char, so each byte becomes one char;
		// for example, a 12-byte handle gives an 11-char string.
		return new String(bytes, 0, 0, bytes.length);
	}

	public File urlToFile(String inURL) throws JManagerException {
		FSSpec myFile = new FSSpec();
		JMTextImpl myText = new JMTextImpl(inURL);
		try {
			JManagerException.checkError(JManagerImpl.JMURLToFSS(theSessionRef, myText.getTextRef(), myFile.getBytes()));
		} finally {
			// The text object is released even when checkError throws.
			myText.forgetReference();
		}
		return myFile.toFile();
	}
	
	// Property name prefixes, indexed by protocol
	private static String[] theProxyNames = { "proxy", "firewall", "ftpProxy" };
	
	public JMProxyInfo getProxyProps(int inProtocol)  throws JManagerException {
		JMProxyInfo proxyInfo = new JMProxyInfo();
		// inProtocol must be 0, 1 or 2. For example, 2 reads ftpProxySet, ftpProxyHost and
		// ftpProxyPort, and any other value throws ArrayIndexOutOfBoundsException.
		String proxyName = theProxyNames[inProtocol];

		proxyInfo.itsSet = Boolean.getBoolean(proxyName + "Set");
			
		proxyInfo.itsName = System.getProperty(proxyName + "Host", "");

		// If no port is set, the port defaults to 80. A value that is not numeric after trimming
		// makes parseInt throw NumberFormatException.
		String portProp = System.getProperty(proxyName + "Port", "80");
		String trimmedPort = portProp.trim();
		int tmpInt = (Integer.parseInt(trimmedPort));
		proxyInfo.itsPort = tmpInt;

		return(proxyInfo);
	}

	public void setProxyProps(int inProtocol, JMProxyInfo inProxyInfo) throws JManagerException {
		String proxyName = theProxyNames[inProtocol];
		
		// get the system properties
		Hashtable systemProperties = System.getProperties();
		
		// The set flag is always written; host and port only when it is true, so turning the
		// proxy off leaves them in place.
		systemProperties.put(proxyName +"Set", new Boolean(inProxyInfo.itsSet).toString());	
		if (inProxyInfo.itsSet) {
			systemProperties.put(proxyName +"Host", inProxyInfo.itsName);
			systemProperties.put(proxyName +"Port", new Integer(inProxyInfo.itsPort).toString());
		}
	}

	public int getSessionTextEncoding() {
		return JManagerImpl.jmGetSessionEncoding (theSessionRef);
	}

	public JMAWTContext getContextForThread(Thread inThread) {
		// Find the threadgroup in the thread's threadgroup lineage
		// which also is a custom AWT context; otherwise return default awt context
		ThreadGroup tg;
		JMAWTContext awtContext = null;
		
		if (null != inThread) {
			// An event-dispatch thread is itself the context, so its thread group is not searched.
			if (inThread instanceof MEventDispatcher) awtContext = (JMAWTContext) inThread;
		else {	
			// The search walks from the thread's own group up through each parent, and the nearest
			// group that is a JMAWTContext wins.
			for (tg = inThread.getThreadGroup(); tg != null; tg = tg.getParent()) {
				if (tg instanceof JMAWTContext) {
					awtContext = (JMAWTContext) tg; break;
					}
				}
			}
		}

		// A null thread, or one with no context in its lineage, gets the toolkit's default
		// dispatcher.
		if (null == awtContext) awtContext = (JMAWTContext) MToolkit.theHackyDefaultDispatcher;

		return(awtContext);
	}


	private static native String doMRJAuthDialog(int sessionRef, String host, String realm);
	private static native boolean doMRJAuthFailedDialog(int sessionRef, String host, String realm);
	public static native int doMRJCertAuthDialog(int sessionRef, String host, String realm, String subjDN, String maskedSubjDN, String issuerDN);

	// Authenticator implementation
	public boolean schemeSupported(String scheme) {
		// The comparison ignores case, so "Basic" and "BASIC" are both accepted.
		return scheme.toLowerCase().equals("basic");
	}

	public String authString(URL rootURL, String schemeName, String realName) {
		String encodedSecret = null;
		String strhost = rootURL.getHost();

		String secret = doMRJAuthDialog(theSessionRef, strhost, realName);
	    // A null answer from the dialog gives a null result, and only a non-null secret is passed
	    // to BasicAuthentication.encryptString.
	    if (secret != null) encodedSecret = BasicAuthentication.encryptString(secret);
	    
		return encodedSecret;
	}

	public boolean shouldContinueRequestingAuth(URL rootURL, String schemeName, String realName) {
		String strhost = rootURL.getHost();
		// The dialog's boolean answer is returned as is, and it decides whether the HTTP layer
		// asks again.
		boolean result = doMRJAuthFailedDialog(theSessionRef, strhost, realName);

		return(result);
	}	

}
