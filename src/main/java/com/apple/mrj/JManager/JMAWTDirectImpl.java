/*
 * Declares a native call that takes a peer's data and returns a frame reference.
 */
package com.apple.mrj.JManager;

import com.apple.NativeObject;

class JMAWTDirectImpl implements NativeObject
{
    static String[] kNativeLibraryNames =  {
      "Appleawt.PPC_d"
    };

    static native int jmGetFrameRef(int contextRef);
}
