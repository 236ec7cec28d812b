/*
 * Measures text for a Font through native Quartz calls on the Quartz font handle from the font's
 * peer. The constructor queries ascent, descent, leading and maximum advance once and measures
 * characters 0 through 254 up front; any other character is measured natively on each call.
 * Instances for integral sizes 9 through 23 are cached per Font in a static Hashtable of 15-slot
 * arrays, and getFontMetrics builds a new uncached instance for any other size. Widths are summed
 * as floats and rounded half up only at the end.
 */
package com.apple.mrj.internal.awt;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Hashtable;

final class CGFontMetrics extends FontMetrics {

    private static final int kMetricsCacheSize = 255;
    private static final int kMinCacheFontSize = 9;
    private static final int kMaxCacheFontSize = 24;
    /**
     * 15 slots, offsets 0 to 14, covering sizes 9 through 23.
     */
    private static final int  kCacheSize =
        (kMaxCacheFontSize - kMinCacheFontSize);

// These store the cached FontMetrics per font
    private static Hashtable sPerFontCache = new Hashtable();

    private final VFontPeer fFontPeer;
    private double[] fIdentityMatrix;
    private final float fSize;

    private final float[] fWidths;
    private final float fAscent;
    private final float fDescent;
    private final float fLeading;
    private final float fMaxAdvance;
    private final float fMaxAscent;
    private final float fMaxDescent;

    /**
     * The class-level lock serializes cache lookups and fills. For a size the cache will not hold,
     * a new instance is built on every call.
     */
    public static synchronized CGFontMetrics getFontMetrics(Font font) {
        CGFontMetrics metrics = GetCachedMetrics(font);
        if (metrics == null) {
            metrics = new CGFontMetrics(font);
        }    
        return metrics;
    }

    /**
     * A Font of size 12.0 uses slot 3. Size 12.5 fails the integral check (getSize gives 12, not
     * 12.5), and size 30 gives offset 21, past the end; both return null. The per-font array is
     * fetched, and created if absent, even for sizes it cannot hold.
     */
    public static CGFontMetrics GetCachedMetrics(Font font) {
        CGFontMetrics[] metricsCacheForFont = GetCacheForFont(font);
        int cacheOffset;
        CGFontMetrics metrics;
        int integerFontSize = font.getSize();
        if (integerFontSize != font.getSize2D()) {
            metrics = null;
        } else {
            cacheOffset = integerFontSize - kMinCacheFontSize;
            if ((cacheOffset >= kCacheSize) || (cacheOffset < 0)) {
                metrics = null;
            } else {
                try {
                  metrics = metricsCacheForFont[integerFontSize - kMinCacheFontSize];
                  if (metrics == null) {
                    metrics = new CGFontMetrics(font);
                    metricsCacheForFont[integerFontSize - kMinCacheFontSize] = metrics;
                  }
                }
                catch(Exception e) {
                  // A failed construction leaves the slot empty and returns null, so
                  // getFontMetrics tries the constructor once more outside the cache.
                  metrics = null;
                  System.out.println("integerFontSize = " + integerFontSize);
                  System.out.println("kMinCacheFontSize = " + kMinCacheFontSize);
                  System.out.println("kMaxCacheFontSize = " + kMaxCacheFontSize);
                  e.printStackTrace();
                }
            }
        }    
        return metrics;
    }

    public static CGFontMetrics[] GetCacheForFont(Font font) {
        CGFontMetrics[] metricsCacheForFont = 
                (CGFontMetrics[]) sPerFontCache.get(font);
        if (metricsCacheForFont == null) {
            metricsCacheForFont = new CGFontMetrics[kCacheSize];
            sPerFontCache.put(font, metricsCacheForFont);
        }
        return metricsCacheForFont;
    }

    /**
     * fSize and fFontPeer must be set before the metrics query. That query's getIdentityMatrix
     * call is what fills fIdentityMatrix, which internalCharsWidth reads directly, so the width
     * loop has to come after it.
     */
    protected CGFontMetrics(Font font) {
        super(font);

        fSize = font.getSize2D();

        // The peer the toolkit keeps for this font.
        fFontPeer = VFontPeer.getPeer(font);
        // Filled by the native call as ascent, descent, leading and maximum advance.
        float[] fontMetrics = new float[4];
        AWT2ATSUIFont.AWT2QuartzGetFontMetrics(fFontPeer.getQuartzFont(), fSize, getIdentityMatrix(), false, false, fontMetrics);
        fAscent     = fontMetrics[0];
        fDescent    = fontMetrics[1];
        fLeading    = fontMetrics[2];
        fMaxAdvance = fontMetrics[3];
        // No separate maximum values are queried, so the max getters report the ascent and
        // descent.
        fMaxAscent  = fAscent;
        fMaxDescent = fDescent;

        //Widths of the lowest chars are cached; others are measured on demand
        fWidths = new float[kMetricsCacheSize];
        for (char i= 0; i < kMetricsCacheSize; i++) {
            fWidths[i] = internalCharWidth(i);
        }
    }

    //Construct "identity" matrix
    double[] getIdentityMatrix() {
        // Built on the first call and reused after that; the matrix scales by the point size, so a
        // 12-point font gives {12, 0, 0, 12, 0, 0}.
        if (fIdentityMatrix == null) {
            fIdentityMatrix = new double[6];
            fIdentityMatrix[0] = font.getSize2D();
            fIdentityMatrix[1] = 0;
            fIdentityMatrix[2] = 0;
            fIdentityMatrix[3] = font.getSize2D();
            fIdentityMatrix[4] = 0;
            fIdentityMatrix[5] = 0;
        }
        return fIdentityMatrix;
    }

    public int getSize() {
        return roundFloat(fSize);
    } 

    public int stringWidth(String string) {
        char[] characters = string.toCharArray();
        return roundFloat(charsWidth(characters, 0, characters.length));
    }

    private final float internalCharWidth(char c) {
        char[] list = { c };
        return internalCharsWidth(list, 0, 1);
    }

    private final float internalCharsWidth(char[] characters, int offset, int length)
    {
        int fontID = fFontPeer.getQuartzFont();

        float width = AWT2ATSUIFont.AWT2QuartzGetCharsTotalAdvance(fontID, offset, length,
                                                                   font.getSize2D (),
                                                                   fIdentityMatrix,
                                                                   false, false,
                                                                   characters);
        return width;
    }

    /**
     * Summing unrounded widths and rounding once keeps the error from building up: three
     * characters of 5.3 give 15.9, reported as 16, where rounding each one would give 15.
     */
    public int charsWidth(char[] chars, int start, int length) {
        float sumWidths = 0.0f;
        for (int i = start; i < (start + length); i++) {
            char stdChar = chars[i];
            if (stdChar < kMetricsCacheSize)
                sumWidths += fWidths[stdChar];
            else
                sumWidths += internalCharWidth(stdChar);
        }
        return roundFloat(sumWidths);
    }

    public int bytesWidth(byte[] bytes, int start, int length) {
        float sumWidths = 0.0f;
        for (int i = start; i < (start+length); i++) {
            // Bytes are read as unsigned Latin-1 values, so byte 0x80 becomes char 0x80.
            int stdChar = bytes[i] & 0xFF;
            // After masking, the value is 0 to 255, so only byte 0xFF falls outside the 255-entry
            // cache and is measured natively.
            if (stdChar < kMetricsCacheSize)
                sumWidths += fWidths[stdChar];
            else
                sumWidths += internalCharWidth((char)stdChar);
        }
        return roundFloat(sumWidths);
    }

    public int charWidth(char c) {
        float width = 0;
        if (c < kMetricsCacheSize)
            width = fWidths[c];
        else
            width = internalCharWidth(c);
        return roundFloat(width);
    }

    /**
     * The cast keeps the low 16 bits, so a code point above 0xFFFF such as 0x10041 is measured as
     * 0x0041.
     */
    public int charWidth(int c) {
        return charWidth((char)c);
    }

    public int getMaxAscent() {
        return roundFloat(fMaxAscent);
    }

    public int getMaxDescent() {
        return roundFloat(fMaxDescent);
    }

    public int getAscent() {
        return roundFloat(fAscent);
    }

    public int getDescent() {
        return roundFloat(fDescent);
    }

    public int getLeading() {
        return roundFloat(fLeading);
    }

    public int getMaxAdvance() {
        return roundFloat(fMaxAdvance);
    }

    /**
     * Adds 0.5 and truncates: 2.5 gives 3 and 2.49 gives 2. Truncation is toward zero, so -1.2
     * gives 0.
     */
    private final int roundFloat(float toRound) {
        return (int) (toRound+0.5f);
    }
}
