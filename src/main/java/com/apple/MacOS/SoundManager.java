/*
 * Exposes static Sound Manager calls for the version, control commands, the system beep and the
 * beep volume.
 */
package com.apple.MacOS;

import com.apple.NativeObject;

public class
SoundManager
implements NativeObject
{
	public native static int SndSoundManagerVersion();
	
	// this is an error code
	public native static short SndControl(short id, SndCommand cmd);
	
	public native static void SysBeep(short duration);
	
	// beep volume handling
	public static int GetBeepVolume()
	throws MacOSError
	{
		// The native call stores the volume in this one-element array, which is read only after
		// CheckResult returns.
		int[] volume = new int[1];
		
		MacOSError.CheckResult(GetSysBeepVolume(volume));
		
		return volume[0];
	}
	
	public static void SetBeepVolume(int volume)
	throws MacOSError
	{
		MacOSError.CheckResult(SetSysBeepVolume(volume));
	}
	
	private native static short GetSysBeepVolume(int[] volume);
	
	private native static short SetSysBeepVolume(int volume);

	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
}
