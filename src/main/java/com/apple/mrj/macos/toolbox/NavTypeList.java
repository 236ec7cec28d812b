package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.MemoryFunctions;

/**
 * The file types a Navigation Services dialog lists, in a handle: componentSignature at 0,
 * osTypeCount at 6, then the types from 8.
 */
public class NavTypeList extends Handle
{
    static final int kNavGenericSignature = 0x2A2A2A2A;  // '****'

    public NavTypeList(int[] types)
    {
        super(MemoryFunctions.NewHandleClear(8 + 4 * types.length));
        if (handle == 0)
            throw new OutOfMemoryError();
        setIntAt(0, kNavGenericSignature);
        setShortAt(6, (short) types.length);
        for (int i = 0; i < types.length; i++)
            setIntAt(8 + 4 * i, types[i]);
    }
}
