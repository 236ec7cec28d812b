/*
 * Collects integer constants for process launch, process modes and control panel messages. The
 * interface holds no methods, so code reaches the values by implementing it or by qualified name.
 * The launch and mode flags are single bits that combine with bitwise OR; for example,
 * launchContinue | launchDontSwitch gives 0x4200.
 */
package com.apple.mrj.macos.generated;

public interface ProcessConstants {

	public static final int kNoProcess        = (0);
	public static final int kSystemProcess    = (1);
	public static final int kCurrentProcess   = (2);

	/* Process launch modes */

	public static final /*UInt16*/short  launchContinue         = (0x4000); /* Continue after launching   */
	/**
	 * Each launch flag is below 0x8000, so it fits in a Java short. OR-ing two of them yields an
	 * int, so a short result needs a cast, as in (short)(launchContinue | launchDontSwitch), which
	 * is 0x4200.
	 */
	public static final /*UInt16*/short  launchNoFileFlags      = (0x0800); /* There are no Process flags*/
	public static final /*UInt16*/short  launchUseMinimum       = (0x0400); /* Assign only the minimum   */
	public static final /*UInt16*/short  launchDontSwitch       = (0x0200); /* Don't switch to the Process*/
	public static final /*UInt16*/short  launchAllow24Bit       = (0x0100); /* Enable 24-bit addressing  */
	public static final /*UInt16*/short  launchInhibitDaemon    = (0x0080); /* Disable Background Proc   */


	/* Process launch and information flags */


	public static final int  extendedBlock =        0x4C43;
	public static final int  extendedBlockLen =     32;
	/**
	 * modeReserved sits at bit 24, and the other mode flags lie in bits 2 through 19 with no two
	 * sharing a bit. Any combination can therefore be split apart again with bitwise AND.
	 */
	public static final int  modeReserved          =0x01000000;

	public static final int modeControlPanel      = 0x00080000;
	public static final int  modeLaunchDontSwitch  =0x00040000;
	public static final int modeDeskAccessory     = 0x00020000;
	public static final int  modeMultiLaunch       =0x00010000;
	/**
	 * This one declaration defines three constants. Testing for one of them reads (flags &
	 * modeCanBackground) != 0, which checks bit 12 (0x1000).
	 */
	public static final int
	modeNeedSuspendResume =0x00004000,
	modeCanBackground     =0x00001000,
	modeDoesActivateOnFGSwitch = 0x00000800;        

	public static final int modeOnlyBackground   = 0x00000400;
	public static final int  modeGetFrontClicks    =0x00000200;
	public static final int  modeGetAppDiedMsg     =0x00000100;

	public static final int  mode32BitCompatible   =0x00000080;

	public static final int modeHighLevelEventAware  = 0x00000040;
	public static final int modeLocalAndRemoteHLEvents = 0x00000020;
	public static final int modeStationeryAware = 0x00000010;




	public static final int   modeUseTextEditServices = 0x00000008;
	public static final int modeDisplayManagerAware = 0x00000004;

	/**
	 * The dev codes run from 0 to 14 with no gaps. They are distinct values, not bits, so they are
	 * compared with == rather than combined.
	 */
	public static final int initDev = 0;
	public static final int hitDev =                      1;
	public static final int closeDev =                    2;
	public static final int nulDev =                      3;
	public static final int updateDev =                   4;
	public static final int activDev =                    5;
	public static final int deactivDev =                  6;
	public static final int keyEvtDev =                   7;
	public static final int macDev =                      8;
	public static final int undoDev =                     9;
	public static final int cutDev =                      10;
	public static final int copyDev =                     11;
	public static final int pasteDev =                    12;
	public static final int clearDev =                    13;
	public static final int cursorDev =                   14;

	/**
	 * The error codes are -1, 0, 1 and 3, leaving 2 unused. Because cdevMemErr equals 0, a zero
	 * code is not a neutral value among these.
	 */
	public static final int cdevGenErr =                  -1;
	public static final int cdevMemErr =                  0;
	public static final int cdevResErr =                  1;
	public static final int cdevUnset =                   3;	
}
