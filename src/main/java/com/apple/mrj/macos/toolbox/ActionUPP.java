/*
 * Scrolls a ScrollPaneComponent while one of its scroll bar controls is being tracked.
 * ControlAction picks a step size from the part that was hit, moves the control's value while
 * keeping it between zero and the control's maximum, and then passes the distance actually moved
 * to pinScroll. Each instance is bound to one control and one axis, with the axis chosen by
 * isHoriz at construction.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.ControlActionInterface;
import com.apple.mrj.macos.generated.ControlConstants;
import com.apple.mrj.macos.generated.ControlDefinitionConstants;

public class ActionUPP implements ControlConstants, ControlActionInterface, ControlDefinitionConstants 
{
    ControlHandle hControl;
    ScrollPaneComponent hScr;
    private boolean isHoriz = false;
    
    ActionUPP(ScrollPaneComponent hScr, ControlHandle hControl, boolean isHoriz) 
    {
        this.hScr = hScr;
        this.hControl = hControl;
        this.isHoriz = isHoriz;
    }
    
    /**
     * Arrow parts step by the pane's line amount for that part, and any other part steps by the
     * view's width or height. Down and page-down parts negate the step so that the value grows.
     * For example, with a value of 50, page-up on a 200-pixel-tall view gives newValue -150, which
     * is clamped to 0, so pinScroll receives a vertical delta of 50.
     */
    public void ControlAction(int htrl, short partCode)
    {
        if (partCode == kControlNoPart) return;
        int delta;
        
        Rect viewRect = hScr.getViewRect();
        hScr.getDestRect();
        
        // anything but the arrow buttons scrolls by a whole page
        if (isHoriz) 
        {
            if ((partCode != kControlUpButtonPart) && (partCode != kControlDownButtonPart)) 
            {
                delta = viewRect.getRight() - viewRect.getLeft();
            } 
            else 
            {
                delta = hScr.getHLine(partCode);
            }
        }
        else 
        {
            if ((partCode != kControlUpButtonPart) && (partCode != kControlDownButtonPart)) 
            {
                delta = viewRect.getBottom() - viewRect.getTop();
            } 
            else 
            {
                delta = hScr.getVLine(partCode);
            }
        }
        if ((partCode == kControlDownButtonPart) || (partCode == kControlPageDownPart))  delta = -delta;
        
        short theValue = hControl.getValue();
        short max = hControl.getMaximum();
        
        int newValue = theValue - delta;
        
        if (newValue < 0) 
        {
            newValue = 0;
        }
        else if (newValue > max) 
        {
            newValue = max;
        }
        
        hControl.setValue((short) newValue);
        
        delta = theValue - newValue;
        
        if (delta != 0) 
        {
            if (isHoriz) 
            {
                hScr.pinScroll((short) delta, (short) 0);
            }
            else 
            {
                hScr.pinScroll((short) 0, (short) delta);
            }
        }
    }
}
