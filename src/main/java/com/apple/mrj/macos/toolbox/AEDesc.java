package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.AEDataModelFunctions;
import com.apple.mrj.macos.generated.AEDescStruct;
import com.apple.mrj.macos.generated.FSSpecStruct;

/**
 * An Apple event descriptor, such as a file of a Navigation Services reply.
 */
public class AEDesc extends AEDescStruct
{
    static final int typeFSS = 0x66737320;  // 'fss '

    /**
     * A null descriptor, to be filled by a Toolbox call.
     */
    public AEDesc()
    {
    }

    /**
     * A descriptor of type 'fss ' holding the file specification.
     */
    public AEDesc(FSSpec spec)
    {
        FSSpecStruct data = spec.getFSSpec();
        MacOSError.checkResult(AEDataModelFunctions.AECreateDesc(typeFSS, data.getArray(),
            data.getSize(), this));
    }

    /**
     * The file the descriptor stands for, coerced to 'fss ' when it is of another type.
     */
    public FSSpec ToFSSpec()
    {
        AEDescStruct fss = new AEDescStruct();
        MacOSError.checkResult(AEDataModelFunctions.AECoerceDesc(this, typeFSS, fss));
        try {
            FSSpecStruct spec = new FSSpecStruct();
            MacOSError.checkResult(AEDataModelFunctions.AEGetDescData(fss, spec.getArray(),
                spec.getSize()));
            return new FSSpec(spec);
        } finally {
            AEDataModelFunctions.AEDisposeDesc(fss);
        }
    }
}
