/*
 * Java entry points for the native date and time text routines. They parse text into a long date
 * record through a shared cache, and they format dates and times into byte-array strings. Struct
 * arguments are unwrapped to byte arrays and forwarded to the native overloads.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.InterfaceLib;

/**
 * DateTimeUtilFunctions is a collection of Java wrappers for C functions 
 * contained in the InterfaceLib library.
 * </p>
 *
 */
public class DateTimeUtilFunctions implements InterfaceLib 
{
	/**
	 * The constructor is private: the class only holds static calls.
	 */
	private DateTimeUtilFunctions() { }
	
	/**
	 * InitDateCache prepares the DateCacheRecordStruct that StringToDate and StringToTime both
	 * take, so one initialized cache can serve repeated parses.
	 */
	public static short InitDateCache(DateCacheRecordStruct theCache) { return InitDateCache(theCache.getByteArray()); }; 
	public static native short InitDateCache(byte theCache[]);
	/**
	 * textPtr is a raw address covering textLen bytes, not a Java array. lengthUsed reports how
	 * many bytes the parse consumed, and the result goes into longDate's bytes.
	 */
	public static short StringToDate(int textPtr, int textLen, DateCacheRecordStruct theCache, int[] lengthUsed, LongDateRecStruct longDate) { return StringToDate(textPtr, textLen, theCache.getByteArray(), NonNullArray.assert__4(lengthUsed), longDate.getByteArray()); }; 
	public static native short StringToDate(int textPtr, int textLen, byte theCache[], int lengthUsed[], byte longDate[]);
	public static short StringToTime(int textPtr, int textLen, DateCacheRecordStruct theCache, int[] lengthUsed, LongDateRecStruct longDate) { return StringToTime(textPtr, textLen, theCache.getByteArray(), NonNullArray.assert__4(lengthUsed), longDate.getByteArray()); }; 
	public static native short StringToTime(int textPtr, int textLen, byte theCache[], int lengthUsed[], byte longDate[]);
	/**
	 * The IU*PString forms take a plain int date and have no wrapper. The IUL forms below take a
	 * LongDateTimeStruct and check the result array with NonNullArray.
	 */
	public static native void IUDatePString(int date, byte longFlag, byte resultString[], int intlHandle);
	public static native void IUTimePString(int time, boolean wantSeconds, byte resultString[], int intlHandle);
	public static void IULDateString(LongDateTimeStruct dateTime, byte longFlag, byte result[], int intlHandle) { IULDateString(dateTime.getByteArray(), longFlag, NonNullArray.assert_(result), intlHandle); }; 
	public static native void IULDateString(byte dateTime[], byte longFlag, byte result[], int intlHandle);
	public static void IULTimeString(LongDateTimeStruct dateTime, boolean wantSeconds, byte result[], int intlHandle) { IULTimeString(dateTime.getByteArray(), wantSeconds, NonNullArray.assert_(result), intlHandle); }; 
	public static native void IULTimeString(byte dateTime[], boolean wantSeconds, byte result[], int intlHandle);

}
