package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.CoreServices;

/** 
 * JDirect class providing Java access to MRJ API.
 */
public class GestaltFunctions extends Linker implements CoreServices {

	/**
	 * Keeps the single instance from the static initializer referenced while the class is loaded.
	 */
	private static Object linkage; 

	static {
		// The Linker base constructor runs here once, before any native call of this class.
		linkage = new GestaltFunctions();
	}
	
	/**
	 * Private so no other instance can be made.
	 */
	private GestaltFunctions() {
	}

/* OSType selector */
/* SInt32 * response */

	public static native short Gestalt( int selector, int response[] ) ;

/* GestaltSelectorFunctionUPP NewSelectorFunctionUPP(GestaltSelectorFunctionProcPtr userRoutine) */

	public static native int NewSelectorFunctionUPP( int arg1 );

/* void DisposeSelectorFunctionUPP(GestaltSelectorFunctionUPP userUPP) */

	public static native void DisposeSelectorFunctionUPP( int userUPP );
}
