package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.MacWindowConstants;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.WindowPtrOpaque;

/**
 * A WindowRef is a kind of MacOS window.
 * <p>
 * This thing encapsulates most Macintosh windows.
 */

public class WindowRef extends GrafPtr implements ToolboxObject
{
	WindowPtrOpaque theWindow;
	private boolean hasGrowBox;

	//	WDEF Definition Procedures

	public static final short	documentProc = 0;		// Plain Window with Frame
	public static final short	dBoxProc = 1;			// Movable modal dialogbox
	public static final short	plainDBox = 2;			// Plain Window no Frame
	public static final short	altDBoxProc = 3;		// Plain Window with Frame Not Drawn
	public static final short	noGrowDocProc = 4; 		// Plain Window with No Grow Icon
	public static final short	movableDBoxProc = 5; 	// Movable modal dialogbox with no Grow Icon
	public static final short	zoomDocProc = 8; 		// Plain Window with Zoom box
	public static final short	zoomNoGrow = 9; 		// Plain Window with Zoom Box no Grow Icon
	public static final short   rDocProc = 16; 		// Plain Window with Zoom Size Box
	
	public static final short	dialogKind = 2; 		// Is a DialogRecord
	public static final short	userKind = 8; 			// Is ("owned") By Application

// Note: Some older toolbox calls wanted inDesktop instead of inDesk.
// The value of both is zero.

	public static final short inDesk = 0;			// IN-desktop mouse down loc.
	public static final short inMenuBar = 1;		// IN-MenuBar mouse down loc.
	public static final short inSysWindow = 2;	// IN-System Window mouse down loc.
	public static final short inContent = 3;		// IN-ContentRegion mouse down loc.
	public static final short inDrag = 4;			// IN-DragRegion mouse down loc.
	public static final short inGrow = 5;			// IN-GrowRegion mouse down loc.
	public static final short inGoAway = 6;		// IN-GoAway mouse down loc.
	public static final short inZoomIn = 7;		// IN-ZoomIn mouse down loc.
	public static final short inZoomOut = 8;		// IN-ZoomOut mouse down loc.

	// Big bounds used for drags.

	private static RectStruct wideOpenBounds = new Rect ((short)0x8000,
		(short)0x8000, (short)0x7fff, (short)0x7fff).getRect ();

	// When set, dispose() leaves the toolbox window alive.
	protected boolean owner;
	

	WindowPtrOpaque getWindowOpaqueRef () {
		return theWindow;
	}

	int getWindowPointer () {
		return theWindow.getPointer ();
	}
	
        public WindowRef (Rect bounds, StringPtr title, boolean visible, short procID,
                          boolean goAwayFlag, int refCon) {
                // Passing -1 as the behind window puts the new window in front. Only zoomDocProc
                // and documentProc count as having a grow box here.
                theWindow = new WindowPtrOpaque (MacWindowFunctions.NewCWindow
                                                 (0, bounds.getRect().getArray(),
                                                  title.getBytes(), visible,
                                                  procID, -1, goAwayFlag, refCon));
                // The port comes from the new window, so the window must be created first.
                super.initializePortTo(MacWindowFunctions.GetWindowPort(theWindow));
		// Windows this class creates are not owners, so dispose() closes them.
		owner = false;
		hasGrowBox = procID == WindowRef.zoomDocProc || procID == WindowRef.documentProc;
        }

	/**
	 * Create a new toolbox window.
	 */

    public WindowRef (Rect bounds, StringPtr title, boolean visible,
		      boolean goAwayFlag, boolean hasGrowBox) {
            // hasGrowBox picks the procID: zoomDocProc with a grow box, noGrowDocProc without.
            // refCon is 0.
            theWindow = new WindowPtrOpaque (MacWindowFunctions.NewCWindow
					     (0, bounds.getRect().getArray(),
					      title.getBytes(), visible,
					      hasGrowBox
					      ? WindowRef.zoomDocProc
					      : WindowRef.noGrowDocProc,
					      -1, goAwayFlag, 0));
		super.initializePortTo( MacWindowFunctions.GetWindowPort(theWindow) );
		owner = false;
		this.hasGrowBox = hasGrowBox;
	}

	/**
	 * Create a new toolbox window.
	 */

    public WindowRef (Rect bounds, StringPtr title, boolean visible, boolean goAwayFlag) {
	    this (bounds, title, visible, goAwayFlag, true);
	}

	/**
	 * Wrap an existing toolbox window.
	 */

	public WindowRef (int windowPointer) {
		// Wrapped windows default to owner true, so dispose() leaves them alive. hasGrowBox stays
		// false for them, so drawGrowIcon draws nothing.
		this (windowPointer, true);
	}

	/**
	 * Wrap an existing toolbox window.
	 */

	public WindowRef (int windowPointer, boolean owner) {
		theWindow = new WindowPtrOpaque(windowPointer);
		super.initializePortTo( MacWindowFunctions.GetWindowPort(theWindow) );
		this.owner = owner;
	}

	WindowRef () {
		new Exception ().printStackTrace ();
	}


    public void dispose () {
		// data is cleared after the first call, so repeated calls never dispose the window twice.
		if (data != null) {
			if (!owner)
				MacWindowFunctions.DisposeWindow (getWindowPointer ());
			data = null;
		}
	}

	/**
	 * Set the window title.
	 */

	public void setTitle (String s) {
		setTitle(new StringPtr(s));
	}

	/**
	 * Set the title of this Window.
	 */
	
  public void setTitle(StringPtr theStr) {
	  MacWindowFunctions.SetWTitle(getWindowPointer (), theStr.getBytes());
  }
	
  /**
   * Return the title of the window.
   */
	
  public String getTitle() {
	  Str255 str = new Str255();
	  MacWindowFunctions.GetWTitle(getWindowPointer (), str.getArray());
	  return str.asString();
  }


	/** 
	 * Draw grow icon if this window has one.
	 */

	public void drawGrowIcon () {
		if (hasGrowBox)
			MacWindowFunctions.DrawGrowIcon (getWindowPointer ());
	}
	
	public void select()
	{
	    MacWindowFunctions.SelectWindow(getWindowPointer());
	}

	public void show()
	{
	    MacWindowFunctions.ShowWindow(getWindowPointer());
	}

	public void hide()
	{
	    MacWindowFunctions.HideWindow(getWindowPointer());
	}

	public void showHide( boolean show )
	{
	    MacWindowFunctions.ShowHide(getWindowPointer (), show );
	}

	public void hilite( boolean inFrontWindow )
	{
	    MacWindowFunctions.HiliteWindow(getWindowPointer (), inFrontWindow);
	}

	public void bringToFront()
	{
	    MacWindowFunctions.BringToFront(getWindowPointer ());
	}

	public void sendBehind(WindowRef behindWindow)
	{
	    // A null window is passed as 0.
	    MacWindowFunctions.SendBehind(getWindowPointer (),
								behindWindow == null ? 0 : behindWindow.getWindowPointer ());
	}

	public static WindowRef getFrontWindow()
	{
			int w = MacWindowFunctions.FrontWindow();
			// Returns null when there is no front window. Each call wraps the pointer in a new
			// owning WindowRef, so compare windows with isFront rather than by identity.
			return w != 0 ? new WindowRef (w) : null;
	}
	
    public boolean isFront()
	{
	    return MacWindowFunctions.FrontWindow() == getWindowPointer ();
	}
	
	public void dragWindow(Point startPt) {
		MacWindowFunctions.DragWindow( theWindow, startPt.getPoint(), wideOpenBounds );
    return;
	}
	
	public void move( short h, short v, boolean front ){
		// Keep the window below the menu bar.
		if (v < 0)
			v = 0;

		// The threshold is twice the menu bar height. With a 20-pixel bar, v = 10 moves to 50 and
		// v = 45 stays put. A negative v first becomes 0 and then 40.
		short menuBarHeight = (short) (MenuHandle.getMBarHeight () * 2);
		if (v < menuBarHeight) {
			v += menuBarHeight;
		}			
		MacWindowFunctions.MoveWindow( theWindow, h, v, front );
    return;
	}
	
	public void move( short h, short v )
	{
    	// Moves without bringing the window to the front.
    	move( h, v, false );
    return;
	}
	
	public int grow( Point startPt, Rect sizeRect ){
	  return MacWindowFunctions.GrowWindow( theWindow, startPt.getPoint(), sizeRect.getRect() );
   }
	
	public void size( short w, short h, boolean front )
	{
		MacWindowFunctions.SizeWindow( theWindow, w, h, front );
		return;
	}
	
	public void size( short w, short h )
	{
		// Unlike move, this overload passes true for front.
		size( w, h, true );
		return;
	} 

	public boolean trackGoAway(Point pos) {
	    return MacWindowFunctions.TrackGoAway(theWindow, pos.getPoint());
	}

	public boolean trackBox(Point pos, short control) {
	    return MacWindowFunctions.TrackBox(theWindow, pos.getPoint(), control);
	}

	public void zoom(short inPart, boolean front) {
	    MacWindowFunctions.ZoomWindow(theWindow, inPart, front);
	}

    public void beginUpdate () {
	    MacWindowFunctions.BeginUpdate (theWindow);
    }

	public void endUpdate () {
	    MacWindowFunctions.EndUpdate (theWindow);
    }

    public void inval (Rect badBits) {
        setPort ();
	    MacWindowFunctions.InvalWindowRect (theWindow, badBits.getRect());
    }

	/** "Inval" means to add a region to the area to be redrawn. */
    public void inval (Region badBits) {
        setPort ();
	    MacWindowFunctions.InvalWindowRgn (theWindow, badBits.getRegion());
    }

	/** Makes the rectangle valid by taking it out of the
 	 * region to be updated. */
    public void valid (Rect goodBits) {
        setPort ();
	    MacWindowFunctions.ValidWindowRect (theWindow, goodBits.getRect());
    }

	/** "Valid" means to take a region out of the area to be drawn. */
    public void valid (Region goodBits) {
        setPort ();
	    MacWindowFunctions.ValidWindowRgn (theWindow, goodBits.getRegion());
    }

	private Region updateRgn;
	private int updateRgnPtr;

	/** Returns the window's pending redraw area. The region is
 	 *  allocated once and refilled on each call; do not modify the value returned
 	 *  by this. */
	public Region getUpdateRgn(){
		if (updateRgn == null) {
			updateRgnPtr = QuickdrawFunctions.NewRgn();
			updateRgn = new Region(updateRgnPtr);
		}
		MacWindowFunctions.GetWindowRegion(theWindow.getPointer(), MacWindowConstants.kWindowUpdateRgn, updateRgnPtr);
		return(updateRgn);
	}

	/**
	 * Returns true if the point is in the growZone area.
	 */

	boolean inGrowZone(Point p) {
		Rect r = getBounds ();
		// Only windows with a grow box have a zone: the 15-pixel corner, tested with strict
		// greater-than. With a width of 200, only h above 185 counts.
		return (hasGrowBox && (p.getH() > r.getWidth() - 15 && p.getV() > r.getHeight() - 15));
	}

			public Point getOrigin () {
				Point retVal = new Point( (short) 0, (short) 0 );
				// localToGlobal converts relative to the current port, so this window's port must
				// be current first.
				setPort();
				retVal.localToGlobal();
	  		return retVal;
		}

	public void setBounds( Rect r ){
		// Moves before sizing. The move applies the menu-bar rule, so the resulting top can differ
		// from r.getTop().
		move( r.getLeft(), r.getTop() );
		size( r.getWidth(), r.getHeight() );
		return;
	}

	/**
	 * Redraw the grow icon.
	 */

	public void update (Region damage) {
		// The damage region is ignored; only the grow icon is redrawn.
		drawGrowIcon ();
	}

	/**
	 * Draw the grow icon.
	 */

	public void draw () {
		drawGrowIcon ();
	}

	public WindowRef getWindowRef () {
		return this;
	}

        /**
         * Set the isVisible for this ToolboxObject.
         */

  public void isVisible( boolean iV ){
	  if (iV)
	  	show();
	  else
	  	hide();
	}


    /**
     * Returns true if this window is visible on the screen.
     */

		public boolean isVisible () {
      return MacWindowFunctions.IsWindowVisible (theWindow);
    }

        /**
         * Does nothing.
         */

  public void isHilited( boolean iV ){
    return;
	}


    /**
     * Returns true if this window is highlighted.
     */

		public boolean isHilited () {
      return MacWindowFunctions.IsWindowHilited (theWindow);
    }

	/**
	 * Returns true if the point lies within the window's bounds.
	 */

	public boolean hitTest (Point p) {
		return getBounds ().contains (p);
	}

	protected void finalize() {
		// Only clears data. Finalization never calls DisposeWindow, so a window this class created
		// stays open unless dispose() is called.
		data = null;
	}
}
