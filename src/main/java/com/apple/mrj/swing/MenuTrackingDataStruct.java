/*
 * Gives typed read and write access to a 24-byte native block at a given address: an int at offset
 * 0, shorts at 4 and 6, a RectStruct at 8, and ints at 16 and 20. Each accessor reads or writes
 * memory through DataPointer at its fixed offset, with no state held in Java.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.toolbox.DataPointer;

class MenuTrackingDataStruct extends DataPointer
{

    public MenuTrackingDataStruct(int address)
    {
        super(address, 24);
    }

    public final int getMenu()
    {
        return getIntAt(0);
    }

    public final void setMenu(int value)
    {
        setIntAt(0, value);
    }

    public final short getItemSelected()
    {
        return getShortAt(4);
    }

    public final void setItemSelected(short value)
    {
        setShortAt(4, value);
    }

    public final short getItemUnderMouse()
    {
        return getShortAt(6);
    }

    public final void setItemUnderMouse(short value)
    {
        setShortAt(6, value);
    }

    public final RectStruct getItemRect()
    {
        // The rect is built from this block at offset 8 and spans bytes 8 to 15, since the next
        // field starts at 16.
        return new RectStruct(this, 8);
    }

    public final void setItemRect(RectStruct value)
    {
        setStructAt(8, value);
    }

    public final int getVirtualMenuTop()
    {
        return getIntAt(16);
    }

    public final void setVirtualMenuTop(int value)
    {
        setIntAt(16, value);
    }

    public final int getVirtualMenuBottom()
    {
        return getIntAt(20);
    }

    public final void setVirtualMenuBottom(int value)
    {
        setIntAt(20, value);
    }

    public static final int sizeOfMenuTrackingData = 24;
}
