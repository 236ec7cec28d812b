package com.apple.MacOS;

import com.apple.memory.ByteObject;

public class StringPtr extends ByteObject {

	/**
	 * One length byte plus at most 255 characters, so larger requests are capped at 256 bytes.
	 */
	public StringPtr(int len)
	{
		super(len > 256 ? 256 : len);
	}

/* Make a copy of the string data. */

	public StringPtr(String s)
	{
		// The buffer is sized by the translated Pascal bytes, so the 256-byte cap of the int
		// constructor does not apply here.
		this(TranslateString.asPascalBytes(s));
	}

/* Make a copy of the string data. */
	
	protected StringPtr(String s, int len)
	{
		this(len);
		
		setString(s);
	}
	
	protected StringPtr(StringPtr s, int len)
	{
		this(len);
		
		int n = Math.min(len - 1, s.length());
		setBytesAt(0, n + 1, s.bytes);
		bytes[0] = (byte) n;
	}
	
	public StringPtr(byte[] s)
	{
		super(s);
	}

/**
 * The length of the string, as stored in its first byte
 * (as per the definition of a Str255 data type).
 * @return The number of characters in this string
 */
	
	public final int length()
	{
		// The mask is needed because Java bytes are signed. Without it, a stored length of 200
		// reads back as -56.
		return bytes[0] & 0xFF;
	}

/**
 * Sets the script to number to be used to convert the string 
 * of bytes to Java characters (unicode). 
 * The default script is the system font script.
 * @param fontScriptNumber The script number
 * @see #getScript
 */
	
	public void setScript(short fontScriptNumber)
	{
		scriptCode = fontScriptNumber;
	}

/**
 * Returns the script number being used for the conversion of the
 * string of bytes to Java characters.
 * @return The script number being used
 * @see #setScript
 */

	public short getScript()
	{
		return scriptCode;
	}

/**
 * Returns a String representation of the StringPtr.
 * @return Java String presentation of the Str255 data.
 */

	public final String asString()
	{
		// Skips the length byte. For {3,'a','b','c'} the range runs from index 1 up to 4 and is
		// decoded with the current script code.
		return TranslateString.asString(bytes, (short)1, (short)((bytes[0] & 0xFF)+1), scriptCode);
	}

/**
 * Returns a String representation of the StringPtr.
 * @return Java String presentation of the Str255 data.
 */

	public final String toString()
	{
		return asString();
	}

/* Make a copy of the string data. */
	
	public final void setString(String s)
	{
		// Records the script the translator used, so that asString later decodes with the same
		// script.
		scriptCode = TranslateString.setStringPtr(this, s);
	}

	/**
	 * The native routines here take the whole buffer, length byte included, as a Pascal string.
	 */
	public void Draw()
	{
		DrawString(bytes);
	}
	
	public void DebugStr()
	{
		DebugStr(bytes);
	}
	
	public int Width()
	{
		return StringWidth(bytes);
	}
	
	public boolean EqualString(Str255 s2, boolean diac, boolean cas)
	{
		return EqualString(getBytes(), s2.getBytes(), cas, diac);
	}

	public short IdenticalString(Str255 s2, Handle intlHandle)
	{
		return IUEqualPString(getBytes(), s2.getBytes(), intlHandle.getHandle());
	}
	
	public short StringOrder(Str255 s2, short tScript, short t2Script, short tlang, short t2lang)
	{
		return IUStringOrder(getBytes(), s2.getBytes(), tScript, t2Script, tlang, t2lang);
	}
	
	public short RelString(Str255 s2, boolean caseSens, boolean diacSens)
	{
		return RelString(getBytes(), s2.getBytes(), caseSens, diacSens);
	}
	
	public short CompareString(Str255 s2, Handle h)
	{
		return IUCompPString(getBytes(), s2.getBytes(), h.getHandle());
	}
	
	public void UpperString(boolean diacSens)
	{
		UpperString(getBytes(), diacSens);
	}
	
	public short TruncString(short width, short truncationCode)
	{
		return TruncString(width, getBytes(), truncationCode);
	}
	
	/**
	 * Conversion uses the system font script until setScript or setString runs.
	 */
	private short scriptCode = ScriptConstants.SystemFontScript;
	
	private static native void DrawString(byte[] theStr);
	private static native void DebugStr(byte[] str);
	private static native short StringWidth(byte[] theStr);
	private static native boolean EqualString(byte[] str1, byte[] str2, boolean caseSens, boolean diacSens);
	private static native short IUCompPString(byte[] s1, byte[] s2, int h);
	private static native short IUEqualPString(byte[] s1, byte[] s2, int h);
	private static native short IUEqualString(byte[] s1, byte[] s2);
	private static native short IUCompString(byte[] s1, byte[] s2);
	private static native short IUStringOrder(byte[] s1, byte[] s2, short tScript, short t2Script, short tlang, short t2lang);
	private static native short RelString(byte[] s1, byte[] s2, boolean caseSens, boolean diacSens);
	private static native void UpperString(byte[] s, boolean diacSens);
	private static native short TruncString(short width, byte[] theStr, short truncationCode);
	
	static private String[] kNativeLibraryNames =
		com.apple.MacOS.MacOSLibraries.kInterfaceLibNames;
}
