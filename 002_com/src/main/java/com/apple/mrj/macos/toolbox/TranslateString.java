/*
 * Converts Java text to Mac script-encoded bytes and back, in plain, C-style (zero-terminated) and
 * Pascal (length-prefixed) layouts. Every encoding path funnels into the six-argument toBytes.
 * That method packs the locale's country and language codes, maps them to Mac language and region
 * codes, and then runs the native converter. Decoding goes through ConvertMacintoshCodeToUnicodes
 * with a worst-case buffer of three chars per byte. A one-element script array is the channel by
 * which a caller passes a script code in and reads the chosen script back.
 */
package com.apple.mrj.macos.toolbox;

import java.util.Locale;

// Converts between Java strings and Mac script-encoded bytes.

public class TranslateString
{
	public static byte [] asBytes (String s) {
		byte [] result;
		if (s == null)
			result = new byte [0];
		else
			result = asBytes (s.toCharArray ());
		return result;
	}

	/**
	 * Converts into a scratch buffer sized at three bytes per char, then copies only the bytes
	 * reported written; two chars get a 6-byte buffer.
	 */
	public static byte [] asBytes (char [] chars) {
		byte [] tempResult = new byte [chars.length * 3];
		int count;
		count = toBytes (chars, tempResult, 0);
		byte [] result = new byte [count];
		for (int i = 0; i < count; i++)
			result [i] = tempResult [i];
		return result;
	}

	/**
	 * Same as asBytes but adds a zero byte after the text, so 4 converted bytes yield a 5-byte
	 * array ending in 0.
	 */
	public static byte [] asCBytes (char [] chars) {
		byte [] tempResult = new byte [chars.length * 3 + 1];
		int count;
		count = toBytes (chars, tempResult, 0);
		byte [] result = new byte [count + 1];
		for (int i = 0; i < count; i++)
			result [i] = tempResult [i];
		result [count] = 0;
		return result;
	}

	public static int toBytes (char [] chars, byte [] result, int offset) {
		short [] script = new short [1];
		// The -0x80 value is the one toBytes tests for when no locale is given, so this overload
		// always falls back to the default locale.
		script [0] = -0x80;
		return toBytes (chars, result, offset, Locale.getDefault(),
		script, false);
	}

	public static int toBytes (char [] chars, byte [] result, int offset,
				   Locale loc, short [] script, boolean lossy) {
		char [] jLanguage = new char[1];
		jLanguage [0] = 0x2a2a;
		char [] jRegion = new char[1];
		jRegion [0] = 0x2a2a;
		short [] macLanguage = new short[1]; macLanguage[0] = -0x80;
		short [] macRegion = new short[1]; macRegion[0] = -0x80;
		String nameString;
		// When loc is null but the caller already set a script, the locale lookup is skipped and
		// macLanguage and macRegion stay -0x80, so the script alone drives conversion.
		if (loc == null && script[0] == -0x80) {
			loc = Locale.getDefault();
		}
		if (loc != null) {
			nameString = loc.getCountry();
			// Two characters are packed into one char, so country "US" gives 85*256+83 = 21843.
			if (nameString.length() >= 2) {
				jRegion[0] = (char) (nameString.charAt (0) * 256 +
					nameString.charAt (1));
			}
			nameString = loc.getLanguage();
			if (nameString.length () >= 2) {
				jLanguage[0] = (char) (nameString.charAt (0) * 256 +
					nameString.charAt (1));
			}
			ConvertMacAndUnicode.MapOSLocaleInfo (macLanguage, macRegion, jRegion, jLanguage, false);
		}
		// Lengths and offset are narrowed to short, so a 40000-char input is passed as -25536; the
		// buffer length is first capped at Short.MAX_VALUE. The
		// script array is also handed to the call, and callers read the script back from it
		// afterwards.
		int count = ConvertMacAndUnicode.ConvertUnicodeToMacRegionalText 
			(chars, (short) chars.length, result, (short) Math.min (result.length, Short.MAX_VALUE), (short) offset,
			 macLanguage[0], macRegion[0], script, lossy);
		return count;
	}

        public static String asString (byte [] bytes, short offset, short count, short script) {
                if (count > bytes.length)
                        count = (short) bytes.length;
                // Here count acts as an end position, not a length: bytes of length 10, offset 2
                // and count 20 clamp to 10, leaving 8 bytes to convert into a 24-char buffer.
                int compCount = count - (int) offset;
                if (compCount <= 0)
                        return new String ();
                char [] buffer = new char [compCount * 3];  // worst case
                int actualCount = ConvertMacAndUnicode.ConvertMacintoshCodeToUnicodes (buffer,
                        (short) buffer.length, bytes, (short) count, (short) offset, script);
                String result = new String (buffer, 0, actualCount);
                return result;
        }

	public static String pascalByteArrayToString (byte [] pascalArray) {
		// Masking with 0xFF reads a length byte of 200 as 200, not -56; an empty array throws
		// ArrayIndexOutOfBoundsException.
		int length = pascalArray [0] & 0xFF;
		if (pascalArray.length - 1 < length)
			length = pascalArray.length - 1;		
		char[] text = new char [length * 3];
		// Passing length + 1 as the count with offset 1 follows the end-position convention of
		// asString and skips the length byte.
		int count = ConvertMacAndUnicode.ConvertMacintoshCodeToUnicodes (
			text, (short) text.length, pascalArray, (short)(length + 1), (short) 1,
			TextUtilities.SystemFontScript);
		String result = new String (text, 0, count);
		return result;
	}

	public static String asString (byte [] bytes, short offset, short count) {
		return asString (bytes, offset, count, TextUtilities.SystemFontScript);
	}

        public static Ptr asPtr (String theString) {
                byte[] tempArray = asBytes(theString);
                return new Ptr(tempArray);
        }
	// 	Pascal-strings ...

        public static byte [] asPascalBytes (StringPtr s) {
                byte [] result;
                if (s == null) {
                        // A null StringPtr becomes a Pascal string with a zero length byte.
                        result = new byte [1];
                        result [0] = 0;
                }
                else
                        result = s.getBytes ();
                return result;
        }

	public static byte[] asPascalBytes(String theString) {
		short [] jScript = new short [1];
		jScript [0] = -0x80;
		return asPascalBytes (theString, jScript, false);
	}

	public static byte[] asPascalBytes(String theString, 
				short [] jScript, boolean errorIfLossy) {
		if ((theString == null) || (theString.length() == 0)) {
			byte[] answer = new byte[1];
			answer[0] = 0;
			return answer;
		}

		int length = theString.length() * 3; // worst case
		// The buffer is capped so the count fits one length byte: a 100-char string would need 300
		// bytes but gets 255.
		if (length > 255)
			length = 255;

		byte [] bytes = new byte[length];
		Locale loc = Locale.getDefault();
		// The caller's script entry is reset to -0x80 before conversion, so any value it held is
		// ignored and replaced by what the converter reports.
		jScript [0] = -0x80;
		int result =
		toBytes (theString.toCharArray (), bytes, 0, loc,
							     jScript, errorIfLossy);
		if (result != -1) {
			byte theArray[] = new byte[result + 1];
			for (int i = 0; i < result; i++)
				theArray[i + 1] = bytes [i];
			// A count above 127 is stored as a negative byte, and readers recover it with & 0xFF.
			theArray[0] = (byte) result;
			return theArray;
		} else {
			// A result of -1 falls back to a plain byte copy of the string.
			return TEMPtoUnsignedCharArray(theString);
		}
	}
	// XXX - This should be private.
	static final byte[] TEMPtoUnsignedCharArray(String theString) {
		int length = theString.length();
		if (length > 254)
			length = 254;
		byte[] bytes = new byte[length];
		// This deprecated String.getBytes overload keeps only the low eight bits of each char.
		theString.getBytes(0, length, bytes, 0);
		byte theArray[] = new byte[length + 1];
		for (int i = 0; i < length; i++)
			theArray[i + 1] = bytes[i];
		theArray[0] = (byte)length;               // first position is length
		return theArray;
	}

	public static Ptr asPascalPtr (String theString) {
		byte[] tempArray = asPascalBytes(theString);
		return new Ptr(tempArray);
	}

	public static final short setStringPtr (StringPtr s, String x, boolean errorIfLossy) {
		return setStringPtr (s, x, (Locale) null, errorIfLossy);
	}

	public static final short setStringPtr (StringPtr s, String x, short [] jScript,
												boolean errorIfLossy) {
		// Text is written from index 1 of the StringPtr's array so index 0 can hold the length
		// byte; with a null locale, the default locale is used only if jScript[0] is -0x80.
		s.setLengthByte ( (byte) toBytes (x.toCharArray (), s.getArray (), 1, null,
							jScript, errorIfLossy));
		s.setScript (jScript [0]);
		return jScript [0];
	}

	public static final short setStringPtr (StringPtr s, String x, Locale loc,
							boolean errorIfLossy) {
		short [] jScript = new short[1];
		jScript [0] = -0x80;
		s.setLengthByte ((byte) toBytes (x.toCharArray (), s.getArray (), 1, loc,
							jScript, errorIfLossy));
		s.setScript (jScript [0]);
		return jScript [0];
	}

}
