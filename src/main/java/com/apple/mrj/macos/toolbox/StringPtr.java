/*
 * A Pascal string in a byte buffer: byte 0 holds the length (read as 0–255) and the characters
 * follow. A script code is kept beside it for conversion to and from Java strings. Constructors
 * build the buffer from a size, a converted String, another StringPtr or raw bytes, and setString
 * and asString go through TranslateString with that script. Drawing, measuring, comparison and
 * case routines hand the bytes to generated QuickDraw and text functions.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.macos.generated.QuickdrawTextFunctions;
import com.apple.mrj.macos.generated.StringCompareFunctions;
import com.apple.mrj.macos.generated.TextUtilFunctions;
import com.apple.mrj.macos.generated.TypesFunctions;

public class StringPtr extends ByteArrayStruct
{
    private short scriptCode;

    {
        // Runs once per construction, right after the superclass constructor and before any
        // StringPtr constructor body, so a constructor that sets no script keeps the system font
        // script.
        scriptCode = TextUtilities.SystemFontScript;
    }
    
    public StringPtr(int maxLen)
    {
        // Sizes above 256 are capped, which is enough for a length byte and 255 characters.
        super(maxLen > 256 ? 256 : maxLen);
    }
    
    public StringPtr(String value)
    {
        this(TranslateString.asPascalBytes(value));
    }
    
    public StringPtr(String value, boolean encodeUnicode)
    {
        // The script array here is discarded, so scriptCode stays at its default.
        this(TranslateString.asPascalBytes(value, new short[]{0},
          encodeUnicode));
    }
    
    public StringPtr(String value, short[] script, boolean encodeUnicode)
    {
        this(TranslateString.asPascalBytes(value, script, encodeUnicode));
        // Read after conversion, so the stored script is whatever script[0] holds once
        // asPascalBytes returns.
        scriptCode = script[0];
    }
   
    /**
     * <P>The caller is responsible for making sure maxLen is big enough.
     */
    protected StringPtr(String value, int maxLen, boolean unicode)
    {
        this(maxLen);
        
        setString(value, unicode);
    }

    /**
     * <P>The caller is responsible for making sure maxLen is big enough.
     */
    protected StringPtr(String value, short[] script, int maxLen, boolean unicode)
    {
        this(maxLen);
        
        scriptCode = TranslateString.setStringPtr(
          this, value, script, unicode);
    }

    protected StringPtr(StringPtr source, int maxLen)
    {
        // The buffer must hold the length byte and every character; for a source of length 3 and
        // maxLen 2 it gets 4 bytes, and the copy takes those 4.
        this(Math.max(maxLen, source.length() + 1));
        
        System.arraycopy(source.bytes, 0, bytes, 0, source.length() + 1);
        scriptCode = source.scriptCode;
    }

    public StringPtr(byte[] rawFormat)
    {
        // Calls super directly, so unlike StringPtr(int) the size is not capped at 256.
        super(rawFormat.length);
        setBytesAt(0, rawFormat);
    }

    public final int length()
    {
        // Masking keeps lengths above 127 positive, so byte 0xC8 reads as 200.
        return bytes[0] & 0xFF;
    }
    
    public final void setLengthByte(byte value)
    {
        getArray()[0] = value;
    }
    
    public final void putByteAt(int at, byte value)
    {
        // Writes one byte without changing the length byte.
        getArray()[at] = value;
    }
    
    public void setScript(short script)
    {
        scriptCode = script;
    }
    
    public short getScript()
    {
        return scriptCode;
    }
    
    public final String asString()
    {
        // Characters start at index 1, after the length byte, and end at length + 1.
        return TranslateString.asString(bytes, (short) 1,
          (short) (length() + 1), scriptCode);
    }
    
    public final String toString()
    {
        return asString();
    }
    
    public final void setString(String value, boolean unicode)
    {
        scriptCode =
          TranslateString.setStringPtr(this, value, unicode);
    }

    public void draw()
    {
        QuickdrawTextFunctions.DrawString(bytes);
    }
    
    public void debugStr()
    {
        TypesFunctions.DebugStr(bytes);
    }
    
    public int width()
    {
        return QuickdrawTextFunctions.StringWidth(bytes);
    }
    
    public boolean equalString(Str255 other, boolean caseSensitive, boolean diacSensitive)
    {
        return StringCompareFunctions.EqualString(getBytes(), other.getBytes(),
          caseSensitive, diacSensitive);
    }
    
    public short identicalString(Str255 other, Handle string)
    {
        return StringCompareFunctions.IdenticalString(getBytes(),
            other.getBytes(), string.getHandle());
    }
    
    public short stringOrder(Str255 other, short aScript, short bScript, short aLang, short bLang)
    {
        return StringCompareFunctions.StringOrder(getBytes(),
            other.getBytes(), aScript, bScript, aLang, bLang);
    }
    
    public short relString(Str255 other, boolean caseSensitive, boolean diacSensitive)
    {
        return StringCompareFunctions.RelString(getBytes(), other.getBytes(),
            caseSensitive, diacSensitive);
    }
    
    public short compareString(Str255 other, Handle intlHandle)
    {
        return StringCompareFunctions.CompareString(getBytes(), other.getBytes(),
            intlHandle.getHandle());
    }
    
    public void upperString(boolean diaFlag)
    {
        TextUtilFunctions.UpperString(getArray(), diaFlag);
    }
    
    /**
     * <P>The byte array is both an input and an output, so the live
     * array is passed.
     */
    public short truncString(short maxWidth, short truncWhere)
    {
        return QuickdrawTextFunctions.TruncString(maxWidth, getArray(), truncWhere);
    }
}
