/*
 * Binds Carbon Event Manager routines as static natives, passing refs as ints and times as doubles
 * in seconds. Handlers and timers are installed with raw routine pointers, so a caller first
 * builds an EventHandlerClosureUPP or EventLoopTimerClosureUPP and passes its getProc(). Results
 * the Toolbox creates come back through int arrays that the caller supplies.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Carbon Event Manager calls bound as static natives. EventRefs, targets, handler refs and timers
 * travel as ints; EventTime is a double in seconds.
 */
public class CarbonEventFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new CarbonEventFunctions();

	/**
	 * Private, so only the linkage field ever creates an instance.
	 */
	private CarbonEventFunctions() {}

	// events
	public static native int CreateEvent(int inAllocator, int inClassID, int kind, double when, int flags, int[] outEvent);

	public static native int CopyEvent(int inOther);

	public static native int RetainEvent(int inEvent);

	public static native void ReleaseEvent(int inEvent);

	public static native int GetEventClass(int inEvent);

	public static native int GetEventKind(int inEvent);

	public static native double GetEventTime(int inEvent);

	public static native double GetCurrentEventTime();

	/**
	 * inBufferSize tells the native side how much of ioBuffer it may fill; the size actually found
	 * comes back through outActualSize.
	 */
	public static native int GetEventParameter(int inEvent, int inName, int inDesiredType, int[] outActualType, int inBufferSize, int[] outActualSize, byte[] ioBuffer);

	public static native int SetEventParameter(int inEvent, int inName, int inType, int inSize, byte[] inDataPtr);

	public static native boolean ConvertEventRefToEventRecord(int inEvent, byte[] outEvent);

	// queues and loops
	public static native int GetMainEventQueue();

	public static native int PostEventToQueue(int inQueue, int inEvent, short inPriority);

	public static native int GetMainEventLoop();

	/**
	 * inFireDelay and inInterval are in seconds; inTimerProc is the routine pointer taken from a
	 * timer UPP.
	 */
	public static native int InstallEventLoopTimer(int inEventLoop, double inFireDelay, double inInterval, int inTimerProc, int inTimerData, int[] outTimer);

	public static native int SetEventLoopTimerNextFireTime(int inTimer, double inNextFire);

	public static native int RemoveEventLoopTimer(int inTimer);

	// targets and handlers
	public static native int GetApplicationEventTarget();

	public static int GetWindowEventTarget(WindowPtrOpaque inWindow) {
		// Unwraps the opaque window to its pointer; a null inWindow throws NullPointerException
		// before any native call is made.
		return GetWindowEventTarget(inWindow.getPointer());
	}

	public static native int GetWindowEventTarget(int inWindow);

	public static int GetControlEventTarget(ControlRefOpaque inControl) {
		return GetControlEventTarget(inControl.getPointer());
	}

	public static native int GetControlEventTarget(int inControl);

	public static int GetMenuEventTarget(MenuHandleOpaque inMenu) {
		return GetMenuEventTarget(inMenu.getPointer());
	}

	public static native int GetMenuEventTarget(int inMenu);

	/**
	 * inList packs inNumTypes EventTypeSpecStruct records of 8 bytes each, so two types need a
	 * 16-byte array; outRef receives the ref that is later given to RemoveEventHandler.
	 */
	public static native int InstallEventHandler(int inTarget, int inHandler, int inNumTypes, byte[] inList, int inUserData, int[] outRef);

	public static native int AddEventTypesToHandler(int inHandlerRef, int inNumTypes, byte[] inList);

	public static native int RemoveEventHandler(int inHandlerRef);

	public static native int SendEventToEventTarget(int inEvent, int inTarget);

	// mouse
	public static native int TrackMouseLocation(int inPort, byte[] outPt, short[] outResult);

	public static native int CallNextEventHandler(int inCallRef, int inEvent);
}
