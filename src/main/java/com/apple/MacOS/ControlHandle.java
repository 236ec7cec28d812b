/*
 * Wraps one Control Manager control handle, either adopted from an existing pointer or created by
 * the native GetNewControl and NewControl calls. Most instance methods pass getHandle() to one
 * private native function, so the handle set at construction is the state they all share. Bounds,
 * owning window and data are read straight from the control record's memory at fixed offsets
 * instead. After UnsafeDispose, no other method should be called.
 */
package com.apple.MacOS;

/**
 * Operations on Control Manager ControlHandles.
 */

public class ControlHandle extends ControlManager implements ToolboxObject
{
  private static native void DisposeControl(int control);
  private static native void DragControl(int control, Point startPoint, Rect boundsRect, Rect slopRect, short axis);
  private static native boolean GetAuxiliaryControlRecord(int control, int index);
  private static native int GetControlAction(int control);				//ControlActionUPP
  private static native short GetControlMaximum(int control);
  private static native short GetControlMinimum(int control);
  private static native int GetControlReference(int control);
  private static native void GetControlTitle(int control, byte[] title); 
  private static native short GetControlValue(int control);
  private static native short GetControlVariant(int control);
  private static native int GetNewControl(short dialogID, int window);
  private static native void HiliteControl(int control, short controlPart);
  private static native void HideControl(int control);
  private static native void MoveControl(int control, short h, short v);
  private static native void SizeControl(int control, short w, short h);
  private static native void SetControlAction(int control, int actionUPP);				//ControlActionUPP
  private static native void SetControlColor(int control, int colorTable);
  private static native void SetControlMaximum(int control, short max);
  private static native void SetControlMinimum(int control, short min);
  private static native void SetControlReference(int control, int data);
  private static native void SetControlTitle(int control, byte[] title);
  private static native void SetControlValue(int control, short value);
  private static native void ShowControl(int control);
  private static native short TestControl(int control, Point pt); 
  private static native short TrackControl(int control, Point startPt, int actionProc);		//ControlActionUPP
  
  private static native void Draw1Control( int control );
  private static native short FindControl( Point thePoint, int theWindow, int theRefN );
  private static native int NewControl(int window, Rect boundsRect, byte[] controlTitle,
                                          boolean visible, short value, short min, short max,
                                          short procID, int controlReference);

  static private String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

	/**
	 * Returns null for a zero pointer instead of wrapping it, so callers must check the result
	 * before use; any other value is wrapped together with the Handle that owns it.
	 */
	static public ControlHandle GetOwnedControl(int controlPtr, Handle ownedBy) {
		if (controlPtr != 0) {
			return new ControlHandle(controlPtr, ownedBy);
		} else {
			return null;
		}
	}
	
	public ControlHandle(int pointer, Handle h) {
		super(pointer, h);
	}
	 
	/**
	 * Loads the control from a resource ID into the given window and stores the returned handle
	 * with setHandle, after the implicit superclass constructor has run.
	 */
	public ControlHandle(short controlId, WindowRef windowRef){
    int ptr = GetNewControl(controlId,windowRef.getPointer()); 
    setHandle(ptr);
  }

  public ControlHandle(WindowRef windowRef, Rect rect, Str255 title, boolean visible, short min, short max, short window, 
                       short style, int controlKind) {  
    // NewControl runs before the superclass constructor, and its result is the handle that
    // constructor receives.
    super(NewControl(windowRef.getPointer(),rect,title.getBytes(),visible,min,max,window,style,controlKind));
  }

  public ControlHandle(WindowRef windowRef, Rect rect, Str255 title, short byteCount){  
    this(windowRef,rect,title,true,(short)0,(short)0,(short)1, byteCount,0); 
  }	

	public ControlHandle(WindowRef windowRef, Rect rect, boolean visible, short value, short min, short max, int controlKind) {
    this(windowRef,rect,new Str255(),visible,value,min,max,(short)16,controlKind);
	}	
 
	public static int MaxControlValue() {
		return 32767;
	}
		
  /**
   * Reads the 4-byte word at offset 4 of the control record and wraps it in a new WindowRef on
   * each call.
   */
  public WindowRef getWindowRef(){
    return new WindowRef(getIntAt(4));
  }


  /**
   * Copies the rectangle stored at offset 8 of the control record; GetBounds, GetOrigin and
   * HitTest all go through this read.
   */
  public Rect getBounds(){
    return MemoryUtils.RectAt(this,8);
  }
  
  public String toString() {
    return getClass().getName() + "[label '" + GetTitle()+"', min "+GetMinimum()+", max "+GetMaximum() + ", value " + GetValue() + "]";
  }
  
  public void IsVisible(boolean visible) {
		if (visible) {
			Show();
		} else {
			Hide();
		}
  }
  
  /**
   * A true argument yields 0 and false yields 255, so the flag reads as enabled rather than
   * highlighted.
   */
  public void IsHilited(boolean hilite) {
    // 0 enables the control, 255 makes it inactive
    Hilite((short)(hilite?0:255));
  }

  public void Show() {
    ShowControl(getHandle());
  }
  
  public void Draw() {
    Draw1Control(getHandle());
  }
  
  public short Find(Point location, WindowRef whichWindow)
  {
    return FindControl(location,whichWindow.getPointer(),getHandle());
  }
  
  public short Track(Point pt, ControlActionUPP actionProc) {
    return TrackControl(getHandle(), pt, UniversalProcPtr.getUPP(actionProc));
  }
  
  public short Track(Point pt) {
    return Track(pt, null);
  }
  	  
  public short Test(Point pt) {
    return TestControl(getHandle(),pt);
  }
  
	/**
	 * Tests against the bounds copied from the control record in Java, without the native
	 * TestControl call that Test uses.
	 */
	public boolean HitTest(Point pt) {
		return getBounds().Contains(pt);
	}
	
  public void SetValue(short theValue)
  {
    SetControlValue(getHandle(),theValue);
  }
  
  public void SetMinimum(short minValue)
  {
    SetControlMinimum(getHandle(),minValue);
  }
  
  public void SetMaximum(short maxValue)
  {
    SetControlMaximum(getHandle(),maxValue);
  }

  public void SetTitle(String theTitle)
  {   
    SetControlTitle(getHandle(),TranslateString.asPascalBytes(theTitle));
  }

  public void Hide()
  {
    HideControl(getHandle());
  }
  
  public void Move(short aDirection, short bDirection)
  {
    MoveControl(getHandle(),aDirection,bDirection);
  }

  public void Size(short newwidth, short newheight) {
    SizeControl(getHandle(),newwidth,newheight);
  }

  public void Hilite(short hilite) {
    HiliteControl(getHandle(),hilite);
  }
  
  public void Drag(Point aPoint, Rect slopRect, Rect axisRect, short direction) {
    DragControl(getHandle(),aPoint,slopRect,axisRect, direction);
  }

  /**
   * A null action is sent as 0 without calling UniversalProcPtr.getUPP; SetActionNone sends -1
   * instead, so the two clear the action with different values.
   */
  public void SetAction(ControlActionUPP action) {
    SetControlAction(getHandle(), (action==null)?0:UniversalProcPtr.getUPP(action));
  }

  public void SetActionNone() {
    SetControlAction(getHandle(),-1);
  }

  public void SetColor(int aColor){
    SetControlColor(getHandle(),aColor);
  }
	
	/**
	 * Moves before resizing, both with values from the same rectangle; for example, left 10, top
	 * 20, width 100 and height 30 become Move(10, 20) then Size(100, 30).
	 */
	public void SetBounds(Rect rect) {
		Move(rect.getLeft(),rect.getTop());
		Size(rect.Width(),rect.Height());
	}

  public Rect GetBounds() {
    return getBounds();
  }
  
  public Point GetOrigin() {
    return getBounds().topLeft();
  }

  public short GetValue(){
    return GetControlValue(getHandle());
  }
   
  public short GetMinimum(){
    return GetControlMinimum(getHandle());
  }
  
  public short GetMaximum(){
    return GetControlMaximum(getHandle());
  }
  
  /**
   * Hands the bytes of a fresh Str255 to the native call, which writes the title into them, then
   * converts that Str255 back to a String.
   */
  public String GetTitle() {
    Str255 theTitle = new Str255();
    GetControlTitle(getHandle(),theTitle.getBytes());
    return theTitle.toString();
  }
  
  public int GetReference() {
    return GetControlReference(getHandle());
  }
  
  public void SetReference(int controlReference){
    SetControlReference(getHandle(), controlReference); 
  }

  /**
   * Reads the 4-byte word at offset 28 of the control record directly, unlike GetReference, which
   * goes through a native call.
   */
  public int GetData(){
   return getIntAt(28);
  }   

  public short GetVariant() {
    return GetControlVariant(getHandle());
  }

  public boolean GetAuxiliaryRecord(int anAuxRecord){
      return GetAuxiliaryControlRecord(getHandle(), anAuxRecord);
  }

  /**
   * After this call the handle no longer refers to a live control, so no other method on this
   * object may be used.
   */
  public void UnsafeDispose()
  {
    DisposeControl(getHandle());
  }
} // ControlHandle
