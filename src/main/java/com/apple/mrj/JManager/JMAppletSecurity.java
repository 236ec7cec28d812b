/*
 * Holds one applet's security settings: a network level and a file system level, each one of three
 * constants from 0 to 2, plus four restriction flags for system and application access and class
 * definition. Values are fixed at construction and read through final getters.
 */
package com.apple.mrj.JManager;

public class JMAppletSecurity 
{
    public static final int eNoNetworkAccess = 0;
    public static final int eAppletHostAccess = 1;
    public static final int eUnrestrictedAccess = 2;

    public static final int eNoFSAccess = 0;
    public static final int eLocalAppletAccess = 1;
    public static final int eAllFSAccess = 2;

    int itsNetworkAccess;
    int itsFileSystemAccess;
    boolean itsRestrictSystemAccess;
    boolean itsRestrictSystemDefine;
    boolean itsRestrictApplAccess;
    boolean itsRestrictApplDefine;

    /**
     * The default allows network access to the applet's host and file access local to the applet,
     * restricts system access and definition, and leaves application access and definition open.
     */
    public JMAppletSecurity() {
	itsNetworkAccess = eAppletHostAccess;
	itsFileSystemAccess = eLocalAppletAccess;
	itsRestrictSystemAccess = true;
	itsRestrictSystemDefine = true;
	itsRestrictApplAccess = false;
	itsRestrictApplDefine = false;
    }

    /**
     * Arguments are stored as given; the levels are not checked against the constant ranges.
     */
    public JMAppletSecurity(
	int networkAccess,
	int fileSystemAccess,
	boolean restrictSystemAccess,
	boolean restrictSystemDefine,
	boolean restrictApplAccess,
	boolean restrictApplDefine ) {
	itsNetworkAccess = networkAccess;
	itsFileSystemAccess = fileSystemAccess;
	itsRestrictSystemAccess = restrictSystemAccess;
	itsRestrictSystemDefine = restrictSystemDefine;
	itsRestrictApplAccess = restrictApplAccess;
	itsRestrictApplDefine = restrictApplDefine;
    }

    public final int getNetworkAccess() {
	return itsNetworkAccess;
    }

    public final int getFilesystemAccess() {
	return itsFileSystemAccess;
    }
	
    public final boolean getRestrictSystemAccess() {
	return itsRestrictSystemAccess;
    }

    public final boolean getRestrictSystemDefine() {
	return itsRestrictSystemDefine;
    }
	
    public final boolean getRestrictApplAccess() {
	return itsRestrictApplAccess;
    }

    public final boolean getRestrictApplDefine() {
	return itsRestrictApplDefine;
    }
}
