/*
 * Binds Apple Event Manager routines as static natives and adds overloads that unpack Java
 * objects: AppleEventStruct records go through getArray(), and handler UPPs go through getProc().
 * Each wrapper converts its arguments, calls the native overload of the same name and returns that
 * overload's short result unchanged.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Apple Event Manager calls bound as static natives. Apple events travel as their AEDesc records;
 * handlers as UPPs.
 */
public class AppleEventFunctions extends Linker implements Carbon {
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new AppleEventFunctions();

	/**
	 * Private, so the static linkage field holds the only instance.
	 */
	private AppleEventFunctions() {}

	public static short AEInstallEventHandler(int theAEEventClass, int theAEEventID, AEEventHandlerClosureUPP handler, int handlerRefcon, boolean isSysHandler) {
		// A null handler passes 0 as the routine pointer; the other arguments pass through
		// untouched.
		return AEInstallEventHandler(theAEEventClass, theAEEventID, (handler != null ? handler.getProc() : 0), handlerRefcon, isSysHandler);
	}

	public static native short AEInstallEventHandler(int theAEEventClass, int theAEEventID, int handler, int handlerRefcon, boolean isSysHandler);

	public static short AESend(AppleEventStruct theAppleEvent, AppleEventStruct reply, int sendMode, short sendPriority, int timeOutInTicks, byte[] idleProc, byte[] filterProc) {
		// Both records must be non-null because getArray() is called on each; idleProc and
		// filterProc already travel as raw byte arrays.
		return AESend(theAppleEvent.getArray(), reply.getArray(), sendMode, sendPriority, timeOutInTicks, idleProc, filterProc);
	}

	public static native short AESend(byte[]/*AppleEvent*/ theAppleEvent, byte[]/*AppleEvent*/ reply, int sendMode, short sendPriority, int timeOutInTicks, byte[] idleProc, byte[] filterProc);

	public static short AEGetTheCurrentEvent(AppleEventStruct theAppleEvent) {
		return AEGetTheCurrentEvent(theAppleEvent.getArray());
	}

	public static native short AEGetTheCurrentEvent(byte[]/*AppleEvent*/ theAppleEvent);

	public static short AESetTheCurrentEvent(AppleEventStruct theAppleEvent) {
		return AESetTheCurrentEvent(theAppleEvent.getArray());
	}

	public static native short AESetTheCurrentEvent(byte[]/*AppleEvent*/ theAppleEvent);

	public static short AESuspendTheCurrentEvent(AppleEventStruct theAppleEvent) {
		return AESuspendTheCurrentEvent(theAppleEvent.getArray());
	}

	public static native short AESuspendTheCurrentEvent(byte[]/*AppleEvent*/ theAppleEvent);

	public static short AEResumeTheCurrentEvent(AppleEventStruct theAppleEvent, AppleEventStruct reply, AEEventHandlerClosureUPP dispatcher, int handlerRefcon) {
		// A null dispatcher becomes 0, but theAppleEvent and reply are dereferenced, so neither
		// can be null.
		return AEResumeTheCurrentEvent(theAppleEvent.getArray(), reply.getArray(), (dispatcher != null ? dispatcher.getProc() : 0), handlerRefcon);
	}

	public static native short AEResumeTheCurrentEvent(byte[]/*AppleEvent*/ theAppleEvent, byte[]/*AppleEvent*/ reply, int dispatcher, int handlerRefcon);
}
