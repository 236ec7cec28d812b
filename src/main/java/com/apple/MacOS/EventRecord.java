/*
 * Mirrors a 16-byte event record as five Java fields, which load and store copy to and from memory
 * at fixed offsets. The native queue calls take this object directly and fill its fields, and the
 * accessors and modifier tests then read those fields. WaitNextEvent, EventAvail and GetNextEvent
 * hold the shared lock while the native call runs. KeyTranslate keeps dead-key state in static
 * fields shared by every caller.
 */
package com.apple.MacOS;

import com.apple.memory.MemoryObject;
import com.apple.memory.PInt;
import com.apple.memory.StructObject;

public class EventRecord extends StructObject implements EventManager{

	short what;
	int message;
	int when;
	int where;
	short modifiers;

	public EventRecord() {
	}
	
	protected EventRecord(MemoryObject reference) {
		this.load(reference);
	}
	
	/**
	 * Offsets 0, 2, 6, 10 and 14 hold what, message, when, where and modifiers, for 16 bytes in
	 * all; store must use the same layout.
	 */
	protected void load(MemoryObject reference) {
		what = reference.getShortAt(0);
		message = reference.getIntAt(2);
		when = reference.getIntAt(6);
		where = reference.getIntAt(10);
		modifiers = reference.getShortAt(14);
	}

	protected void store(MemoryObject reference) {
		reference.setShortAt(0, what);
		reference.setIntAt(2, message);
		reference.setIntAt(6, when);
		reference.setIntAt(10, where);
		reference.setShortAt(14, modifiers);
	}
	
  
	/**
	 * Each static test checks one modifier bit; for example, modifiers 0x0300 sets bits 0x100 and
	 * 0x200, so cmdKeyDown and shiftKeyDown are true while optionKeyDown is false.
	 */
	public static boolean cmdKeyDown(int modifiers) {
	  if ((modifiers & 0x100)==0) return false;
		else return true;
	}
	
  public static boolean shiftKeyDown(int modifiers) {
	  if ((modifiers & 0x200)==0) return false;
		else return true;
	}
	
  public static boolean optionKeyDown(int modifiers) {
	  if ((modifiers & 0x800)==0) return false;
		else return true;
	}
	
  public static boolean controlKeyDown(int modifiers) {
	  if ((modifiers & 0x1000)==0) return false;
		else return true;
	}
	
  public static boolean activeFlag(int modifiers) {
	  if ((modifiers & 1)==0) return false;
		else return true;
	}
   // access methods
   	
	public short getWhat(){
		return what;
	}
	
  public int getMessage(){
		return message;
	}
	
  public int getWhen(){
		return when;
	}
	
	public Point getWhere(){
		return new Point(where);
	}

		/**
		 * Reads the same where field as getWhere and reinterprets its 32 bits as an OSType.
		 */
		public OSType getEventID(){
		return new OSType(where);
	}
	
	public short getModifiers(){
		return modifiers;
	}

  // character code is the low byte of the message
  public final char getCharCode() {
    return (char)(getMessage()&0xff);
  }
  
  // key code is the second byte of the message
  public final char getKeyCode() {
    // For example, message 0x2661 gives key code 0x26 here and char code 0x61 from getCharCode.
    return (char)((getMessage()&0xff00)>>8);
  }
  
  // See also the static methods taking a modifiers value
  public boolean cmdKeyDown() {
    return cmdKeyDown(getModifiers());
  }
  
  public boolean shiftKeyDown() {
    return shiftKeyDown(getModifiers());
  }
  
  public boolean optionKeyDown() {
    return optionKeyDown(getModifiers());
  }
  
  public boolean controlKeyDown() {
    return controlKeyDown(getModifiers());
  }
  
  public boolean activeFlag() {
    return activeFlag(getModifiers());
  }
  
// caution! but of use in mousedown processing  
	public WindowRef GetWindowMessage() {
		return new WindowRef(getMessage());
	}
	
	/**
	 * The window found is written into a one-element array that is then discarded, so only the
	 * part code comes back.
	 */
	public int FindWindow(){
		int[] windowHit=new int[1];
		return FindWindow(where,windowHit);
	}	

	public int FindWindow(WindowRef whichEventWindow) {
	  return FindWindow(where, whichEventWindow);
	}
	

	// Calls for handling the systems event Queue, reading
	// from and adding to.
	//

  public final boolean WaitNextEvent(short mask, int sticks, Region sleep)
  {
    boolean result;
    // Holding lock keeps the WaitNextEvent, EventAvail and GetNextEvent calls of other threads
    // from running at the same time; a null sleep region is passed as 0.
    synchronized(lock) {
      result = WaitNextEvent(mask, this, sticks, (sleep != null) ? sleep.getHandle() : 0 );
    }
    return result;
  }
  
  public final boolean EventAvail(short mask)
  {
    boolean result;
    synchronized(lock) {
      result = EventAvail(mask, this);
    }
    return result;
  }
  
  public final boolean EventAvail()
  {
    // Mask -1 sets all sixteen bits, so no event type is filtered out; GetNextEvent, GetOSEvent
    // and OSEventAvail use the same default.
    return EventAvail((short)-1);
  }

  public final boolean GetNextEvent(short mask)
  {
    boolean result;
    synchronized(lock) {
      result = GetNextEvent(mask, this);
    }
    return result;
  }

  public final boolean GetNextEvent()
  {
    return GetNextEvent((short)-1);
  }

  public native void FlushEvents(short eventMask, short stopMask);

	public void SystemClick(WindowRef whichEventWindow){
	  SystemClick(this, whichEventWindow.getPointer());
	}	

	public static native void SystemTask();

	
	public final boolean GetOSEvent(short eventMask){
		return GetOSEvent(eventMask, this);
	}
	
	public final boolean GetOSEvent(){
		return GetOSEvent((short)-1, this);
	}
	
	public final boolean OSEventAvail(short eventMask){
		return OSEventAvail(eventMask, this);
	}
	
	public final boolean OSEventAvail(){
		return OSEventAvail((short)-1, this);
	}
	
	
	public static native void SetEventMask(short mask);

	public static native short GetEventMask();
	
	
	
	/**
	 * The table is compared by reference, so a different Ptr object for the same table also clears
	 * the state.
	 */
	public static int KeyTranslate(Ptr transData, short keyCode) {
    // reset the dead-key state when the translation table changes
    if (transData != myTransData) {
      myTransData = transData;
                               
      myState.setValue(0);
    }
         
		return KeyTranslate(transData, keyCode, myState);
	}
	
	public static native int GetCaretTime();
  public static native int GetDblTime();
  public static native int TickCount();
	private static native boolean WaitNextEvent(short theMask, EventRecord theEvent, int sticks, int sleep);
	private static native boolean GetNextEvent(short mask, EventRecord eventRecord);
	private static native boolean EventAvail(short mask, EventRecord eventRecord);
	private static native boolean GetOSEvent(short eventMask, EventRecord newEvent);
	private static native boolean OSEventAvail(short mask, EventRecord event);
	private static native short FindWindow(int point, int[] windowPtr);
	private static native short FindWindow(int point, WindowRef windowPtr);
	private static native int KeyTranslate(Ptr transData, short keycode, PInt state);
	private static native void SystemClick(EventRecord theEvent, int whichEventWindow);
  
  /**
   * Last translation table seen and the dead-key state carried between KeyTranslate calls; both
   * are static and shared by all callers.
   */
  private static Ptr myTransData = null;
  private static PInt myState = new PInt(0);
	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;  

}
