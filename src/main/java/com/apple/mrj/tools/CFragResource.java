/*
 * Wraps a handle that holds cfrg resource data; getSize asks MemoryFunctions.GetHandleSize for the
 * handle's current byte count.
 */
package com.apple.mrj.tools;

import com.apple.mrj.macos.generated.CFragResourceStruct;
import com.apple.mrj.macos.generated.MemoryFunctions;

class CFragResource extends CFragResourceStruct {
    public CFragResource(int handle) {
        super(handle);
    }
    public int getSize() {
        return MemoryFunctions.GetHandleSize(handle);
    }
}
