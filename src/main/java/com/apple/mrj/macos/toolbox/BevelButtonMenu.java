/*
 * Wraps a bevel button that carries a pop-up menu. The button is created with the menu's ID and
 * keeps its MenuHandle, which is disposed along with the button. The selected menu value is read
 * and written through ControlDefinitionFunctions rather than through the plain control value.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.ControlDefinitionFunctions;
import com.apple.mrj.macos.generated.RectStruct;

public class BevelButtonMenu extends BevelButton {
  MenuHandle menu;
  public BevelButtonMenu (int controlID, Object host)
  {
    super(controlID,host);
  }
  public BevelButtonMenu (short inRefNum, WindowRef windowRef)
  {
    super(inRefNum,windowRef);
  }
  public BevelButtonMenu (WindowRef windowRef, Rect bounds, Str255 title, boolean initiallyVisible, MenuHandle menu)
  {
    this(windowRef.getWindowPointer(),bounds.getRect(),title.getBytes(),initiallyVisible,menu);
  }
  public BevelButtonMenu (int thisWindow, RectStruct boundsRect, byte[] titleBytes, boolean initiallyVisible, MenuHandle menu)
  {
    super(thisWindow,boundsRect,titleBytes,initiallyVisible,menu.getMenuID(),(short)0,(short)0,(short)0x24,0);
    this.menu = menu;
  }
  public MenuHandle getMenu()
  {
    return menu;
  }
  /**
   * Disposes the menu first and clears the field, so a repeated call skips the menu, and then
   * disposes the control itself.
   */
  public void dispose()
  {
    if (menu != null)  menu.dispose();
    menu = null;
    super.dispose();
  }
  /**
   * The native call writes the value into a one-element array, and that array's only entry is
   * returned.
   */
  public short getValue()
  {
    short[] value = new short[1];
    ControlDefinitionFunctions.GetBevelButtonMenuValue(getControlRef(),value);
    return value[0];
  }
  public void setValue (short value)
  {
    ControlDefinitionFunctions.SetBevelButtonMenuValue(getControlRef(),value);
  }
}
