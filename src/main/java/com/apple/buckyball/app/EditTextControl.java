/*
 * Creates a native Carbon edit-text control in a window and binds it to the Control base class.
 * The constructor turns the title into a CFStringRef and the font into a control font style
 * record. It then calls CreateEditTextControl with the bounds and the visible and active flags
 * while holding the Carbon lock, and checks the status with TB.check. After the lock is released,
 * the returned reference is passed to initialize.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.CFStringRef;
import com.apple.buckyball.util.Font;
import com.apple.buckyball.util.Rect;
import com.apple.buckyball.util.TB;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CFStringRefOpaque;
import com.apple.mrj.macos.generated.ControlDefinitionFunctions;

public class EditTextControl extends Control
{
  public EditTextControl( Window owner,
			  Rect bounds,
			  String title,
			  Font font,
			  boolean visible,
			  boolean active ) 
  {
    super(owner);
	   
    CFStringRef cfTitle = new CFStringRef(title);
    int[] newControl = new int[1];
    
    try
    {
        CarbonLock.acquire();
        
        TB.check( ControlDefinitionFunctions.CreateEditTextControl( owner.getWindowPtrOpaque(), 
                                            bounds.asRectStruct(), 
                                            new CFStringRefOpaque( cfTitle.getRef() ), 
                                            visible, 
                                            active, 
                                            asControlFontStyleRec(font), 
                                            newControl ) );
        
    }
    finally
    {
        CarbonLock.release();
    }
    initialize(newControl[0]);
  }

}
