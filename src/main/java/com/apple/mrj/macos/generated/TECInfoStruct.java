/*
 * Reads a fixed-size record through a handle: the short at byte offset 2 is its version, and
 * getSize reports 84 bytes.
 */
package com.apple.mrj.macos.generated;

/**
 * Handle to Text Encoding Conversion info.
 *
 */
public class TECInfoStruct extends com.apple.mrj.jdirect.HandleStruct 
{
    public final static int sizeOfTECInfo = 84;
    
    public TECInfoStruct(int handle) {
        super(handle);
    }
    
    public final short getTecVersion()          { return getShortAt(2); }
    
    public int getSize()               { return sizeOfTECInfo; }
}
