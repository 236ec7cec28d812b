package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.AEDataModelFunctions;
import com.apple.mrj.macos.generated.AEDescListStruct;

/**
 * A list of Apple event descriptors, such as the selection of a Navigation Services reply.
 */
public class AEDescList extends AEDescListStruct
{
    static final int typeWildCard = 0x2A2A2A2A;  // '****'

    /**
     * A copy of the list record; the items stay where the record points.
     */
    public AEDescList(AEDescListStruct list)
    {
        setBytesAt(0, list.getBytes());
    }

    /**
     * The items of the list in order, each in its own type.
     */
    public AEDesc[] ToArray()
    {
        int[] count = new int[1];
        MacOSError.checkResult(AEDataModelFunctions.AECountItems(this, count));
        AEDesc[] items = new AEDesc[count[0]];
        int[] keyword = new int[1];
        for (int i = 0; i < items.length; i++) {
            items[i] = new AEDesc();
            // items are numbered from 1
            MacOSError.checkResult(AEDataModelFunctions.AEGetNthDesc(this, i + 1, typeWildCard,
                keyword, items[i]));
        }
        return items;
    }
}
