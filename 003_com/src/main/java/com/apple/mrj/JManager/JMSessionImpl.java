/*
 * Sets up the single native session and answers HTTP basic authentication for it. The constructor
 * records the two native library names, loads the first, then publishes itself through the static
 * theSession and theSessionRef fields and installs itself as the default HTTP authenticator. The
 * other methods read theSessionRef, so they only reach the right session after construction and
 * until forgetReference clears it. Native calls return a status that JManagerException.checkError
 * turns into an exception, while proxy settings live in system properties rather than native
 * state.
 */
package com.apple.mrj.JManager;

import com.apple.MacOS.FSSpec;
import com.apple.MacOS.StringHandle;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The single session; also answers HTTP basic authentication requests.
 */
public class JMSessionImpl
  extends JMReferenced
  implements JMSession, sun.net.www.protocol.http.HttpAuthenticator {
  public static JMSessionImpl theSession=null;
  public static int theSessionRef=0;
  
  /**
   * The static session fields are cleared before the superclass removes the registry entry, so
   * later calls pass ref 0.
   */
  public void forgetReference() {
    theSession=null;
    theSessionRef=0;
    super.forgetReference();
  }
  
  JMSessionImpl(String jmLibraryName, String awtDirectLibraryName,int sessionRef) {
    super(sessionRef);
    JManagerImpl.kNativeLibraryNames[0] = jmLibraryName;
    JMAWTDirectImpl.kNativeLibraryNames[0] = awtDirectLibraryName;
    // Both library names are recorded before the load; if loadLibrary throws UnsatisfiedLinkError,
    // theSession and theSessionRef stay unset and no authenticator is installed.
    System.loadLibrary(jmLibraryName);

    theSessionRef=sessionRef;
    theSession = this;
    sun.net.www.protocol.http.HttpURLConnection.setDefaultAuthenticator(this);
  }
  
  public int getSessionRef() {
    return theSessionRef;
  }

  public int getClientData() throws JManagerException {
    // The one-element array is an out parameter that the native call writes into.
    int[] clientData = {0};
    JManagerException.checkError(JManagerImpl.JMGetSessionData(theSessionRef,clientData));
    return clientData[0];
  }
  
  public void setClientData(int data) throws JManagerException {
    JManagerException.checkError(JManagerImpl.JMSetSessionData(theSessionRef,data));
  }
  
  public void addToClassPath(File file) throws FileNotFoundException,JManagerException {
    if (file.exists()) {
      FSSpec spec = new FSSpec(file);      
      JManagerException.checkError(JManagerImpl.JMAddToClassPath(theSessionRef,spec.getBytes()));
    } else {
      throw (new FileNotFoundException(file.getName()));
    }
  }
  
  public String fileToURL(File filePath)	throws JManagerException {
        FSSpec spec=new FSSpec(filePath);
        
        int hString=JManagerImpl.JMFSSToURL(theSessionRef,spec.getBytes());
        
        // A zero handle from the native call means no URL could be built, and it is reported as
        // null rather than as an exception.
        if (hString==0)	return null;
        else {
          return (new StringHandle(hString)).toString();
        }
  }

  public File urlToFile(String urlString) throws JManagerException {
        FSSpec spec = new FSSpec();
        JMTextImpl ulRef = new JMTextImpl(urlString);
        // The finally block releases the temporary text reference even when checkError throws.
        try {
          JManagerException.checkError(JManagerImpl.JMURLToFSS(theSessionRef,ulRef.getTextRef(),spec.getBytes()));
        } finally {
          ulRef.forgetReference();
        }
        return (spec.toFile());
  }


  //
  // proxy props routines
  //
  
  private static String[] theProxyNames = {"proxy","firewall","ftp"};
    
  public JMProxyInfo getProxyProps(int proxyKind) throws JManagerException {
    JMProxyInfo result = new JMProxyInfo();
    // The prefix picks the property keys, so proxyKind 1 reads firewallSet, firewallHost and
    // firewallPort. An index outside 0 to 2 throws ArrayIndexOutOfBoundsException. A missing port
    // defaults to 80 and is trimmed before parsing, so " 8080 " gives 8080.
    String prepend = theProxyNames[proxyKind];

    result.itsSet = Boolean.getBoolean(prepend+"Set");
    result.itsName = System.getProperty(prepend+"Host","");
    result.itsPort = Integer.parseInt((System.getProperty(prepend+"Port","80")).trim());
    return result;
  }

  public void setProxyProps(int proxyKind,JMProxyInfo theInfo) throws JManagerException {
    String prepend = theProxyNames[proxyKind];
    java.util.Properties props = System.getProperties();
    props.put(prepend+"Set",new Boolean(theInfo.itsSet).toString());
    props.put(prepend+"Host",theInfo.itsName);
    props.put(prepend+"Port",new Integer(theInfo.itsPort).toString());
  }

    public int getSessionTextEncoding()
    {
        return JManagerImpl.jmGetSessionEncoding(theSessionRef);
    }
    
    
    private static native String doMRJAuthDialog(int sessionRef,String host,String realm);
	private static native boolean doMRJAuthFailedDialog(int sessionRef);

	public boolean schemeSupported(String scheme)
	{
		return scheme.toLowerCase().equals("basic");
	}
	public String authString(java.net.URL u, String pScheme, String pRealm)
	{
		
        // A null answer from the native dialog yields null, so no credentials are returned.
        String pwString=doMRJAuthDialog(theSessionRef,u.getHost(),pRealm);
		
		if (pwString==null)
			return null;
			
		return BasicAuthentication.encryptString(pwString);
	}    
}
