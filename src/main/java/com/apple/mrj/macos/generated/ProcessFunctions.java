/*
 * Exposes Process Manager calls to Java. Each public wrapper takes a struct object, hands its
 * bytes to the native overload of the same name, and returns that call's short result unchanged.
 * The native overloads are public as well, so code that already holds the raw byte arrays can call
 * them directly.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

public class ProcessFunctions extends Linker implements Carbon
{
    // Process Manager


    private static Object linkage = new ProcessFunctions();    // singleton
    
    
    /**
     * Private, so the instance built into linkage during class initialization is the only one;
     * class initialization completes before any static method here first runs.
     */
    private ProcessFunctions()
    {
        super();
    }
    
        
    // Functions
    
    // GetCurrentProcess function
    public static short GetCurrentProcess(ProcessSerialNumberStruct PSN)
    {
        return GetCurrentProcess(PSN.getArray());
    }
    
    public static native short GetCurrentProcess(byte[] PSN);
    
    
    // GetNextProcess function
    public static short GetNextProcess(ProcessSerialNumberStruct PSN)
    {
        return GetNextProcess(PSN.getArray());
    }
    
    public static native short GetNextProcess(byte[] PSN);
    
    
    // GetProcessInformation function
    public static short GetProcessInformation(ProcessSerialNumberStruct PSN, ProcessInfoRecStruct info)
    {
        // Before this call, set the input fields of info (length, name pointer and app spec
        // pointer) through the ProcessInfoRecStruct setters; the native call then fills the rest.
        return GetProcessInformation(PSN.getArray(), info.getArray());
    }
    
    public static native short GetProcessInformation(byte[] PSN, byte[] info);
    
    
    // SetFrontProcess function
    public static short SetFrontProcess(ProcessSerialNumberStruct PSN)
    {
        return SetFrontProcess(PSN.getArray());
    }
    
    public static native short SetFrontProcess(byte[] PSN);
    

    // LaunchApplication function
    public static short LaunchApplication(LaunchParamBlockRecStruct inLaunchParams)
    {
        return LaunchApplication(inLaunchParams.getByteArray());
    }
    
    public static native short LaunchApplication(byte[] inLaunchParams);
}
