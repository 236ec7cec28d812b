/*
 * Enforces applet sandbox rules. Each check hook inspects the calling stack through
 * classLoaderDepth, inClassLoader and currentClassLoader, then either returns or throws
 * JMAppletSecurityException. Behaviour depends on two access modes (network and filesystem) and
 * two package-restriction flags, which reset() loads from system properties. It also uses read and
 * write path lists, parsed from acl.* properties on the first file check. File and connect checks
 * take the applet's origin URL from the JMAppletClassLoader on the stack and apply the mode or
 * list to it, and the setters write the matching property back so a later reset() keeps the same
 * values.
 */
package apple.jam;

import com.apple.mrj.JManager.JMSecurityManager;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Member;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.IdentityScope;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.security.provider.IdentityDatabase;

public class JMAppletSecurity extends JMSecurityManager
{
/**
 * Gates the debug() printout; it is false unless changed here.
 */
static private boolean debug = false;

        // Permissions flags
        //
boolean itsRestrictAccess;
/**
 * Package flags read by checkPackageAccess and checkPackageDefinition through the synchronized
 * getters.
 */
boolean itsRestrictDefine;

/**
 * Holds one of the ACC_* values; defaults to ACC_HOST when the property is missing or
 * unrecognised.
 */
int itsFSMode;
int itsNetMode;

/**
 * These values double as indexes into ACC_STRINGS, so the two must stay in the same order.
 */
static final        int     ACC_NONE = 0,
                            ACC_HOST = 1,
                            ACC_ALL = 2;

        /**
         * Property spellings for each mode, matched exactly and case-sensitively by getMode.
         */
        static final String[] ACC_STRINGS = { "none", "local", "all" };

        // Security Manager command-line system properties.
        //
static final String kRestrictAccessString = "jam.security.restrictAccess";
/**
 * The flag properties are parsed with Boolean.getBoolean, so only "true" in any letter case turns
 * a restriction on.
 */
static final String kRestrictDefsString = "jam.security.restrictDefinition";
static final String kNetworkSecurityString = "jam.security.network";
static final String kFilesystemSecurityString = "jam.security.filesystem";

/**
 * Ports below this value count as privileged for checkListen and checkAccept.
 */
static private final int PRIVELEGED_PORT = 1024;

/**
 * Returns the installed manager cast to this class, which throws ClassCastException if another
 * kind is installed; with none installed it builds a fresh instance that is not installed.
 */
static JMAppletSecurity getSecurity()
	{ JMAppletSecurity it = (JMAppletSecurity) System.getSecurityManager();
	  if (it == null) it = new JMAppletSecurity();
	  return it;
	}

/**
 * reset() runs here so every instance starts with modes and flags taken from the current system
 * properties.
 */
public JMAppletSecurity()
        { super();
          reset();
          }

/**
 * Maps a property value to a mode by scanning ACC_STRINGS: "all" fails at index 0 and 1 and
 * matches at 2, giving ACC_ALL; a missing or unknown value such as "foo" leaves ACC_HOST.
 */
private int getMode(String propertyName)
	{ String theValue;
	  int it;

	  theValue = System.getProperty(propertyName);
	  it = ACC_HOST;	// default
	  if (theValue != null)
		for (int i = ACC_NONE; i <= ACC_ALL; i++)
			if (theValue.equals(ACC_STRINGS[i]))
                            {it = i; break;}
	  return it;
          }

/**
 * Synchronized with the getters and setters so a check never sees a half-reloaded set of modes; it
 * does not clear initACL, so ACL lists already parsed are kept.
 */
public synchronized void reset()
	{ itsRestrictAccess = Boolean.getBoolean(kRestrictAccessString);
	  itsRestrictDefine = Boolean.getBoolean(kRestrictDefsString);
	  itsNetMode = getMode(kNetworkSecurityString);
	  itsFSMode = getMode(kFilesystemSecurityString);

                // Set the identity scope to the identity database.
                //
          IdentityScope systemScope = null;
	  // The signer scope is taken only when the system scope is an IdentityDatabase; otherwise the
	  // scope field keeps its previous value.
	  systemScope = IdentityScope.getSystemScope();
          if (systemScope instanceof IdentityDatabase)
          	{ scope = (IdentityDatabase) systemScope;
                  debug("installing " + systemScope + " as the scope for signers.");
                  }
          else {
                  debug("no signer scope found.");
                  }
	
	  	// Discard old classes
	  loadedClasses = new Hashtable();
	}

        /**
         * True only when classLoaderDepth reports exactly 1.
         */
        boolean fromApplet()
            { if (classLoaderDepth() != 1) return(false); else return(true); }

        boolean inApplet()
            { return inClassLoader(); }

	/**
	 * Returns the origin URL of the nearest applet loader, or null when no class loader is on the
	 * stack; any other loader type throws. checkWrite(String) casts this result to URL.
	 */
	public Object getSecurityContext()
            { ClassLoader theLoader;
              Object it;
              
              theLoader = currentClassLoader();
              if (theLoader == null)
                  return null;
              else if (theLoader instanceof JMAppletClassLoader)
                  {it = (Object)((JMAppletClassLoader)theLoader).base;}
              else
                  throw new JMAppletSecurityException("getsecuritycontext.unknown");
              return(it);
              }

        /**
         * Only a class loader depth of exactly 2 is refused; other depths may create loaders.
         */
        public void checkCreateClassLoader()
		{if (classLoaderDepth() == 2)
                    throw new JMAppletSecurityException("classloader");}

              // Security check to ensure not creating a thread in the applet
              // thread group.
              //
	protected boolean inThreadGroup(ThreadGroup theGroup)
                { ClassLoader theLoader;

		  // Starts false, so a group is accepted only when the caller's loader is an applet loader
		  // and its thread group is that group or one of its ancestors (ThreadGroup.parentOf
		  // counts the group itself).
		  boolean it = false;
		  theLoader = currentClassLoader();
		  if (theLoader instanceof JMAppletClassLoader)
                      {it = ((JMAppletClassLoader)theLoader).
					  getThreadGroup().parentOf(theGroup);
		      }
		  return(it);
                  }

	/**
	 * Judges a thread by the group it belongs to.
	 */
	protected boolean inThreadGroup(Thread theThread)
		{return(inThreadGroup(theThread.getThreadGroup()));}

        /**
         * Splits the list on path.separator and appends entries in order. With separator ":",
         * user.home "/h", list "~/d:+:/t" and default "/v", the vector gets "/h/d", "/v", "/t".
         * The recursion for "+" passes a null default, so a "+" inside the default list adds
         * nothing.
         */
        void parseACL(Vector theVec, String theACL, String defACL)
            { StringTokenizer toks;
              String aTok, separator;

              separator = System.getProperty("path.separator");
              toks = new StringTokenizer(theACL, separator);
              while (toks.hasMoreTokens())
                  {  aTok = toks.nextToken();
                     if (aTok.startsWith("~"))
                         theVec.addElement(System.getProperty("user.home") +
                                                     aTok.substring(1));
                     else if (aTok.equals("+"))
                         {if (defACL != null)
                         parseACL(theVec, defACL, null);
                         }
                     else
                         theVec.addElement(aTok);
                  }
              }

              /**
               * Matches whole path components: with dir "/a/b", both "/a/b" and "/a/b/c" are
               * within but "/a/bc" is not; a dir already ending in the separator is matched by
               * plain prefix.
               */
              private static boolean isWithin(String path, String dir)
                  { if (path.equals(dir)) return true;
                    if (dir.endsWith(File.separator)) return path.startsWith(dir);
                    return path.startsWith(dir + File.separator);
                  }

              /**
               * There are three outcomes. A null property gives an empty list that matches no
               * path, "*" gives null so callers fall back to the filesystem mode, and anything
               * else gives the parsed entries.
               */
              String[] parseACL(String theACL, String defACL)
                  { String it[]; Vector theVec;

                    if (theACL == null)
                        it = new String[0];
                    else if (theACL.equals("*"))
                        it = null;
                    else {
                          theVec = new Vector();
                          parseACL(theVec, theACL, defACL);
                          it = new String[theVec.size()];
                          theVec.copyInto(it);
                         }
                    return (it);
                    }

               /**
                * Called lazily from the file checks; the flag keeps the acl.* properties from
                * being parsed more than once.
                */
               void initializeACLs()
                   { readACL = parseACL(System.getProperty("acl.read"),
                                        System.getProperty("acl.read.default"));
                     writeACL = parseACL(System.getProperty("acl.write"),
                                         System.getProperty("acl.write.default"));
                    initACL = true;
                     }

                /**
                 * Only a class loader depth of 3 triggers the check; the thread must then belong
                 * to the caller's applet thread group tree.
                 */
                public synchronized void checkAccess(Thread theThread)
                   {switch (classLoaderDepth())
                           {case 3:
                                   if (!inThreadGroup(theThread))
                                   {throw new JMAppletSecurityException("checkaccess.thread");}
                                   break;
                               default:
                                   break;
                               }
                     }

               // Permit or not, depending on whether the group is a child
               // of the current applet's group.
               //
                public synchronized void checkAccess(ThreadGroup theGroup)
                    {if (classLoaderDepth() == 4)
                         {
                             // Only a depth of 4 is checked; the group must then lie within the
                             // caller's applet thread group.
                             if (!inThreadGroup(theGroup))
                             {throw new JMAppletSecurityException("checkaccess.threadgroup", theGroup.toString());}
                        }
                    }

               /**
                * At depth 2 a thread is accepted only if its group is a JMThreadGroup.
                */
               public void xxxxcheckAccess(Thread t)
			{ if (classLoaderDepth() == 2)
                            {if (!(t.getThreadGroup() instanceof JMThreadGroup))
				throw new JMAppletSecurityException("thread");
                            }
			}

               /**
                * At depth 4 a group is accepted only if it is a JMThreadGroup.
                */
               public void xxxcheckAccess(ThreadGroup tg)
                   {if (classLoaderDepth() == 4)
                        {if (!(tg instanceof JMThreadGroup))
			   throw new JMAppletSecurityException("threadgroup", tg.toString());
                        }
                   }

               /**
                * Refused whenever any class loader is on the stack, whatever the status.
                */
               public void checkExit(int status)
                   {if (inApplet())
			throw new JMAppletSecurityException("checkexit", String.valueOf(status));
                   }

               public void checkExec(String cmd)
                   {if (inApplet())
                       throw new JMAppletSecurityException("checkexec", cmd);
                   }

               /**
                * Library linking is refused at depths 2 and 3 and allowed at every other depth.
                */
               public void checkLink(String lib)
                   { switch (classLoaderDepth())
                            {case 2:
                             case 3:
                                    throw new JMAppletSecurityException("checklink", lib);
                             default:
                                    break;
                            }
                 }

               public void checkPropertiesAccess()
                   { if (classLoaderDepth() == 2)
				throw new JMAppletSecurityException("checkpropertiesaccess");
                   }

               /**
                * At depth 2 a key is readable only when the property key + ".applet" parses as
                * true; for example "user.name" needs "user.name.applet=true". Other depths are not
                * restricted here.
                */
               public void checkPropertyAccess(String key)
		{ if (classLoaderDepth() == 2)
                    {String value;

                          // maybe open for the whole key
                          //
		     value = System.getProperty(key+".applet");
                     if (new Boolean(value).booleanValue())
                         return;
                     else
			    throw new JMAppletSecurityException("checkpropsaccess.key", value);
                     }
                }

                /**
                 * No class loader on the stack means no check, and an unknown loader type is
                 * refused; an applet loader's origin URL is passed on.
                 */
                public void checkRead(String file)
                    { ClassLoader theLoader = currentClassLoader();
                      if (theLoader == null)
                          return;
                      else if (!(theLoader instanceof JMAppletClassLoader))
                         {throw new JMAppletSecurityException("checkread.unknown", file);}
                      else {
                            checkRead(file, ((JMAppletClassLoader)theLoader).base);
                            }
                    }

               /**
                * Applies only inside an applet with a known origin. A null read list lets the
                * filesystem mode decide: ACC_NONE refuses, ACC_HOST allows only applets loaded
                * from file: URLs, and ACC_ALL allows everything. With a list, the canonical path
                * must fall within a listed directory or, for a file: origin, within the origin's
                * path.
                */
               public void checkRead(String file, URL base)
                   {if (inApplet() && base != null)
                           {String filePrefix, filePrefix2; int i;

                            if (!initACL) initializeACLs();

                            if (readACL == null)
				{switch (getFileSystemSecurity())
					{case ACC_NONE:
					    break;
					 // A non-file origin breaks out of the switch and reaches the throw below.
					 case ACC_HOST:
                                           // Not allowed if not file protocol
                                           //
                                         if (base != null &&
                                             base.getProtocol().equals("file"))
                                             return;
					    break;
					 default:
					    return;
					}
				 throw new JMAppletSecurityException("file.read", file);
				}
		            else {
				filePrefix = null;
				// Canonicalising first means a path such as "/t/../x" is compared as "/x" rather
				// than as lying within "/t"; a failure to resolve is reported as a refusal.
				try {filePrefix = (new File(file)).getCanonicalPath(); }
				catch (java.io.IOException e)
					{throw new JMAppletSecurityException("checkread.exception1", e.getMessage(), file);}
				// Entries are tried from last to first; the first match allows the read.
				for (i = readACL.length - 1; i >= 0; i--)
                                    {if (isWithin(filePrefix, readACL[i])) return;}
				if (base.getProtocol().equals("file"))
					{ // the origin is a file URL - allow paths below it.
					  filePrefix2 = null;
					  // The origin's file part is canonicalised too, so reads are allowed anywhere
					  // within it, for instance below a directory URL the applet was loaded from.
					  try {filePrefix2 = (new File(base.getFile())).getCanonicalPath();}
					  catch (java.io.IOException e)
					    {throw new JMAppletSecurityException("checkread.exception2", e.toString());}
					  if (isWithin(filePrefix, filePrefix2)) return;
					}
			        throw new JMAppletSecurityException("checkread", file, filePrefix);
				}
			   }
                    }

		public void checkRead(String file, Object context)
			{checkRead(file, (URL) context);
		        }

		public void checkWrite(String file)
			{if (inApplet())
			    checkWrite(file, (URL) getSecurityContext());
			}

               /**
                * Uses the same mode handling as checkRead, but a write list gives no extra
                * allowance for the origin's own path.
                */
               public void checkWrite(String file, URL base)
                   {if (inApplet())
                       {String filePrefix; int i;

                        if (!initACL) initializeACLs();

                        if (writeACL == null)
				{switch (getFileSystemSecurity())
					{case ACC_NONE:
					    break;
					 case ACC_HOST:
                                         if (base != null &&
                                             base.getProtocol().equals("file"))
                                             return;
					    break;
					 default:
					    return;
					}
				 throw new JMAppletSecurityException("file.write", file);
				}
		        else {
				filePrefix = null;
				try {filePrefix = (new File(file)).getCanonicalPath(); }
				catch (java.io.IOException e)
					{throw new JMAppletSecurityException("checkwrite.exception", e.getMessage(), file);}
				for (i = writeACL.length - 1; i >= 0; i--)
					{if (isWithin(filePrefix, writeACL[i]))
						return;
					}
				throw new JMAppletSecurityException("checkwrite", file + filePrefix);
			     }
                   }
                }

                /**
                 * An invalid descriptor is always refused; inside an applet a valid one is allowed
                 * only while a SocketInputStream class is on the stack.
                 */
                public void checkRead(FileDescriptor fd)
                    { if ((inApplet() && !inClass("java.net.SocketInputStream"))
                            || !fd.valid())
			      throw new JMAppletSecurityException("checkfd.read");
		    }

                public void checkWrite(FileDescriptor fd)
                    { if ((inApplet() && !inClass("java.net.SocketOutputStream"))
                            || !fd.valid())
			  throw new JMAppletSecurityException("checkwrite.fd");
		    }

               /**
                * Ports 1 through 1023 are refused inside an applet; port 0, which asks the system
                * to pick a port, is allowed.
                */
               public synchronized void checkListen(int port)
                   { if (inApplet() &&  port > 0 && port < PRIVELEGED_PORT)
			 throw new JMAppletSecurityException("checklisten", String.valueOf(port));
                   }

               /**
                * Inside an applet any port below 1024 is refused; otherwise the peer goes through
                * checkConnect(host, port) and its origin rules.
                */
               public synchronized void checkAccept(String host, int port)
		{ if (inApplet() && port < PRIVELEGED_PORT)
			throw new JMAppletSecurityException("checkaccept", host + ":" + String.valueOf(port));
		   else checkConnect(host, port);
                  }

              /**
               * Refuses every listen from inside an applet, regardless of port.
               */
              public void xxxxcheckListen(int port)
                   {if (inApplet())
		      throw new JMAppletSecurityException("socket.listen", String.valueOf(port));
                    }

              public void xxxxcheckAccept(String host, int port)
		{if (inApplet())
			throw new JMAppletSecurityException("socket.accept", host + ":" + String.valueOf(port));
                  }

               /**
                * Allows the connection when no class loader is on the stack or when HttpClient
                * code is on it. Otherwise the nearest applet loader's origin is checked against
                * the host, and any other loader type is refused.
                */
               public void checkConnect(String host, int port)
                   {ClassLoader theLoader = currentClassLoader();

                    if (theLoader == null)
                        //can't really determine origin so let it go
                    {return;}

                    // Connections made through the HttpClient are allowed.
                    //
                    if (classDepth("sun.net.www.http.HttpClient") > 0)
                        return;

                    else if (!(theLoader instanceof JMAppletClassLoader))
                        throw new JMAppletSecurityException("checkconnect.unknown");
                     else {
                            checkConnect(((JMAppletClassLoader)theLoader).base, host);
                           }
                     }

                /**
                 * An applet loaded from a file: URL may connect anywhere; otherwise its origin
                 * host is compared with the target under the network mode.
                 */
                public void checkConnect(URL origin, String host)
                    {if (origin.getProtocol().equals("file"))
                            return;
                    checkConnect(origin.getHost(), host);
                     }

                 /**
                  * Both the caller's stack and, when given, the supplied origin URL must allow the
                  * host.
                  */
                 public void checkConnect(String host, int port, Object context)
                     {checkConnect(host, port);
                     if (context != null)
                         checkConnect((URL)context, host);
                     }

		/**
		 * Compares the origin host (to) with the target (from) under the network mode, and always
		 * allows a null origin. ACC_NONE needs the two names to be equal strings. ACC_HOST
		 * resolves both and compares addresses when the names differ; when they match, it only
		 * requires the name to resolve unless trustProxy is set.
		 */
		public void checkConnect(String to, String from, boolean trustProxy) { // true to always trust.
		  if (to == null)
		    return;
		  switch (getNetworkSecurity()) 
		    {case ACC_NONE:
		       if (to.equals (from))
		         return;
		       throw new JMAppletSecurityException("socket.connect", to + "->" + from);
		     case ACC_HOST:
                         {
			     try {

			       InetAddress ifrom; InetAddress ito;

			       // Raised around the DNS lookups and lowered in the finally block, so it is
			       // cleared even when a lookup or comparison throws.
			       inCheck = true;

			       // For example, "host" and "host.example" pass only if both resolve to the same
			       // address; an unresolvable name on either side is refused.
			       if (!to.equals (from)) {
				 try {
				   ito = InetAddress.getByName (from);
				   ifrom = InetAddress.getByName (to);
				   if (!ito.equals (ifrom))
				     throw new JMAppletSecurityException("Couldn't connect to " + from + " with origin from " + to);
				 } catch (UnknownHostException uhe) {
				   throw new JMAppletSecurityException("Couldn't resolve IP for host " + from + " or for " + to + ".");
				 }
			       } else {
				 try {
				   InetAddress.getByName (from);
				 } catch (UnknownHostException uhe) {
				   if (!trustProxy) 
				     throw new JMAppletSecurityException("Could not resolve IP for host " + from + ". See the trustProxy property.");
				 }
			       }
			     } finally {
			       inCheck = false;
			     }
                         }
                     // ACC_HOST falls through to here after its checks pass, so both cases end by
                     // allowing the connection.
                     case ACC_ALL:
		       break;
		     // A mode outside ACC_NONE..ACC_ALL refuses every connection.
		     default:
		       throw new JMAppletSecurityException("checkconnect", to + "->" + from);
		     }
		}
                 /**
                  * The trustProxy system property decides whether an unresolvable same-name host
                  * is accepted.
                  */
                 public void checkConnect(String host1, String host2)
		{checkConnect(host1,host2,Boolean.getBoolean("trustProxy"));}
                 
                /**
                 * Windows created with a class loader on the stack are reported as untrusted by
                 * returning false; no exception is thrown.
                 */
                public boolean checkTopLevelWindow(Object theWindowObject)
                    {if (inClassLoader()) return(false); else return(true);}
                 

                 /**
                  * Tests each leading part of the package name. For "java.net" with prefix
                  * "package.restrict.access.", it checks "package.restrict.access.java" and then
                  * "package.restrict.access.java.net", throwing a plain SecurityException on the
                  * first one set to true.
                  */
                 private void checkForPackageStuff (String prefix, String thePackage)
                     {StringTokenizer toks = new StringTokenizer (thePackage, ".");

                        String aTok, soFar = null;

                         while (toks.hasMoreTokens())
                             {aTok = toks.nextToken();
                        if (soFar == null)
                             soFar = aTok; 
                        else soFar += "." + aTok;

                        if (Boolean.getBoolean (prefix + soFar))
                        throw new java.lang.SecurityException(thePackage);
                            }
                    }

               /**
                * Applies only when the access flag is on and a class loader is on the stack.
                */
               public void checkPackageAccess(String packageName)
			{if (getAccessRestrict() && inClassLoader())
				{checkForPackageStuff("package.restrict.access.", packageName);}
			}

               public void checkPackageDefinition(String packageName)
			{if (getDefineRestrict() && inClassLoader())
				{checkForPackageStuff("package.restrict.definition.", packageName);}
			}

               public void checkSetFactory()
                   {if (inApplet())
		      throw new JMAppletSecurityException("cannotsetfactory");
                   }

              /**
               * Public member queries always pass. Other queries are refused when a class loader
               * is on the stack at depth 3 or less and the target class came from a different
               * loader.
               */
              public void checkMemberAccess(Class clas, int which)
                   { ClassLoader theLoader;

                    if (which != Member.PUBLIC)
		        { theLoader = currentClassLoader();
			    if (theLoader != null && classLoaderDepth() <= 3 &&
			        theLoader != clas.getClassLoader())
				throw new JMAppletSecurityException("checkmemberaccess");
			 }
                    }

              public void checkPrintJobAccess()
                   {if (inApplet())
		        throw new JMAppletSecurityException("checkgetprintjob");
                   }

              public void checkSystemClipboardAccess()
                   {if (inApplet())
			 throw new JMAppletSecurityException("checksystemclipboardaccess");
                    }

              public void checkAwtEventQueueAccess()
                   {if (inApplet())
                        throw new JMAppletSecurityException("checkawteventqueueaccess");}

              public void checkSecurityAccess(String target)
                   {if (inApplet())
	                throw new JMAppletSecurityException("checksecurityaccess", target);
	             }

      // Code loaded by an applet class loader gets that loader's thread group.
      //
      public ThreadGroup getThreadGroup()
          { ClassLoader theLoader;
            // Threads created by applet code land in the applet loader's group; everything else
            // uses the inherited choice.
            theLoader = currentClassLoader();
            if (theLoader != null && theLoader instanceof JMAppletClassLoader)
                return(((JMAppletClassLoader)theLoader).getThreadGroup());
            else return(super.getThreadGroup());
            }

      public void debug(String it)
            { if (debug)
                  System.err.println(it);
              }

      /**
       * Reads a proxy triple from system properties named by the base: for "proxy" these are
       * proxySet, proxyHost (default empty) and proxyPort (default 80, trimmed). A port value that
       * is not a number throws NumberFormatException.
       */
      JMProxyInfo getProxyProps(String base)
          { JMProxyInfo it = new JMProxyInfo();

            it.itsSet = Boolean.getBoolean(base + "Set");
            it.itsName = System.getProperty(base + "Host", "");
            it.itsPort = Integer.parseInt(System.getProperty(base + "Port",
                                                        "80").trim());
            return it;
            }

      /**
       * Writes the same three properties back as strings, so a following getProxyProps with the
       * same base returns equal values.
       */
      void setProxyProps(String base, JMProxyInfo thePort)
          { Hashtable props = System.getProperties();

            props.put(base + "Set", new Boolean(thePort.itsSet).toString());
            props.put(base + "Host", thePort.itsName);
            props.put(base + "Port", new Integer(thePort.itsPort).toString());
          }

       /**
        * The three bases used are "proxy", "firewall" and "ftpProxy".
        */
       JMProxyInfo getProxyInfo()
          { return (getProxyProps("proxy")); }

       void setProxyInfo(JMProxyInfo theProps)
          { setProxyProps("proxy", theProps); }

       JMProxyInfo getFirewallInfo()
          { return (getProxyProps("firewall")); }

       void setFirewallInfo(JMProxyInfo theProps)
          { setProxyProps("firewall", theProps); }

       JMProxyInfo getFTPInfo()
          { return (getProxyProps("ftpProxy")); }

       void setFTPInfo(JMProxyInfo theProps)
          { setProxyProps("ftpProxy", theProps); }

   // This is different from getSecurity since that just
   // returns the system manager.
   //
    synchronized int getNetworkSecurity() { return itsNetMode; }
    /**
     * Both getters are synchronized with reset() and the setters, so a check reads a consistent
     * mode.
     */
    synchronized int getFileSystemSecurity() { return itsFSMode; }

    /**
     * The property is written before the field, so a mode outside 0..2 fails on ACC_STRINGS and
     * leaves both unchanged. Writing the property keeps the mode across a later reset().
     */
    synchronized void setNetworkSecurity(int newMode)
        {System.getProperties().put(kNetworkSecurityString, ACC_STRINGS[newMode]);

                itsNetMode = newMode;}

    synchronized void setFileSystemSecurity(int newMode)
        {System.getProperties().put(kFilesystemSecurityString, ACC_STRINGS[newMode]);

                itsFSMode = newMode;}

    /**
     * Stored as "true" or "false", which reset() reads back through Boolean.getBoolean.
     */
    synchronized void setAccessRestrict(boolean restrict)
        {System.getProperties().put(kRestrictAccessString, new Boolean(restrict).toString());

          itsRestrictAccess = restrict;}

    synchronized void setDefineRestrict(boolean restrict)
        {System.getProperties().put(kRestrictDefsString, new Boolean(restrict).toString());

                itsRestrictDefine = restrict;}

    synchronized boolean getAccessRestrict() { return itsRestrictAccess; }
    synchronized boolean getDefineRestrict() { return itsRestrictDefine; }

                // Audit Variables
                //
        boolean initACL;
        /**
         * Null means no list, so the mode decides; an empty array means nothing is listed.
         */
        String[] readACL;
        String[] writeACL;
        int networkMode;
        IdentityScope scope;

        /**
         * Replaced with a new empty table by every reset().
         */
        Hashtable loadedClasses;
	}
