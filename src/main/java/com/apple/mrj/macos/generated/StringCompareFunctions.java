/*
 * Declares native string and text comparison calls with no Java logic; every method is static and
 * native and takes its arguments directly. Text is passed either as an int or as a byte[], which
 * gives paired overloads that differ only in that type. Lengths, script and language codes and
 * handle values travel as separate arguments. Every method returns a short except EqualString,
 * which returns a boolean.
 */
package com.apple.mrj.macos.generated;

/**
 * String comparison.
 *
 */
public class StringCompareFunctions implements com.apple.mrj.macos.libraries.InterfaceLib {
    private StringCompareFunctions() {
    }
    
    public static native short ReplaceText(int invH, int flwrH, byte[] referenceRecord);
    
    public static native short ScriptOrder(short script1,short script2);
    
    /**
     * In each overload pair the int form hands a number straight through and the byte[] form hands
     * over a Java array. len1 and len2 are not derived from the array lengths, so the caller keeps
     * them consistent.
     */
    public static native short IUMagPString(int ptr1,int ptr2,short len1,short len2,int intlHandle);
    
    public static native short IUMagPString(byte[] ptr1,byte[] ptr2,short len1,short len2,int intlHandle);
    
    public static native short IUMagIDPString(int ptr1,int ptr2,short len1,short len2,int intlHandle);
    
    public static native short IUMagIDPString(byte[] ptr1,byte[] ptr2,short len1,short len2,int intlHandle);
    
    public static native short IUTextOrder(int aPtr,int bPtr,short aLen,short bLen,short aScript,short bScript,short aLang,short bLang);
    
    public static native short IUTextOrder(byte[] aPtr,byte[] bPtr,short aLen,short bLen,short aScript,short bScript,short aLang,short bLang);
    
    public static native short IULangOrder(short aLang,short bLang);
    
    public static native short IUMagString(int aPtr,int bPtr,short aLen,short bLen);
    
    public static native short IUMagString(byte[] aPtr,byte[] bPtr,short aLen,short bLen);
    
    public static native short IUMagIDString(int aPtr,int bPtr,short aLen,short bLen);
    
    public static native short IUMagIDString(byte[] aPtr,byte[] bPtr,short aLen,short bLen);
    
    /**
     * These take whole strings without separate length arguments.
     */
    public static native short IUCompPString(byte[] aStr,byte[] bStr,int intlHandle);
    
    public static native short IUEqualPString(byte[] aStr,byte[] bStr,int intlHandle);
    
    public static native short IUStringOrder(byte[] aStr,byte[] bStr,short aScript,short bScript,short aLang,short bLang);
    
    /**
     * The booleans go in the order shown, diacritics flag first and case flag second; swapping
     * them changes the comparison but still compiles.
     */
    public static native short RelString(byte[] aStr,byte[] bStr,boolean comareDiacritals,boolean caseSensitive);
    
    public static native boolean EqualString(byte[] aStr,byte[] bStr,boolean comareDiacritals,boolean caseSensitive);

    public static native short LanguageOrder(short language1,short language2);
    
    public static native short TextOrder(int text1,int text2,short text1Len,short text2Len,short script1,short script2,short lang1,short lang2);
    
    /**
     * The lengths are shorts, so a length above 32767 cannot be expressed.
     */
    public static native short CompareText(int text1,int text2,short text1Len,short text2Len,int itl2Handle);
    
    public static native short IdenticalText(int text1,int text2,short text1Len,short text2Len,int itl2Handle);
    
    public static native short StringOrder(byte[] aStr,byte[] bStr,short aScript,short bScript,short aLang,short bLang);
    
    public static native short CompareString(byte[] aStr,byte[] bStr,int itl2Handle);
    
    public static native short IdenticalString(byte[] aStr,byte[] bStr,int itl2Handle);
}
