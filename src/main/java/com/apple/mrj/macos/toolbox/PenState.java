/*
 * Moves and draws with the pen of whichever QuickDraw port is current at the time of each call.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.QuickdrawFunctions;

/**
 * The pen of the current port.
 */
class PenState
{
    static void moveTo(short h, short v)
    {
        QuickdrawFunctions.MoveTo(h, v);
    }

    static void lineTo(short h, short v)
    {
        QuickdrawFunctions.LineTo(h, v);
    }
}
