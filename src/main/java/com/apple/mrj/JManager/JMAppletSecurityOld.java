/*
 * Enforces applet sandbox rules as a SecurityManager. Each check method inspects the call stack
 * (class loader depth, the current class loader, classes on the stack) and either throws
 * JMAppletSecurityExc to deny or returns to allow. File and network decisions combine mode fields
 * (none, local, all), which reset reads from system properties, with read and write path lists
 * parsed lazily from acl.* properties. Per-applet settings come from the JMAppletClassLoader on
 * the stack: its base URL is the security context, and its thread group leads to the viewer's
 * JMAppletSecurity, which overrides the package-restriction flags. The setters write modes back
 * into system properties, so a later reset reads the same values.
 */
package com.apple.mrj.JManager;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.Identity;
import java.security.IdentityScope;
import java.security.PublicKey;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.security.provider.IdentityDatabase;

/*
 * Applet security manager
 */

public class JMAppletSecurityOld extends JMSecurityManager {

  static private boolean debug;

  /**
   * Global package-restriction flags, used only when no per-applet JMAppletSecurity can be reached
   * from the stack.
   */
  boolean itsRestrictAccess, itsRestrictDefine;
  /**
   * Each holds one of ACC_NONE, ACC_HOST or ACC_ALL; reset loads them from properties and the
   * setters change them.
   */
  int itsFSMode, itsNetMode;

  //
  // Modes.
  //

  static final int ACC_NONE = 0;  // Deny everything
  static final int ACC_HOST = 1;  // Permit local access only.
  static final int ACC_ALL = 2;   // Allow all.

  /**
   * Indexed by mode value, so the order must match the ACC_ constants; getMode parses these words
   * and the setters write them.
   */
  static final String[] ACC_STRINGS = {
    "none",
    "local",
    "all"
  };

  //
  // Static security-property strings.
  //

  static final String kRestrictAccessString
    = "jam.security.restrictAccess";
  static final String kRestrictDefsString
    = "jam.security.restrictDefinition";

  static final String kNetworkSecurityString
    = "jam.security.network";
  static final String kFilesystemSecurityString
    = "jam.security.filesystem";

  /**
   * Returns the installed manager, which must be this class for the cast to succeed; when none is
   * installed it builds a fresh instance but does not install it.
   */
  static JMAppletSecurityOld getSecurity() {
    JMAppletSecurityOld lSecurity;

    lSecurity = (JMAppletSecurityOld) System.getSecurityManager();
    if (lSecurity == null) {
      lSecurity = new JMAppletSecurityOld();
    }
    return lSecurity;
  }
  
  public JMAppletSecurityOld() {
    super();
    // Loads modes and flags from properties before any check can run.
    reset();
  }

  /**
   * Maps a property word to its mode by array index, so "all" gives 2; a missing or unrecognized
   * value, such as "All", falls back to ACC_HOST.
   */
  private int getMode( String aProp ) {
    String s;
    int i;
    
    s = System.getProperty( aProp );
    if (s != null) {
      for( i=ACC_NONE; i<=ACC_ALL; i++ ) {
	if (s.equals(ACC_STRINGS[i])) {
	  return i;
	}
      }
      return ACC_HOST;
    } else {
      return ACC_HOST;
    }
  }
  
  /**
   * Re-reads all property-based settings and starts a new empty loadedClasses table. It does not
   * clear initACL, so read and write lists parsed earlier stay in use.
   */
  public synchronized void reset() {
    IdentityScope lScope;
    
    itsRestrictAccess = Boolean.getBoolean( kRestrictAccessString );
    itsRestrictDefine = Boolean.getBoolean( kRestrictDefsString );
    itsNetMode = getMode( kNetworkSecurityString );
    itsFSMode = getMode( kFilesystemSecurityString );

    lScope = IdentityScope.getSystemScope();

    // Only an IdentityDatabase is adopted as the signer scope; otherwise scope keeps its previous
    // value, which is null after construction.
    if (lScope instanceof IdentityDatabase) {
      scope = (IdentityDatabase) lScope;
      debug("installing "+lScope+" as the scope for signers.");
    } else {
      debug("no signer scope found.");
    }
    loadedClasses = new Hashtable();
  }

  //
  // Some utility classLoaderDepth based predicates.
  //

  boolean fromApplet() {
    if (classLoaderDepth() != 1) {
      return false;
    } else {
      return true;
    }
  }
  
  boolean inApplet() {
    return inClassLoader();
  }
  
  /**
   * The context is the applet's base URL. It is null when no class loader is on the stack, and any
   * loader other than JMAppletClassLoader is denied. checkWrite and checkRead cast this value back
   * to URL.
   */
  public Object getSecurityContext() {
    ClassLoader lLoader;
    JMAppletClassLoader lCurrCl;
    
    lLoader = currentClassLoader();
    if (lLoader == null) {
      return null;
    }
    if (lLoader instanceof JMAppletClassLoader) {
      lCurrCl = (JMAppletClassLoader) lLoader;
      return lCurrCl.base;
    }
    throw new JMAppletSecurityExc("getsecuritycontext.unknown");
  }
    
  public void checkCreateClassLoader() {
    // Denied only at depth 2; other depths, including -1 when no loader is on the stack, are
    // allowed.
    if (classLoaderDepth() == 2) {
      throw new JMAppletSecurityExc("classloader");
    } else {
      return;
    }
  }
  
  // The applet is allowed to do many things within its thread group, 
  // and potentially the thread groups of its children (its not within
  // scope of this class to determine that).

  protected boolean inThreadGroup(ThreadGroup g) {
    // Allowed when g is the applet's own thread group or one of its descendants, as
    // ThreadGroup.parentOf reports; callers without an applet loader get false.
    ClassLoader lLoader;
    JMAppletClassLoader lCurrCl;
    ThreadGroup lAppletTg;

    lLoader = currentClassLoader();
    if (lLoader instanceof JMAppletClassLoader) {
      lCurrCl = (JMAppletClassLoader) lLoader;
      lAppletTg = lCurrCl.getThreadGroup();
      return lAppletTg.parentOf(g);
    }
    return false;
  }

  protected boolean inThreadGroup(Thread t) {
    return inThreadGroup(t.getThreadGroup());
  }
  
  /**
   * Splits on the platform path separator, expands a leading ~ to user.home and replaces a + entry
   * with the default list. For example, with separator ':' and default "/var", the list
   * "~/docs:+:/tmp" yields home+"/docs", "/var", "/tmp". The default is expanded with a null
   * default, so a + inside it is dropped.
   */
  void parseACL( Vector aVec, String aList, String aDefault ) {
    String lSeparator;
    StringTokenizer st;
    String lTemp;

    lSeparator = System.getProperty( "path.separator" );
    st = new StringTokenizer( aList, lSeparator );
    while( st.hasMoreTokens() ) {
      lTemp = st.nextToken();
      if (lTemp.startsWith( "~" )) {
	aVec.addElement( System.getProperty( "user.home" ) +
			 lTemp.substring( 1 ) );
      } else if (lTemp.equals( "+" )) {
	if (aDefault != null) {
	  parseACL( aVec, aDefault, null );
	}
      } else {
	aVec.addElement( lTemp );
      }
    }
  }
  
  /**
   * A null list gives an empty array and "*" gives null; checkRead and checkWrite treat both alike
   * and fall back to the filesystem mode.
   */
  String[] parseACL( String aList, String aDefault ) {
    Vector lVec;
    
    lVec = new Vector();
    if (aList == null) {
      return new String[0];
    } else if (aList.equals( "*" )) {
      return null;
    }
    parseACL( lVec, aList, aDefault );
    
    String[] lResult = new String[ lVec.size() ];
    lVec.copyInto( lResult );
    return lResult;
  }

  /**
   * Set once the lists are parsed; the checks call initializeACLs lazily on first use.
   */
  boolean initACL;
  String[] readACL;
  String[] writeACL;

  void initializeACLs() {
    readACL = parseACL( System.getProperty( "acl.read" ),
			System.getProperty( "acl.read.default" ) );
    writeACL = parseACL( System.getProperty( "acl.write" ),
			 System.getProperty( "acl.write.default" ) );
    initACL = true;
  }
  
  public synchronized void checkAccess(Thread t) {
    // Only checks made at depth 3 are restricted; there the target thread must lie in the applet's
    // thread group tree.
    if (classLoaderDepth() == 3) {
      if (inThreadGroup( t )) {
	;
      } else {
	throw new JMAppletSecurityExc("checkaccess.thread");
      }
    }
  }

  public synchronized void checkAccess(ThreadGroup g) {
    // Same rule for thread groups, applied at depth 4.
    if (classLoaderDepth() == 4) {
      if (inThreadGroup( g )) {
	;
      } else {
	throw new JMAppletSecurityExc("checkaccess.threadgroup", g.toString() );
      }
    }
  }

  public void xxxxcheckAccess(Thread t) {
    if (classLoaderDepth() == 2) {
      if (t.getThreadGroup() instanceof JMThreadGroup) {
	return;
      } else {
	throw new JMAppletSecurityExc("thread");
      }
    }
  }
  
  public void xxxcheckAccess(ThreadGroup g) {
    if (classLoaderDepth() == 4) {
      if (g instanceof JMThreadGroup) {
	return;
      } else {
	throw new JMAppletSecurityExc("threadgroup", g.toString() );
      }
    }
  }

  public void checkExit(int status) {
    // Any loader-defined class on the stack blocks exiting the VM; the same test blocks exec
    // below.
    if (inApplet()) {  
      throw new JMAppletSecurityExc("checkexit", String.valueOf(status));
    }
  }

  public void checkExec(String cmd) {
    if (inApplet()) { 
      throw new JMAppletSecurityExc("checkexec", cmd);
    }
  }
  
  public void checkLink(String lib) {
    // Native libraries are refused only at depths 2 and 3.
    switch(classLoaderDepth()) {
      case 2:
      case 3:
        throw new JMAppletSecurityExc("checklink", lib);
      default:
        return;
    }
  }
  
  public void checkPropertiesAccess() {
    if (classLoaderDepth() == 2) {
      throw new JMAppletSecurityExc("checkpropertiesaccess");
    }
  }
  
  public void checkPropertyAccess(String key) {
    String prop;
    
    // A property is accessible if its "<key>.applet" property is true
    if (classLoaderDepth() == 2) {
      // At depth 2 a key is readable only when its "<key>.applet" property parses as true,
      // ignoring case; an absent property parses as false and the read is denied.
      prop = System.getProperty(key + ".applet");
      if ((new Boolean(prop)).booleanValue()) {
	return;
      } else {
	throw new JMAppletSecurityExc("checkpropsaccess.key", prop);
      }
    }
  }

  public void checkRead(String file) {
    ClassLoader lLoader;
    JMAppletClassLoader lCurrCl;
    
    // Uses the applet loader's base URL as the context. No loader means no applet code is running,
    // so the read is allowed, while an unknown loader is denied.
    lLoader = currentClassLoader();
    if (lLoader == null) { // Nothing running...
      return;
    } else if (!(lLoader instanceof JMAppletClassLoader)) {
      throw new JMAppletSecurityExc("checkread.unknown", file );
    }
    lCurrCl = (JMAppletClassLoader) lLoader;
    checkRead( file, lCurrCl.base );
  }

  public void checkRead(String file, URL base) {
    String lRealPath, lBaseDir;
    
    // Non-applet callers and a null base skip every check.
    if (!inApplet()) {
      return;
    } else if (base == null) {
      return;
    } else {
      if (!initACL) {
	initializeACLs();
      }
      // With no usable read list the filesystem mode decides: ACC_HOST allows only applets loaded
      // from a file URL and otherwise falls through to the denial.
      if (readACL == null || readACL.length == 0) {
	switch( getFileSystemSecurity() ) {
	  case ACC_HOST:
	    if ((base != null) && (base.getProtocol().equals( "file" ))) {
	      return;
	    }
	    // No break here!
	  case ACC_NONE:
	    throw new JMAppletSecurityExc("file.read", file );
	  case ACC_ALL:
	    return;
	}
      }
      lRealPath = null;
      
      try {
	// Canonical paths resolve . and .. segments, so a name like base/../etc is compared by its
	// real location in isWithin.
	lRealPath = new File( file ).getCanonicalPath();
      } catch( IOException e ) {
	throw new JMAppletSecurityExc("checkread.exception1", 
				      e.getMessage(), file);
      }
      // Any matching list entry allows the read; the scan order does not change the result.
      for( int i = readACL.length; i-->0; ) {
	if (isWithin( lRealPath, readACL[ i ] )) {
	  return;
	}
      }
      // A file-loaded applet may also read beneath the canonical directory of its base URL's path.
      if (base.getProtocol().equals( "file" )) {
	lBaseDir = null;
	try {
	  lBaseDir = new File( base.getFile() ).getCanonicalPath();
	} catch( IOException e ) {
	  throw new JMAppletSecurityExc("checkread.exception2", 
					e.toString() );
	}
	if (isWithin( lRealPath, lBaseDir )) {
	  return;
	}
      }
      throw new JMAppletSecurityExc("checkread", file, lRealPath );
    }
  }
  
  /**
   * The context must be the URL produced by getSecurityContext.
   */
  public void checkRead(String file, Object context) {
    checkRead( file, (URL) context );
  }

  /**
   * Tests whether aPath is aDir itself or lies below it on a separator boundary. With separator
   * '/', "/a/b/c" is within "/a/b", but "/a/bc" is not, because the character after the prefix is
   * 'c'.
   */
  private static boolean isWithin( String aPath, String aDir ) {
    if (!aPath.startsWith( aDir )) {
      return false;
    }
    if (aPath.length() == aDir.length() || aDir.endsWith( File.separator )) {
      return true;
    }
    return aPath.startsWith( File.separator, aDir.length() );
  }

  /**
   * Takes the base URL from getSecurityContext; callers without a class loader on the stack are
   * allowed.
   */
  public void checkWrite(String file) {
    if (inApplet()) {
      checkWrite( file, (URL) getSecurityContext() );
    } else {
      return;
    }
  }
  public void checkWrite(String file, URL base) {
    String lRealPath;
    
    if (inApplet()) { // applet running
      if (!initACL) {
	initializeACLs();
      }
      // When no write list is set, the mode decides as in checkRead.
      if (writeACL == null || writeACL.length == 0) {
	switch( getFileSystemSecurity() ) {
	  case ACC_NONE:
	    throw new JMAppletSecurityExc("file.write", file );
	  case ACC_HOST:
	    if ((base != null) && (base.getProtocol().equals( "file" ))) {
	      return;
	    } else {
	      throw new JMAppletSecurityExc("file.write", file );
	    }
	  case ACC_ALL:
	    return;
	}
      }
      lRealPath = null;
      
      try {
	lRealPath = new File( file ).getCanonicalPath();
      } catch( IOException e ) {
	throw new JMAppletSecurityExc("checkwrite.exception", 
				      e.getMessage(), file );
      }
      // Unlike checkRead, there is no fallback to the base directory: only list entries permit
      // writing.
      for( int i = writeACL.length; i-->0; ) {
	if (isWithin( lRealPath, writeACL[ i ] )) {
	  return;
	}
      }
      throw new JMAppletSecurityExc("checkwrite", file+ lRealPath );
    }
  }

  /**
   * An invalid descriptor is refused for every caller. Applet code may read a valid one only while
   * SocketInputStream is on the stack, that is, through a socket.
   */
  public void checkRead(FileDescriptor fd) {
    if ((inApplet() && !inClass("java.net.SocketInputStream"))
       || !fd.valid()) {
      throw new JMAppletSecurityExc("checkfd.read");
    } else {
      return;
    }
  }
  
  /**
   * Mirror of the read rule, using SocketOutputStream.
   */
  public void checkWrite(FileDescriptor fd) {
    if ((inApplet() && !inClass("java.net.SocketOutputStream")) ||
	!fd.valid()) {
      throw new JMAppletSecurityExc("checkwrite.fd");
    } else {
      return;
    }
  }

  private final static int PRIVELEGED_PORT = 1024;

  public synchronized void checkListen(int port) {
    if (inApplet()) {
      // Applets may not listen on ports 1 to 1023; port 0, which asks the system for any free
      // port, is allowed.
      if ((port > 0) && (port < PRIVELEGED_PORT)){
	throw new JMAppletSecurityExc("checklisten", 
				      String.valueOf(port));
      }
    }
    return;
  }
  
  public synchronized void checkAccept(String host, int port) {
    if (inApplet()) {
      // Unlike checkListen, this also refuses port 0; an allowed port still goes through the host
      // check in checkConnect.
      if (port < PRIVELEGED_PORT) {
	throw new JMAppletSecurityExc("checkaccept", host+":"
				      +String.valueOf(port));
      }
    }
    checkConnect(host, port);
  }

  public void xxxxcheckListen(int port) {
    if (inApplet()) {
      throw new JMAppletSecurityExc("socket.listen", 
				    String.valueOf(port));
    } else {
      return;
    }
  }
  public void xxxxcheckAccept(String host, int port) {
    if (inApplet()) {
      throw new JMAppletSecurityExc("socket.accept", host+":"
				    +String.valueOf(port));
    } else {
      return;
    }  
  }

  public void checkConnect(String host, int port) {
    ClassLoader lLoader;
    JMAppletClassLoader lCurrCl;
    int depth;
    
    // With no class loader on the stack the caller is application code and is allowed.
    lLoader = currentClassLoader();
    if (lLoader == null) { // No-one is running, therefore its an app loader
      return;
    } else {
      depth = classDepth("sun.net.www.http.HttpClient");
      if (depth > 0) {
	// if HttpClient is on the stack, we were being called
	// from http automatically, and we really don't care.
	return;
      }

      // Otherwise the target host is compared against the host the applet was loaded from; loaders
      // of any other type are denied.
      if (lLoader instanceof JMAppletClassLoader) {
	lCurrCl = (JMAppletClassLoader) lLoader;
	checkConnect( lCurrCl.base, host );
      } else {
	throw new JMAppletSecurityExc("checkconnect.unknown");
      }
    }
  }
  
  public void checkConnect(URL baseURL, String host) {
    // Applets loaded from local files may connect anywhere; for other applets the base URL's host
    // is the origin.
    if (baseURL.getProtocol().equals("file")) {
      return;
    } else {
      checkConnect(baseURL.getHost(), host);
    }
  }
  
  /**
   * Runs the stack-based check and, when a context URL is given, also the origin check against
   * that URL.
   */
  public void checkConnect(String host, int port, Object context) {
    checkConnect(host, port);
    if (context != null) {
      checkConnect((URL) context, host);
    }
  }

  IdentityScope           scope;
  Hashtable               loadedClasses;
  IdentityScope           itsTempCertDatabase;

  /**
   * The signers approved for this session only: kept in memory, never saved.
   */
  public synchronized IdentityScope getTempCertDatabase() {
    // Built lazily on the first call and kept for the life of this manager. Identities are keyed
    // by name, so adding a second one with the same name replaces the first, and lookup by public
    // key scans every entry.
    if (itsTempCertDatabase == null) {
      itsTempCertDatabase = new IdentityScope("session") {
        private Hashtable itsIdentities = new Hashtable();
        public int size() { return itsIdentities.size(); }
        public Identity getIdentity(String name) { return (Identity) itsIdentities.get(name); }
        public Identity getIdentity(PublicKey key) {
          for (Enumeration e = itsIdentities.elements(); e.hasMoreElements(); ) {
            Identity identity = (Identity) e.nextElement();
            if (key.equals(identity.getPublicKey()))
              return identity;
          }
          return null;
        }
        public void addIdentity(Identity identity) { itsIdentities.put(identity.getName(), identity); }
        public void removeIdentity(Identity identity) { itsIdentities.remove(identity.getName()); }
        public Enumeration identities() { return itsIdentities.elements(); }
      };
    }
    return itsTempCertDatabase;
  }

  public void checkConnect(String fromHost, String toHost, boolean trustP) {
    // A null origin, as from a URL with no host, is allowed under every mode.
    if (fromHost == null) {
      return;
    }
    switch (getNetworkSecurity()) {
      case ACC_NONE:  
        // Mode none allows only the exact same host name and does no name resolution.
        if (fromHost.equals(toHost)) {
	  return;
        } else {
	  throw new JMAppletSecurityExc("socket.connect", 
					fromHost + "->" + toHost);
        }
      case ACC_HOST:  
	// First, see if they're identical.  
	// if not, do DNS resolution.
	try {
	  // inCheck marks a check in progress while the DNS lookups below run; the finally block
	  // clears it on every exit path.
	  inCheck = true;
	  if (!fromHost.equals(toHost)) {
	    try {
	      // Different names are allowed when both resolve to the same address, such as a host name
	      // and its numeric IP; a lookup failure on either name is a denial.
	      InetAddress toHostAddr = InetAddress.getByName(toHost);
	      InetAddress fromHostAddr = InetAddress.getByName(fromHost);
	      if (fromHostAddr.equals(toHostAddr)) {
		return;
	      } else {
		throw new JMAppletSecurityExc(
	          "Couldn't connect to " + toHost 
	          + " with origin from " + fromHost);
	      }
	    } catch (UnknownHostException networkExpt) {
	      throw new JMAppletSecurityExc(
		"Couldn't resolve IP for host " + toHost + " or for " +
		fromHost + ".");
	    }
	  }
	  // Reached when the names are equal: the target must still resolve, unless trustP lets an
	  // unresolvable host through.
	  try {
	    // if the host can't be resolved and trustProxy 
	    // is on, bypass the check.
	    InetAddress.getByName(toHost);
	  } catch (UnknownHostException networkExpt2) {
	    if (trustP) {
	      // Yes, just return
	      return;
	    } else {
	      throw new JMAppletSecurityExc(
		"Could not resolve IP for host " + toHost
		+ ". See the trustProxy property.");
	    }
	  }
	} finally {
	  inCheck = false;
	}
      // ACC_HOST falls through to here when the lookups succeed, so the connection is allowed.
      case ACC_ALL:   
        return;
      default:
        throw new JMAppletSecurityExc("checkconnect", 
				      fromHost + "->" + toHost);
    }
  }
  
  /**
   * trustP comes from the trustProxy system property, which is false unless set to "true".
   */
  public void checkConnect(String fromHost, String toHost) {
    checkConnect(fromHost, toHost, 
      Boolean.getBoolean("trustProxy"));
  }

  public boolean checkTopLevelWindow(Object window) {
    // Windows created while any loader-defined class is on the stack are reported as untrusted.
    if (inClassLoader()) {
      return false;
    } else {
      return true;
    }
  }

  // Assumes that it has already been determined to be an applet

  private void checkForPackageStuff(String packCheckProp, 
				    String packName) {
    // Tests each prefix of the package name in turn. For "com.foo.bar" with prefix
    // "package.restrict.access." it reads package.restrict.access.com, then ...com.foo, then
    // ...com.foo.bar, and throws a plain SecurityException at the first one that is true.
    StringTokenizer st;
    String subPackage;
    
    st = new StringTokenizer(packName, ".");
    subPackage = null;
    while (st.hasMoreTokens()) {
      if (subPackage == null) {
	subPackage = st.nextToken();
      } else {
	subPackage = subPackage + "." + st.nextToken();
      }
      if (Boolean.getBoolean( packCheckProp + subPackage)) {
	throw new SecurityException(packName);
      }
    }
  }
  
  // Check to see if package is restricted (and to be checked)
  // and whether this might be a dangerous thing.
  
  public void checkPackageAccess(String pkg) {
    // Restriction applies only when it is enabled, per applet or globally, and a class loader is
    // on the stack.
    if (getAccessRestrict() && inClassLoader()) {
      checkForPackageStuff("package.restrict.access.", pkg);
    }
  }
  
  public void checkPackageDefinition(String pkg) {
    if (getDefineRestrict() && inClassLoader()) {
      checkForPackageStuff("package.restrict.definition.", pkg);
    } 
  }
  
  public void checkSetFactory() {
    if (inApplet()) {
      throw new JMAppletSecurityExc("cannotsetfactory");
    } else {
      return;
    }
  }
  
  public void checkMemberAccess(Class clazz, int which) {
    ClassLoader currentLoader;
    
    // Can't make any guarantees about whether or not arbitrary
    // things should be visible or not, so we'll just allow them
    // to be there.
    
    if (which != java.lang.reflect.Member.PUBLIC) {
      // Non-public members are hidden from loader-defined callers at depth 3 or less when the
      // class came from a different loader; classes from the same loader and deeper calls are
      // allowed.
      currentLoader = currentClassLoader();
      if ((currentLoader != null) && (classLoaderDepth() <= 3) 
	  && (currentLoader != clazz.getClassLoader())) { 
	throw new JMAppletSecurityExc("checkmemberaccess");
      }
    }
  }
	
  public void checkPrintJobAccess() {
    if (inApplet()) {
      throw new JMAppletSecurityExc("checkgetprintjob");
    } else {
      return;
    }
  }
  
  public void checkSystemClipboardAccess() {
    if (inApplet()) {
      throw new JMAppletSecurityExc("checksystemclipboardaccess");
    } else {
      return;
    }
  }
  
  public void checkAwtEventQueueAccess() {
    if (inApplet()) {
      throw new JMAppletSecurityExc("checkawteventqueueaccess");
    }
  }
  
  public void checkSecurityAccess(String action) {
    if (inApplet()) {
      throw new JMAppletSecurityExc("checksecurityaccess", action);
    } else {
      return;
    }
  }

  public ThreadGroup getThreadGroup() {
    ClassLoader lLoader;
    
    lLoader = currentClassLoader();
    // Threads created by applet code go into that applet's group; other callers get the superclass
    // default.
    if ((lLoader != null) && (lLoader instanceof JMAppletClassLoader)) {
      return ((JMAppletClassLoader)lLoader).getThreadGroup();
    } else {
      return super.getThreadGroup();
    }
  }

  public void debug( String s) {
    if (debug) {
      System.err.println(s);
    }
  }
  
  //
  // Access proxy host/port for HTTP
  //

  JMProxyInfoOld getProxyProps( String aStr ) {
    JMProxyInfoOld lInfo;

    lInfo = new JMProxyInfoOld();
    // Reads three properties under one prefix, so "proxy" gives proxySet, proxyHost and proxyPort.
    // The host defaults to an empty string and the port to 80, and a non-numeric port makes
    // parseInt throw NumberFormatException.
    lInfo.itsSet = Boolean.getBoolean( aStr+"Set" );
    lInfo.itsName = System.getProperty( aStr+"Host", "" );
    lInfo.itsPort = Integer.parseInt( System.getProperty( aStr+"Port", "80" ).trim() );
    return lInfo;
  }

  void setProxyProps( String aStr, JMProxyInfoOld aInfo ) {
    Properties lProps;

    // Writes the same three keys back as strings, so getProxyProps reads them again.
    lProps = System.getProperties();
    lProps.put( aStr+"Set", new Boolean( aInfo.itsSet ).toString() );
    lProps.put( aStr+"Host", aInfo.itsName );
    lProps.put( aStr+"Port", new Integer( aInfo.itsPort ).toString() );
  }

  JMProxyInfoOld getProxyInfo() {
    return getProxyProps( "proxy" );
  }

  void setProxyInfo( JMProxyInfoOld inProxyInfo ) {
    setProxyProps( "proxy", inProxyInfo );
  }

  JMProxyInfoOld getFirewallInfo() {
    return getProxyProps( "firewall" );
  }
	
  void setFirewallInfo( JMProxyInfoOld inFirewallInfo ) {
    setProxyProps( "firewall", inFirewallInfo );
  }

  JMProxyInfoOld getFTPInfo() {
    return getProxyProps( "ftpProxy" );
  }
	
  void setFTPInfo( JMProxyInfoOld inFTPInfo ) {
    setProxyProps( "ftpProxy", inFTPInfo );
  }

  public synchronized int getNetworkSecurity() {
    return itsNetMode;
  }

  synchronized int getFileSystemSecurity() {
    return itsFSMode;
  }

  synchronized void setNetworkSecurity( int inMode ) {
    Properties lProps;

    lProps = System.getProperties();
    // inMode must be a valid index into ACC_STRINGS; writing the property keeps a later reset
    // consistent with the new mode.
    lProps.put( kNetworkSecurityString, ACC_STRINGS[ inMode ] );
    itsNetMode = inMode;
  }

  synchronized void setFileSystemSecurity( int inMode ) {
    Properties lProps;

    lProps = System.getProperties();
    lProps.put( kFilesystemSecurityString, ACC_STRINGS[ inMode ] );
    itsFSMode = inMode;
  }

  synchronized void setAccessRestrict( boolean inRestrictAccess ) {
    Properties lProps;
    
    lProps = System.getProperties();
    // Storing the property as well means a later reset keeps this value.
    lProps.put( kRestrictAccessString, new Boolean( inRestrictAccess ).toString() );
    itsRestrictAccess = inRestrictAccess;
  }

  synchronized void setDefineRestrict( boolean inRestrictAccess ) {
    Properties lProps;
    
    lProps = System.getProperties();
    lProps.put( kRestrictDefsString, new Boolean( inRestrictAccess ).toString() );
    itsRestrictDefine = inRestrictAccess;
  }

  synchronized boolean getAccessRestrict() {
    JMAppletSecurity lBoolean;

    // A per-applet JMAppletSecurity, when one can be reached, overrides the global flag.
    lBoolean = getSecurityObject();
    if (lBoolean != null) {
      return lBoolean.getRestrictSystemAccess();
    } else {
      return itsRestrictAccess;
    }
  }

  synchronized boolean getDefineRestrict() {
    JMAppletSecurity lBoolean;

    lBoolean = getSecurityObject();
    if (lBoolean != null) {
      return lBoolean.getRestrictSystemDefine();
    } else {
      return itsRestrictDefine;
    }
  }

  /**
   * Follows the applet loader on the stack to its thread group, then the group's AWT context, the
   * viewer and its JMAppletSecurity. Any failure along this chain, such as a failed cast or a null
   * link, is caught and gives null, so callers use their global flags.
   */
  JMAppletSecurity getSecurityObject() {
    ClassLoader lLoader;
    JMAppletClassLoader lCurrCl;
    JMAppletSecurity lSecurity;
    JMThreadGroup lAppletTg;
    JMAWTContextImpl lContext;
    JMAppletViewerImpl lViewer;

    lSecurity = null;
    lLoader = currentClassLoader();
    if (lLoader instanceof JMAppletClassLoader) {
      lCurrCl = (JMAppletClassLoader) lLoader;
      lAppletTg = (JMThreadGroup) lCurrCl.getThreadGroup();
      lContext = null;
      lViewer = null;
      try {
	lContext = JMAWTContextImpl.getContextFromRef( lAppletTg.getContext() );
	lViewer = lContext.getAppletViewer().getViewerImpl();
	lSecurity = lViewer.getAppletSecurity();
      } catch( Throwable t ) {
	// Failing here is fine; callers fall back to their own default.
      }
    }
    return lSecurity;
  }    
}
