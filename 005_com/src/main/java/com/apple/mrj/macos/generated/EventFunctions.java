/*
 * Java entry points for the mouse, keyboard, clock and event-queue calls of the native library.
 * The event calls unwrap an EventRecordStruct to its byte array, which the native side reads or
 * fills, and they return a boolean. Most of the other calls are bare natives that take or return
 * primitives.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.InterfaceLib;

/**
 * EventFunctions is a collection of Java wrappers for C functions 
 * contained in the InterfaceLib library.
 * </p>
 *
 */
public class EventFunctions implements InterfaceLib 
{
	private EventFunctions() { }
	
	/**
	 * GetMouse hands PointStruct's byte array to native code, whereas the control calls pass a
	 * point as the int from getValue.
	 */
	public static void GetMouse(PointStruct mouseLoc) { GetMouse(mouseLoc.getByteArray()); }; 
	public static native void GetMouse(byte mouseLoc[]);
	public static native boolean Button();
	public static native boolean StillDown();
	public static native boolean WaitMouseUp();
	public static native int TickCount();
	/**
	 * state is an int array so the native call can update it and the same array can be passed to
	 * the next KeyTranslate call. transData comes either as a raw address or as a byte array.
	 */
	public static native int KeyTranslate(int transData, short keycode, int[] state);
	public static native int KeyTranslate(byte transData[], short keycode, int[] state);
	public static native int GetCaretTime();
	public static native void GetKeys(byte theKeys[]);
	public static native int GetDblTime();
	public static native void SetEventMask(short theMask);
	public static boolean GetNextEvent(short eventMask, EventRecordStruct theEvent) { return GetNextEvent(eventMask, theEvent.getByteArray()); }; 
	public static native boolean GetNextEvent(short eventMask, byte theEvent[]);
	/**
	 * A null mouseRegion is sent as 0, so only theEvent must be non-null; sleep is passed as an
	 * int.
	 */
	public static boolean WaitNextEvent(short eventMask, EventRecordStruct theEvent, int sleep, MacRegionStruct mouseRegion) { return WaitNextEvent(eventMask, theEvent.getByteArray(), sleep, mouseRegion != null ? mouseRegion.getHandle() : 0); }; 
	public static native boolean WaitNextEvent(short eventMask, byte theEvent[], int sleep, int mouseRegion);
	public static boolean EventAvail(short eventMask, EventRecordStruct theEvent) { return EventAvail(eventMask, theEvent.getByteArray()); }; 
	public static native boolean EventAvail(short eventMask, byte theEvent[]);
	public static boolean OSEventAvail(short mask, EventRecordStruct theEvent) { return OSEventAvail(mask, theEvent.getByteArray()); }; 
	public static native boolean OSEventAvail(short mask, byte theEvent[]);
	public static boolean GetOSEvent(short mask, EventRecordStruct theEvent) { return GetOSEvent(mask, theEvent.getByteArray()); }; 
	public static native boolean GetOSEvent(short mask, byte theEvent[]);
	public static native void FlushEvents(short whichMask, short stopMask);
	/**
	 * theEvent is dereferenced and theWindow is passed as a pointer, so neither may be null.
	 */
	public static void SystemClick(EventRecordStruct theEvent, GrafPortStruct theWindow) { SystemClick(theEvent.getByteArray(), theWindow.getPointer()); }; 
	public static native void SystemClick(byte theEvent[], int theWindow);
	public static native void SystemTask();

}
