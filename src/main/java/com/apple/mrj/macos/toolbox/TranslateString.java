package com.apple.mrj.macos.toolbox;

import java.util.Locale;

public class TranslateString {
	/**
	 * A null string yields an empty array rather than throwing.
	 */
	public static byte[] asBytes(String aString) {
		byte[] result;
		
		if (aString == null) {
			result = new byte[0];
		} else {
			result = asBytes(aString.toCharArray());
		}
		return result;
	}
	
	public static byte[] asBytes (char[] aCharArray) {
		// Up to three bytes per char are reserved, so 4 chars reserve 12 bytes; the result is then
		// cut down to the count actually written.
		byte[] holdingSpot = new byte[3 * aCharArray.length];

		int bytesRead = TranslateString.toBytes(aCharArray, holdingSpot, 0);

		byte [] returnedArray = new byte [bytesRead];

		for (int i = 0; i < returnedArray.length; i++) {
			returnedArray[i] = holdingSpot[i];
		}

		return returnedArray;
	}
	
	public static byte[] asCBytes(char [] aCharArray) {
		// One byte beyond the three-per-char reserve is kept for the terminating zero.
		byte[] holdingSpot = new byte[(3 * aCharArray.length) + 1];

		int bytesRead = TranslateString.toBytes(aCharArray, holdingSpot, 0);

		byte [] returnedArray = new byte [bytesRead + 1];

		for (int i = 0; i < returnedArray.length - 1; i++) {
			returnedArray[i] = holdingSpot[i];
		}

		// Guarantee it gets terminated
		returnedArray[returnedArray.length - 1] = 0;
		return returnedArray;
	}

	/**
	 * encode a Java String as an array of Mac characters
	 */ 
	public static int toBytes(char [] aCharArray, byte [] aByteArray, int resultsOffset) {
		// The -128 in script, together with the default locale, picks the script from the locale.
		return TranslateString.toBytes (aCharArray, aByteArray, resultsOffset, Locale.getDefault(), new short[]{-128}, false);
	}

	/**
	 * encode a Java String as an array of Mac characters
	 */ 
	public static int toBytes (char [] aCharArray, byte [] aByteArray, int resultsOffset, Locale locale, short [] script, boolean stripDiacriticals) {
		char[] macCountryCode = new char[]{'\u2a2a'};
		char[] macLanguageCode = new char[]{'\u2a2a'};
		short[] macRegionCode = new short[]{-128};
		short[] macLanguage = new short[]{-128};
		
		// The default locale applies only when no locale is given and script[0] is still -128; a
		// null locale with any other script skips the locale mapping, so region and language stay
		// -128.
		if ((locale == null) && (script[0] == -128)) {
			locale = Locale.getDefault();
		}
		
		if (locale != null) {
			String countryCode = locale.getCountry();
			if (countryCode.length() >= 2) {
				// Two-letter codes are packed into one char, high byte first: "US" gives ('U' <<
				// 8) + 'S' = 0x5553.
				macCountryCode[0] = (char)((countryCode.charAt(0) << 8) + countryCode.charAt(1));
			}
			
			String languageCode = locale.getLanguage();
			if (languageCode.length() >= 2) {
				macLanguageCode[0] = (char)((languageCode.charAt (0) << 8) + languageCode.charAt (1));
			}
			
			ConvertMacAndUnicode.MapOSLocaleInfo(macRegionCode,macLanguage,macCountryCode,macLanguageCode,false);
		}
        
		return ConvertMacAndUnicode.ConvertUnicodeToMacRegionalText(
	    	aCharArray, (short)aCharArray.length, 
	    	aByteArray, (short)Math.min(aByteArray.length, Short.MAX_VALUE), 
	    	(short)resultsOffset, 
	    	macRegionCode[0], macLanguage[0], script, stripDiacriticals);
	}

	/**
	 * Returns a Java String generated from an array of Mac characters.
	 */
	public static String asString (byte [] aByteArray, short start, short end, short script) {
		// An end past the array is clamped to its length; an empty or reversed range returns an
		// empty string.
		if (end > aByteArray.length) {
			end = (short) aByteArray.length;
		}
	
		int outLen = end - start;
		if (outLen <= 0) {
			return new String();
		}
		
		// Three chars are reserved per source byte; only the count the conversion returns is used.
		char[] outChars = new char[outLen * 3];
	
		outLen = ConvertMacAndUnicode.ConvertMacintoshCodeToUnicodes(
	    	outChars, (short)outChars.length, aByteArray, end, start, script);
	
		return new String(outChars, 0, outLen);
	}
	
	/**
	 * Returns a String generated from an Pascal string stored in an array 
	 * of Mac characters.
	 */
	public static String pascalByteArrayToString(byte [] macCharArray) {
	    // Byte 0 is the Pascal length byte, so the array must hold at least that byte.
	    int macLength = macCharArray[0] & 0xFF;
	    // The declared length is clamped to the bytes present after the length byte.
	    if (macCharArray.length - 1 < macLength)
	    	macLength = macCharArray.length - 1;

	    char[] outChars = new char[macLength * 3];
	    
	    int outLen = ConvertMacAndUnicode.ConvertMacintoshCodeToUnicodes(
	    	outChars, (short)outChars.length, macCharArray, (short)(macLength + 1), (short)1, TextUtilities.SystemFontScript);
	    
	    return new String(outChars, 0, outLen);
	}

	/**
	 * Returns a Java String generated from an array of Mac characters.
	 * Uses the system font script.
	 */
	public static String asString (byte [] aByteArray, short start, short end) {
		return asString (aByteArray, start, end, TextUtilities.SystemFontScript);
	}

	/** create a string pointer */
	public static Ptr asPtr(String aString) {
		return new Ptr(asBytes(aString));
	}

	/**
	 * translate to a byte array, including Pascal-format length byte.
	 */
	public static byte[] asPascalBytes(StringPtr aStringPtr) {
		byte[] resBytes;
		if (aStringPtr == null) {
			// A null pointer yields a one-byte Pascal string of length zero.
			resBytes = new byte[1];
			resBytes[0] = 0;
		} else {
			resBytes = aStringPtr.getBytes();
		}
		return resBytes;
	}

	/**
	 * translate a Java string to a byte array, including a Pascal-format
	 * length byte.
	 * @param aString a Java String
	 * @return Java byte array
	 */
	public static byte[] asPascalBytes(String aString) {
		return TranslateString.asPascalBytes (aString, new short[]{-128}, false);
	}
	
	/**
	 * translate a Java string to a byte array, including a Pascal-format
	 * length byte.
	 * @param aString a Java String
	 * @param scriptcode the encoding Id of the source java String.
	 * @param stripDiacriticals if the String should have diacriticals striped out
	 * or not.
	 * @return Java byte array - in Mac Encoading
	 */
	public static byte[] asPascalBytes( String aString, short[] scriptcode, boolean stripDiacriticals ) {
		byte[] resBytes;
		if (aString != null) {
			int allocated = 3 * aString.length();
			// A Pascal length byte holds at most 255, so the buffer is capped there.
			if (allocated > 255) {
				allocated = 255;
			}
			
			byte[] holdingSpot = new byte[allocated];
			Locale locale =  Locale.getDefault();
			// Any script the caller passed in is replaced by -128 before conversion.
			scriptcode[0] = -128;
			int length = TranslateString.toBytes(aString.toCharArray(), holdingSpot, 0, locale, scriptcode, stripDiacriticals);
			// Byte 0 carries the length and the text follows: "abc" gives 4 bytes, starting with
			// 3.
			resBytes = new byte[length + 1];
			for (int j = 0; j < length; j++) {
				resBytes[j + 1] = holdingSpot[j];
			}
			resBytes[0] = (byte)length;
		} else {
			// A null string yields a one-byte Pascal string of length zero.
			resBytes = new byte[1];
			resBytes[0] = 0;
		}
		return resBytes;
	}

	/** create a pascal string pointer */
	public static Ptr asPascalPtr(String aString) {
		return new Ptr(TranslateString.asPascalBytes(aString));
	}

	/**
	 * Translates the incoming Java string into Mac bytes via encoding.
	 */
	public static final short setStringPtr(StringPtr macStringPtr, String aString, boolean striped) {
		// A null locale here means the script code alone drives the conversion.
		return TranslateString.setStringPtr(macStringPtr,aString,(Locale)null,striped);
	}


	/**
	 * Translates the incoming Java string into Mac bytes via encoding.
	 */
	public static final short setStringPtr(StringPtr macStringPtr, String aString, short[] srcScriptCode, boolean stripped) {
		Locale locale = (Locale)null;
		// Text is written from offset 1, leaving byte 0 for the length byte.
		int macStringPtrSize = TranslateString.toBytes(aString.toCharArray(), macStringPtr.getByteArray(), 1, locale, srcScriptCode, stripped);
		// The length byte cannot hold more than 255.
		if (macStringPtrSize > 255) {
			macStringPtrSize = 255;
		}
		
		macStringPtr.setLengthByte((byte)macStringPtrSize);
		macStringPtr.setScript(srcScriptCode[0]);
		// Returns whatever script code the conversion left in srcScriptCode[0].
		return srcScriptCode[0];
	}

	/**
	 * Translates the incoming Java string into Mac bytes via encoding based on the Locale.
	 */
	public static final short setStringPtr(StringPtr macStringPtr, String aString, Locale aLocale, boolean stripped) {
		short[] srcScriptCode = new short[]{-128};
		int macStringPtrSize = TranslateString.toBytes(aString.toCharArray(), macStringPtr.getByteArray(), 1, aLocale, srcScriptCode, stripped);
		if (macStringPtrSize > 255) {
			macStringPtrSize = 255;
		}
		
		macStringPtr.setLengthByte((byte)macStringPtrSize);
		macStringPtr.setScript(srcScriptCode[0]);
		return srcScriptCode[0];
	}
	
	
}
