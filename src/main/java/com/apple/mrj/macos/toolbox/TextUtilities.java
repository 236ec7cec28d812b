/*
 * Wraps Mac Toolbox text services (locale-to-script mapping, script, language and text ordering,
 * case and diacritic changes, line and word breaking, date parsing, and QuickDraw text drawing and
 * measuring) as thin Java methods. Most methods pass the raw address from PointerStruct.getPointer
 * or a Handle straight to a generated native binding. Where the native call takes a value by
 * reference, the method wraps it in a one-element array, and any updated value is dropped.
 * SystemFontScript is the shared default script that TranslateString uses for decoding.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.PointerStruct;
import com.apple.mrj.macos.generated.BreakTableStruct;
import com.apple.mrj.macos.generated.DateCacheRecordStruct;
import com.apple.mrj.macos.generated.DateTimeUtilFunctions;
import com.apple.mrj.macos.generated.LongDateRecStruct;
import com.apple.mrj.macos.generated.QuickdrawTextFunctions;
import com.apple.mrj.macos.generated.ScriptRunStatusStruct;
import com.apple.mrj.macos.generated.StringCompareFunctions;
import com.apple.mrj.macos.generated.TextCommonFunctions;
import com.apple.mrj.macos.generated.TextUtilFunctions;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Locale;

public class TextUtilities {

    /**
     * Read from the system property macos.SystemFontScript, defaulting to 0, and narrowed to
     * short. The doPrivileged wrapper lets the property be read even when callers lack permission
     * themselves.
     */
    public static final short SystemFontScript
	= (short)((Integer)AccessController.doPrivileged
                     (new PrivilegedAction() {
			  public Object run() {
			      return Integer.getInteger ("macos.SystemFontScript", 0);
			  }
		      })).intValue();

    // Maps a Java locale to the Mac script code of its text encoding.
    public static short getLocaleScript (Locale l) {
        // Both packed codes start at 0x2a2a and keep that value when the locale's country or
        // language has fewer than two characters.
        char [] jLanguage = new char[1];
        jLanguage [0] = 0x2a2a;
        char [] jRegion = new char[1];
        jRegion [0] = 0x2a2a;
        short [] script = new short[1]; script[0] = -0x80;
        short [] region = new short[1]; region[0] = -0x80;
        String nameString;
        if (l == null) {
            l = Locale.getDefault();
        }
        nameString = l.getCountry();
        // Two characters are packed into one char, so country "US" becomes 85*256+83 = 21843.
        if (nameString.length() >= 2) {
            jRegion[0] = (char) (nameString.charAt (0) * 256 +
                                 nameString.charAt (1));
        }
        nameString = l.getLanguage();
        if (nameString.length () >= 2) {
            jLanguage[0] = (char) (nameString.charAt (0) * 256 +
                                   nameString.charAt (1));
        }
        // The two values filled here are fed into UpgradeScriptInfoToTextEncoding with -0x80 as
        // its first argument and no font name. The resulting encoding is then reverted to a script
        // code.
        ConvertMacAndUnicode.MapOSLocaleInfo (script, region, jRegion, jLanguage, false);
        int [] encoding = new int [1]; encoding[0] = 0;
        TextCommonFunctions.UpgradeScriptInfoToTextEncoding ((short) -0x80, region[0], script[0], null,
                                                             encoding);
        // textScript starts at 0, and that is the value returned if the revert call leaves it
        // unchanged.
        short [] textScript = new short[1]; textScript[0] = 0;
        TextCommonFunctions.RevertTextEncodingToScriptInfo (encoding [0], textScript, null, null);
        return textScript[0];
    }

    /**
     * Compares the sort order of two scripts.
     */

    public short scriptOrder (short script1, short script2) {
        return StringCompareFunctions.ScriptOrder(script1, script2);
    }

    /**
     * Compares the sort order of two languages.
     */

    public short languageOrder (short language1, short language2) {
        return StringCompareFunctions.LanguageOrder(language1, language2);
    }

    /**
     * Compares the sort order of the first (text1Length bytes of)
     * text1 and the first (text2Length bytes of) text2, each in its
     * own script and language.
     */

    public short textOrder (PointerStruct text1, PointerStruct text2,
			    short text1Length, short text2Length,
			    short script1, short script2,
			    short language1, short language2) {
        // Only raw addresses are passed, so the toolbox reads the structs' memory directly and
        // compares just the stated number of bytes from each.
        return StringCompareFunctions.TextOrder(
                text1.getPointer (), text2.getPointer (), text1Length,
                text2Length, script1, script2, language1, language2);
    }

    /**
     * Compares the first (len1 bytes of) text1 and the first (len2
     * bytes of) text2 using the sorting resource in `script'.
     */

    public static short compareText (PointerStruct text1, PointerStruct text2,
				     short len1, short len2, Handle script) {
        return StringCompareFunctions.CompareText(text1.getPointer(),
                                                  text2.getPointer(),
                                                  len1, len2, script.getHandle());
    }

    /**
     * Tests whether the first (len1 bytes of) text1 and the first
     * (len2 bytes of) text2 are identical, using the sorting resource
     * in `script'.
     */

    public static short identicalText (PointerStruct text1, PointerStruct text2, short len1, short len2,
				       Handle script) {
        return StringCompareFunctions.IdenticalText(text1.getPointer(),
                                                    text2.getPointer(),
                                                    len1, len2, script.getHandle());
    }

    public static short compareText (PointerStruct text1, PointerStruct text2,
				     short len1, short len2) {
        // Passing 0 in place of a sorting resource handle is the only difference from the
        // five-argument overload.
        return StringCompareFunctions.CompareText(text1.getPointer(),
                                                  text2.getPointer(),
                                                  len1, len2, 0);
    }

    /**
     * Tests whether the first (len1 bytes of) text1 and the first
     * (len2 bytes of) text2 are identical.
     */

    public static short identicalText (PointerStruct text1, PointerStruct text2, short len1, short len2) {
        // As with compareText, 0 stands in for the sorting resource handle.
        return StringCompareFunctions.IdenticalText(text1.getPointer(),
                                                    text2.getPointer(),
                                                    len1, len2, 0);
    }

    /**
     * The bytes at the pointer are changed in place; len bounds how many are touched.
     */
    public void lowercaseText (PointerStruct text, short len, short script) {
        TextUtilFunctions.LowercaseText(text.getPointer(), len, script);
    }

    /**
     * Converts the text to uppercase in place.
     */

    public void uppercaseText (PointerStruct text, short len, short script) {
        TextUtilFunctions.UppercaseText(text.getPointer(), len, script);
    }

    public void stripDiacritics (PointerStruct text, short len, short script) {
        // The text is edited in place through its address, like the other case helpers.
        TextUtilFunctions.StripDiacritics(text.getPointer(), len, script);
    }

    public void uppercaseStripDiacritics (PointerStruct text, short len, short script) {
        TextUtilFunctions.UppercaseStripDiacritics(text.getPointer(), len,
                                                   script);
    }

    /**
     * Nearly the same as Macintosh truncText().  Needs no
     * explanation - see Toolbox documentation for details.
     */

    public short truncText (short inputWidth, PointerStruct textBytes,
			    short textLength, short shouldBeZero) {
	// The native call takes the length by reference, so it is boxed in a one-element array; any
	// length the toolbox writes back is discarded and only the return code reaches the caller.
	short [] textLengthHack = new short[1];
	textLengthHack [0] = textLength;
        return QuickdrawTextFunctions.TruncText(inputWidth,
                                                textBytes.getPointer(),
                                                textLengthHack,
                                                shouldBeZero);
    }

    public short replaceText (Handle aText, Handle newText,
                              Str15 replaceRange) {
	// The replace-range string is passed as the Str15's raw bytes.
	return StringCompareFunctions.ReplaceText(aText.getHandle(),
                                                  newText.getHandle(),
                                                  replaceRange.getBytes());
    }

    public int munger (Handle h, int offset1, byte[] ptr1, int len1, byte[] ptr2, int len2) {
	// Delegates to the handle's own munger, so this instance holds no state of its own.
	return h.munger(offset1, ptr1, len1, ptr2, len2);
    }

    public void findWordBreaks (PointerStruct text, short offset,
                                short len, boolean leftSide,
                                BreakTableStruct breakTable,
                                int busyFlag, short scriptCode) {
        // The breakTable struct is handed through unchanged to the native call.
        TextUtilFunctions.FindWordBreaks(text.getPointer (), offset, len,
                                         leftSide, breakTable, busyFlag,
                                         scriptCode);
    }

    public byte styledLineBreak (PointerStruct textBuffer, int textLength,
                                 int textStart, int textEnd, int flags,
                                 int pixelWidth, int pixelHPos) {
        // Both pixel values are passed by reference, so they are boxed; updated width or position
        // is lost, leaving only the returned byte.
        int [] pixelHPosHack = new int [1]; pixelHPosHack[0] = pixelHPos;
        int [] pixelWidthHack = new int [1]; pixelWidthHack[0] = pixelWidth;
        return QuickdrawTextFunctions.StyledLineBreak(textBuffer.getPointer(),
                                                      textLength, textStart,
                                                      textEnd, flags,
                                                      pixelWidthHack, pixelHPosHack);
    }

    public ScriptRunStatusStruct findScriptRun (PointerStruct textBuffer, int textLength,
                                                int inOutContinueProcessFlag) {
        int [] inOutContinueProcessFlagHack = new int [1];
        inOutContinueProcessFlagHack [0] = inOutContinueProcessFlag;
        // A fresh status record is filled by the native call and returned, while the updated
        // continue flag is dropped.
        ScriptRunStatusStruct runStatusRecord = new ScriptRunStatusStruct ();
        TextUtilFunctions.FindScriptRun(runStatusRecord, textBuffer.getPointer(),
                                        textLength,
                                        inOutContinueProcessFlagHack);
        return runStatusRecord;
    }

    public short initDateCache (DateCacheRecordStruct dateCache) {
        // The cache record filled here is the same type that stringToDate and stringToTime take.
        return DateTimeUtilFunctions.InitDateCache(dateCache);
    }

    /**
     * Parses a date from the text; the number of bytes used is
     * discarded.
     */

    public short stringToDate (PointerStruct textPtr,
			       int textLength,
			       DateCacheRecordStruct dateCache,
			       LongDateRecStruct date) {
	// The native call reports how many bytes it consumed through this array, which is never read
	// afterwards.
	int [] lengthUsed = new int[1];
	return DateTimeUtilFunctions.StringToDate(
            textPtr.getPointer (), textLength, dateCache,
            lengthUsed, date);
    }

    /**
     * Parses a time from the text; the number of bytes used is
     * discarded.
     */

    public short stringToTime (PointerStruct magicCharPointer,
			       int lengthDateTimePattern,
			       DateCacheRecordStruct dateCache,
			       int timeExternAsLong,
			       LongDateRecStruct date) {
	int [] lengthUsed = new int[1];
	return DateTimeUtilFunctions.StringToTime(
            magicCharPointer.getPointer (), lengthDateTimePattern, dateCache,
            lengthUsed, date);
    }

    public static void draw (PointerStruct text, short firstByte, short byteCount) {
        // Unlike getWidth, the PointerStruct overload copies the bytes with getBytes and draws
        // from that Java array instead of the raw address.
        draw(text.getBytes(), firstByte, byteCount);
    }

    public static void draw (byte[] text, short firstByte, short byteCount) {
        QuickdrawTextFunctions.DrawText(text, firstByte, byteCount);
    }

    public static short getWidth (PointerStruct text, short firstByte, short byteCount) {
	return QuickdrawTextFunctions.TextWidth(text.getPointer(),
                                                firstByte, byteCount);
    }

    public static short getWidth (byte[] text, short firstByte, short byteCount) {
        return QuickdrawTextFunctions.TextWidth(text, firstByte, byteCount);
    }
	
    /**
     * charLocs is passed by address as the destination for the measured character positions.
     */
    public static void measureText (short byteCount, PointerStruct text, PointerStruct charLocs) {
	QuickdrawTextFunctions.MeasureText(byteCount, text.getPointer(), charLocs.getPointer());
    }

    public static void measureText (short byteCount, byte[] text, byte[] charLocs) {
	QuickdrawTextFunctions.MeasureText(byteCount, text, charLocs);
    }

    public static void stdText (short byteCount, PointerStruct text, Point numer, Point denom) {
	// numer and denom are unwrapped with getPoint and passed as the scaling pair.
	QuickdrawTextFunctions.StdText(byteCount, text.getPointer(),
                                       numer.getPoint(), denom.getPoint());
    }

    public static void stdText (short byteCount, byte[] text, Point numer, Point denom) {
	QuickdrawTextFunctions.StdText(byteCount, text,
                                       numer.getPoint(), denom.getPoint());
    }

}
