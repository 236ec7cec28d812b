package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.ProcessSerialNumberStruct;

/**
 * Names a process to the Process Manager.
 */
public class ProcessSerialNumber
{
    static final int kCurrentProcess = 2;

    ProcessSerialNumberStruct data = new ProcessSerialNumberStruct();

    /**
     * The current process: high word 0, low word kCurrentProcess.
     */
    public ProcessSerialNumber()
    {
        data.setLowLongOfPSN(kCurrentProcess);
    }
}
