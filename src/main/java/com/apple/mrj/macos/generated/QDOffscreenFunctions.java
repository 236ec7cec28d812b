package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.ApplicationServices;

/**
 * Offscreen GWorld calls. Handles and pointers travel as 32-bit ints. Lock a pixel map with
 * LockPixels before reading GetPixBaseAddr or GetPixRowBytes, and pair each lock with
 * UnlockPixels.
 */
public class QDOffscreenFunctions extends Linker implements ApplicationServices
{
    //    QuickDraw/gworld
    // QDOffscreen
    
    
    // This singleton is not public.  It just sets up a static initializer to cause the native code for this file to
    // be loaded.
    private static Object linkage = new QDOffscreenFunctions();    // singleton
    
    
    private QDOffscreenFunctions()
    {
        super();
    }
    
        
    // Functions
    
    // NewGWorld function
    public static short NewGWorld(int offscreenGWorld[], short PixelDepth, RectStruct boundsRect, ColorTableStruct cTable, GDeviceStruct aGDevice, int flags)
    {
        // A null cTable or aGDevice is passed as handle 0. boundsRect must be non-null. The new
        // GWorld comes back in offscreenGWorld[0].
        return NewGWorld(NonNullArray.assert__4(offscreenGWorld), PixelDepth, boundsRect.getArray(), cTable != null ? cTable.getHandle() : 0, aGDevice != null ? aGDevice.getHandle() : 0, flags);
    }
    
    public static native short NewGWorld(int offscreenGWorld[], short PixelDepth, byte[] boundsRect, int cTable, int aGDevice, int flags);
    
    
    // LockPixels function
    public static native boolean LockPixels(int pm);
    
    
    // UnlockPixels function
    public static native void UnlockPixels(int pm);
    
    
    // DisposeGWorld function
    public static native void DisposeGWorld(int offscreenGWorld);
    
    
    // SetGWorld function
    public static native void SetGWorld(int port, int gdh);
    
    
    // GetPixBaseAddr function
    public static native int GetPixBaseAddr /*Ptr*/(int pm);
    
    
    // GetPixRowBytes function
    public static native int GetPixRowBytes(int pm);
    
    
    // GetGWorldPixMap function
    public static native int GetGWorldPixMap /*PixMapHandle*/(int offscreenGWorld);
    
}
