/*
 * Declares native static bindings, linked through the JDirect Linker superclass, for converting
 * between Mac script text and Unicode. They also map locale codes, map single characters and read
 * a font map. Callers supply the output arrays, which the natives fill.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.internal.libraries.KomodoCommon;
import com.apple.mrj.jdirect.Linker;

public class ConvertMacAndUnicode extends Linker implements KomodoCommon {

    /**
     * Created during class initialization, which runs before the first native call on this class.
     */
    static Object linkage = new ConvertMacAndUnicode();

    public native static int MapOSLocaleInfo(short[] from, short[] to, char[] domain, char[] target, boolean fillUnicode);
    public native static int ConvertUnicodeToMacRegionalText(char[] unicode, int uniLength, byte[] regionalText, int regionalTextLength, int options, short script, short language, short[] errors, boolean fillUnicode);
    public native static int ConvertMacintoshCodeToUnicodes(char[] targetUnicode, int uniLength, byte[] macText, int macTextLength, int options, short macScript);
    public native static int UniCharToMac(char unicode, short[] outScript, byte[] outChar, int[] outLen);
    public native static void GetFontMap(short font, short[] fontMap);

}
