package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.AEDescStruct;
import com.apple.mrj.macos.generated.NavObjectFilterInterface;

/**
 * The object filter of a Navigation Services dialog: each item that is a file goes to the
 * MacFileFilter. Items that are no file (such as volumes on a server) are shown.
 */
class NavToMacFilterAdapter implements NavObjectFilterInterface
{
    private final MacFileFilter filter;

    NavToMacFilterAdapter(MacFileFilter filter)
    {
        this.filter = filter;
    }

    /**
     * theItem points at the item's AEDesc.
     */
    public boolean NavObjectFilter(int theItem, int info, int callBackUD, short filterMode)
    {
        AEDesc item = new AEDesc();
        item.setBytesAt(0, new DataPointer(theItem, AEDescStruct.sizeOfAEDesc).getBytes());
        FSSpec spec;
        try {
            spec = item.ToFSSpec();
        } catch (MacOSError e) {
            return true;
        }
        return filter.accept(spec);
    }
}
