/*
 * Exposes native process routines as static Java calls on a class that cannot be instantiated.
 * Each wrapper takes struct objects, hands their getByteArray() contents to the native overload of
 * the same name, and returns its short status unchanged. A null struct throws NullPointerException
 * before any native call.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.InterfaceLib;

public class ProcessFunctions implements InterfaceLib {
	private ProcessFunctions() { }
	
	public static /*short*/short LaunchApplication(LaunchParamBlockRecStruct inLaunchParams) { return LaunchApplication(inLaunchParams.getByteArray()); }
	public static native /*short*/short LaunchApplication(byte[]inLaunchParams);
	public static /*short*/short GetCurrentProcess(ProcessSerialNumberStruct psn) { return GetCurrentProcess(psn.getByteArray()); }
	public static native /*short*/short GetCurrentProcess(byte[]psn);
	public static /*short*/short GetFrontProcess(ProcessSerialNumberStruct psn) { return GetFrontProcess(psn.getByteArray()); }
	public static native /*short*/short GetFrontProcess(byte[]psn);
	public static /*short*/short GetNextProcess(ProcessSerialNumberStruct psn) { return GetNextProcess(psn.getByteArray()); }
	public static native /*short*/short GetNextProcess(byte[]psn);
	public static /*short*/short GetProcessInformation(ProcessSerialNumberStruct psn,ProcessInfoRecStruct pinfo) { return GetProcessInformation(psn.getByteArray(), pinfo.getByteArray()); }
	public static native /*short*/short GetProcessInformation(byte[]psn, byte[]pinfo);
	public static /*short*/short SetFrontProcess(ProcessSerialNumberStruct psn) { return SetFrontProcess(psn.getByteArray()); }
	public static native /*short*/short SetFrontProcess(byte[]psn);
	/**
	 * The sameProcess array is the only argument not taken from a struct, so the caller must
	 * supply it. It goes through NonNullArray.assert_ first, and the short result is passed back
	 * as is.
	 */
	public static /*short*/short SameProcess(ProcessSerialNumberStruct psn1, ProcessSerialNumberStruct psn2, byte[]sameProcess) { return SameProcess(psn1.getByteArray(), psn2.getByteArray(), NonNullArray.assert_(sameProcess)); }
	public static native /*short*/short SameProcess(byte[]/*ProcessSerialNumberPtr*/psn1, byte[]/*ProcessSerialNumberPtr*/psn2, byte[]sameProcess);
	

}
