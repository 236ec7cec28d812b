/*
 * Holds a 60-byte process information record as a byte array and reads or writes its 4-byte fields
 * at fixed byte offsets. The setters cover the fields a caller fills before passing the record to
 * GetProcessInformation, and the getters cover the fields read back afterwards.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

public class ProcessInfoRecStruct extends ByteArrayStruct
{
    public static final int sizeOfProcessInfoRec = 60;
    
    public ProcessInfoRecStruct()
    {
        super(sizeOfProcessInfoRec);
    }
    
    /**
     * Copies sizeOfProcessInfoRec bytes starting at byteoffset in source. this() runs first so
     * that the 60-byte buffer exists before setBytesAt writes into it.
     */
    public ProcessInfoRecStruct(Struct source, int byteoffset)
    {
        this();
        setBytesAt(0, source.getBytesAt(byteoffset, sizeOfProcessInfoRec));
    }
    
    protected ProcessInfoRecStruct(int size)
    {
        super(size);
    }
    
    
    // long processInfoLength
    public final void setProcessInfoLength(int processInfoLength)  // input
    {
        this.setIntAt(0, processInfoLength);
    }
    
    // long processName
    
    public final void setProcessName(int processName)  // input
    {
        this.setIntAt(4, processName);
    }
    
    
    // ProcessSerialNumber processNumber
    
    
    
    // long processType
    public final int getProcessType() // return
    {
        // Offset 16 follows processNumber, which takes bytes 8 to 15 and has no accessor here.
        return this.getIntAt(16);
    }
    
    // long processSignature
    public final int getProcessSignature() // return
    {
        return this.getIntAt(20);
    }
    
    // long processMode
    public final int getProcessMode() // return
    {
        return this.getIntAt(24);
    }
    
    // long processLocation
    public final int getProcessLocation() // return
    {
        return this.getIntAt(28);
    }
    
    // unsigned long processSize
    public final int getProcessSize() // return
    {
        // An unsigned field read as a signed int, so a size of 2^31 or more comes back negative;
        // mask with 0xFFFFFFFFL to get the unsigned value.
        return this.getIntAt(32);
    }
    
    // unsigned long processFreeMem
    public final int getProcessFreeMem() // return
    {
        return this.getIntAt(36);
    }
    
    // ProcessSerialNumber processLauncher
    public final ProcessSerialNumberStruct getProcessLauncher() // return
    {
        return new ProcessSerialNumberStruct(this, 40);
    }
    
    // long processLaunchDate
    
    // long processActiveTime
    
    
    
    // FSSpec * processAppSpec
    
    
    public final void setProcessAppSpec(int processAppSpec)  // input
    {
        this.setIntAt(56, processAppSpec);
    }
    
    
    
}
