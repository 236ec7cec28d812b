/*
 * Holds a Pascal-style string in a 256-byte buffer, 255 characters plus one more byte, and runs
 * native string routines on it. Each method hands the array from getBytes() to a native call that
 * fills or reads it: indexed resource strings, date and time text, and number conversion.
 */
package com.apple.MacOS;

public class Str255
extends StringPtr
{
	public Str255()
	{
		super(255+1);
	}
	
	public Str255(String str)
	{
		super(str, 255+1);
	}
	
	public void GetIndString(short id, short index)
	{
		GetIndString(getBytes(), id, index);
	}
	
	///
	// International Utilities Methods
	
	// this is a standard date string, not a null-terminated date string
	public void DateString(int dateTime, byte longFlag, Handle intlHandle) {
		// intlHandle must not be null, because getHandle() is called on it.
		IUDatePString(dateTime, longFlag, getBytes(), intlHandle.getHandle());
	}
	
	// this is a standard time string, not a null-terminated time string
	public void TimeString(int dateTime, boolean secs, Handle intlHandle) {
		IUTimePString(dateTime, secs, getBytes(), intlHandle.getHandle());
	}
	
	public void LongDateString(LongDateTime lDateTime, byte longFlag, Handle intlHandle) {
		IULDateString(lDateTime, longFlag, getBytes(), intlHandle.getHandle());
	}
	
	public void LongTimeString(LongDateTime lDateTime, boolean secs, Handle intlHandle) {
		IULTimeString(lDateTime, secs, getBytes(), intlHandle.getHandle());
	}
	
	///
	// String conversion methods
	
	public void NumToString(int number) {
		// Converts number to text in the array from getBytes().
		NumToString(number, getBytes());
	}
	
	public int StringToNum() {
		// The native call stores the parsed value here, so 0 comes back if it writes nothing.
		int[] number = { 0 };
		
		StringToNum(getBytes(), number);
		
		return number[0];
	}
	
	public short StringToFormatRec(NumberParts numParts, NumFormatStringRec formatRec) {
		// Returns the native short result directly, without passing it to CheckResult.
		return StringToFormatRec(getBytes(), numParts, formatRec);
	}
	
	///
	// Native methods
	
	private native static void GetIndString(byte[] str255, short id, short index);
	
	private native static void StringToNum(byte[] str255, int[] number);
	
	private native static void NumToString(int number, byte[] str255);
	
	private native static short StringToFormatRec(byte[] str255, NumberParts numParts, NumFormatStringRec formatRec);
	
	// string conversions
	private native static void IUDateString(int dateTime, byte longFlag, byte[] str255);
	
	private native static void IUTimeString(int dateTime, boolean secs, byte[] str255);
	
	private native static void IUDatePString(int dateTime, byte longFlag, byte[] str255, int intlHandle);
	
	private native static void IUTimePString(int dateTime, boolean secs, byte[] str255, int intlHandle);
	
	private native static void IULDateString(LongDateTime lDateTime, byte longFlag, byte[] str255, int intlHandle);
	
	private native static void IULTimeString(LongDateTime lDateTime, boolean secs, byte[] str255, int intlHandle);
}
