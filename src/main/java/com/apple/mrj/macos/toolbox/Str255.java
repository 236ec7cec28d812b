/*
 * A fixed 256-byte Pascal string buffer, a length byte plus up to 255 characters, used as the
 * input or output of toolbox text, date, time and number routines. Each method passes getBytes()
 * to a generated function: the writers fill the buffer, and stringToNum reads it.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.DateTimeUtilFunctions;
import com.apple.mrj.macos.generated.LongDateTimeStruct;
import com.apple.mrj.macos.generated.NumFormatStringStruct;
import com.apple.mrj.macos.generated.NumberFormattingFunctions;
import com.apple.mrj.macos.generated.NumberPartsStruct;
import com.apple.mrj.macos.generated.TextUtilFunctions;

public class Str255 extends StringPtr
{
	public Str255()
	{
		super(256);
	}
	
	public Str255(String value)
	{
		// Same as the next constructor with unicode false.
		super(value, 256, false);
	}
	
	public Str255(String value, boolean unicode)
	{
		super(value, 256, unicode);
	}

	public void getIndString(short strings, short index)
	{
		// Writes entry index of string list strings into this buffer.
		TextUtilFunctions.GetIndString(getBytes(), strings, index);
	}

	public void dateString(int dateTime, byte longFlag, Handle intlHandle)
	{
		DateTimeUtilFunctions.DateString(
			dateTime, longFlag, getBytes(), intlHandle.getHandle());
	}
    
    public void timeString(int dateTime, boolean fSeconds, Handle intlHandle)
    {
        DateTimeUtilFunctions.TimeString(
            dateTime, fSeconds, getBytes(), intlHandle.getHandle());
    }

    public void longDateString(LongDateTimeStruct dateTime, byte longFlag, Handle intlHandle)
    {
        DateTimeUtilFunctions.LongDateString(
            dateTime, longFlag, getBytes(), intlHandle.getHandle());
    }
    
    public void longTimeString(LongDateTimeStruct dateTime, boolean fSeconds, Handle intlHandle)
    {
        DateTimeUtilFunctions.LongTimeString(
            dateTime, fSeconds, getBytes(), intlHandle.getHandle());
    }

	public void numToString(int theNum)
	{
		NumberFormattingFunctions.NumToString(theNum, getBytes());
	}

	public int stringToNum()
	{
		// One-element array that receives the converted number; it stays 0 if nothing is stored.
		int[] theNum = new int[]{0};

		NumberFormattingFunctions.StringToNum(getBytes(), theNum);

		return theNum[0];
	}

	public short stringToFormatRec(NumberPartsStruct where, NumFormatStringStruct how)
	{
		return NumberFormattingFunctions.StringToFormatRec(getBytes(), where, how);
	}
}
