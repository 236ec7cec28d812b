package com.apple.buckyball.util;

import com.apple.mrj.macos.generated.CFBaseFunctions;

/**
 *  A base class for wrapping Core Foundation objects to ensure that
 *  they are properly released and have a place to put convenience
 *  functions.
 **/
abstract class CFObject {
    /**
     * Zero means no reference is held; finalize resets it so the reference is released at most
     * once.
     */
    int fRef;

    CFObject(int /*CFTypeRef*/ ref) {
        // A zero reference from a create call is treated as allocation failure, so a constructed
        // wrapper always holds a nonzero reference.
        if (ref == 0)
            throw new OutOfMemoryError("CF allocation failed");
        this.fRef = ref;
    }

    public int /*CFTypeRef*/ getRef() {
        return fRef;
    }

    public void finalize() {
        if (fRef != 0) {
            com.apple.mrj.macos.generated.CFBaseFunctions.CFRelease(/*CFTypeRef*/ fRef);
            fRef = 0;
        }
    }

    // Packs a CFRange into a long: location in the high word, length in the low word.
    public static long rangeOf(int /*CFIndex*/ location, int /*CFIndex*/ length) {
        return ((long) location << 32) | length;
    }
}
