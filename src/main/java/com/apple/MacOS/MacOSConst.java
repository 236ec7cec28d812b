package com.apple.MacOS;

public abstract class MacOSConst
{
	/**
	 * Character codes the keyboard reports for the arrow keys.
	 */
	public static final byte kLeftArrow = 28;
	public static final byte kRightArrow = 29;
	public static final byte kUpArrow = 30;
	public static final byte kDownArrow = 31;
    /**
     * Evaluates to 15, the same bar size SetBounds uses.
     */
    public static final short kScrollBarWidth = 0x0010 - 1;
	
	//Stylized Text Constants
	// Font numbers
	public static final short systemFont			= 0;	// the system font
	/**
	 * Font family numbers passed wherever a font ID is expected.
	 */
	public static final short applFont				= 1;	// Application font
	public static final short newYork				= 2;
	public static final short geneva				= 3;
	public static final short monaco				= 4;
	public static final short venice				= 5;
	public static final short london				= 6;
	public static final short athens				= 7;
	public static final short sanFran				= 8;
	public static final short toronto				= 9;
	public static final short cairo					= 11;
	public static final short losAngeles			= 12;
	public static final short times					= 20;
	public static final short helvetica				= 21;
	public static final short courier				= 22;
	public static final short symbol				= 23;
	public static final short mobile				= 24;

	// Special Macintosh-only Chars in Font using Font Manager Data
	public static final short commandMark			= 17;   // Mac 'Cloverleaf'character
	public static final short checkMark				= 18;   // Mac check mark character
	public static final short diamondMark			= 19;   // Mac 'Filled Diamond' character

	// Text style bits; combine them by adding, e.g. bold + condense.
	public static final short normal				= 0x0000;
	/**
	 * Each style is one bit, so sums combine them, e.g. bold + italic = 3.
	 */
	public static final short bold					= (normal + (1 << 0));
	public static final short italic				= (normal + (1 << 1));
	public static final short underline				= (normal + (1 << 2));
	public static final short outline				= (normal + (1 << 3));
	public static final short shadow				= (normal + (1 << 4));
	public static final short condense				= (normal + (1 << 5));
	public static final short extend				= (normal + (1 << 6));
}
