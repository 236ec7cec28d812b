package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.ApplicationServices;

/** 
 * JDirect class providing Java access to MRJ API.
 */
public class FontFunctions extends Linker implements ApplicationServices {
	
	/**
	 * Keeps the instance created below referenced while the class is loaded.
	 */
	private static Object linkage; 

	static {
		// Runs the Linker base constructor once, at class initialization.
		linkage = new FontFunctions();
	}
	
	private FontFunctions() {
	}

/* SInt16 fontNum */
/* SInt8 * name */

	public static native void GetFontName( short fontNum, byte name[] );

/* ConstStr255Param name */
/* SInt16 * fontNum */

	public static native void GetFNum( byte  name[], short fontNum[] );

	public static native short GetDefFontSize() ;

}
