/*
 * Wraps a native EventRecordStruct and exposes its fields, with helpers that split the message
 * into key and character codes and test modifier bits. The fetching methods fill this record from
 * the Event Manager queue inside a synchronized block, so threads sharing the lock never fetch at
 * the same time. flushEvents and the static helpers call straight through without it. keyTranslate
 * keeps static translation state shared by all callers.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.Struct;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.EventRecordStruct;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.OSUtilFunctions;

public class EventRecord implements EventManager {

    /**
     * Backing native record; every accessor reads or writes it directly.
     */
    EventRecordStruct data;

    EventRecordStruct getEventRecord() {
        return data;
    }

    public EventRecord() {
        data = new EventRecordStruct();
    }

    public EventRecord(Struct map) {
        this(map, 0);
    }

    /**
     * Builds the record from map starting at offset; the single-argument form uses offset 0.
     */
    public EventRecord(Struct map, int offset) {
        data = new EventRecordStruct(map, offset);
    }

    public static boolean cmdKeyDown(int modifiers) {
        // Tests bit 0x0100 of the modifiers. Modifiers 0x0300 also set bit 0x0200, so both this
        // and shiftKeyDown return true.
        return (modifiers & 0x0100) != 0;
    }

    public static boolean shiftKeyDown(int modifiers) {
        return (modifiers & 0x0200) != 0;
    }

    public static boolean optionKeyDown(int modifiers) {
        return (modifiers & 0x0800) != 0;
    }

    public static boolean controlKeyDown(int modifiers) {
        return (modifiers & 0x1000) != 0;
    }

    public static boolean activeFlag(int modifiers) {
        // Tests bit 0x0001.
        return (modifiers & 0x0001) != 0;
    }

    public short getWhat() {
        return data.getWhat();
    }

    public int getMessage() {
        return data.getMessage();
    }

    public int getWhen() {
        return data.getWhen();
    }

    public Point getWhere() {
        return new Point(data.getWhere());
    }

    public OSType getEventID() {
        // Built from the 32-bit value of where, not from message.
        return new OSType(getWhere().getValue());
    }

    public short getModifiers() {
        return data.getModifiers();
    }

    void setWhat(short newWhat) {
        data.setWhat(newWhat);
    }

    void setMessage(int newMessage) {
        data.setMessage(newMessage);
    }

    void setWhen(int newWhen) {
        data.setWhen(newWhen);
    }

    void setWhere(Point newWhere) {
        data.setWhere(newWhere.getPoint());
    }

    void setModifiers(short newModifiers) {
        data.setModifiers(newModifiers);
    }

    public final char getCharCode() {
        // Low byte of message: 0x00002F61 gives 0x61 here, while getKeyCode gives 0x2F from bits 8
        // to 15.
        return (char)(getMessage() & 0x00FF);
    }

    public final char getKeyCode() {
        return (char)((getMessage() & 0xFF00) >> 8);
    }

    final void setCharCode(char c) {
        // Rebuilds message from the two bytes and clears bits 16 and up; c is ORed in unmasked, so
        // it must fit in 8 bits.
        setMessage(c | getKeyCode() << 8);
    }

    final void setKeyCode(char k) {
        // Same rebuild, with the key code shifted into bits 8 to 15.
        setMessage(k << 8 | getCharCode());
    }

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

    public WindowRef getWindowMessage() {
        // Treats message as a window pointer.
        return new WindowRef(getMessage());
    }

    public int findWindow() {
        // Discards the window written to the array and returns only FindWindow's result.
        return findWindow(new int[] { 0 });
    }

    public int findWindow(int[] theWindow) {
        return MacWindowFunctions.FindWindow(data.getWhere(), theWindow);
    }

    public final boolean waitNextEvent(short eventMask, int sleepTime, Region mouseRgn) {
        // Uses the lock from EventManager, as do eventAvail and getNextEvent.
        synchronized (lock) {
            // A null mouseRgn is passed on as null.
            return EventFunctions.WaitNextEvent(eventMask, getEventRecord(), sleepTime, (mouseRgn != null) ? mouseRgn.getRegion() : null);
        }
    }

    public final boolean eventAvail(short eventMask) {
        synchronized (lock) {
            return EventFunctions.EventAvail(eventMask, getEventRecord());
        }
    }

    public final boolean eventAvail() {
        // Mask -1 sets all 16 bits.
        return eventAvail((short) -1);
    }

    public final boolean getNextEvent(short eventMask) {
        synchronized (lock) {
            return EventFunctions.GetNextEvent(eventMask, getEventRecord());
        }
    }

    public final boolean getNextEvent() {
        return getNextEvent((short) -1);
    }

    public void flushEvents(short whichMask, short stopMask) {
        // Not synchronized, unlike the fetching methods.
        EventFunctions.FlushEvents(whichMask, stopMask);
    }

    public static void setEventMask(short mask) {
        EventFunctions.SetEventMask(mask);
    }

    /**
     * The state persists across calls as long as the same Ptr object is passed.
     */
    private static Ptr myTransData = null;
    private static int[] myState = { 0 };

    public static int keyTranslate(Ptr transData, short keyCode) {
        // A different Ptr object, compared by reference and not by content, resets the state to 0,
        // so alternating between two tables resets it on every call.
        if (transData != myTransData) {
            myTransData = transData;
            myState[0] = 0;
        }
        // A null transData throws here, after the static fields have already been updated.
        return EventFunctions.KeyTranslate(transData.getPointer(), keyCode, myState);
    }

    public static int getCaretTime() {
        return EventFunctions.GetCaretTime();
    }

    public static int getDblTime() {
        return EventFunctions.GetDblTime();
    }

    public static int tickCount() {
        // Delegates to the OS tick counter.
        return OSUtilFunctions.TickCount();
    }

}
