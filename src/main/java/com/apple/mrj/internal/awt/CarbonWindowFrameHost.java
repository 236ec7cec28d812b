/*
 * Hosts an AWT frame, dialog or bare window in a native Carbon window and converts between the two
 * models. The constructor chooses a window class, attributes and a sheet or plain window from the
 * AWT component and system properties, estimates the frame insets, creates the window, then
 * registers window, mouse, key, text and drag handlers on it. initialize() later replaces the
 * estimated insets with measured ones. Native callbacks then flow through the handle* and Drag*
 * methods into the peer, while setBounds and setResizable push AWT changes back to the window and
 * keep fInsets in step.
 */
package com.apple.mrj.internal.awt;

import com.apple.buckyball.app.KeyEventHandler;
import com.apple.buckyball.app.MouseEventHandler;
import com.apple.buckyball.app.NakedWindow;
import com.apple.buckyball.app.SheetWindow;
import com.apple.buckyball.app.TextInputEventHandler;
import com.apple.buckyball.app.Window;
import com.apple.buckyball.app.WindowEvent;
import com.apple.buckyball.app.WindowEventHandler;
import com.apple.buckyball.util.Rect;
import com.apple.buckyball.util.TB;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.generated.DragReceiveHandlerClosureUPP;
import com.apple.mrj.macos.generated.DragReceiveHandlerInterface;
import com.apple.mrj.macos.generated.DragTrackingHandlerClosureUPP;
import com.apple.mrj.macos.generated.DragTrackingHandlerInterface;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.ThemeWindowMetricsStruct;
import com.apple.mrj.macos.toolbox.Region;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.peer.WindowPeer;

import sun.awt.im.InputMethodWindow;
import sun.awt.AWTAccessor;

class CarbonWindowFrameHost extends CarbonFrameHost implements DragTrackingHandlerInterface, DragReceiveHandlerInterface
{
  /**
   * Event kinds handed to the WindowEventHandler registered in the constructor, so only these
   * window events reach this host's handle* methods.
   */
  private static final int[] kMyWindowEvents = new int [] {1, 5, 6, 26, 27, 37, 67, 70, 72, 75, 78, 81};
  
  private DragTrackingHandlerClosureUPP fDragHandler;
  private DragReceiveHandlerClosureUPP fDropHandler;
  /**
   * Shared by construction, initialize(), setResizable() and getInsets(), so the bottom growbox
   * adjustment must stay in step with the window size.
   */
  private Insets fInsets;
  private boolean fGrowboxIntrudes;
  private boolean fIsSheet;
  /**
   * Set to zero for class 5 or 13 windows, 10 for class 8 and 15 otherwise; it also sizes
   * getMinimumContentSize().
   */
  private int fGrowBoxHeight;

  public static final String kPropGrowboxIntrudes = "com.apple.mrj.application.growbox.intrudes";
  public static final String kPropUseSheets = "com.apple.mrj.application.use-sheets";
  public static final String kPropLiveResize = "com.apple.mrj.application.live-resize";
  
  private static final int kGrowBoxHeight = 15;
  private static final int kUtilityGrowBoxHeight = 10;

  public CarbonWindowFrameHost(VFramePeer peer) {
    super(peer);
    
    Component fComponent = fPeer.getComponent();
    int wClass = 6;
    boolean isModal = false;
    int wAttributes = 31;
    // Live resize is on unless the property is explicitly set to something other than "true".
    if ("true".equals(VToolkit.getSystemProperty(kPropLiveResize, "true")))
    	wAttributes |= 0x10000000;
    
    String fTitle;
    Window parentWindow = Window.getWindowFromPtr(awtToNativeWindow(((java.awt.Window)fComponent.getParent())));
    if (peer.isFrame()) {
      Frame frame = (Frame) fComponent;
      fTitle = frame.getTitle();
      if (!frame.isResizable())
	wAttributes &= ~0x10;
      if (frame instanceof InputMethodWindow)
      	wClass = 8;
      }
    else if (peer.isDialog()) {
      Dialog dialog = (Dialog) fComponent;
      fTitle = dialog.getTitle();
      if (dialog.isModal()) {
      	isModal = true;
      	// A modal dialog becomes a sheet only when the use-sheets property is "true" and its
      	// parent window exists and is visible.
      	if ("true".equals(VToolkit.getSystemProperty(kPropUseSheets, "false")) && parentWindow != null && parentWindow.isVisible())
      	  fIsSheet = true;
      	wAttributes &= ~8;
      }
      wAttributes &= ~6;
      if (!dialog.isResizable())
	wAttributes &= ~0x10;
    }
    else {
      // Neither frame nor dialog: an untitled class 5 window with no attributes, which gets zero
      // insets and is built as a NakedWindow below.
      fTitle = "";
      wClass = 5;
      wAttributes = 0;
    }
    
    Point p = fComponent.getLocation();
    Dimension dim = fComponent.getSize();
    int topOffset = VToolkit.kMenuBarHeight;
    // AWT y is measured below the menu bar, so the native rectangle is shifted down by its height;
    // setBounds applies the same shift.
    Rect globalBounds = new Rect(p.x, p.y + topOffset, p.x + dim.width, p.y + topOffset + dim.height);

    // The AWT size covers the whole frame, so the estimated insets are cut off to get the content
    // rectangle that the native window is built with.
    getWindowInitialInsets(fComponent, wClass);
    globalBounds.top += fInsets.top;
    globalBounds.left += fInsets.left;
    globalBounds.right -= fInsets.right;
    globalBounds.bottom -= fInsets.bottom;
    
    if (fIsSheet)
      fWindow = new SheetWindow(parentWindow, globalBounds.width(), globalBounds.height());
    else if (wClass == 5)
      fWindow = new NakedWindow(parentWindow, globalBounds, wClass, wAttributes);
    else
      fWindow = new Window(fTitle, parentWindow, globalBounds, wClass, wAttributes, isModal);

    new WindowEventHandler(fWindow, this, kMyWindowEvents);
    new MouseEventHandler(fWindow, this, kMyMouseEvents);
    new KeyEventHandler(fWindow, this, kMyKeyEvents);
    new TextInputEventHandler(fWindow, this);
    
    fDragHandler = new DragTrackingHandlerClosureUPP(this);
    fDropHandler = new DragReceiveHandlerClosureUPP(this);

    // Tracking and receive handlers are installed while the Carbon lock is held, and a nonzero
    // status is only logged, so construction still finishes.
    int carbonWindowPtr = fWindow.getWindowPtr();
    try {
    	CarbonLock.acquireAndSlamRunLoop();
	short result = DragFunctions.InstallTrackingHandler(fDragHandler.getProc(), carbonWindowPtr, 0);
	if (result != 0)
	  System.err.println("CarbonWindowFrameHost: InstallTrackingHandler returned " + result);
	result = DragFunctions.InstallReceiveHandler(fDropHandler.getProc(), carbonWindowPtr, 0);
	if (result != 0)
	  System.err.println("CarbonWindowFrameHost: InstallReceiveHandler returned " + result);
    } finally {
    	CarbonLock.release();
    }
  }


  // Compute the insets for the window, including the border and title bar.
  
  private void getWindowInitialInsets(Component fComponent, int wClass) {
    // Runs at most once; later calls keep the first insets.
    if (fInsets != null)
      return;
    fInsets = new Insets(0, 0, 0, 0);
    
    if (wClass == 13 || wClass == 5) {
      fGrowBoxHeight = 0;
      return;
    }
    
    // The theme region is measured around a known 100x100 content rectangle; how far its bounds
    // reach past 0..100 on each side gives the frame thickness.
    int size = 100;
    RectStruct windowRect = new RectStruct();
    windowRect.setLeft((short)0); windowRect.setTop((short)0);
    windowRect.setRight((short)size); windowRect.setBottom((short)size);
    
    int windowDefPart = 0;
    int windowIsHighlighted = fComponent.isEnabled() ? 1 : 0;
    ThemeWindowMetricsStruct metrics = new ThemeWindowMetricsStruct();
    metrics.setMetricSize((short)12);

    Region region = new Region(QuickdrawFunctions.NewRgn());
	fGrowBoxHeight = kGrowBoxHeight;

    if (wClass == 4)
      windowDefPart = 2;
    else if (wClass == 8) {
      windowDefPart = 8;
      fGrowBoxHeight = kUtilityGrowBoxHeight;
    }

    try {
    	CarbonLock.acquire();
	AppearanceFunctions.GetThemeWindowRegion((short)windowDefPart, windowRect, windowIsHighlighted, metrics, 128, (short)32, region.getRegion());
    } finally {
        CarbonLock.release();
    }

    com.apple.mrj.macos.toolbox.Rect r = region.getBounds();

    // For example, region bounds of left -1, top -22, right 101, bottom 101 give insets of left 1,
    // top 22, right 1 and bottom 1.
    fInsets.left = -r.getLeft();
    fInsets.top = -r.getTop();
    fInsets.right = r.getRight() - size;
    fInsets.bottom = r.getBottom() - size;
    
    fGrowboxIntrudes = "true".equals(VToolkit.getSystemProperty(kPropGrowboxIntrudes, "true"));
    // When the growbox may not overlap content, a resizable window reserves its height as extra
    // bottom inset.
    if (!fGrowboxIntrudes && fPeer.isResizeable())
      fInsets.bottom += fGrowBoxHeight;

    QuickdrawFunctions.DisposeRgn(region.getRegion());
  }


  public void initialize() {
    super.initialize();
    
    Rect contentRect = fWindow.getBounds(true);
    Rect wStructRect = fWindow.getBounds(false);

    // Measured insets replace the theme estimate, taken from the difference between the window's
    // two bounds rectangles.
    fInsets = new Insets(wStructRect.top - contentRect.top, wStructRect.left - contentRect.left,
    				contentRect.bottom - wStructRect.bottom, contentRect.right - wStructRect.right);

    fGrowboxIntrudes = "true".equals(VToolkit.getSystemProperty(kPropGrowboxIntrudes, "true"));
    if (!fGrowboxIntrudes && fPeer.isResizeable())
      fInsets.bottom += fGrowBoxHeight;

    fPeer.handleSetVisibility(fWindow.getGrafPtr(), - fInsets.left, - fInsets.top, null, fWindow.isVisible());
  }


  public void reallyDispose(java.awt.Window fComponent) {
    if (fWindow != null) {
      // Hiding goes through showHide while fWindow is still set, because showHide uses it and also
      // restores activation for a sheet's parent.
      showHide(false);
      fWindow = null;
    }
    super.reallyDispose(fComponent);
  }


  public Window getBuckyballWindow() {
    return fWindow;
  }


  // Given a native window pointer, return the corresponding AWT window.
  
  public static java.awt.Window nativeToAWTWindow(int wPtr) {
    Window window = Window.getWindowFromPtr(wPtr);
    if (window == null)
      return null;
    
    VFramePeer[] peerList = VFramePeer.getWindowList();
    for (int i = 0; i < peerList.length; i++) {
      FrameHost host = peerList[i].getFrameHost();
      if (host instanceof CarbonWindowFrameHost && ((CarbonWindowFrameHost)host).getBuckyballWindow() == window)
	return (java.awt.Window) peerList[i].getComponent();
    }
    return null;
  }


  /**
   * Returns 0 for a null component, a peer that is missing or not a VFramePeer, or a host that is
   * not a CarbonFrameHost.
   */
  public static int awtToNativeWindow(java.awt.Window component) {
    if (component == null)
      return 0;
    
    WindowPeer peer = (WindowPeer) AWTAccessor.getComponentAccessor().getPeer(component);
    if (peer == null || !(peer instanceof VFramePeer))
      return 0;
      
    FrameHost frameHost = ((VFramePeer) peer).getFrameHost();
    if (frameHost == null || !(frameHost instanceof CarbonFrameHost))
      return 0;

    return ((CarbonFrameHost)frameHost).fWindow.getWindowPtr();
  }


  public void setWindowTitle(String s) {
    fWindow.setTitle(s);
  }


  public void showHide(boolean on) {
    fWindow.setVisible(on);

    // Sheets need explicit activation handling: when shown while already active the sheet's peer
    // is activated, and when hidden a highlighted parent is sent activation again.
    if (fIsSheet) {
      if (on) {
		if (fWindow.isActive() && !fPeer.isHighlighted())
		  fPeer.handleActivate(1);
      }
      else {
		VFramePeer parent = (VFramePeer) AWTAccessor.getComponentAccessor().getPeer(fPeer.fComponent.getParent());
		if (parent != null && parent.isHighlighted())
		  parent.handleActivate(1);
      }
	}
  }


  public void setBounds(int x, int y, int width, int height) {
    VFramePeer fPeer = this.fPeer;
    if (fPeer == null)
      return;

    Dimension minSize = fPeer.getMinimumSize();
    // Width and height are raised to the peer's minimum size before clamping.
    width = Math.max(minSize.width, width);
    height = Math.max(minSize.height, height);

    // Keeps the window inside the plus or minus 32000 coordinate range; for example, width 500 and
    // x 40000 gives x = 31500.
    x = Math.max(-32000, Math.min(x, 32000 - width));
    y = Math.max(-32000, Math.min(y, 32000 - height));

    y += VToolkit.kMenuBarHeight;
    
    fWindow.setBounds(x, y, x + width, y + height, true);
    setNeedsSizeUpdate(true);
  }


  public boolean setResizable(boolean on) {
    // With a non-intruding growbox, a change in resizability grows or shrinks the window and
    // bottom inset together by the growbox height, for example from 200 to 215 with a growbox of
    // 15.
    if (!fGrowboxIntrudes && on != fPeer.isResizeable()) {
      com.apple.buckyball.util.Point windowSize = fWindow.getSize(true);
      if (on) {
		windowSize.y += fGrowBoxHeight;
		fInsets.bottom += fGrowBoxHeight;
      }
      else {
		windowSize.y -= fGrowBoxHeight;
		fInsets.bottom -= fGrowBoxHeight;
      }
      fWindow.setSize(windowSize.x, windowSize.y, true);
    }
    
    if (on) {
      // Sets or clears attribute bit 16, the same bit the constructor clears for non-resizable
      // windows.
      fWindow.changeWindowAttributes(16, 0);
      return true;
    }
    else {
      fWindow.changeWindowAttributes(0, 16);
      return true;
    }
  }


  public void setCollapsed(boolean on) {
    fWindow.setCollapsed(on);
  }


  protected com.apple.buckyball.util.Point getRealGlobalPosition() {
    return fWindow.getPosition(true);
  }


  public Insets getInsets() {
    // A copy, so callers cannot change the host's insets.
    return (Insets) fInsets.clone();
  }


  public void checkUpdate() {
    handleUpdate(null);
  }


  public void nextFocus(boolean isForward) {
  }


  public boolean handleUpdate(WindowEvent event) {
    VFramePeer fPeer = this.fPeer;
    if (fPeer == null)
      return false;
    // A null region means nothing to repaint, so the update is reported handled without touching
    // the window.
    RegionBuffer buf = getWindowRegion(fPeer, (short) 34);
    if (buf == null)
      return true;
    
    try {
      CarbonLock.acquire();
      int carbonWindowPtr = fWindow.getWindowPtr();
      // The empty BeginUpdate/EndUpdate pair clears the pending native update; repainting is
      // queued afterwards, outside the lock.
      MacWindowFunctions.BeginUpdate(carbonWindowPtr);
      MacWindowFunctions.EndUpdate(carbonWindowPtr);
    } finally {
      CarbonLock.release();
    }

    fPeer.deferredPaintAll(buf);
    return true;
  }


  public boolean handleActivate(WindowEvent event) {
    VFramePeer fPeer = this.fPeer;
    if (fPeer == null || fWindow == null)
      return false;
    // The peer is held in use for the call and released in finally; when it cannot be marked,
    // nothing happens.
    if (!fPeer.markInUse())
      return false;

    try {
      if (fPeer != null) {
	      // Kind 5 activates, and any other kind reaching here deactivates; mouse tracking follows
	      // the same state.
	      boolean activate = (event.getKind() == 5);
	      fWindow.enableMouseTracking(event.getKind() == 5);
	      fPeer.handleActivate((activate) ? 1 : 0);
      }
    }
    finally {
      fPeer.doneUsingIt();
    }
    return false;
  }


  public boolean handleGetMinimumSize(WindowEvent event) {
    VFramePeer fPeer = this.fPeer;
    if (fPeer == null)
      return false;
    java.awt.Window fFrame = (java.awt.Window) fPeer.getComponent();
    if (fFrame == null) return false;
    Dimension idealSize = fFrame.getMinimumSize();
    Dimension minFrameSize = getMinimumContentSize();
    com.apple.buckyball.util.Point currentSize = fWindow.getSize(false);
    // The AWT minimum is raised to the growbox square, then capped at the current window size; for
    // example, minimum 50x30 with current size 40x200 gives 40x30.
    idealSize.height = Math.max(idealSize.height, minFrameSize.height);
    idealSize.width = Math.max(idealSize.width, minFrameSize.width);
    idealSize.height = Math.min(idealSize.height, currentSize.y);
    idealSize.width = Math.min(idealSize.width, currentSize.x);
    event.setParameterPoint(1684630899, new com.apple.buckyball.util.Point(idealSize.width, idealSize.height));
    return true;
  }


  public Dimension getMinimumContentSize() {
    return new Dimension(fGrowBoxHeight, fGrowBoxHeight);
  }


  public boolean handleBoundsChanged(WindowEvent event) {
    VFramePeer fPeer = this.fPeer;
    if (fPeer == null)
      return false;
    
    int changedFlags = event.getParameterInt(1635021938, 1835100014);
    // Only changes with flag 1, 2, 4 or 8 set reshape the peer; tracking is set up again for the
    // new content area.
    if ((changedFlags & 1) != 0 || (changedFlags & 2) != 0 || (changedFlags & 4) != 0 || (changedFlags & 8) != 0) {
      // get new bounds
      Rect r = fWindow.getBounds(true);
      // Removes the menu-bar shift added in setBounds so the peer gets AWT coordinates.
      int left = r.left, top = r.top - VToolkit.kMenuBarHeight, width = r.width(), height = r.height();

      fWindow.setupTrackingRectForWindowContent();
      reshapePeer(fPeer, left, top, width, height);
    }
    return false;
  }


  public boolean handleZoom(WindowEvent event) {
    return false;
  }


  public boolean handleClose(WindowEvent event) {
	VComponentPeer fPeer = this.fPeer;
    if (fPeer == null)
      return false;

    try {
      // A close-box click only posts WINDOW_CLOSING; closing is left to AWT listeners, and any
      // exception is logged while the click still counts as handled.
      fPeer.postEventForComponent(new java.awt.event.WindowEvent((java.awt.Window) fPeer.getComponent(), java.awt.event.WindowEvent.WINDOW_CLOSING));
    }
    catch (Throwable t) {
      System.out.println("AWT caught exception handling close-box click:");
      t.printStackTrace(System.out);
    }
    return true;
  }


  public boolean handleContextualMenuSelect(WindowEvent event) {
    return handleClick(event, /* true for contextual menus */ true);
  }


  public boolean handleClickContentRgn(WindowEvent event) {
    return handleClick(event, /* false for contextual menus */ false);
  }


  private boolean handleClick(WindowEvent event, boolean isContextual) {
  	VFramePeer fPeer = this.fPeer;
    if (fPeer == null)
      return false;

    // Clicks on an inactive window are not handled here.
    if (!fWindow.isActive())
      return false;

    // Mouse input is refused on the event dispatch thread, with a beep.
    if (EventQueue.isDispatchThread()) {
      System.err.println("CarbonWindowFrameHost: Cannot handle mouse events on active EventDispatchThread");
      Toolkit.getDefaultToolkit().beep();
      return false;
    }

    try {
      com.apple.buckyball.util.Point globalPos = fWindow.getPosition(true);
      // Converts the event's global position to window-relative coordinates by subtracting the
      // window's position.
      globalPos.x = event.getX() - globalPos.x;
      globalPos.y = event.getY() - globalPos.y;
      	
      int modifiers = event.getModifiers();
      if (isContextual)
	      modifiers |= 0x40000000;

      boolean result = fPeer.handleMouse((short) globalPos.x, (short) globalPos.y, modifiers, secsToMillis(event.getTime()));
      if (!result)
	      return false;
    }
    catch (Throwable t) {
      System.out.println("AWT caught exception handling mouse event:");
      t.printStackTrace(System.out);
    }
      
    // Also reached after a caught exception, so a failed mouse event still counts as handled.
    return true;
  }


  // Failures are reported as an OSStatus result instead of being thrown.
  
  public short DragTrackingHandler(short theMessage, int theWindow, int handlerRefCon, int theDrag) {
    short result;
    try {
      VFramePeer fPeer = this.fPeer;
      if (fPeer == null)
	result = -1857;
      else
	result = ((short)fPeer.handleDragTracking(theMessage, theDrag));
    } catch (Throwable t) {
      System.err.println("Exception thrown from Carbon drag-tracking handler:");
      t.printStackTrace(System.err);
      result = ((short)TB.exceptionToOSStatus(t));
    }
    return result;
  }


  // Failures are reported as an OSStatus result instead of being thrown.
  
  public short DragReceiveHandler(int theWindow, int handlerRefCon, int theDrag) {
    short result;
    try {
      VFramePeer fPeer = this.fPeer;
      if (fPeer == null)
	result = -1857;
      else
	result = ((short)fPeer.handleDragTracking(-1, theDrag));
    } catch (Throwable t) {
      System.err.println("Exception thrown from Carbon drag-receive handler:");
      t.printStackTrace(System.err);
      result = ((short)TB.exceptionToOSStatus(t));
    }
    return result;
  }
}
