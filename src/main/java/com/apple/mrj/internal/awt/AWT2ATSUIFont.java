/*
 * Declares static native entry points into the Quartz font layer for looking up fonts, querying
 * glyphs and styles, drawing text into a graphics context, and measuring metrics and advances.
 * Fonts and contexts cross the boundary as int handles, and results come back either as return
 * values or by filling arrays the caller supplies. The two String overloads convert the name with
 * toCharPtr and then call the byte[] native method of the same name. The Linker subclass is
 * instantiated once, when the class initializes, and kept in linkage.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.libraries.libsubports;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

final public class AWT2ATSUIFont extends Linker
               implements ApplicationServices, libsubports {
    /**
     * Created during class initialization, so the instance exists before any static native method
     * below is first called.
     */
    static Object linkage = new AWT2ATSUIFont();

    static public native int AWT2QuartzNativeToQuartzFont(int font, boolean isBold, boolean isItalic);
    static public native int AWT2QuartzToNativeFont(int font);
    static public native int AWT2QuartzToQDFont(int font);

    static public native void AWT2QuartzGetInstalledFonts(int[] props, int deviceRequested);
    static public native int  AWT2QuartzGetNumberOfInstalledFonts();

    static public native boolean AWT2QuartzGetDefaultAntialiasValue();
    static public native boolean AWT2QuartzGetDefaultFractionalMetricsEnabledValue();

    static public native int AWT2QuartzGetSystemEncoding();

    /**
     * Converts name to a zero-terminated default-charset byte array and passes buffer and ids
     * unchanged to the native overload; a null name fails with NullPointerException inside
     * toCharPtr before any native call.
     */
    static public int AWT2QuartzCreateQuartzFont(String name, byte[] buffer, int[] ids) {
        byte[] buf = toCharPtr(name);
        return AWT2QuartzCreateQuartzFont(buf, buffer, ids);
    }
    static public native int AWT2QuartzCreateQuartzFont(byte[] name, byte[] buffer, int[] ids);
    /**
     * Uses the same name conversion as the create overload, then passes the bold and italic flags
     * straight through to the native lookup.
     */
    static public int AWT2QuartzGetQuartzFont(String name, boolean isBold, boolean isItalic) {
        byte[] buf = toCharPtr(name);
        return AWT2QuartzGetQuartzFont(buf, isBold, isItalic);
    }
    static public native int AWT2QuartzGetQuartzFont(byte[] name, boolean isBold, boolean isItalic);
    static public native void AWT2QuartzSetFont(int fontID, int contextID, float size, boolean sync, boolean resetCTM);
    static public native int  AWT2QuartzGetFontName(int fontID, byte[] buffer);
    static public native int  AWT2QuartzGetFontFamilyName(int fontID, byte[] buffer);
    static public native int  AWT2QuartzGetFontSubFamilyName(int fontID, byte[] buffer);
    static public native int  AWT2QuartzGetPostscriptName(int fontID, byte[] buffer);
    static public native int  AWT2QuartzGetNumberOfGlyphs(int fontID);
    static public native int  AWT2QuartzGetMissingGlyph(int fontID);
    static public native void AWT2QuartzGetGlyphCache(int fontID, short[] glyphCache, int count);
    static public native short AWT2QuartzGetGlyphFromUnicode(int fontID, char unicode);
    static public native boolean AWT2QuartzCanDisplayCharacter(int fontID, char unicode);
    static public native void AWT2QuartzDrawString(int context, float x, float y, byte[] chars, int length);
    static public native void AWT2QuartzDrawGlyphs(int context, float x, float y, short[] chars, int length);
    static public native void AWT2QuartzDrawUnicodeChars(int context, int fontID,
                                                         float x, float y,
                                                         char[] unicodeCharString, int length);
    static public native void AWT2QuartzDrawOffsetUnicodeChars(int context, int fontID,
                                                               float x, float y, char[] unicodeCharString,
                                                               int offset, int length);
    static public native float AWT2QuartzGetItalicAngle(int fontID);
    static public native boolean AWT2QuartzIsItalic(int fontID);
    static public native boolean AWT2QuartzIsBold(int fontID);
    static public native boolean AWT2QuartzIsMonospaced(int fontID);

    /**
     * CGFontMetrics passes a four-element info array and reads it back as ascent, descent, leading
     * and maximum advance, in that order; the matrix it passes is six doubles with the point size
     * in slots 0 and 3.
     */
    static public native void AWT2QuartzGetFontMetrics(int fontID, float fontSize,
                                                       double[] matrix,
                                                       boolean antiAliased, boolean fractionalMetricsOn,
                                                       float[] info);
    /**
     * CGFontMetrics measures one character at a time through this call, passing start 0 and length
     * 1 over a one-element array, with antialiasing and fractional metrics both off.
     */
    static public native float AWT2QuartzGetCharsTotalAdvance(int fontID, int start, int length, float fontSize,
                                                              double[] matrix,
                                                              boolean antiAliased, boolean fractionalMetricsOn,
                                                              char[] chars);
    static public native float AWT2QuartzGetGlyphAdvance(int fontID, float fontSize,
                                                         double[] matrix,
                                                         boolean antiAliased, boolean fractionalMetricsOn,
                                                         char glyph);
    static public native float AWT2QuartzGetGlyphAdvanceFromGID(int fontID, float fontSize,
                                                                double[] matrix,
                                                                boolean antiAliased, boolean fractionalMetricsOn,
                                                                int glyph);
    static public native void AWT2QuartzGetGlyphBounds(int fontID, float fontSize,
                                                       double[] matrix,
                                                       boolean antiAliased, boolean fractionalMetricsOn,
                                                       int glyphID, float[] info);
    static public native int AWTGetGlyphInfo(int fontID, float fontSize, int[] glyphVector, float[] info, int select,
                                             double[] txAff, boolean antiAliased, boolean fractionalMetricsOn,
                                             float[] rBounds);

    /**
     * Copies all bytes of the default-charset encoding and appends a zero byte. For
     * example, "ab" gives {'a','b',0}, length 3. A null name throws NullPointerException.
     */
    static final byte[] toCharPtr(String name) {
        // getBytes can produce more bytes than name has characters for non-ASCII text, so the
        // terminator goes after the last encoded byte, not after name.length() bytes.
        byte[] bytes = name.getBytes();
        byte[] buf = new byte[bytes.length+1];
        System.arraycopy(bytes, 0, buf, 0, bytes.length);
        buf[bytes.length] = (byte) 0; //NULL-terminate buf
        return buf;
    }
}
