/*
 * Wraps a two-byte record: the caller writes the phase into byte 0 and reads the value from byte
 * 1.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

public class ProgressTrackInfoStruct extends ByteArrayStruct
{
    public static final int sizeOfProgressTrackInfo = 2;// 1 + 1;
    
    public ProgressTrackInfoStruct()
    {
        super(sizeOfProgressTrackInfo);
    }
    
    public ProgressTrackInfoStruct(Struct source, int byteoffset)
    {
        this();
        setBytesAt(0, source.getBytesAt(byteoffset, sizeOfProgressTrackInfo));
    }
    
    protected ProgressTrackInfoStruct(int size)
    {
        super(size);
    }
    
    // byte phase
    
    public final void setPhase(byte phase)  // input
    {
        // phase
        this.bytes[0] = phase;
    }
    
    // unsigned byte value
    public short getValue() // return
    {
        // Masks with 0xFF so the byte reads as 0 to 255; for example, a stored 0xFF gives 255
        // instead of -1.
        return (short) (this.bytes[1] & 0xFF);
    }
    
}
