package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.QuickdrawFunctions;

/**
 * An arc of the oval inscribed in this rectangle. The drawing calls take the start angle and the
 * arc angle in degrees, in the current port.
 */
public class Arc extends Rect
{
    public void frame(short startAngle, short arcAngle)
    {
        QuickdrawFunctions.FrameArc(getRect(), startAngle, arcAngle);
    }

    public void paint(short startAngle, short arcAngle)
    {
        QuickdrawFunctions.PaintArc(getRect(), startAngle, arcAngle);
    }

    public void fill(short startAngle, short arcAngle, Pattern pat)
    {
        QuickdrawFunctions.FillArc(getRect(), startAngle, arcAngle, pat.getPattern());
    }

    public void erase(short startAngle, short arcAngle)
    {
        QuickdrawFunctions.EraseArc(getRect(), startAngle, arcAngle);
    }

    public void invert(short startAngle, short arcAngle)
    {
        QuickdrawFunctions.InvertArc(getRect(), startAngle, arcAngle);
    }
}
