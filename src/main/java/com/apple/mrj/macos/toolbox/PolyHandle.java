package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.MacPolygonStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;

/**
 * A QuickDraw polygon, recorded from pen moves between OpenPoly and ClosePoly.
 */
class PolyHandle
{
    /**
     * Frames the open polygon through the first pointCount points in the current port.
     */
    static void drawPolyline(int[] xPoints, int[] yPoints, int pointCount)
    {
        int poly = QuickdrawFunctions.OpenPoly();
        QuickdrawFunctions.MoveTo((short) xPoints[0], (short) yPoints[0]);
        for (int i = 1; i < pointCount; i++)
            QuickdrawFunctions.LineTo((short) xPoints[i], (short) yPoints[i]);
        QuickdrawFunctions.ClosePoly();
        QuickdrawFunctions.FramePoly(new MacPolygonStruct(poly));
        QuickdrawFunctions.KillPoly(poly);
    }
}
