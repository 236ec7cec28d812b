package com.apple.mrj.macos.toolbox;

/**
 * Entry to the low-level debugger.
 */
public class Debugger
{
    /**
     * Stops in the debugger, showing message.
     */
    public static void stop(String message)
    {
        new StringPtr(message).debugStr();
    }
}
