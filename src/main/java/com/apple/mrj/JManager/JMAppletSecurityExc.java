/*
 * Security exceptions whose message is looked up from a system property named "security." plus an
 * id, falling back to that key itself.
 */
package com.apple.mrj.JManager;

/**
 * Applet security exception class.
 */
public class JMAppletSecurityExc extends SecurityException 
{
    public JMAppletSecurityExc(String id) {
	// For example, id "exec" with no such property gives the message "security.exec"; construction
	// also prints a banner and the stack trace.
	super(System.getProperty("security." + id, "security." + id));
	System.out.println("*** Security Exception: " + id + " ***"); printStackTrace();
    }

    public JMAppletSecurityExc(String id, String arg1) {
	super(System.getProperty("security." + id, "security." + id) + ": " + arg1);
	System.out.println("*** Security Exception: " + id + ":" + arg1 + " ***"); printStackTrace();
    }

    public JMAppletSecurityExc(String id, String arg1, String arg2) {
	super(System.getProperty("security." + id, "security." + id) + ": " + arg1 + ", " + arg2);
	System.out.println("*** Security Exception: " + id + ":" + arg1 + ", " + arg2+ " ***"); printStackTrace();
    }
}
