package com.apple.mrj.internal.awt.framehosts;

import com.apple.buckyball.app.EventHandler;
import com.apple.buckyball.app.KeyEventHandler;
import com.apple.buckyball.app.MouseEventHandler;
import com.apple.buckyball.app.NakedWindow;
import com.apple.buckyball.app.SheetWindow;
import com.apple.buckyball.app.TextInputEventHandler;
import com.apple.buckyball.app.Window;
import com.apple.buckyball.app.WindowEvent;
import com.apple.buckyball.app.WindowEventHandler;
import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Rect;
import com.apple.buckyball.util.TB;
import com.apple.mrj.internal.awt.basepeers.EventHandlingComponentPeer;
import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.internal.awt.frames.SimpleFramePeer;
import com.apple.mrj.internal.awt.frames.VFramePeer;
import com.apple.mrj.internal.awt.publicpeers.VToolkit;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AEDataModelConstants;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.CarbonEventConstants;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.generated.DragReceiveHandlerClosureUPP;
import com.apple.mrj.macos.generated.DragReceiveHandlerInterface;
import com.apple.mrj.macos.generated.DragTrackingHandlerClosureUPP;
import com.apple.mrj.macos.generated.DragTrackingHandlerInterface;
import com.apple.mrj.macos.generated.ErrorConstants;
import com.apple.mrj.macos.generated.IconRefOpaque;
import com.apple.mrj.macos.generated.MacWindowConstants;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.MenuFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RgnHandleOpaque;
import com.apple.mrj.macos.generated.ThemeWindowMetricsStruct;

import sun.awt.AWTAccessor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.peer.WindowPeer;
import java.security.AccessController;

import sun.awt.im.InputMethodWindow;
import sun.security.action.LoadLibraryAction;

/**
  * CarbonWindowFrameHost is the FrameHost associated with a SimpleFramePeer.
  * It hosts a Frame, Dialog or plain Window in a native Carbon window.
  *
  */

public class CarbonWindowFrameHost
	extends CarbonFrameHost
    implements
        	DragTrackingHandlerInterface,
        	DragReceiveHandlerInterface
{
    // Common properties:
    public static final String
    	kPropGrowboxIntrudes = "com.apple.mrj.application.growbox.intrudes";	// determines if growbox overlays our window
    public static final String
    	kPropUseSheets = "com.apple.mrj.application.use-sheets";				// determines whether to use sheets for modals

	static { AccessController.doPrivileged(new LoadLibraryAction("awt")); }	// loads the awt JNI lib

	private DragTrackingHandlerClosureUPP fDragHandler;
	private DragReceiveHandlerClosureUPP fDropHandler;

	private Insets		fInsets;
	private boolean 	fGrowboxIntrudes;
	private boolean		fIsSheet = false;
	private int			fGrowBoxHeight;

	// kSimpleWindowClass is the window class for plain AWT windows (neither Frame nor Dialog).
	private static int kSimpleWindowClass = 18;

    // Carbon window event kinds handled by this host.
    private static final int[] kMyWindowEvents = {
    	CarbonEventConstants.kEventWindowUpdate, CarbonEventConstants.kEventWindowActivated, CarbonEventConstants.kEventWindowDeactivated, CarbonEventConstants.kEventWindowBoundsChanging, CarbonEventConstants.kEventWindowBoundsChanged,
    	CarbonEventConstants.kEventWindowClickContentRgn, CarbonEventConstants.kEventWindowCollapsed, CarbonEventConstants.kEventWindowExpanded, CarbonEventConstants.kEventWindowClose, CarbonEventConstants.kEventWindowZoom,
    	CarbonEventConstants.kEventWindowZoomed, CarbonEventConstants.kEventWindowShown, CarbonEventConstants.kEventWindowContextualMenuSelect, CarbonEventConstants.kEventWindowGetMinimumSize,
    	CarbonEventConstants.kEventWindowGetMaximumSize
	};

	public CarbonWindowFrameHost(VFramePeer framePeer) {
		super(framePeer);

		Component thisComponent = fPeer.getComponent();

		String title;
		int windowClass = MacWindowConstants.kDocumentWindowClass;
		int windowAttributes = MacWindowConstants.kWindowStandardDocumentAttributes;

		boolean isModal = false;

		// Check if we should enable Live Resize:
		boolean useQuartzProp = (VToolkit.getSystemProperty("com.apple.hwaccel", "false").equals("true"));
		boolean liveResizeEnablerFlag = (VToolkit.getSystemProperty("com.apple.mrj.application.live-resize", "false").equals("true"));
		boolean liveResizeUserPrefProp = (VToolkit.getSystemProperty("com.apple.mrj.application.live-resize", "true").equals("true")) && useQuartzProp;

		// Live Resize follows the application's live-resize setting.
		boolean useLiveResize = liveResizeEnablerFlag;

		if (useLiveResize) {
			windowAttributes |= MacWindowConstants.kWindowLiveResizeAttribute;
		}

		// The flag is a single shared field assigned by every new window, so handleBoundsChanging
		// sees the live-resize setting of the most recently constructed window.
		_CarbonFrameHost.fLiveResizing = useLiveResize;

		// bbParentWindow can be null when there is no parent, or when the parent has no Carbon
		// host (awtToNativeWindow then yields 0). The sheet test below checks for null before
		// using it.
		Window bbParentWindow = Window.getWindowFromPtr(
			CarbonWindowFrameHost.awtToNativeWindow((java.awt.Window)thisComponent.getParent())
		);

		if (framePeer.isFrame()) {
			Frame frame = (Frame) thisComponent;

			title = frame.getTitle();

			// Cull window attributes based on resize attribute.
			if ( ! frame.isResizable()) {
				// With the defaults this turns 31 into 9: the resizable bit 0x10 and the full-zoom
				// bits 6 are cleared, and only the close and collapse bits remain.
				windowAttributes = (windowAttributes & ~MacWindowConstants.kWindowResizableAttribute) & ~MacWindowConstants.kWindowFullZoomAttribute;
			}

			// Change window class if using IME.
			if (frame instanceof InputMethodWindow) {
				windowClass = MacWindowConstants.kUtilityWindowClass;
			}

		} else if (framePeer.isDialog()) {
			Dialog dialog = (Dialog) thisComponent;

			title = dialog.getTitle();

			// Modal dialogs lose the collapse box.
			if (dialog.isModal()) {
				isModal = true;

				boolean useSheets = "true".equals(VToolkit.getSystemProperty(kPropUseSheets, "false"));
				// A modal dialog is presented as a sheet only if sheets are enabled
				// and its owner window exists and is visible.
				if (useSheets && bbParentWindow != null && bbParentWindow.isVisible()) {
					fIsSheet = true;
				}

				// For a modal, non-resizable dialog the mask goes 31, then 23 (no collapse), then
				// 17 (no zoom), then 1 (not resizable).
				windowAttributes &= ~MacWindowConstants.kWindowCollapseBoxAttribute;

			}
			// Cull window attributes based on resize attribute.
			windowAttributes &= ~MacWindowConstants.kWindowFullZoomAttribute;
			if ( ! dialog.isResizable()) {
				windowAttributes &= ~MacWindowConstants.kWindowResizableAttribute;
			}

		} else {
			// A plain AWT window.
			title = "";

			// Remove even the close box.
			windowClass = kSimpleWindowClass;
			windowAttributes = 0;
		}

		// Get screen size and window placement.
		java.awt.Point location = thisComponent.getLocation();
		Dimension size = thisComponent.getSize();

		// The menu-bar correction is applied to the AWT outer bounds before the insets are
		// subtracted.
		location.y = adjustVertical(location, size);

		Rect bounds =
			new Rect(location.x,			// left
					 location.y,			// top
					 location.x + size.width,	   // right
					 location.y + size.height);   // bottom

		// This must run before the inset arithmetic below, because it is what fills fInsets and
		// fGrowBoxHeight. For plain windows it returns early, so both stay zero and
		// fGrowboxIntrudes stays false.
		getWindowInitialInsets(thisComponent, windowClass);	// need grow box height

		// This converts AWT outer bounds into native content bounds. For example, a 400x300 frame
		// at (100,100) with a 22-pixel top inset gets a content top of 122.
		bounds.top += fInsets.top;
		bounds.left += fInsets.left;
		bounds.right -= fInsets.right;
		bounds.bottom -= fInsets.bottom;
		if ( ! fGrowboxIntrudes) {
			bounds.bottom += fGrowBoxHeight;
		}

		// Store away the inset height of the window.
		fWindowHeight = bounds.bottom - bounds.top + fInsets.top;

		// Create the native Carbon window (for native sheet, we pass in owner, width, and height):
		if (fIsSheet) {
			// A sheet takes only a width and height; its position comes from its owner window.
			fWindow = new SheetWindow(bbParentWindow, bounds.width(), bounds.height());
		} else if (windowClass == MacWindowConstants.kFloatingWindowClass)
        {   
            fWindow = new NakedWindow(bbParentWindow, bounds, windowClass, windowAttributes);                
        } else {
			fWindow = new Window(title, bbParentWindow, bounds, windowClass, windowAttributes, isModal);
		}

		int windowPtr = fWindow.getWindowPtr();

		// Plain windows get no activation scope.
		if (framePeer.isWindow()) {
			MacWindowFunctions.SetWindowActivationScope(windowPtr, MacWindowConstants.kWindowActivationScopeNone);
		}

		// Set the window dirty=false to get rid of close box diamond.
		MacWindowFunctions.SetWindowModified(windowPtr, false);

		// And finally, hook up all event handlers.

        fHandlers = new EventHandler[4];
        fHandlers[0] =
        	new WindowEventHandler(fWindow, this, kMyWindowEvents);

        fHandlers[1] =
        	new MouseEventHandler(fWindow, this, kMyMouseEvents);

        fHandlers[2] =
        	new KeyEventHandler(fWindow, this, kMyKeyEvents);

        fHandlers[3] =
        	new TextInputEventHandler(fWindow, this);

        // Install Drag/Drop handlers for this Carbon frame:
        fDragHandler = new DragTrackingHandlerClosureUPP(this);
        fDropHandler = new DragReceiveHandlerClosureUPP(this);

		try {
			CarbonLock.acquire();

	        // Install failures are only logged. The window is still created, without drag tracking
	        // or drop.
	        short err_drag = DragFunctions.InstallTrackingHandler(fDragHandler.getProc(), windowPtr, 0);
	        if (err_drag != 0) {
	        	System.err.println("CarbonWindowFrameHost: InstallTrackingHandler returned "+err_drag);
	        }
	        short err_drop = DragFunctions.InstallReceiveHandler(fDropHandler.getProc(), windowPtr, 0);
	        if (err_drop != 0) {
	        	System.err.println("CarbonWindowFrameHost: InstallReceiveHandler returned "+err_drop);
	        }
        } finally {
        	CarbonLock.release();
        }

     }


    public boolean getGrowBoxIntrudes() { return fGrowboxIntrudes; }

    public String toString() { return "\n"+"   CarbonWindowFrameHost, fWindow = "+fWindow; }

    // Uses the Appearance Manager to determine the region of a theme window:
    private void getWindowInitialInsets(Component component, int windowClass) {
    	// Only the first call does any work. initialize later replaces fInsets with values
    	// measured from the real window.
    	if (fInsets == null) {
    		fInsets = new Insets(0,0,0,0);

    		// Plain, floating and simple windows have no insets and no growbox.
    		if ((windowClass == MacWindowConstants.kPlainWindowClass) ||
    			(windowClass == MacWindowConstants.kFloatingWindowClass) ||
    			(windowClass == kSimpleWindowClass)) {
    			fGrowBoxHeight = 0;
    			return;
    		}

			// The theme frame is measured around a 100x100 content rectangle at the origin.
			// Negative outer left/top values become the left/top insets, and anything beyond 100
			// becomes right/bottom. For instance, an outer top of -22 and bottom of 100 gives top
			// 22 and bottom 0.
			final int ideal = 100;

			// Calculate rectangles for insets.
			RectStruct initialBounds = new RectStruct(); {
				initialBounds.setLeft((short)0);
				initialBounds.setTop((short)0);
				initialBounds.setRight((short)ideal);
				initialBounds.setBottom((short)ideal);
			}

			boolean isActive = component.isEnabled();
				// Initially we set up for an active window. Means that we enable the growbox.

			ThemeWindowMetricsStruct metrics = new ThemeWindowMetricsStruct(); {
				metrics.setMetricSize((short)12);
			}

			// Determine window type and growbox height:
			int windowType = AppearanceConstants.kThemeDocumentWindow;
			// Windows other than utility windows are assumed to have a 15-pixel growbox.
			fGrowBoxHeight = 15;	// most windows do
			if (windowClass == MacWindowConstants.kMovableModalWindowClass) {
				windowType = AppearanceConstants.kThemeMovableDialogWindow;
			} else if (windowClass == MacWindowConstants.kUtilityWindowClass) {
			   windowType = AppearanceConstants.kThemeUtilityWindow;
			   fGrowBoxHeight = 10; // utility windows have a shorter growbox height
			}

			// Call Appearance Manager Window Region calculation:
			RectStruct outBounds = new RectStruct();
			try {
				CarbonLock.acquire();

				// The region is created and disposed inside the lock, and its bounds are copied
				// into outBounds first.
				RgnHandleOpaque windowRgnHandle = new RgnHandleOpaque(QuickdrawFunctions.NewRgn());

				AppearanceFunctions.GetThemeWindowRegion(	(short)windowType,
													 		initialBounds,
													 		isActive?1:0,
												 		metrics,
												 		AppearanceConstants.kThemeWindowHasTitleText,
												 		MacWindowConstants.kWindowStructureRgn,
												 		windowRgnHandle);
				QuickdrawFunctions.GetRegionBounds(windowRgnHandle,outBounds);
				QuickdrawFunctions.DisposeRgn(windowRgnHandle);
			} finally {
			    CarbonLock.release();
			}

			// Calculate left/top/right/bottom inset based on outer region:

			fInsets.left = -outBounds.getLeft();
			fInsets.top = -outBounds.getTop();
			fInsets.right = (int) outBounds.getRight() - ideal;
			fInsets.bottom = (int) outBounds.getBottom() - ideal;

			fGrowboxIntrudes = "true".equals(VToolkit.getSystemProperty(kPropGrowboxIntrudes, "true"));
			if ( ! fGrowboxIntrudes && fPeer.isResizeable()) {
				// When the growbox does not overlay content, a resizable window reserves its
				// height below the content.
				fInsets.bottom += fGrowBoxHeight;
			}
     	}
    }

    public void initialize() {
    	super.initialize();

		Rect bounds = fWindow.getBounds(true);
		Rect contentBounds = fWindow.getBounds(false);

		// Insets takes (top, left, bottom, right). These are the structure-to-content distances of
		// the window that was actually created.
		fInsets = new Insets(	contentBounds.top - bounds.top,
								contentBounds.left - bounds.left,
								bounds.bottom - contentBounds.bottom,
								bounds.right - contentBounds.right);

		// Set up to use growbox as resizing trigger:
		fGrowboxIntrudes = "true".equals(VToolkit.getSystemProperty(kPropGrowboxIntrudes, "true"));
		// The growbox allowance has to be re-added because the measured bounds above replaced it.
		if ( ! fGrowboxIntrudes && fPeer.isResizeable()) {
			fInsets.bottom += fGrowBoxHeight;
		}

		// The insets must be final before the peer is told about visibility.
		fPeer.handleSetVisibility(fWindow.getGrafPtr(), fWindow.isVisible());
    }

    public boolean isVisible() {
        return getBuckyballWindow().isVisible();
    }

    public synchronized void initiateDispose(java.awt.Window peerWindow) {
        // A second call is a no-op, since fWindow is nulled below.
        if(fPeer==null || fWindow==null) return;

        // The window is hidden first, then handlers and drag UPPs are released, then the native
        // window, then the superclass state.
        showHide(false);

        // Clean up the Carbon peer.

        if (fHandlers != null) {
        	for (int i = 0; i < fHandlers.length; ++i) {
		        if (fHandlers[i] != null) {
		            fHandlers[i].dispose();
		            fHandlers[i] = null;
		        }
		    }
        }

        if (fDragHandler != null) { fDragHandler.dispose(); fDragHandler = null; }
        if (fDropHandler != null) { fDropHandler.dispose(); fDropHandler = null; }

        fWindow.clientInitiateDispose();
        // After this, setWindowTitle and getFrameGlobalPosition see null and skip their native
        // calls.
        fWindow = null;

        super.initiateDispose(peerWindow);
    }

    public Window getBuckyballWindow() { return fWindow; }

    /**
     * This is a linear scan of all SimpleFramePeers. It returns null for an unknown pointer or
     * when no Carbon-hosted peer owns that window.
     */
    public static java.awt.Window nativeToAWTWindow(int windowPtr) {
    	Window window = Window.getWindowFromPtr(windowPtr);
    	if (window == null) return null;

    	SimpleFramePeer[] windowList = SimpleFramePeer.getWindowList();

		for (int i = 0; i < windowList.length; i++) {
			FrameHost frameHost = windowList[i].getFrameHost();
			if (frameHost instanceof CarbonWindowFrameHost) {
				if (((CarbonWindowFrameHost)frameHost).getBuckyballWindow() == window) {
					return (java.awt.Window)windowList[i].getComponent();
				}
			}
		}

		return null;
    }

	/**
	 * This returns 0 for a null window, a missing or non-VFramePeer peer, or a host that is not a
	 * CarbonFrameHost. Any CarbonFrameHost subclass is accepted.
	 */
	public static int awtToNativeWindow(java.awt.Window awtWindow) {
    	if (awtWindow == null) { 
    		return 0; 
    	}

        WindowPeer peer = (WindowPeer)AWTAccessor.getComponentAccessor().getPeer(awtWindow);
        if (peer != null && peer instanceof VFramePeer) {
            FrameHost frameHost = ((VFramePeer)peer).getFrameHost();
            if (frameHost != null && frameHost instanceof CarbonFrameHost) {
                return ((CarbonFrameHost)frameHost).fWindow.getWindowPtr();
            }
        }
        
        return 0;

    }

    public void setWindowTitle(String title)
    {
	    if (fPeer == null || fWindow == null) return; // do nothing

	    fWindow.setTitle(title);
    }

    public void showHide(boolean visible) {
		fWindow.setVisible(visible);

		// If we're doing a sheet, despatch another activate event:
		if (fIsSheet) {
			// fIsSheet is only set when the owner window existed, so the parent looked up below is
			// expected to be non-null.
			if (visible) {

				// when we show the sheet we must activate it, but make sure we haven't
				// already activated it
				if (fWindow.isActive() && !fPeer.isHighlighted()) {
					// The peer is only activated when it is not already highlighted, which avoids
					// a second activation.
					fPeer.handleActivate(1);
				}
			} else {

				// when we hide the sheet, re-send activation to a highlighted parent
				Component parentAsComponent = fPeer.fComponent.getParent();
				VFramePeer parentPeer = (VFramePeer) AWTAccessor.getComponentAccessor().getPeer(parentAsComponent);
				if (parentPeer != null && parentPeer.isHighlighted()) {
					parentPeer.handleActivate(1);
				}
			}
		}
    }

    public void setBounds(int newX, int newY, int newW, int newH) {

   		SimpleFramePeer peer = fPeer;
    	if (peer == null) { return; }	// we're being disposed.

    	// Constrain to not be outside of screen or less than some min size.
		Dimension minSize = peer.getMinimumSize();
		// The minimum size is applied first so the position clamp uses the final width. For
		// example, width 500 at x 31800 is pulled back to x 31500.
		newW = Math.max(minSize.width, newW);
		newH = Math.max(minSize.height, newH);

		newX = Math.max(-32000, Math.min(newX, 32000 - newW));
		newY = Math.max(-32000, Math.min(newY, 32000 - newH));

		// adjust newY based on the menu bar height
		newY = adjustVertical(new java.awt.Point(newX, newY), new Dimension(newW, newH));

		// The final true argument is also passed for structure bounds in getBounds(true), so these
		// are treated as outer bounds.
		fWindow.setBounds(newX, newY, newX + newW, newY + newH, true);
		fWindowHeight = newH;

		super.setBounds(newX, newY, newW, newH);
    }

    //
    // everytime we move or resize a window, check to make sure that the y-position will not
    // cause the awt window to overlap the menu bar
    //
    private int adjustVertical(java.awt.Point location, Dimension size)
    {
        int y = location.y;
        boolean badPosition = false;

        // check to make sure the position of the window does not place
        // the title bar or visible portion beneath the menu bar
        Rectangle awtBounds = new Rectangle(location, size);

        // check for a window that is currently being maximized
        Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
        Rectangle normalBounds = new Rectangle(r);
        // A window exactly matching the default screen shifted up by 44, or any screen shifted up
        // by 22, is treated as being maximized, and its y is forced to 0.
        normalBounds.translate(0, -44);

        if (!awtBounds.equals(normalBounds))
        {
            // compare each of the screen devices to awtBounds:

            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] devices = env.getScreenDevices();    // Multiple monitor support

            for (int i = 0; i < devices.length; i++)
            {
                Rectangle deviceBounds = new Rectangle(devices[i].getDefaultConfiguration().getBounds());
                deviceBounds.translate(0,-22);

                if (awtBounds.equals(deviceBounds))
                {
                    badPosition = true;
                    y = 0;
                    break;
                }
            }
        }
        else
        {
            badPosition = true;
            y = 0;
        }

        // Check if the menubar overlaps the window bounds
        if (!badPosition)
        {
            // check to see if the point falls within the bounds of the menu bar
            if (r.contains(location) && (location.y >= 0) && (location.y < GetMenuBarHeight()))
            {
                y = GetMenuBarHeight();
            }
        }

        return y;
    }
    
	/**
	  * Figure out the offset from the top-left corner that we should place the Frame.
	  */
	public java.awt.Point getFrameOffsetInHost() {
		java.awt.Point offset = new java.awt.Point(fInsets.left, fInsets.top);
		return offset;
	}

	// Fetch MenuBar height directly from the Menu Manager
	public static int sMenuBarHeight = -1;
	public static int GetMenuBarHeight() {
	    // -1 means not fetched yet. After the first call the cached height is returned without
	    // taking CarbonLock.
	    if (sMenuBarHeight == -1) {
			try {
				CarbonLock.acquire();

		        sMenuBarHeight = MenuFunctions.GetMBarHeight();
			} finally {
				CarbonLock.release();
			}
		}

        return sMenuBarHeight;
	}

	public int getWindowHeight() {
		return(fWindowHeight);	// return the inset height of the window.
	}

	public void setModified(boolean isModified) {
		try {
			CarbonLock.acquire();
			MacWindowFunctions.SetWindowModified(fWindow.getWindowPtr(), isModified);
		} finally {
			CarbonLock.release();
		}
	}

	public boolean setResizable(boolean resizable) {
		// We don't alter the window class, just the attributes to allow/disable resize.
		if ( ! fGrowboxIntrudes && (resizable != fPeer.isResizeable())) {
			Point size = fWindow.getSize(true);
			if (resizable) {
				size.y += fGrowBoxHeight;
				fInsets.bottom += fGrowBoxHeight;
			} else {
				size.y -= fGrowBoxHeight;
				fInsets.bottom -= fGrowBoxHeight;
			}
			fWindow.setSize(size.x, size.y, true);
		}

		// 22 is 0x10 (resizable) plus 6 (full zoom), the same bits the constructor clears.
		final int kResizeMask = 22;	// resizable | full zoom attributes
		if (resizable) {
			fWindow.changeWindowAttributes(kResizeMask, 0);
		} else {
			fWindow.changeWindowAttributes(0, kResizeMask);
		}

		return true;
	}

	public void setCollapsed(boolean collapsed) {
	    fWindow.setCollapsed(collapsed);
	}

	public void setModal(boolean modal) {
	    fWindow.setModal(modal);
	}

	private Point fbbPoint = new Point();

	public java.awt.Point getFrameGlobalPosition(java.awt.Point point) {
        if (fWindow == null)
            System.err.println("This host is probably already deleted. host :" + this);
        else
        {
    		// fbbPoint is shared by all callers, so reading and copying it happen under its lock.
    		// When the host is already disposed, point is returned unchanged.
    		synchronized (fbbPoint) {
    			fWindow.getPosition(true, fbbPoint);
                point.x = fbbPoint.x;
                point.y = fbbPoint.y;
    		}
        }
        
        return point;
	}

	public Insets getInsets() {
		// A clone is returned so callers cannot change this host's insets.
		return (Insets)(fInsets.clone());
	}

    public void checkUpdate() {
		handleUpdate(null);
    }

    public void nextFocus(boolean forwards) {
    }

    public boolean handleShown(final WindowEvent event) {
        if (fPeer != null) fPeer.onShownRepaint();
        return true;
    }

    // EventHandler type callbacks:

	// Deals with paint/update
	public boolean handleUpdate(WindowEvent event) {
		EventHandlingComponentPeer peer = fPeer;
		if (peer == null) return false;

		// Post a repaint to the event queue.
		peer.postEventForComponent(new Runnable() {
            public void run() {
                fPeer.updateNow();
            }
        });
		return true;
	}
	
	// Handles window activation/deactivation:
	public boolean handleActivate(WindowEvent event) {
		// Notify the Carbon peer that this window needs to be activated:
		VFramePeer peer = fPeer;
		// The markInUse/doneUsingIt pair brackets all use of the peer. If the peer cannot be
		// marked, nothing is done.
		if (peer == null || !peer.markInUse()	) return false;

		try {
			int activate;

			if (event.getKind() == CarbonEventConstants.kEventWindowActivated) {
				activate = 1;
			} else {
				activate = 0;
			}

		    if (fWindow != null) {

                // Remember whether we were active when we are hidden.
                fWindow.enableMouseTracking(event.getKind() == CarbonEventConstants.kEventWindowActivated);

		        peer.handleActivate(activate);
		    }

        } finally {
        	peer.doneUsingIt();
        }

        // Activation is never consumed, so the default Carbon handler still highlights the window.
        return false;	// *always* bubble this up to the default handler.
	}

    public boolean handleGetMinimumSize(WindowEvent event) {
        Container container = (java.awt.Window) fPeer.getComponent();

        // Get from AWT and CarbonLight peers:
        Dimension minSizeAWT;
        if (container == null) {
        	return false;	// we're being disposed.
        } else {
			minSizeAWT = container.getMinimumSize();
        }

		Dimension minSizeNative = getMinimumContentSize();
		Point currentSizeNative = fWindow.getSize(false);

		// Take maxima, clamp at current size of window:
		minSizeAWT.height = Math.max(minSizeAWT.height, minSizeNative.height);
		minSizeAWT.width = Math.max(minSizeAWT.width, minSizeNative.width);

		// The minimum is capped at the current content size so the native minimum never exceeds
		// the window's size. For example, an AWT minimum of 200x50, a native minimum of 15x15 and
		// a current size of 180x300 give 180x50.
		minSizeAWT.height = Math.min(minSizeAWT.height, currentSizeNative.y);
		minSizeAWT.width = Math.min(minSizeAWT.width, currentSizeNative.x);

		// Finally, clip to kernel's arbitrary limit:
		minSizeAWT.width = Math.min(minSizeAWT.width, 32767);
		minSizeAWT.height = Math.min(minSizeAWT.height, 32767);

		// And set the answer ('dims' parameter):
		event.setParameterPoint(CarbonEventConstants.kEventParamDimensions, new Point(minSizeAWT.width, minSizeAWT.height));

        return true;
    }

	public boolean handleGetMaximumSize(WindowEvent event) {
        Container container = (java.awt.Window) fPeer.getComponent();

        // Get from AWT and CarbonLight peers:
  		if (container == null) {
  			return false;	// we're being disposed.
  		}

  		Dimension maxSizeJava = container.getMaximumSize();

		// Clip to kernel's arbitrary limit:
		maxSizeJava.width = Math.min(maxSizeJava.width, 32767);
		maxSizeJava.height = Math.min(maxSizeJava.height, 32767);

		// And set the answer ('dims' parameter):
		event.setParameterPoint(CarbonEventConstants.kEventParamDimensions, new Point(maxSizeJava.width, maxSizeJava.height));

        return true;
  	}

	public Dimension getMinimumContentSize() {
	    // This is a square of the growbox height: 15x15 for most windows, 10x10 for utility
	    // windows, and 0x0 for plain windows.
	    return new Dimension(fGrowBoxHeight, fGrowBoxHeight);
	}

	/**
	 * handleBoundsChanging
	 *
	 */
	public boolean handleBoundsChanging(WindowEvent event) {

	    int changeAttrs = event.getParameterInt(CarbonEventConstants.kEventParamAttributes, AEDataModelConstants.typeUInt32);
        // Action is taken only when bit 1 is clear and bit 2 is set, and never while
        // handleBoundsChanged is running. Returning false lets the default handler apply the
        // change.
        if ((changeAttrs&CarbonEventConstants.kWindowBoundsChangeUserDrag)==0){
            if ((changeAttrs&CarbonEventConstants.kWindowBoundsChangeUserResize)!=0 && !fHandlingBoundsChanged){
		
				if (!_CarbonFrameHost.fLiveResizing)
				{
					fPeer.handleBoundsChangingNoLiveResize();
				}
				else
				{
					fPeer.enterState_NoPaint_InvalidWindowHeight();
				}
            }
        }
		return false;
	}

	boolean fHandlingBoundsChanged = false;

	public boolean handleBoundsChanged(WindowEvent event) {
	    //
	    // The bounds changed events are looped, we record the state and throw the dragging loops away.
	    //
		boolean doit = false;
		synchronized (this) {
			// Nested bounds-changed events that arrive while one is being processed are dropped.
			doit = fHandlingBoundsChanged;
		}
	    if (!doit) {
	        synchronized (this)
	        {
	            fHandlingBoundsChanged = true;
	        }
    	    int changeAttrs = event.getParameterInt(CarbonEventConstants.kEventParamAttributes, AEDataModelConstants.typeUInt32);

			// Only change bounds if the change flags are set.
			if ((changeAttrs&3)!=0){
		    	changeBounds();
				fPeer.enterState_NoPaint_ValidWindowHeight();
			} else {
        		// clean up, otherwise we'll get stuck in a never-ending stream
	    		// of blocked paint events
        		fPeer.setResizing(false);
			}

    	    synchronized (this)
    	    {
    	        fHandlingBoundsChanged = false;
    	    }
	    }

		return false;
	}

	protected void changeBounds() {
    	VFramePeer peer = fPeer;
    	if (peer != null) {
			// These are structure bounds, so fWindowHeight holds the outer height here.
			Rect windowBounds = fWindow.getBounds(true);
			int x = windowBounds.left;
			int y = windowBounds.top;
			int width = windowBounds.width();
			int height = windowBounds.height();

        	fWindow.setupTrackingRectForWindowContent();

			// Store away the height of the window.
			fWindowHeight = height;

			// The native peer.
			reshapePeer(peer, x, y, width, height);
		}
	}

	public boolean handleZoom(WindowEvent event) {
		// Bubble up to the default window handler.
		return false;
	}

	public boolean handleZoomed(WindowEvent event) {
		changeBounds();
		return false;	// bubble to bottom
	}

	public boolean handleClose(WindowEvent event) {

	    EventHandlingComponentPeer peer = fPeer;
	    // A disposed host still consumes the close so the default handler does not close the
	    // window.
	    if (peer == null) return true;

		try {
			// Only WINDOW_CLOSING is posted. Whether the window really closes is up to the Java
			// listeners.
			peer.postEventForComponent(new java.awt.event.WindowEvent((java.awt.Window)peer.getComponent(), java.awt.event.WindowEvent.WINDOW_CLOSING));
	    } catch (Throwable t) {
	    	// make sure that any Java exceptions are caught and ignored here.
			System.out.println("AWT caught exception handling close-box click:");
	        t.printStackTrace(System.out);
	    }
		return true;
	}

	public boolean handleContextualMenuSelect(WindowEvent event) {
		return handleClick(event, true);
	}

	public boolean handleClickContentRgn(WindowEvent event) {
	    setMouseHandlingFrameHost();

		return handleClick(event, false);
	}

	// reuse the same point:
	Point fCachedBBHCPoint = new Point();

	private boolean handleClick(WindowEvent event, boolean pop) {
	    //
	    // Do this first to avoid visible but non clickable
	    // windows from responding to clicks.
	    //

	    if (fPeer == null) return false;

	    // An inactive window consumes nothing, so the default handler can bring it forward.
	    if (!fWindow.isActive()) {
	        return false;
	    }
	    
        // Mouse events cannot be handled on the event dispatch thread.
        if (EventQueue.isDispatchThread()) {
            // throwing an exception here causes unavoidable kernel recursion and crashes
            System.err.println("CarbonWindowFrameHost: Cannot handle mouse events on active EventDispatchThread");
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
		try {
			// Grab the 'local' coords of the click (i.e. the point in the component, not the window):

		    fWindow.getPosition(true,fCachedBBHCPoint);

			// Global click coordinates minus the window's global position give window-local
			// coordinates.
			fCachedBBHCPoint.x = event.getX() - fCachedBBHCPoint.x;
			fCachedBBHCPoint.y = event.getY() - fCachedBBHCPoint.y;

			// Grab mouse button and time -- contextual clicks use button 2.
			short mouseButton = event.getMouseButton();
			if (pop) {
				mouseButton = 2;
			}
			int x = fCachedBBHCPoint.x;
			int y = fCachedBBHCPoint.y;

			int thebuttons = event.getModifiers();
			    //
			    // Map the mac modifier keys down to the AWT modifiers.
			    //
	        int modifiers = MacKeyboard.mac2awtMouseModifiersForMousePressed(thebuttons, mouseButton);

			long timeInMillis = _CarbonFrameHost.secsToMillis(event.getTime());

			if ( ! fPeer.handleClick((short) x, (short) y, modifiers, timeInMillis)) {
				// It returned false -- make the kernel figure it out.
			}

		} catch (Throwable t) {
            // make sure that any Java exceptions are caught and ignored here.
			System.out.println("AWT caught exception handling mouse event:");
	        t.printStackTrace(System.out);
	    }

        // The click is reported as handled even if the peer declined it or an exception was
        // caught.
        return true;
	}


	// Methods for handling Drag/Drop.

	/**
	 * Called by Native code. Sends the drag messages to the peer.
	 */
	public short DragTrackingHandler(short message, int window, int handlerRefCon, int theDrag) {
	    short ret = 0;

	    try {
		    VFramePeer peer = fPeer;
		    if (peer == null) {
		        // When the host is disposed, the drag is refused with this status instead of
		        // touching a null peer.
		        ret = ErrorConstants.dragNotAcceptedErr;
		    } else {
		        ret = (short)peer.handleDragTracking(message, theDrag);
			}
		} catch (Throwable t) {
	        System.err.println("Exception thrown from Carbon drag-tracking handler:");
	        t.printStackTrace(System.err);

	        // Exceptions are converted to a status code so that none propagate into the native
	        // Drag Manager caller.
	        ret = (short)TB.exceptionToOSStatus(t);
		}
	    return ret;
	}


	/**
	 * Called by Native code. Receives the data from the drag/drop and sends it to the peer.
	 */
	public short DragReceiveHandler(int window, int handlerRefCon, int theDrag) {
	    int ret = 0;

	    try {
		    VFramePeer peer = fPeer;
		    if (peer == null) {
		        ret = ErrorConstants.dragNotAcceptedErr;
		    } else {
		        // A drop reuses the tracking path, with message -1 marking it as a drop.
		        ret = peer.handleDragTracking(-1, theDrag);	// -1 marks a drop
		    }
		} catch (Throwable t) {
	        System.err.println("Exception thrown from Carbon drag-receive handler:");
	        t.printStackTrace(System.err);

	        ret = TB.exceptionToOSStatus(t);
		}
	    return (short)ret;
	}

	public void setIconImage(Image image) {
		IconRefOpaque iconRef = convertImageToIcon(image);
		getBuckyballWindow().setIcon(iconRef);
	}

	private IconRefOpaque convertImageToIcon(Image image) {
	        // A null image yields a null icon, which setIconImage passes straight to the window.
	        if (image == null) return null;
	        
	        BufferedImage im;
        	if (!(image instanceof BufferedImage)) {
        	    try {
        	        MediaTracker tracker = new MediaTracker(fPeer.getComponent());
	                tracker.addImage(image, 0);
	                // Non-buffered images are loaded fully before copying. Interruption or a load
	                // exception gives no icon.
	                tracker.waitForID(0);
	                if (tracker.isErrorID(0)) return null;
	            } catch (Exception e) {
	                return null;
		    }
                
                im = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
                im.createGraphics().drawImage(image, 0, 0, null);
            } else {
                im = (BufferedImage) image;
            }

	    int w = im.getWidth();
	    int h = im.getHeight();

            // The pixels are ARGB in row-major order with a scanline of w. A 32x32 icon needs 1024
            // ints.
            int[] pixels = new int[w * h];
	    im.getRGB(0, 0, w, h, pixels, 0, w);
	    
	     IconRefOpaque ret = null;
	     int iconRef = convertBufferToIcon(pixels, w, h);
	     // A zero result from the native conversion means no icon, so null is returned.
	     if (iconRef != 0) {
	         ret = new IconRefOpaque(iconRef);
	     }

	     return ret;
    }

	private static native int convertBufferToIcon(int[] pixelBuffer, int w, int h);
}
