/*
 * Declares the CoreGraphics, window-server and AWT-to-Quartz entry points as static native methods
 * that the Linker base class binds when the linkage instance is created. Apart from that one
 * field, every member is a static native method, so the class keeps no other state. The methods
 * fall into four groups: context state and path building, window-server queries, helpers that turn
 * AWT ports, windows and regions into Quartz contexts, clips and transforms, and pixel readers and
 * writers over native bitmaps addressed by base address and row bytes.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.libraries.libsubports;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

/**
 * Binds the CoreGraphics calls and the AWT-to-Quartz helpers through Linker. Contexts, windows,
 * regions, dictionaries and native memory cross the boundary as plain ints; user space y runs up,
 * so callers negate y coordinates.
 */
public class CGSGraphics extends Linker
               implements ApplicationServices, libsubports {
    /**
     * Created at class initialization so the Linker binds these natives before use.
     */
    static Object linkage = new CGSGraphics();

    // CoreGraphics context state and paths
    static public native void CGContextSaveGState(int context);
    /**
     * Pops the state pushed by the matching CGContextSaveGState, which undoes any clip, transform,
     * color or line settings made in between. Save and restore calls must therefore nest in pairs.
     */
    static public native void CGContextRestoreGState(int context);
    /**
     * Drops one reference to the context. After the last release, the int handle must not be
     * passed to any of these methods again.
     */
    static public native void CGContextRelease(int context);
    /**
     * A path is started here, opened with CGContextMoveToPoint and extended by line and curve
     * segments. CGContextClip or CGContextEOClip then uses up the current path.
     */
    static public native void CGContextBeginPath(int context);
    static public native void CGContextMoveToPoint(int context, float x, float y);
    static public native void CGContextAddLineToPoint(int context, float x, float y);
    static public native void CGContextAddQuadCurveToPoint(int context, float cpx, float cpy, float x, float y);
    static public native void CGContextAddCurveToPoint(int context, float cp1x, float cp1y, float cp2x, float cp2y, float x, float y);
    static public native void CGContextClosePath(int context);
    static public native void CGContextClip(int context);
    /**
     * Clips with the even-odd rule, so an area covered by two overlapping subpaths is left out.
     * CGContextClip uses the nonzero winding rule instead.
     */
    static public native void CGContextEOClip(int context);
    /**
     * Each call is concatenated onto the current transform, so order matters: translating by
     * (10,0) and then scaling by 2 moves points by 10 user units, which is 20 device units.
     */
    static public native void CGContextTranslateCTM(int context, float tx, float ty);
    static public native void CGContextScaleCTM(int context, float sx, float sy);
    /**
     * Color components and alpha range from 0.0 to 1.0. An AWT 0..255 channel is divided by 255,
     * so 128 becomes about 0.502.
     */
    static public native void CGContextSetRGBFillColor(int context, float r, float g, float b, float alpha);
    static public native void CGContextSetRGBStrokeColor(int context, float r, float g, float b, float alpha);
    /**
     * The flag is passed as a C-style int: 0 turns antialiasing off and any other value turns it
     * on.
     */
    static public native void CGContextSetShouldAntialias(int context, int shouldAntialias);
    static public native void CGContextSetLineWidth(int context, float width);
    static public native void CGContextSetLineCap(int context, int cap);
    static public native void CGContextSetLineJoin(int context, int join);
    /**
     * count tells the native side how many entries of lengths to read, so it must not exceed
     * lengths.length. The phase shifts where the dash pattern begins.
     */
    static public native void CGContextSetLineDash(int context, float phase, float[] lengths, int count);

    // Window server
    static public native void CGSFlushContext(int context);
    static public native int CGSWindowGetBitDepth(int connectionID, int windowID);
    static public native int DisplayGetNumDisplays();

    // AWT to Quartz
    static public native void AWT2QuartzSetComposite(int context, int rule, float alpha);
    static public native void AWT2QuartzSetFont(int context, int quartzFont, float size, boolean isBold, boolean isItalic);
    static public native void AWT2QuartzConcatCTMP(int context, float a, float b, float c, float d, float tx, float ty);
    static public native int AWTGetCTM(int context, int ctm);
    static public native void AWTSetCTM(int context, int ctm);
    static public native void AWT2QuartzClipRectXYWH(int context, float x, float y, float width, float height);
    static public native void AWT2QuartzClipContextToDevice(int context, int visRgn, int portRect, int xOffset, int yOffset);
    static public native void AWT2QuartzClipContextToDevice(int context, int visRgn);
    static public native void AWT2QuartzClipContextToOffscreenDevice(int clip, int width, int height);
    static public native int AWT2QuartzContextFromPort(int subPort, int context, int visRgn, int portRect, int height,
            int xOffset, int yOffset, int x, int y, int width, int withHeight);
    static public native int AWT2QuartzChildContextForWindow(int windowID, int windowHeight, int xOffset, int yOffset,
            int fromTopYOffset, int deltaHeight, int height);
    static public native int AWT2QuartzContextGetPortVisRgn(int port);
    static public native int AWT2QuartzContextGetPortRect(int port);
    static public native void AWT2QuartzContextGetWindowDimensions(int subPort, int[] bounds);
    static public native int AWT2QuartzGetWindowID(int subPort);
    static public native int AWT2QuartzGetConnectionID(int subPort);
    static public native int AWT2QuartzGetDictionaryForPort(int subPort, int xOffset, int yOffset, int width, int height);
    static public native int AWT2QuartzGetDictionaryForComponentFromWindowAndRect(int windowID, int xOffset, int fromTopYOffset,
            int width, int height);
    static public native int AWT2QuartzNewContext(int dictionary, int x, int y, int width, int height, int flipHeight);
    static public native int AWT2QuartzNewRegionWithQDRgn(int qdRgn);
    static public native void AWT2QuartzSetWindowAlpha(int port, double alpha);
    static public native void AWT2QuartzLockWindowFullVisibleRegion(int windowID);
    static public native void AWT2QuartzUnlockWindowFullVisibleRegion(int windowID);
    static public native int AWT2QuartzImageContextFromRawArray(int pixels, int width, int height, int rowBytes, int pixelSize,
            int alphaPremultiplied);
    /**
     * The returned int addresses native memory that the garbage collector does not reclaim. It is
     * freed only by AWT2QuartzDisposeNativeMemory.
     */
    static public native int AWT2QuartzAllocationNativeMemory(int size);
    static public native void AWT2QuartzDisposeNativeMemory(int address);

    // Pixel access to native bitmaps
    static public native int getIntPixel(int baseAddr, int rowBytes, int index, int pixelSizeInBytes);
    static public native void setIntPixel(int baseAddr, int rowBytes, int index, int value, int pixelSizeInBytes);
    /**
     * rowBytes is the byte distance from one row to the next. Row y therefore starts at baseAddr
     * plus y times rowBytes; for example, y=3 with rowBytes 400 starts 1200 bytes in.
     */
    static public native void getIntPixels(int baseAddr, int rowBytes, int x, int y, int w, int h, int[] pixels, int length,
            int pixelSizeInBytes);
    static public native void setIntPixels(int baseAddr, int rowBytes, int x, int y, int w, int h, int[] pixels, int length,
            int pixelSizeInBytes);
    /**
     * Unlike the int variants, the short and byte variants take no pixelSizeInBytes argument.
     */
    static public native void setShortPixels(int baseAddr, int rowBytes, int x, int y, int w, int h, short[] pixels, int length);
    static public native void setBytePixels(int baseAddr, int rowBytes, int x, int y, int w, int h, byte[] pixels, int length);
}
