/*
 * Binds a TXNIncomingDataFilterInterface to the closure base under the method name
 * TXNIncomingDataFilter.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.MethodClosureUPP;

public final class TXNIncomingDataFilterClosureUPP extends MethodClosureUPP
{
    public TXNIncomingDataFilterClosureUPP(TXNIncomingDataFilterInterface interFace) {
            // The descriptor (IIIIIIII)Z describes eight int parameters and a boolean result.
            super(interFace, "TXNIncomingDataFilter", "(IIIIIIII)Z", 4194256);
    }
}
