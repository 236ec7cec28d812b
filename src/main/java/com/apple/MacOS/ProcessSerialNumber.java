/*
 * Wraps a 64-bit process serial number and queries the process manager about it through native
 * calls. 0, 1 and 2 are the values named kNoProcess, kSystemProcess and kCurrentProcess, and the
 * no-argument constructor uses 2. Each info getter runs a fresh GetProcessInformation query into a
 * new ProcessInfoRec, so nothing is cached between calls. findProcess steps through processes with
 * GetNextProcess, which rewrites the number in place. getBytes exports the number as eight
 * big-endian bytes.
 */
package com.apple.MacOS;

import com.apple.memory.StructObject;

public class ProcessSerialNumber extends StructObject {

    long	psn;					/*Use longLong, as there are two longs in record, 	*/
													/*	but only one 64-bit field in storage.			*/

    public ProcessSerialNumber(long psn) {
	this.psn = psn;
    }
    public ProcessSerialNumber() {
	this(2);		// defaults to currentProcess
    }

    /**
     * Only zero counts as invalid; any other number returns true without asking the process
     * manager whether it names a running process.
     */
    public boolean isValidProcess() { 
	if (this.psn == 0) return false; 
	return(true);
    }

    /**
     * The native rewrites this object's number to the next process, and its result code goes to
     * MacOSError.CheckResult, which is declared to throw MacOSError.
     */
    public void getNextProcess() throws MacOSError { 
	MacOSError.CheckResult(GetNextProcess(this));
    }
    public void getProcessInformation(ProcessInfoRec info) throws MacOSError { 
	MacOSError.CheckResult(GetProcessInformation(this, info));
    }
    public ProcessInfoRec getProcessInformation() throws MacOSError { 
	ProcessInfoRec info = new ProcessInfoRec();
	getProcessInformation(info);
	return(info);
    }

    /**
     * This and each getter below issue a full GetProcessInformation query per call, so reading
     * several fields costs several native calls.
     */
    public String toString() {
	return getProcessInformation().getName();
    }
    public int getProcessType() { return getProcessInformation().processType; }
    public int getProcessCreator() { return getProcessInformation().processSignature; }
    public int getProcessMode() { return getProcessInformation().processMode; }
    public int getProcessSize() { return getProcessInformation().processSize; }
    public int getProcessFreeMem() { return getProcessInformation().processFreeMem; }
    /**
     * The launcher field of the info record is wrapped as a new serial number.
     */
    public ProcessSerialNumber getLauncher() { return new ProcessSerialNumber(getProcessInformation().processLauncher); }

    /**
     * Starting from kNoProcess makes the first GetNextProcess call yield the first process, and
     * the loop ends once the native leaves the number at zero again. The result codes of
     * GetNextProcess are not checked here. A match returns the same object that was used to step
     * through the processes, and null means no process had that creator.
     */
    static public ProcessSerialNumber findProcess(int creator) {
	ProcessSerialNumber psn = new ProcessSerialNumber(0);
	do {
	    GetNextProcess(psn);
	    if (psn.psn != 0 && psn.getProcessCreator() == creator)
		return(psn);
	} while (psn.psn != 0);
	return(null);
    }

    /**
     * Writes the most significant byte first, filling from index 7 downward; for example, the
     * value 2 gives seven zero bytes followed by 2.
     */
    public byte[] getBytes() {
	byte p[] = new byte[8];
	long hlong = this.psn;
	for (int i=0; i<8; i++) {
	    p[7-i] = (byte)(hlong & 0xff);
	    hlong >>= 8;
	}
	return(p);
    }
    private static native short GetNextProcess(ProcessSerialNumber psn);
    private static native short GetProcessInformation(ProcessSerialNumber psn, ProcessInfoRec info);


    static public final long kNoProcess = 0L;
    static public final long kSystemProcess = 1L;
    static public final long kCurrentProcess = 2L;


    /**
     * Bit flags within processMode, as returned by getProcessMode; test one with a bitwise AND.
     */
    static public final int modeDeskAccessory 		= 0x00020000;
    static public final int modeMultiLaunch	    	= 0x00010000;
    static public final int modeNeedSuspendResume	= 0x00004000;
    static public final int modeCanBackground		= 0x00001000;
    static public final int modeDoesActivateOnFGSwitch = 0x00000800;
    static public final int modeOnlyBackground	    	= 0x00000400;
    static public final int modeGetFrontClicks		= 0x00000200;
    static public final int modeGetAppDiedMsg		= 0x00000100;
    static public final int mode32BitCompatible	    	= 0x00000080;
    static public final int modeHighLevelEventAware	= 0x00000040;
    static public final int modeLocalAndRemoteHLEvents	= 0x00000020;
    static public final int modeStationeryAware	    	= 0x00000010;
    static public final int modeUseTextEditServices	= 0x00000008;
    static public final int modeDisplayManagerAware	= 0x00000004;


    static private String kNativeLibraryNames[] = MacOSLibraries.kInterfaceLibNames;
}
