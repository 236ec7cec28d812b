/*
 * Wraps one native Mac control so it can serve as the peer of an AWT component, with subclasses
 * supplying the title, the value range and what a hit on the control means. initialize creates the
 * control off the window's own control list, and doDispose links it back just before disposing it.
 * The control stays hidden except while a paint, click or key is handed to it. Work on the control
 * runs under VToolkit.LOCK, and every path checks fControl, which is null before creation, after
 * disposal or while no Mac window exists. Part codes from clicks and keys go to handleTrackResult.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.macos.generated.ControlConstants;
import com.apple.mrj.macos.generated.ControlFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.WindowRecordStruct;
import com.apple.mrj.macos.toolbox.ControlFontStyle;
import com.apple.mrj.macos.toolbox.ControlHandle;
import com.apple.mrj.macos.toolbox.ControlRef;
import com.apple.mrj.macos.toolbox.OSType;
import com.apple.mrj.macos.toolbox.TranslateString;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/*package*/ abstract class VControlPeer extends VComponentPeer {
  private final static boolean        DEBUG = false;
  
  /**
   * Scratch buffers reused by every handleKey call: the translated Mac character bytes and how
   * many were produced.
   */
  private byte[]          macChars      = new byte[2];
  private int[]           macCharCount  = new int[1];

  protected short         fProcID;                // Control procID
  protected ControlRef    fControl;               // Control reference for this Java  Component
  protected short         fScript;                // Script that control's title is displayed in

  protected Insets        fControlInsets;         // Insets of the control within the component
  /**
   * True while the owning window is highlighted; together with isEnabled it decides whether the
   * control is active.
   */
  private boolean         fWindowActive;
  /**
   * Set from testFeature(4) when the control is created, and returned by isFocusTraversable.
   */
  private boolean         fSupportsFocus = false;

	
	/**
	 * Created lazily by useNormalTracking and cleared by disposeControl, so a later tracker wraps
	 * the current control.
	 */
	protected ScrollbarTracker fControlTracker;			//we will initialize if necessary

  protected final static Insets kFocusInsets = new Insets(3, 3, 3, 3);

  /**
   * Lower bounds on the control's size in createControl and setBounds, applied before insets are
   * subtracted.
   */
  protected final static int kMinWidth = 2;
  protected final static int kMinHeight = 2;

	/**
	 * Zero insets make the control fill the whole component.
	 */
	protected VControlPeer(Component target, short procID) {
		this(target, procID, new Insets(0, 0, 0, 0));
	}
		
	protected VControlPeer(Component target, short procID, Insets insets) {
		super(target, false);
		fProcID = procID;
	  fControlInsets = insets;
    fScript = 0;
  }
  
  /**
   * fWindowActive must be read before createControl, because createControl ends with
   * updateControlEnable, which reads it.
   */
  protected synchronized void initialize() {
  	super.initialize();
  	fWindowActive =  getOwningWindow().isHighlighted();
  	createControl();
  }
	
	/**
	 * The native control goes first, while the superclass state it depends on still exists.
	 */
	protected void doDispose() {
    disposeControl();
		super.doDispose();
	}
	
	//---------------------------------------------------------------------------------------------
	//	Control Operations
	//---------------------------------------------------------------------------------------------

  // Operations that define the default ControlStuff
  // The defaults here are for a Checkbox, ie. min = 0, max = 1, and initial = 0 (off).
  // Override as needed...
  
  protected short getMinValue() {             // Minimum Value for NewControl
    return 0;                     
  }
  
  protected short getMaxValue() {             // Maximum Value for NewControl
    return 1;                     
  }
  
  protected short getInitialValue() {         // Initial Value for NewControl
    return 0;                     
  }
  
  protected int getControlReference() {             // Refcon for NewControl
    return 0;                     
  }  

  protected abstract String getTitle();

  /**
   * The title is converted to Pascal bytes, which also reports its script; when the script
   * changes, the font is reapplied for the new script before the title is set.
   */
  protected void setTitle(String title) {    	
		short[] script = new short[1];
		byte[] pascalTitle =  TranslateString.asPascalBytes(title, script, true);
		if (script[0] != fScript) {
		  fScript = script[0];
		  setControlFont(getFont(), fScript);
		}
    synchronized (VToolkit.LOCK) {
	    fControl.setTitle(pascalTitle);
	  }
	}
  	
	
	/**
	 * Compared by identity, so only a different Font object triggers a new control font.
	 */
	public void setFont(Font f) {
	  if (f != getFont()) {
	  	super.setFont(f);
	  	setControlFont(f, fScript);
	  }
  }

	/**
	 * The toolbox font is chosen per script by the font peer; with no control yet the style is
	 * built and dropped, so this may be called before createControl.
	 */
	protected void setControlFont(Font f, short script) {
	  VFontPeer fontPeer= (VFontPeer) f.getPeer();
	  ControlFontStyle fontStyle= new ControlFontStyle();
		fontStyle.setFlags((short) 7); // use font, face and size
		fontStyle.setFont(fontPeer.getToolboxFontForScript(script));
		fontStyle.setSizeField((short) f.getSize());
		fontStyle.setStyle(fontPeer.fMacFace);
	  synchronized (VToolkit.LOCK) {
    	if (fControl != null)          
			  fControl.setFontStyle(fontStyle);
	  }
	}

  /**
   * Fetches a block of control data of exactly length bytes; for example, asking for 4 when the
   * control reports 2 throws "expected 4, got 2". It also throws when the control is disposed or
   * the call returns a nonzero error.
   */
  protected ControlData getControlData(short whichPart, int connID, int length) {    
    int[] actualSize= new int[1];
    ControlData controlData= new ControlData(length);
    short err;
	  synchronized (VToolkit.LOCK) {
		if(fControl == null)
			throw new AWTError("Control has been disposed");
		err= fControl.getData(whichPart, new OSType(connID), length, controlData, actualSize);
    }
	    if (err != 0)
    	  throw new AWTError("GetControlData returned "+err);
    	  
    	if (actualSize[0] != length)
    	  throw new AWTError("Wrong size for GetControlData: expected "+length+", got "+actualSize[0]);
    return controlData;
  }

  /**
   * Shows the control so the next draw, click or key call takes effect; each caller hides it again
   * with disableDrawing right after.
   */
  protected void enableDrawing() {
    fControl.setVisibility(true, false);
  }

  protected void disableDrawing() {
    fControl.setVisibility(false, false);
  }

	/**
	 * Draws in local coordinates, from (0,0) to the peer's width and height. The background is
	 * erased when update is set or an explicit background applies; the explicit colour wins,
	 * otherwise the parent's background is used.
	 */
	protected void doPaint(boolean update, boolean doBackground)
	{
    RectStruct rectStruct= new RectStruct();
    rectStruct.setRight((short) fBounds.width);
    rectStruct.setBottom((short) fBounds.height);
	  
	  RGBColorValue backCol= null;
	  if (doBackground) {
	    Color explicitBg= getExplicitBackground();
	    if (explicitBg != null)
  		  backCol= new RGBColorValue(explicitBg);
	  }

		if (update || backCol != null) {
  		if (backCol == null) 
  		  backCol= ((VComponentPeer) getParent()).getBackgroundRGB();
  		QuickdrawFunctions.RGBBackColor(backCol);
  		QuickdrawFunctions.EraseRect(rectStruct);
    }
    
    if (fControl != null) {
      enableDrawing();
	    fControl.drawInCurrentPort();
	    disableDrawing();
    }
    
    // Only when the back colour was changed is it put back to this peer's own background.
    if (backCol != null) 
      QuickdrawFunctions.RGBBackColor(getBackgroundRGB());

	}

	protected void doPaint(boolean update)
	{
	  doPaint(update, false);
	}

	
	/**
	 * The port is set and the dirty rectangle clipped under the lock; clipping and, in JManager 1
	 * compatibility mode, the port are restored even if drawing throws. A JManager1Exception skips
	 * painting silently.
	 */
	public void paint(RectStruct dirtyRect, boolean update) {    
  	sync();
	  synchronized (VToolkit.LOCK) {
	  	try {	  	  	
		    setPort(17);
		    if (dirtyRect != null)
			  QuickdrawFunctions.ClipRect(dirtyRect);
		  	try {
		  	  doPaint(update);
			  } finally {
			    if (dirtyRect != null)
			  	  GUIView.resetClip();
			    if (JMSessionImpl.theJManagerOneCompatabilityMode)
		        restorePort(); 
	  	  }
	  	} catch (JManager1Exception e) {
	  		return;
	  	}
    }
	}

  /**
   * Draws into whatever port is current, with no erase, sync or lock.
   */
  public void print() {
    
    doPaint(false);
  }

	//---------------------------------------------------------------------------------------------
	// Implementation of the following Java 1.1 Component methods
	//---------------------------------------------------------------------------------------------

	public GState setWindowPort() {
	  // The back colour is set to this peer's background, so erases by the control use it.
	  GState bk= super.setWindowPort();
	  QuickdrawFunctions.RGBBackColor(getBackgroundRGB());
	  return bk;
	}
	
	/**
	 * Best rectangle reported by the control plus the insets: a best rect of 80×20 with insets of
	 * 3 on each side gives 86×26. Without a control the component's current size is returned.
	 */
	public Dimension getPreferredSize() {
    synchronized (VToolkit.LOCK) {
	    RectStruct rect = new RectStruct();
	    short[] variant = new short[1];
	    if (fControl == null) 
	    	return super.fComponent.size();
	    fControl.getBestRect(rect, variant);
	    return new Dimension(rect.getRight() - rect.getLeft() + fControlInsets.left + fControlInsets.right, rect.getBottom() - rect.getTop() + fControlInsets.top + fControlInsets.bottom);
	  }
	}
	
	public Dimension getMinimumSize() {
	  return getPreferredSize();
	}

  /**
   * Width is the title's pixel width in the current font; height is ascent plus descent, without
   * leading.
   */
  protected Dimension getTitleSize()
  {
		String title = getTitle();
		Font  titleFont = getFont();
		FontMetrics titleFontMetrics = getFontMetrics(titleFont);      			
		return new Dimension(titleFontMetrics.stringWidth(title), titleFontMetrics.getAscent() + titleFontMetrics.getDescent());
  }
  
  /**
   * The native control is resized only when width or height changes; a move alone is left to the
   * superclass. For example, width 1 with zero insets sizes the control to 2.
   */
  public synchronized void setBounds(int x, int y, int width, int height) {
  	if (width == fBounds.width && height == fBounds.height) {
  		super.setBounds(x, y, width, height);
  	} else {
  		super.setBounds(x, y, width, height);
	    synchronized (VToolkit.LOCK) {
	      if (fControl != null) {
	      	fControl.size((short) (Math.max(width, kMinWidth) - fControlInsets.left - fControlInsets.right),
	      	              (short) (Math.max(height, kMinHeight) - fControlInsets.top - fControlInsets.bottom));
	  	  }
	  	}
  	}
  }

  public boolean isFocusTraversable() {
    return fSupportsFocus;
  }

	//---------------------------------------------------------------------------------------------
	// Implementation of Event Handling methods
	//---------------------------------------------------------------------------------------------

	public void handleEvent(AWTEvent event) {
	  // Key presses reach the control only when enabled; mouse presses are consumed here and never
	  // passed to the superclass, even when no tracking happens.
	  switch (event.getID()) {
	  case KeyEvent.KEY_PRESSED:
	    if (isEnabled())
	      handleKey((KeyEvent) event);
	    break;

	  case MouseEvent.MOUSE_PRESSED:
	    // first test to see if we should use the normal peer processing method.
	    // this only happens when someone add's a MouseMotionListener to the
	    // component.
	    
	    if (isEnabled() && useNormalTracking()) {
	      trackControl((MouseEvent) event);
      }
      break;
	    
	  default:
	    super.handleEvent(event);
	  }
	}

  /**
   * Looks up the component's mouseMotionListener field reflectively and returns true when it is
   * null; when it is non-null a ControlTracker is made if none exists yet.
   */
  boolean useNormalTracking() {
    //if we have a MouseMotionListener hooked up, we're going to use normal
    //peer track control handling.  if we don't have one then we use the
    //ControlTracker.  there are no getters for the mouseEventListener or
    //for the mouseMotionEventListener.  so we have to use a roundabout
    //mechanism to test those values.  
    
    //the first section of self referential code is to test to see if the
    //Component has a MouseMotionListener hooked up.
    
	  boolean result = (gropeComponentField("mouseMotionListener", "Ljava/awt/event/MouseMotionListener;") == null);

    //if we're going to use ControlTracker, then we're going to create one
	  if (!result && fControlTracker == null)
	  	fControlTracker = new ControlTracker();                  		
  	
	  return result;
  }

  void handleMouse(Point pt, short modifiers, long when)
  {

  	// Returns before any event is posted when bit 2 of the Mac modifiers is set.
  	if ((modifiers & 2) != 0)  return;
  	    
    if (useNormalTracking()) {
      super.handleMouse(pt, modifiers, when);
      return;
    }
	    
	    
    //temporarily store this value
	  long when2 = when;
	  int x = pt.x;
	  int y = pt.y;

    // From here the press is handled by the ControlTracker, since useNormalTracking just returned
    // false and so created one if needed.
    int awtModifiers = MacKeyboard.mac2awtModifiers(modifiers);
    
	  //if it's a control-click (right mouse button) then delegate to the super class.
	  if ((awtModifiers & 2) != 0) {
	    super.handleMouse(pt, modifiers, when);
	    return;
	  }  	
    
	  //create one event and fire off the
	  //action
 	  MouseEvent event = new MouseEvent(super.fComponent, MouseEvent.MOUSE_PRESSED, when, awtModifiers, pt.x, pt.y, 1, false);
 	  //remember to deal with mouseEnter and mouseExit as normal
	  postEventForComponent(event);
	  
	  // The press is posted before tracking starts, and endHandleMouse gets the original time and
	  // point once tracking returns.
	  trackControl0(event);

	  endHandleMouse(awtModifiers, 1, when2, x, y);
	}

  /**
   * Focus is taken before tracking so a focus change is seen first; part code 0 means nothing was
   * hit and produces no result.
   */
  protected void trackControl0(MouseEvent event) {
 	  if (isFocusTraversable())
	  	requestFocus();

  	short resultCode = fControlTracker.trackControl(event);
    
	  if (resultCode != 0 /*Control.kControlNoPart*/) 
  	  handleTrackResult(resultCode, event.getModifiers());
  }
  

  // Default click handling, used when no MouseMotionListener is attached
  
	protected void trackControl(MouseEvent event)
	{ 			
	  // Click path used when the component has no mouseMotionListener. The port is switched to the
	  // window and the control shown only for the duration of handleClick; handleTrackResult then
	  // runs while VToolkit.LOCK is still held.
	  PointStruct localPoint = new PointStruct();
	  localPoint.setH((short) event.getX());
    localPoint.setV((short) event.getY());

	  if (isFocusTraversable())
	  	requestFocus();

		sync();
	  synchronized (VToolkit.LOCK) {
	    if (fControl != null) {
        GState saveGW= setWindowPort();
	      enableDrawing();
        short modifiers= MacKeyboard.awt2macModifiers(event.getModifiers());
	      short resultCode = fControl.handleClick(localPoint, modifiers, null);
	      disableDrawing();
	      saveGW.restore();

	      if (resultCode != 0 /*Control.kControlNoPart*/) 
	  	    handleTrackResult(resultCode, event.getModifiers());

	    }
	  }
	}

	protected void handleKey(KeyEvent event)
	{
		// Only presses are handed on; other key event IDs are ignored.
		if (event.getID() != KeyEvent.KEY_PRESSED) return;
		short resultCode = 0;
		short modifiers = MacKeyboard.awt2macModifiers(event.getModifiers());

		// skip keys typed with the command key down
		if ((modifiers & 0x100) == 0) {
  		// Only the first translated byte is given to the control; with no bytes produced the
  		// control is not called and resultCode stays 0.
  		MacKeyboard.processKeyForMacChars(event, null, macChars, macCharCount);
    
      if (macCharCount[0] > 0) {
        sync();
        synchronized (VToolkit.LOCK) {
		      if (fControl != null) {
		        GState saveGW= setWindowPort();
    		    enableDrawing();

		        int keyCode= event.getKeyCode();
		        resultCode = fControl.handleKey((short) MacKeyboard.awt2macKeycode(keyCode), (short) macChars[0], modifiers);

    		    disableDrawing();
		        saveGW.restore();
	        }        
        }
			}
		}

		if (resultCode != 0)
  		handleTrackResult(resultCode, event.getModifiers());
	}
	
  /**
   * Subclasses turn a nonzero part code into AWT events, for example with postActionEvent.
   */
  protected abstract void handleTrackResult(int resultCode, int modifiers); 	

	protected void postActionEvent(String actionCommand, int modifiers) {
    postEventForComponent(new ActionEvent(super.fComponent, ActionEvent.ACTION_PERFORMED, actionCommand, modifiers));
  }

  public void gotFocus() {
    setKeyboardFocus(true);
    super.gotFocus();
  }
  
  /**
   * Focus is cleared on the control only while it exists; the superclass is told either way.
   */
  protected void lostFocus(boolean clearField) {
    if (fControl != null)
      setKeyboardFocus(false);
    super.lostFocus(clearField);
  }
  
  
  /**
   * Sends message 16 with -1 to set focus or 0 to clear it. The result is (reply == 0) != onOff,
   * so onOff true with a reply of 0 gives false. update runs whenever the peer is focus
   * traversable, even without a control.
   */
  private boolean setKeyboardFocus(boolean onOff) {
    boolean isChange= false;
    if (isFocusTraversable()) {
	  	synchronized (VToolkit.LOCK) {
        if (fControl != null)
          isChange= (fControl.sendMessage((short) 16, onOff ? -1 : 0) == 0) != onOff;
	  	}
      update(); // Just in case we need to refresh the association between controlkeyfocus and keyboard focus
	  }
    return isChange;
  }

	/**
	 * Re-evaluates whether the control should be active and redraws it if that changes.
	 */
	public void setEnabled(boolean enabled) {
  	super.setEnabled(enabled);
    updateControlEnable(true);
	}

	/**
	 * Events 0 and 2 make the control inactive and 1 makes it active; 3 re-reads the window
	 * highlight and updates only if it is active; 10001 rebinds the control to the current Mac
	 * window.
	 */
	public void notify(int event) {
	  super.notify(event);
	  switch (event) {
	    case 0:
	    case 2:
	      fWindowActive= false;
	      updateControlEnable(true);
	      break;
	    case 1:
	      fWindowActive= true;
	      updateControlEnable(true);
	      break;
	    case 3:
	      fWindowActive= getOwningWindow().isHighlighted();
	      if (fWindowActive)
	        updateControlEnable(true);
	      break;
	    case 10001:
			  macWindowChanged();
			  break;
	  }
	}
  
	/**
	 * The control is active only when the component is enabled and the window is active. Native
	 * calls are made only when that state differs, and the redraw happens only when requested and
	 * showing.
	 */
	private void updateControlEnable(boolean update) {
	  if (fControl != null) {
	    boolean shouldBeActive= isEnabled() && fWindowActive;
	    if (shouldBeActive != fControl.isActive()) {
	  	  synchronized (VToolkit.LOCK) {
			    if (shouldBeActive)
			      fControl.activate();
			    else
  			    fControl.deactivate();
  		  }
  		  
  		  if (update && isShowing())
  		    update();
		  }
	  }
	}
  
  /**
   * The rectangle starts at the insets with at least 2×2 of size. A missing Mac window throws
   * AWTError, and a zero control handle throws OutOfMemoryError.
   */
  protected void createControl() {
    RectStruct rectStruct= new RectStruct();
    rectStruct.setLeft((short) fControlInsets.left);
    rectStruct.setRight((short) (fControlInsets.left + Math.max(fBounds.width, kMinWidth)));
    rectStruct.setTop((short) fControlInsets.top);
    rectStruct.setBottom((short) (fControlInsets.top + Math.max(fBounds.height, kMinHeight)));
    
    
    short[] label_script= new short[1];
    byte[] cTitle= TranslateString.asPascalBytes(getTitle(), label_script, true);
    fScript = label_script[0];

    synchronized (VToolkit.LOCK) {
    	int macWindow= getMacWindow();
    	if (macWindow == 0)
        throw new AWTError("No Mac window for control");
      //Note that this passes the native Mac window
      int newControl= ControlFunctions.NewControl(macWindow, rectStruct.getByteArray(), cTitle, false, 
                                             getInitialValue(), getMinValue(), getMaxValue(), fProcID, getControlReference());
      if (newControl != 0) {
  			ControlFunctions.MoveControl(newControl, (short) 0, (short) 0);
        fControl= new ControlRef(newControl);
        // NewControl put the control at the head of the window's control list; unlink it again
        WindowRecordStruct wRecord= new WindowRecordStruct(macWindow); 
        wRecord.setControlList(fControl.getNextControl());
        fControl.setNextControl(0);
      } else
        throw new OutOfMemoryError("Couldn't instantiate a Mac control");
      // Font and activation are applied after creation; activation is applied without a redraw.
      fSupportsFocus = fControl.testFeature(4);
    }
		setControlFont(getFont(), fScript);
    updateControlEnable(false);
  }

  /**
   * The fields are cleared first, under the lock, so the null checks elsewhere see a disposed
   * peer; the control is then relinked at the head of its owner's list before dispose.
   */
  protected void disposeControl() {
    synchronized (VToolkit.LOCK) {
			if (fControl != null) {
				ControlHandle theControl = fControl;
				fControl = null;
				fControlTracker = null;
				WindowRecordStruct wRecord = new WindowRecordStruct(theControl.getContrlOwner());
				theControl.setNextControl(wRecord.getControlList());
				wRecord.setControlList(theControl.getHandleValue());

				theControl.dispose();
			}
		}
  }
			
	/**
	 * With a control and a window the control is moved to the window; losing the window disposes
	 * it, and gaining a window with no control creates one.
	 */
	private void macWindowChanged() {
	  int macWindow= getMacWindow();
	  if (fControl != null) {
	    if (macWindow != 0) {
      	    synchronized (VToolkit.LOCK) {
      		if (fControl != null)
        	    fControl.setContrlOwner(macWindow);
	          }
	    } else {
	      disposeControl();
	    }
	  } else if (macWindow != 0) {
      createControl();
	  }
	}

	/**
	 * Tracks clicks on the control that was current when it was made, with no per-part action.
	 */
	class ControlTracker extends ScrollbarTracker implements ControlConstants
	{
		ControlTracker() {super(VControlPeer.this, VControlPeer.this.fControl);}

		protected void action(short which) {}
	}
  

}
