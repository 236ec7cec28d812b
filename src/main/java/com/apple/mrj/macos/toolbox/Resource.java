package com.apple.mrj.macos.toolbox;

import com.apple.mrj.MRJOSType;
import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.macos.generated.MemoryFunctions;

/**
 * One resource held in Java: its type, ID, name and a copy of its data. toHandle and setData move
 * the data to and from a Memory Manager handle.
 */
public class Resource {
    private final int fType;
    private final short fID;
    private final String fName;
    private byte[] fData;

    public Resource(int type, short id, byte[] data) {
        this(type, id, "", data);
    }

    public Resource(int type, short id, String name, byte[] data) {
        fType = type;
        fID = id;
        fName = name;
        fData = data;
    }

    public int getType() {
        return fType;
    }

    public String getTypeString() {
        return new MRJOSType(fType).toString();
    }

    public short getID() {
        return fID;
    }

    public String getName() {
        return fName;
    }

    /**
     * The data itself, not a copy: changes to the array change the resource.
     */
    public byte[] getData() {
        return fData;
    }

    /**
     * Takes a copy of a handle's contents as this resource's data.
     */
    public void setData(int handle) {
        byte[] data = new byte[MemoryFunctions.GetHandleSize(handle)];
        ArrayCopy.copyHandleToArray(handle, 0, data, 0, data.length);
        fData = data;
    }

    /**
     * A new handle holding a copy of the data; the caller disposes it.
     */
    public int toHandle() {
        int handle = MemoryFunctions.NewHandle(fData.length);
        if (handle == 0)
            throw new OutOfMemoryError("Not enough memory for resource " + getTypeString() + " " + fID);
        ArrayCopy.copyArrayToHandle(fData, 0, handle, 0, fData.length);
        return handle;
    }
}
