/*
 * Binds Carbon date and time text routines: formatting seconds or LongDateTime values into Str255
 * strings, and parsing text into a LongDateRec. Struct wrappers are unwrapped to byte arrays, and
 * out values travel in caller-supplied arrays. Parsing needs a DateCacheRecord prepared by
 * InitDateCache before StringToDate or StringToTime uses it.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.CoreServices;

public class DateTimeUtilFunctions extends Linker implements CoreServices{
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new DateTimeUtilFunctions();

	private DateTimeUtilFunctions() {}
	
	/**
	 * dateTime is an unsigned seconds count in the Carbon call held in a signed Java int, so
	 * 3000000000 seconds is passed as -1294967296. result is a Str255 output buffer and needs 256
	 * bytes; intlParam is a raw handle.
	 */
	public static   native void DateString( int dateTime, byte longFlag
						, byte[]/*Str255*/ result, int intlParam)
	;
	
	public static   native void TimeString( int time, boolean wantSeconds
						, byte[]/*Str255*/ result, int intlParam)
	;
	
	/**
	 * The cast to ByteArrayStruct means the LongDateTimeStruct argument must be that subtype at
	 * run time, or a ClassCastException is thrown before any native code runs.
	 */
	public static  void LongDateString( LongDateTimeStruct dateTime, byte longFlag
						, byte[] result, int intlParam)
	{
		LongDateString(((ByteArrayStruct)dateTime).getArray(), longFlag, NonNullArray.assert_(result), intlParam);
	}
	
	public static   native void LongDateString( byte[]/*LongDateTime*/ dateTime, byte longFlag
						, byte[]/*Str255*/ result, int intlParam)
	;
	
	public static  void LongTimeString( LongDateTimeStruct dateTime, boolean wantSeconds
						, byte[] result, int intlParam)
	{
		LongTimeString(((ByteArrayStruct)dateTime).getArray(), wantSeconds, NonNullArray.assert_(result), intlParam);
	}
	
	public static   native void LongTimeString( byte[]/*LongDateTime*/ dateTime, boolean wantSeconds
						, byte[]/*Str255*/ result, int intlParam)
	;
	
	/**
	 * theCache is filled in place through its byte array; its short result code is worth checking
	 * before the record is used for parsing.
	 */
	public static  short InitDateCache( DateCacheRecordStruct theCache) {
		return InitDateCache(theCache.getArray());
	}
	
	public static   native short InitDateCache( byte[]/*DateCacheRecord*/ theCache);
	/**
	 * textPtr here is a raw address, while the overloads below take the text as an array. textLen
	 * counts bytes, so five chars in a char[] need textLen 10. lengthUsed[0] receives how many
	 * bytes were consumed, and dateTime is written through its byte array.
	 */
	public static  short StringToDate( int textPtr, int textLen, DateCacheRecordStruct theCache
						, int[] lengthUsed, LongDateRecStruct dateTime)
	{
		return StringToDate(textPtr, textLen, theCache.getArray(), NonNullArray.assert__4(lengthUsed), dateTime.getArray());
	}
	
	public static   native short StringToDate( int textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	/**
	 * Java selects among these by the array type of textPtr; each passes the array's storage as
	 * the text pointer, and textLen must not exceed the array's size in bytes.
	 */
	public static   native short StringToDate( byte[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToDate( short[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToDate( char[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToDate( int[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToDate( long[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToDate( float[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToDate( double[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	/**
	 * Takes the same arguments, following the same rules, as StringToDate. A caller parsing a date
	 * and then a time can skip lengthUsed[0] bytes between the two calls.
	 */
	public static  short StringToTime( int textPtr, int textLen, DateCacheRecordStruct theCache
						, int[] lengthUsed, LongDateRecStruct dateTime)
	{
		return StringToTime(textPtr, textLen, theCache.getArray(), NonNullArray.assert__4(lengthUsed), dateTime.getArray());
	}
	
	public static   native short StringToTime( int textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToTime( byte[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToTime( short[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToTime( char[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToTime( int[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToTime( long[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToTime( float[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

	public static   native short StringToTime( double[] textPtr, int textLen, byte[]/*DateCacheRecord*/ theCache
						, int[] lengthUsed, byte[]/*LongDateRec*/ dateTime)
	;

}
