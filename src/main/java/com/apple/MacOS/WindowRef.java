/*
 * Wraps a native color window record in a Java object. The public constructors create the window
 * through NewCWindow and own it, while the package constructor wraps an existing window pointer
 * without owning it. Most methods pass the stored pointer to a matching static native call. The
 * Inval and Valid variants first make this window the current port, because their natives take no
 * window argument. The hasGrowBox flag set at construction gates DrawGrowIcon and InGrowZone. The
 * owner flag decides whether Dispose, also reached from finalize, destroys the native window, and
 * a few accessors read fixed byte offsets of the 156-byte record directly.
 */
package com.apple.MacOS;

import com.apple.memory.HandleObject;

public class WindowRef 
	extends GrafPtr
	implements ToolboxObject
{
	
	private static native int NewCWindow(int heap,Rect r,byte[] s,boolean b,short i,int l,boolean f,int val);
	private static native void DisposeWindow(int p);
	private static native int FrontWindow();
	private static native void SetWTitle(int p,byte[] o);
	private static native void GetWTitle(int p,byte[] o);
	private static native void DrawGrowIcon(int p);
	private static native void SelectWindow(int p);
	private static native void ShowWindow(int p);
	private static native void HideWindow(int p);
	private static native void ShowHide(int p,boolean b);
	private static native void HiliteWindow(int p,boolean b);
	private static native void BringToFront(int p);
	private static native void SendBehind(int p,int i);
	private static native void DragWindow(int p,int st,Rect bounds);
	private static native void MoveWindow(int p,short h,short v,boolean alert);
	private static native int GrowWindow(int p,int st,Rect bounds);
	private static native void SizeWindow(int p,short w,short h,boolean alert);
	private static native boolean TrackGoAway(int p,int st);
	private static native boolean TrackBox(int p,int st,short part);
	private static native void ZoomWindow(int p,short part,boolean alert);
	private static native void BeginUpdate(int p);
	private static native void EndUpdate(int p);
	private static native void InvalRect(Rect r);
	private static native void InvalRgn(int r);
	private static native void ValidRect(Rect r);
	private static native void ValidRgn(int r);

	/**
	 * Byte size of the window record, stored in size by every constructor that is given a window
	 * pointer.
	 */
	static final public int sizeOfWindowRecord = 156;
	public static final short documentProc = 0;
	public static final short dBoxProc= 1;
	public static final short plainDBox= 2;
	public static final short altDBoxProc= 3;
	public static final short noGrowDocProc= 4;
	public static final short movableDBoxProc= 5;
	public static final short zoomDocProc= 8;
	public static final short zoomNoGrow= 9;
	public static final short rDocProc= 16;

	public static final short dialogKind= 2;
	public static final short userKind= 8;

	public static final short inDesk= 0;
	public static final short inMenuBar= 1;
	public static final short inSysWindow= 2;
	public static final short inContent= 3;
	public static final short inDrag= 4;
	public static final short inGrow= 5;
	public static final short inGoAway= 6;
	public static final short inZoomIn= 7;
	public static final short inZoomOut= 8;
	
	
	/**
	 * True only when the window was built as zoomDocProc, documentProc or with hasSize.
	 * DrawGrowIcon and InGrowZone do nothing without it.
	 */
	private boolean hasGrowBox;
	
	//	  title can't be null
	public WindowRef(Rect bounds,StringPtr title,boolean visible,short procID,
					 boolean goAway,int refCon) 
	{
		// The native result goes to the GrafPtr constructor, and owner is then set so that Dispose
		// destroys this window.
		super(WindowRef.NewCWindow(0,bounds,title.getBytes(),
								   visible,procID,-1,goAway,refCon));
		owner=true;
		size = sizeOfWindowRecord;
		// Only zoomDocProc and documentProc count as having a grow box. Any other procID leaves
		// DrawGrowIcon and InGrowZone inert.
		hasGrowBox = (procID == zoomDocProc || procID == documentProc);
	}
  
	public WindowRef(Rect bounds,StringPtr title,boolean visible,
					 boolean hasSize,boolean goAway) 
	{
		// hasSize picks zoomDocProc or else noGrowDocProc, and the refCon is fixed at 0;
		// hasGrowBox then mirrors hasSize directly.
		super(WindowRef.NewCWindow(0,bounds,title.getBytes(),
						   visible,hasSize?zoomDocProc:noGrowDocProc,-1,goAway,0));
		owner=true;
		size = sizeOfWindowRecord;
		hasGrowBox = hasSize;
	}
  
	public WindowRef(Rect bounds,StringPtr title,boolean visible,boolean hasSize) 
	{
		// Delegates with goAway set to true.
		this(bounds,title,visible,hasSize,true);
	}
  
  /**
   * Wraps a window this object did not create; because owner is false, Dispose only clears the
   * pointer and never calls DisposeWindow.
   */
  WindowRef(int windowPtr) {
    pointer=windowPtr;
    owner=false;
    size = sizeOfWindowRecord;
  }

  WindowRef() { }
  
  
  
	public void Dispose() 
	{
		// Clearing pointer whatever the ownership makes a second Dispose, including the one from
		// finalize, do nothing.
		if (pointer!=0) 
		{
			if (owner) 
			{
				UnsafeDispose();
			}
			pointer=0;
		}
	}

	public void UnsafeDispose() 
	{
		// Calls DisposeWindow with no owner or zero check and leaves pointer unchanged; Dispose is
		// the path that guards both.
		DisposeWindow(pointer);
	}
	 
	public void SetTitle(String newTitle)
	{
		SetTitle(new StringPtr(newTitle));
	}

	public void SetTitle(StringPtr newTitle) 
	{
		SetWTitle(pointer,newTitle.getBytes());
	}

	public String GetTitle() 
	{
		Str255 title=new Str255();
		// The native writes into the Str255's byte array, which asString then converts to a Java
		// string.
		GetWTitle(pointer,title.getBytes());
		return title.asString();
	}

	public void DrawGrowIcon() 
	{
		if (hasGrowBox) DrawGrowIcon(pointer);
	}
  
	public void Select() 
	{
		SelectWindow(pointer);
	}
  
	public void Show() 
	{
		ShowWindow(pointer);
	}

	public void Hide() 
	{
		HideWindow(pointer);
	}

	public void ShowHide(boolean show) 
	{
		ShowHide(pointer,show);
	}
  
	public void HiliteWindow(boolean fA) 
	{
		HiliteWindow(pointer,fA);
	}

	public void BringToFront() 
	{
		BringToFront(pointer);
	}

	public void SendBehind(WindowRef behindWindow) 
	{
		// A null window is passed to the native as pointer 0.
		SendBehind(pointer,(behindWindow==null)?0:
				   behindWindow.getPointer());
	}
  
	public static WindowRef GetFrontWindow() 
	{
		int w=FrontWindow();
		if (w!=0) 
		{
			// Each call returns a fresh non-owning wrapper, so two calls give distinct objects for
			// the same window.
			return new WindowRef(w);
		} else 
		{
			return null;
		}
	}
  
	public boolean IsFront() 
	{
		// True only when the native front window pointer equals this object's pointer.
		if (FrontWindow()!=pointer) 
		{
			return false;
		} else 
		{
			return true;
		}
	}

	/**
	 * Every argument sits at the edge of the signed 16-bit range, so DragWindow gets bounds wider
	 * than any coordinate a short can hold.
	 */
	private static Rect wideOpenBounds= new Rect(-32768,-32768,32767,32767);
  
	public void DragWindow(int startPt) 
	{
		DragWindow(pointer,startPt,wideOpenBounds);
	}
  
	public void Move(short h,short v,boolean front) 
	{
		// Clamps a negative v to 0, then moves any v below twice the menu bar height down by that
		// doubled height. With a 20-pixel bar, v of -5 becomes 40, v of 10 becomes 50, and v of 40
		// stays.
		if (v<0) v=0;
		short menuHeight = (short)(MenuManager.getMBarHeight()*2);
		if (v<menuHeight) v+=menuHeight;
		
		MoveWindow(pointer,h,v,front);
	}
  
	public void Move(short h,short v) 
	{
		// Defaults front to false.
		Move(h,v,false);
	}
  
	public int Grow(Point startPoint,Rect sizeRect) 
	{
		// The start point is passed as its toInt value, and the native result is returned
		// unchanged.
		return GrowWindow(pointer,startPoint.toInt(),sizeRect);
	}
  
	public void Size(short w,short h,boolean draw) 
	{
		SizeWindow(pointer,w,h,draw);
	}
  
	public void Size(short w,short h) 
	{
		// Defaults draw to true.
		Size(w,h,true);
	}
  
  
	public boolean TrackGoAway(Point startPoint) 
	{
		return TrackGoAway(pointer,startPoint.toInt());
	}
  

	public boolean TrackBox(Point startPoint,short partCode) 
	{
		return TrackBox(pointer,startPoint.toInt(),partCode);
	}
 

	public void Zoom(short partCode,boolean front) 
	{
		ZoomWindow(pointer,partCode,front);
	}

	
	 
	
	/**
	 * Set true by the public constructors and false by the pointer constructor; Dispose checks it
	 * before destroying the window.
	 */
	protected boolean owner;
	
	public void BeginUpdate() 
	{
		BeginUpdate(pointer);
	}
  
	public void EndUpdate() 
	{
		EndUpdate(pointer);
	}
  
  public void Inval(Rect r) 
  {
	  // The InvalRect, InvalRgn, ValidRect and ValidRgn natives take no window, so SetPort first
	  // makes this window the port they act on.
	  SetPort();
	  InvalRect(r);
  }
  
  public void Inval(RgnHandle r) 
  {
	  SetPort();
	  InvalRgn(r.getHandle());
  }
  
  public void Valid(Rect r) 
  {
	  SetPort();
	  ValidRect(r);
  }
  
  public void Valid(RgnHandle r) 
  {
	  SetPort();
	  ValidRgn(r.getHandle());
  }
	
	private Region updateRgn;
	public Region GetUpdateRgn()
	{
		// The Region is built once from the handle read on the first call; later calls return that
		// same object.
		if(updateRgn == null)
		{
			// the update region handle is stored at offset 122 of the window record
			HandleObject hnd = new HandleObject();
			hnd.setHandle(getIntAt(122));
			updateRgn = new Region(hnd);
		}
		return updateRgn;
	}

  boolean InGrowZone(Point pt) {
    Rect b = Bounds();
    // For a window 200 wide and 100 high this is true when h is above 185 and v is above 85. It is
    // always false when hasGrowBox is false.
    if (hasGrowBox && (pt.getH() > (b.Width()-15)) 
    && (pt.getV() > (b.Height()-15))) {
      return true;
    } else {
      return false;
    }
  }
  
  public Point GetOrigin() {
    Point pt=new Point((short)0,(short)0);
    
    SetPort();
    // Converting local (0,0) to global coordinates after SetPort gives where this window's local
    // origin lies in global space.
    pt.LocalToGlobal();

    return(pt);
  }
  
	public void SetBounds(Rect bounds)
	{
		// Goes through Move, so a top near the menu bar is shifted down before Size applies the
		// width and height.
		Move(bounds.getLeft(), bounds.getTop());
		Size(bounds.Width(), bounds.Height());
	}

  //------------------------------------
  //
  // ToolboxObject support
  //
  //------------------------------------

	public Rect GetBounds()
	{
		return Bounds();
	}
	
	public boolean HitTest(Point p)
	{
		return Bounds().Contains(p);
	}

	public void Draw()
	{
		// Only the grow icon is drawn, and that in turn does nothing without hasGrowBox.
		DrawGrowIcon();
	}

	public void IsHilited(boolean hilite)
	{
		
	}
	
  
	public boolean IsHilited()
	{
		// Reads the byte at offset 111 of the window record; any nonzero value counts as hilited.
		return (getByteAt(111) != 0);
	}
	
	public void IsVisible(boolean visible)
	{
		// Routes to Show or Hide rather than to ShowHide.
		if(visible)Show();
		else Hide();
	}
  
	public boolean IsVisible()
	{
		// Reads the byte at offset 110 of the window record; nonzero means visible.
		return (getByteAt(110) != 0);
	}
	 
	public WindowRef getWindowRef()
	{
		return this;
	}
  
  
  protected void finalize() 
  {
    // Goes through Dispose, so an unowned or already cleared window is left alone.
    Dispose();
  }
}
