/*
 * Builds the system properties and security manager used when running applets. A static block
 * fills a name/value table of defaults with proxy settings and package access rules. setup creates
 * an instance and calls init. init adds browser identity, definition limits and readable-property
 * flags to those defaults, then copies every existing system property over them. It installs the
 * result as the system properties and sets an AppletSecurity manager.
 */
package com.apple.mrj.tools;

import java.util.Enumeration;
import java.util.Properties;

import sun.applet.AppletSecurity;

class AppletLauncherSecurity
{
    final private String encoding = null;
    private boolean noSecurityFlag = false;
    static String[] restrictAccess = { "sun", "com.apple.mrj", "com.apple.jdirect", "com.apple.scripting" };
    static String[] allowAccess = { "sun.audio" };
    /**
     * Seven rows: two proxy entries, one row per restricted package and one per allowed package.
     */
    static final String[][] avDefaultUserProps =
	new String[2 + restrictAccess.length + allowAccess.length][2];
    public static final String theVersion = "1.3";

    static {
	avDefaultUserProps[0][0] = "http.proxyHost";
	avDefaultUserProps[0][1] = "";
	avDefaultUserProps[1][0] = "http.proxyPort";
	avDefaultUserProps[1][1] = "80";

	// Row i takes restrictAccess[i - 2]; for example, row 2 becomes package.restrict.access.sun
	// with the value true.
	for (int i = 2; i < (restrictAccess.length + 2); i++) {
	    avDefaultUserProps[i][0] = "package.restrict.access." + restrictAccess[i -2];
	    avDefaultUserProps[i][1] = "true";
	}
	// Allowed packages follow the restricted ones, so with four restricted entries row 6 becomes
	// package.restrict.access.sun.audio with the value false.
	for (int i = 2 + restrictAccess.length;
	     i < (allowAccess.length + 2 + restrictAccess.length); i++) {
	    avDefaultUserProps[i][0] = "package.restrict.access." +
		allowAccess[i - (2 + restrictAccess.length)];
	    avDefaultUserProps[i][1] = "false";
	}
    }


    public static void setup()
    {
	AppletLauncherSecurity launcherSecurity = new AppletLauncherSecurity();
	launcherSecurity.init();
    }

    private void init()
    {
	Properties sysProps = setDefaultAVProps();
        sysProps.put("acl.read", "+");
        sysProps.put("acl.read.default", "");
        sysProps.put("acl.write", "+");
        sysProps.put("acl.write.default", "");
        // Put some browser identification info in the system props
        sysProps.put("browser","sun.applet.AppletViewer");
        sysProps.put("browser.version","1.06");
        sysProps.put("browser.vendor","Sun Microsystems Inc.");
        sysProps.put("http.agent","Java(tm) 2 SDK, Standard Edition v1.3");
        // Prevent applets from defining classes in java.** and sun.**
        sysProps.put("package.restrict.definition.java","true");
        sysProps.put("package.restrict.definition.sun","true");
        // Allow applets to read the following system properties
        sysProps.put("java.version.applet","true");
        sysProps.put("java.vendor.applet","true");
        sysProps.put("java.vendor.url.applet","true");
        sysProps.put("java.class.version.applet","true");
        sysProps.put("os.name.applet","true");
        sysProps.put("os.version.applet","true");
        sysProps.put("os.arch.applet","true");
        sysProps.put("file.separator.applet","true");
        sysProps.put("path.separator.applet","true");
        sysProps.put("line.separator.applet","true");

	Properties theSysProps = System.getProperties();
	String      name;
	Enumeration names = theSysProps.propertyNames();
	String      prev;
	// Existing system properties override every default set above, and each replaced key prints a
	// warning to standard error.
	while (names.hasMoreElements()) {
	    name = (String)names.nextElement();
	    if ((prev = (String)sysProps.setProperty(name,
					  theSysProps.getProperty(name))) != null) {
		System.err.println("main.warn.prop.overwrite");
	    }
	}
	System.setProperties(sysProps);

	if (!noSecurityFlag) {
	    System.setSecurityManager(new AppletSecurity());
	} else {
	    System.err.println("main.nosecmgr");
	}
    }

    /**
     * Copies each row of the default table into a fresh Properties object that init then extends.
     */
    private  Properties setDefaultAVProps() {
	Properties p = new Properties();

	for (int i = 0; i < avDefaultUserProps.length; ++i) {
	    p.setProperty(avDefaultUserProps[i][0], avDefaultUserProps[i][1]);
	}
	return p;
    }
}
