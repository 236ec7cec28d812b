/*
 * Binds two native print-adjustment calls: one takes a graphics context handle, the other takes a
 * page format handle and a paper rectangle passed as raw bytes.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.libraries.libsubports;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

//This class is used for CoreGraphics printing
final public class AWTPrinting extends Linker
               implements ApplicationServices, libsubports {
    static Object linkage = new AWTPrinting();

    static public native int AWTPrintCGAdjustment(int context);
    static public native int AWTPrintPMSetAdjustedPaperRect(int pageFormat, byte[] paperRect);
}
