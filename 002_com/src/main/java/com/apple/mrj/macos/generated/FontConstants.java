/*
 * Groups font constants as static finals in an interface, so any implementing class can use them
 * unqualified. It holds standard font numbers, mark character codes and font query selectors. It
 * also holds two parallel sets of font IDs with identical values, one typed short and one typed
 * int.
 */
package com.apple.mrj.macos.generated;

/**
* The interface that provides access to font-related constants.
*/
public interface FontConstants {
    /* common standard font numbers */
	public static final short systemFont	= 0; 	
	public static final short applFont 	= 1;	
	/**
	 * Shares the value 1 with applFont, so code that compares font numbers cannot tell the two
	 * apart.
	 */
	public static final short kPlatformDefaultGuiFontID = 1;
		
	/* Mark characters */
	public static final int		commandMark		= 0x11;
	public static final int 	checkMark		 	= 0x12;
	public static final int 	diamondMark		= 0x13;
	public static final int 	appleMark	 	= 0x14;

	/* Font querying constants */
	public static final int		propFont 	= 0x9000;
	public static final int 	prpFntH	 	= 0x9001;
	public static final int 	prpFntW	 	= 0x9002;
	/**
	 * Equals prpFntH | prpFntW (0x9001 | 0x9002 = 0x9003); the group that starts at fixedFont
	 * follows the same low-bit pattern, with 0xB001 | 0xB002 = 0xB003.
	 */
	public static final int 	prpFntHW		= 0x9003;
	public static final int 	fixedFont		 	= 0xB000;
	public static final int 	fxdFntH		= 0xB001;
	public static final int	fxdFntW 		= 0xB002;
	public static final int	fxdFntHW		= 0xB003;
	public static final int	fontWid		= 0xACB0;

	/**
	 * These short IDs match the int constants further down value for value, so a change to one set
	 * must be copied to the other.
	 */
	public static final short	kFontIDNewYork			= 2;
	public static final short	kFontIDGeneva			= 3;
	public static final short	kFontIDMonaco			= 4;
	public static final short	kFontIDVenice			= 5;
	public static final short	kFontIDLondon			= 6;
	public static final short	kFontIDAthens			= 7;
	public static final short	kFontIDSanFrancisco		= 8;
	public static final short	kFontIDToronto			= 9;
	/**
	 * Numbering skips 10 here and jumps from 12 to 20 below, so the IDs are not a contiguous range
	 * and cannot be found by offset from the first one.
	 */
	public static final short	kFontIDCairo			= 11;
	public static final short	kFontIDLosAngeles		= 12;
	public static final short	kFontIDTimes			= 20;
	public static final short	kFontIDHelvetica		= 21;
	public static final short	kFontIDCourier			= 22;
	public static final short	kFontIDSymbol			= 23;
	public static final short	kFontIDMobile			= 24;

	public static final int newYork=2;
	public static final int geneva=3;
	public static final int monaco=4;
	public static final int venice=5;
	public static final int london=6;
	public static final int athens=7;
	public static final int sanFran=8;
	public static final int toronto=9;
	public static final int cairo=11;
	public static final int losAngeles=12;
	public static final int times=20;
	public static final int helvetica=21;
	public static final int courier=22;
	public static final int symbol=23;
	public static final int mobile=24;
}
