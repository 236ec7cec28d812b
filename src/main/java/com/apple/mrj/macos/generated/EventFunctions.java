/*
 * Exposes Carbon event, keyboard and mouse routines to Java as static natives, bound through the
 * same Linker pattern as the other classes in this package. Struct arguments such as points and
 * event records cross as byte arrays. The non-native overloads take typed struct or opaque objects
 * and pass their byte array or pointer value to the matching native.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/** 
 * JDirect class providing Java access to MRJ API.
 */
public class EventFunctions extends Linker implements Carbon {

	private static Object linkage; 

	static {
		linkage = new EventFunctions();
	}
	
	private EventFunctions() {
	}

	/**
	 * Calls getArray on mouseLoc, so a null argument throws NullPointerException before the native
	 * call.
	 */
	public static void GetMouse( PointStruct mouseLoc ) {
		GetMouse( mouseLoc.getArray() );
	}
	
/* Point * mouseLoc */

	public static native void GetMouse( byte mouseLoc[] );

/* Boolean */

	public static native boolean Button() ;

/* Boolean */

	public static native boolean StillDown() ;

/* Boolean */

	public static native boolean WaitMouseUp() ;

/* UInt32 * deadKeyState; */

	public static native int KeyTranslate( int arg1, short arg2, int arg3[] );

	/**
	 * These overloads let a Java array fill the first pointer parameter in place of an address.
	 * The last argument is a one-element array for the UInt32 dead-key state pointer.
	 */
	public static native int KeyTranslate( byte arg1[], short arg2, int arg3[] );

	public static native int KeyTranslate( short arg1[], short arg2, int arg3[] );

	public static native int KeyTranslate( char arg1[], short arg2, int arg3[] );

	public static native int KeyTranslate( int arg1[], short arg2, int arg3[] );

	public static native int KeyTranslate( long arg1[], short arg2, int arg3[] );

	public static native int KeyTranslate( float arg1[], short arg2, int arg3[] );

	public static native int KeyTranslate( double arg1[], short arg2, int arg3[] );

/* UInt32 */

	public static native int GetCaretTime() ;

/* SInt32 */

	public static native int GetDblTime() ;

/* EventMask arg1 */
	public static native void SetEventMask( short arg1 ) ;

/* EventMask arg1 */
/* EventRecord * arg2 */

	public static boolean GetNextEvent(short arg1, EventRecordStruct arg2) {
		return GetNextEvent(arg1, arg2.getArray() );
	}
	
	public static native boolean GetNextEvent(short arg1, byte[] arg2);

/* EventMask arg1 */
/* EventRecord * arg2 */
/* SInt32 arg3 */
/* RgnHandle mouseRgn */

	public static boolean WaitNextEvent(short arg1, EventRecordStruct arg2, int arg3, RgnHandleOpaque arg4) {
		// A null arg4 becomes address 0, so the native call gets no mouse region. arg2 is not
		// checked, and a null there throws NullPointerException.
		return WaitNextEvent(arg1, arg2.getArray(), arg3, arg4 != null ? arg4.getPointer() : 0x0);
	}
	
	public	static native boolean WaitNextEvent( short	arg1, byte[] arg2, int arg3, int mouseRgn );

/* EventMask arg1 */
/* EventRecord * arg2 */

	public static boolean EventAvail( short arg1, EventRecordStruct arg2 ) {
		return EventAvail( arg1, arg2.getArray() );
	}
	
	public static native boolean EventAvail(	short arg1, byte arg2[] ) ;

/* EventMask arg1 */
/* EventMask arg2 */
	public static native void FlushEvents(short arg1, short arg2) ;

	public static void GetGlobalMouse( PointStruct arg1 ) {
		GetGlobalMouse( arg1.getArray() );
	}
	
/* Point * arg1 */
	public static native void GetGlobalMouse( byte arg1[] ) ;

	public static native int GetCurrentKeyModifiers() ;

/* Boolean */

	public static boolean IsCmdChar( EventRecordStruct anEvent, short test ) {
		return IsCmdChar( anEvent.getArray(), test );
	}
	
	public static native boolean IsCmdChar( byte arg1[], short test ) ;

	public static native int TickCount();
}
