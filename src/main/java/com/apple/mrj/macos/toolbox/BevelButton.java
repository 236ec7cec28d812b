package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.RectStruct;

/**
 * An Appearance Manager bevel button control.
 */
public class BevelButton extends ControlRef {
  public BevelButton (int controlID, Object host)
  {
    super(controlID,host);
  }
  public BevelButton (short inRefNum, WindowRef windowRef)
  {
    super(inRefNum,windowRef);
  }
  /**
   * For a bevel button the value carries the behavior and the menu ID, the minimum the content
   * type, the maximum the content resource ID; procID picks the bevel size and menu placement.
   */
  public BevelButton (int thisWindow, RectStruct boundsRect, byte[] titleBytes, boolean initiallyVisible, short value, short minimum, short maximum, short procID, int refCon)
  {
    super(thisWindow,boundsRect,titleBytes,initiallyVisible,value,minimum,maximum,procID,refCon);
  }
}
