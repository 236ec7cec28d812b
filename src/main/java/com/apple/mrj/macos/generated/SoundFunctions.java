/*
 * Exposes sound calls as static methods. Each wrapper unpacks its struct arguments, taking a
 * channel via getPointer() and a command, version or status struct via getByteArray(), then calls
 * the native overload of the same name and returns its result unchanged. The remaining methods are
 * native, with no Java body.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.SoundLib;

/**
 * Functions for the sound manager.
 *
 */
public class SoundFunctions implements 
                                        SoundLib,
                                        com.apple.mrj.macos.libraries.InterfaceLib {
    /**
     * Private, so the class cannot be instantiated from outside; every member is static.
     */
    private SoundFunctions() {
    }
    
    public static native void SysBeep(short duration);
    
    /**
     * chan and cmd are dereferenced without a check, so a null for either throws
     * NullPointerException before the native call; the other wrappers behave the same way.
     */
    public static short SndDoCommand(SndChannelStruct chan, SndCommandStruct cmd, boolean noWait)
    {
        return SndDoCommand(chan.getPointer(),cmd.getByteArray(),noWait);
    }
    
    public static native short SndDoCommand(int chan, byte cmd[], boolean noWait);
    
    public static short SndDoImmediate(SndChannelStruct chan, SndCommandStruct cmd)
    {
        return SndDoImmediate(chan.getPointer(),cmd.getByteArray());
    }
    
    public static native short SndDoImmediate(int chan, byte cmd[]);
    
    /**
     * chan is an int[], so the native side can store a value into its element for the caller to
     * read afterwards.
     */
    public static native short SndNewChannel( int[] chan, short synth,
                                                   int init, int userRoutine);
    
    public static native short SndDisposeChannel(int chan, boolean quietNow);
    
    public static short SndControl(short ln,SndCommandStruct cmd)
    {
        return SndControl(ln,cmd.getByteArray());
    }
    
    public static native short SndControl(short ln,byte cmd[]);
    
    public static void SndSoundManagerVersion(NumVersionStruct vers)
    {
        SndSoundManagerVersion(vers.getByteArray());
    }
    
    public static native void SndSoundManagerVersion(byte vers[]);
    
    /**
     * theLength is forwarded as given and is not compared with the length of theStatus's byte
     * array.
     */
    public static short SndChannelStatus(SndChannelStruct chan,short theLength,SCStatusStruct theStatus)
    {
        return SndChannelStatus(chan.getPointer(),theLength,theStatus.getByteArray());
    }
    
    public static native short SndChannelStatus(int chan,short theLength, byte /* SCStatus */ theStatus[]);
    
    public static native short GetSysBeepVolume(int levelPtr[]);
    
    public static native short SetSysBeepVolume(int level);
}
