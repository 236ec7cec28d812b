/*
 * Declares static native bindings that build glyph vectors for a cached font handle and read back
 * their results: glyph codes, positions, advances, outlines and draw calls. Paths are referred to
 * by int handles, and their segment count, data-element count, segment types and coordinate
 * elements are copied into arrays the caller passes. populateGlyphVector takes the characters from
 * start for length, together with the point size, a matrix, and the rendering and style flags. As
 * with the other bindings, one Linker instance is created into linkage when the class initializes.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.libraries.libsubports;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

final public class AWTGlyphVector extends Linker
                implements ApplicationServices, libsubports {
    static Object linkage = new AWTGlyphVector();

    /**
     * Takes the path as an int array, unlike the accessors that follow, which take a plain int
     * path handle.
     */
    static public native int CreateAWTGlyphVector(int[] intPath);
    static public native int AWTPathGetNumberOfSegments(int intPath);
    static public native int AWTPathGetNumberOfDataElements(int intPath);
    static public native void AWTPathGetDataElements(int intPath, float[] elements);
    static public native void AWTPathGetSegmentTypes(int intPath, int[] segTypes);

    static public native int getGlyphOutline(int cachedFontID, int requested,
                                             double[] ptSize,
                                             int[] glyphOutlinePathRef);
    static public native int getOutline(int cachedFontID, double[] ptSize,
                                        int[] glyphVectorPathRef);
    static public native int getGlyphCode(int cachedFontID, int index,
                                          int[] glyphInfo);
    static public native int getGlyphPosition(int cachedFontID, int requested,
                                              float[] glyphPos);
    static public native int getGlyphAdvance(int cachedFontID, int requested,
                                             float[] advance);
    static public native int populateGlyphVector(int cachedFontID, int awtFontID,
                                                 float ptSize,
                                                 char[] charString,
                                                 int start,
                                                 int length, int glyphCount,
                                                 double[] identityMatrix,
                                                 boolean useFractionalMetrics,
                                                 boolean fractionalMetricsAreOn,
                                                 boolean antiAlias,
                                                 boolean aAliasIsOn,
                                                 boolean isBold,
                                                 boolean isItalic);
    static public native short GlyphVectorDraw(int cachedFontID, int context,
                                               float x, float y);

}
