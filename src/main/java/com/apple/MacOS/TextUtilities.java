/*
 * Exposes native Mac OS text routines to Java: comparison, ordering, case and diacritic changes,
 * truncation, line and word breaks, script runs, date and time parsing, and drawing and measuring.
 * Most public methods unwrap their Ptr, Handle or PointerObject arguments into raw int addresses
 * with getPointer or getHandle. They then forward to a private static native overload of the same
 * or a related name. Where a native takes a value by reference, the wrapper builds a one-element
 * array; only the native's return value comes back to the caller, not what it writes into that
 * array. The class itself holds no instance state.
 */
package com.apple.MacOS;

import com.apple.NativeObject;
import com.apple.memory.PointerObject;

public class TextUtilities implements NativeObject {

    /**
     * Same library-name list that UniversalProcPtr holds; VoiceSpec lists its own.
     */
    private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

    public TextUtilities() {
        super();
    }

    /**
     * Wraps each byte array in a new Ptr and reuses the Handle-taking IdenticalText, so the
     * comparison follows the IUMagIDPString path.
     */
    public short IdenticallText(byte[] aStr, byte[] bStr, short aLength,
            short bLength, Handle h) {
        return IdenticalText(new Ptr(aStr), new Ptr(bStr), aLength, bLength, h);
    }

    /**
     * Native on the instance itself, whereas LanguageOrder reaches its native through the private
     * static IULangOrder.
     */
    public native short ScriptOrder(short aScript, short bScript);

    public short LanguageOrder(short aLanguage, short bLanguage) {
        short theCompareResult = TextUtilities.IULangOrder(aLanguage,
                bLanguage);
        return theCompareResult;
    }

    /**
     * Both pointers are unwrapped to addresses; the script and language codes go to IUTextOrder
     * unchanged and in the same order.
     */
    public short TextOrder(Ptr aStr, Ptr bStr, short aLength, short bLength,
            short ascribe, short aScript, short aLang, short bLang) {
        short result = TextUtilities.IUTextOrder(aStr.getPointer(), bStr
                .getPointer(), aLength, bLength, ascribe, aScript, aLang,
                bLang);
        return result;
    }

    /**
     * With the extra Handle, comparison goes to IUMagPString with the handle's raw value as last
     * argument; the handle-free overload below uses IUMagString.
     */
    public static short CompareText(Ptr aStr, Ptr bStr, short aLength,
            short bLength, Handle h) {
        short theCompareResult = TextUtilities.IUMagPString(aStr.getPointer(),
                bStr.getPointer(), aLength, bLength, h.getHandle());
        return theCompareResult;
    }

    /**
     * Handle-taking counterpart of the four-argument IdenticalText, routed to IUMagIDPString
     * instead of IUMagIDString.
     */
    public static short IdenticalText(Ptr aStr, Ptr bStr, short aLength,
            short bLength, Handle h) {
        short theCompareResult = TextUtilities.IUMagIDPString(aStr
                .getPointer(), bStr.getPointer(), aLength, bLength, h
                .getHandle());
        return theCompareResult;
    }

    /* String comparison calls */
    public static short CompareText(Ptr aStr, Ptr bStr, short aLength,
            short bLength) {
        short theCompareResult = TextUtilities.IUMagString(aStr.getPointer(),
                bStr.getPointer(), aLength, bLength);
        return theCompareResult;
    }

    public static short IdenticalText(Ptr aStr, Ptr bStr, short aLength,
            short bLength) {
        short theCompareResult = TextUtilities.IUMagIDString(aStr.getPointer(),
                bStr.getPointer(), aLength, bLength);
        return theCompareResult;
    }

    /* Routines for switching and stripping diacriticals */
    public void LowercaseText(Ptr text, short len, short script) {
        // Calling through the class name can only bind to the private static int overload, since
        // this instance method cannot be called statically; getPointer supplies the int. The three
        // methods below follow the same pattern.
        TextUtilities.LowercaseText(text.getPointer(), len, script);
    }

    public void UppercaseText(Ptr text, short len, short script) {
        TextUtilities.UppercaseText(text.getPointer(), len, script);
    }

    public void StripDiacritics(Ptr text, short len, short script) {
        TextUtilities.StripDiacritics(text.getPointer(), len, script);
    }

    public void UppercaseStripDiacritics(Ptr text, short len, short script) {
        TextUtilities.UppercaseStripDiacritics(text.getPointer(), len, script);
    }

    public short TruncText(short width, Ptr text, short length,
            short truncWhere) {

        // The native takes the length by reference, so it travels in a one-element array; whatever
        // length the native leaves there is not returned, only its short result.
        short[] resultLenRef = { length };

        short result = TextUtilities.TruncText(width, text.getPointer(),
                resultLenRef, truncWhere);
        return result;
    }

    public short ReplaceText(Handle baseText, Handle substitutionTxt,
            Str15 key) {

        // Only the two handles are unwrapped; the Str15 key is handed to the native as an object.
        short result = TextUtilities.ReplaceText(baseText.getHandle(),
                substitutionTxt.getHandle(), key);
        return result;
    }

    public int Munger(Handle text, int offset, byte[] ptrToBeFound,
            int lengthToBeFound, byte[] ptrToReplaceWith, int replacePinLen) {

        // Goes through no native of this class; the Handle's own Munger does the search and
        // replace.
        int result = text.Munger(offset, ptrToBeFound, lengthToBeFound,
                ptrToReplaceWith, replacePinLen);
        return result;
    }

    /**
     * The Ptr is passed on as is, not unwrapped, because the private native overload takes a Ptr.
     */
    public void FindWordBreaks(Ptr text, short textLength, short offset,
            boolean leadingEdge, NBreakTable breakTable,
            OffsetTable offsetTable) {
        // The native takes one more short, the script code: smCurrentScript (-2), the font script
        // of the current port.
        FindWordBreaks(text, textLength, offset, leadingEdge,
                breakTable, offsetTable, (short) -2);
    }

    public byte StyledLineBreak(Ptr textPtr, int textLen, int textStart,
            int textEnd, int flags, int textWidth, int textOffset) {

        // textWidth and textOffset go in one-element arrays because the native takes them by
        // reference, and their updated values are not returned. The native's byte result is
        // widened to int here and narrowed back, so its value is unchanged.
        int breakByte = TextUtilities.StyledLineBreak(textPtr.getPointer(),
                textLen, textStart, textEnd, flags, new int[] { textWidth },
                new int[] { textOffset });
        return (byte) breakByte;
    }

    public ScriptRunStatus FindScriptRun(Ptr theText, int textLength,
            int scriptEndOffset) {

        // scriptEndOffset goes by reference in a one-element array; the ScriptRunStatus object
        // from the native is returned as is.
        ScriptRunStatus result = TextUtilities.FindScriptRun(theText
                .getPointer(), textLength, new int[] { scriptEndOffset });
        return result;
    }

    native public short InitDateCache(DateCacheRecord theCache);                        

    public short StringToDate(Ptr text, int textLength,
            DateCacheRecord cacheRecord, LongDateRec longDateRecord) {

        // lengthUsedRef starts at 0 for the native's by-reference lengthUsed and is not read
        // afterwards; textLength is widened from int to long to match the native.
        int[] lengthUsedRef = { 0 };
        short date = TextUtilities.StringToDate(text.getPointer(), textLength,
                cacheRecord, lengthUsedRef, longDateRecord);
        return date;
    }

    public short StringToTime(Ptr text, int textLength,
            DateCacheRecord cacheRecord, int extraBytes,
            LongDateRec longDateRecord) {

        // Same by-reference handling of lengthUsed as StringToDate.
        int[] lengthUsedRef = { 0 };
        short time = TextUtilities.StringToTime(text.getPointer(), textLength,
                cacheRecord, lengthUsedRef, longDateRecord);
        return time;
    }

    public static void Draw(Ptr text, short firstByte, short byteCount) {
        // Takes the Ptr's bytes with getBytes rather than its address, so drawing runs through the
        // byte-array overload and the DrawText native.
        TextUtilities.Draw(text.getBytes(), firstByte, byteCount);
    }

    public static void Draw(byte[] text, short firstByte, short byteCount) {
        TextUtilities.DrawText(text, firstByte, byteCount);
    }

    public static short TextWidth(PointerObject text, short firstByte,
            short byteCount) {

        // The int from getPointer selects the private native overload; the public byte[] overload
        // below is native as well. MeasureText is built the same way.
        return TextUtilities.TextWidth(text.getPointer(), firstByte, byteCount);
    }

    public static native short TextWidth(byte[] text, short firstByte,
            short byteCount);

    public static void MeasureText(short count, PointerObject text,
            byte[] charLocs) {
        TextUtilities.MeasureText(count, text.getPointer(), charLocs);
    }

    public static native void MeasureText(short count, byte[] text,
            byte[] charLocs);

    public static void StdText(short count, Ptr text, Point numerator,
            Point denominator) {
        // Each Point reaches the native as the single int from toInt; the byte-array overload
        // below does the same with a different native.
        TextUtilities.StdText(count, text.getPointer(), numerator.toInt(),
                denominator.toInt());
    }

    public static void StdText(short count, byte[] text, Point numerator,
            Point denominator) {
        TextUtilities.StdText(count, text, numerator.toInt(), denominator
                .toInt());
    }

    /**
     * lengthUsed is a one-element array the native writes through; textLength is a long here
     * though the public wrappers take int.
     */
    private native static short StringToDate(int text, long textLength,
            DateCacheRecord cacheRecord, int[] lengthUsed,
            LongDateRec longDateRecord);

    private native static short StringToTime(int text, long textLength,
            DateCacheRecord cacheRecord, int[] lengthUsed,
            LongDateRec longDateRecord);

    private native static byte StyledLineBreak(int text, int textLen,
            int textStart, int textEnd, int flags, int[] textWidth, int[] textOffset);

    /**
     * textLength is by reference as a one-element short array.
     */
    private native static short TruncText(short maxWidth, int text,
            short[] textLength, short truncWhere);

    private native static short ReplaceText(int baseText, int substitutionText,
            Str15 key);

    /**
     * Unlike its neighbours this native takes the Ptr wrapper itself, plus a trailing script code.
     */
    private native static void FindWordBreaks(Ptr text, short textLength,
            short offset, boolean leadingEdge, NBreakTable breakTable,
            OffsetTable offsetArray, short caller);

    private native static void LowercaseText(int text, short len, short script);

    private native static void UppercaseText(int text, short len, short script);

    private native static void StripDiacritics(int text, short len, short script);

    private native static void UppercaseStripDiacritics(int text, short len,
            short script);

    private native static ScriptRunStatus FindScriptRun(int text, int len,
            int[] lenUsed);

    /* String comparison calls */
    private native static short IUMagString(int aPtr, int bPtr, short aLen,
            short bLen);

    private native static short IUMagIDString(int aPtr, int bPtr, short aLen,
            short bLen);

    /**
     * The P variants take one more int, the raw value of a Handle, as used by CompareText and
     * IdenticalText with a Handle.
     */
    private native static short IUMagPString(int aStrPtr, int bStrPtr,
            short aLen, short bLen, int iuHandle);

    private native static short IUMagIDPString(int aStrPtr, int bStrPtr,
            short aLen, short bLen, int iuHandle);

    private native static short IUScriptOrder(short aScript, short bScript);

    private native static short IULangOrder(short aLang, short bLang);

    private native static short IUTextOrder(int aPtr, int bPtr, short aLen,
            short bLen, short ascribe, short aScript, short aLang, short bLang);
    
    private native static void DrawText(byte[] text, short firstByte,
               short byteCount);
    private native static short TextWidth(int text, short firstByte, short byteCount);                            
    private native static void MeasureText(short count, int text,
             byte[] charLocs);
    private native static void StdText(short count, int text, int numerator,
             int denominator);
    /**
     * Target of StdText(byte[]...), with the Points already turned into ints.
     */
    private native static void StdText(short count, byte[] text, int numerator,
             int denominator);
}
