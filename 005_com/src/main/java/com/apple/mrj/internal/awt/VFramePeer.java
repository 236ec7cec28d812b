/*
 * Acts as the peer of an AWT Window, Frame or Dialog, backed by a native window that a ViewFrame
 * wraps and rebuilds when the window kind or resizability changes. Native callbacks for
 * activation, keys, mouse, menus, drags and visibility arrive on the handle methods; activation,
 * focus correction and drag work is posted as ActiveEvents to one EventQueue shared by all
 * instances. Static state shared by every instance tracks open windows in stacking order, the
 * modal dialog stack and count, the focused window and the mouse focus across windows. Showing a
 * modal dialog blocks the caller until the dialog is hidden, and each drag message blocks its
 * native caller until the posted drag event marks itself handled.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMAWTContextImpl;
import com.apple.mrj.JManager.JMAppletViewer_OLD;
import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.JManager.JManagerBasedComponentPeer;
import com.apple.mrj.JManager.MDispatchable;
import com.apple.mrj.dnd.IncomingDrag;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.WindowRecordStruct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.peer.ActiveEvent;
import java.awt.peer.ComponentPeer;
import java.awt.peer.ContainerPeer;
import java.awt.peer.DialogPeer;
import java.awt.peer.FramePeer;
import java.awt.peer.LightweightPeer;
import java.awt.peer.MenuComponentPeer;
import java.awt.peer.WindowPeer;
import java.util.Vector;

/***
 * This is a top level view--a Macintosh window.
 *
 */
final class VFramePeer extends VContainerPeer
        implements WindowPeer, FramePeer, DialogPeer,
		   JManagerBasedComponentPeer {
    private final static boolean DEBUG = false;
    private final static boolean DEBUG_MM = false;
    private final static boolean DEBUG_DRAG = false;
    private final static boolean DEBUG_PROFILE = false;

    static private int sFramesProfiled;
    /**
     * Has an empty body, so the LOG calls in installMenus and removeMenus produce no output.
     */
    private void LOG(String msg, String details) {
    }

    /**
     * Set by handleActivate for modes 1 and 3 and cleared by JMActivateEvent.dispatch, both under
     * the sJMEventQueue monitor; handleMouse waits while it is true so a click is not routed
     * before the activation it follows has been dispatched.
     */
    private boolean fActivatePending=false;
    
    // DIALOG
    private boolean fShown;
    /**
     * Read from Dialog.isModal at construction and refreshed in setVisible; it selects window kind
     * 2 in createViewFrame and the blocking show path in setVisible.
     */
    private boolean fModal;
    /**
     * Every initialized peer, in order of addition; setVisible moves modal dialogs, and windows
     * first shown while a modal is up, to the end, so a larger index ranks higher when setFocus
     * and highlightChildWindows compare against the topmost modal.
     */
    private static Vector sWindows = new Vector();
    /**
     * Modal dialogs currently shown, the last element being the topmost; changed together with
     * sModalCount under sModalLock.
     */
    private static Vector sModalWindows = new Vector();
    private static int sModalCount=0;
    private static Object sModalLock = new Object();
    
    // WINDOW
    private ViewFrame fViewFrame;
    /**
     * Compared by setResizable to decide whether the ViewFrame has to be rebuilt with the new
     * flag.
     */
    private boolean fResizeable;
    /**
     * Created on the first getSharedPortManager call and repointed to the current port, device and
     * window whenever notify receives 10001.
     */
    private PortManager fSharedPortManager;
    /**
     * Menu bar of this peer; acquireWindowFocus installs the owning frame peer's bar, so a dialog
     * or plain window shows its frame's menus.
     */
    private VMenuBarPeer fMenuBar;	
    private boolean fHighlighted;
    /**
     * Last collapse state read from the native window; handleMouseOver compares it with a fresh
     * reading to detect iconify and deiconify.
     */
    private boolean fCollapsed;
    /**
     * Component holding keyboard focus inside this window; it is kept when the window loses focus
     * so acquireWindowFocus can call gotFocus on it again on reactivation.
     */
    private VComponentPeer fFocus;
    private JMAWTContextImpl fOwningContext;
    
    /**
     * The one window that gets keys and whose frame's menus are installed; it is changed only
     * under the tree lock, in acquireWindowFocus and loseWindowFocus.
     */
    private static VFramePeer sFocusedWindow;
	private boolean inSetFocus;
	
    // mouse focus is global.
    private static VComponentPeer sFocus;
    /**
     * One instance, created on the first hide of a focused window and reused afterwards;
     * setVisible overwrites its frame peer before each post.
     */
    private static FocusCorrectionEvent sFocusCorrectionEvent;
    /**
     * Serializes doMouseTracking and JMDragEvent.dispatch, which both read and write the mouse
     * focus and drag statics below.
     */
    private final static Object kMouseTrackingLock = "Mouse tracking lock";
    /**
     * View under the mouse across all windows; it receives the entered, exited and moved calls or
     * the drag enter, track and exit calls.
     */
    private static VComponentPeer sMouseFocus;
    /**
     * Mouse focus saved when a drag enters and put back when the drag ends.
     */
    private static VComponentPeer sSavedMouseFocus;
    /**
     * Scratch points reused under kMouseTrackingLock; sCurMouse holds the last point delivered, in
     * the mouse focus view's own coordinates.
     */
    private static Point sCurMouse = new Point();
    private static Point sNewMouse = new Point();
    /**
     * Modifiers of the last move delivered; a change alone is enough to send another move event.
     */
    private static int sCurModifiers;
    /**
     * Non-null while an incoming drag is in progress; doMouseTracking then calls handleDragAndDrop
     * instead of the plain mouse callbacks.
     */
    private static IncomingDrag sCurIncomingDrag;
    /**
     * Scratch point that JMDragEvent.dispatch fills with the drag mouse and converts from global
     * to local coordinates.
     */
    private static PointStruct sQDMouse = new PointStruct();
    
    /**
     * Clip region last passed to handleSetVisibility; hit tests check against it and setGeometry
     * narrows incoming regions by it.
     */
    private Region fVisibleRegion;
     
 	/**
 	 * Created once, by the first peer constructed, and shared by all peers for activation, focus
 	 * correction and drag events.
 	 */
 	private static EventQueue sJMEventQueue = null;

    /**
     * Sets up the shared queue on first use, fills in default size, position, colours and font for
     * attributes the component leaves unset, then creates the native window.
     */
    VFramePeer(Window component) {
	super(component);

        // The queue is constructed on a new thread placed in the root thread group, so threads the
        // EventQueue creates belong to that group and not to the group of whoever builds the first
        // window.
        if (sJMEventQueue == null) {
            try {
                ThreadGroup tg = Thread.currentThread().getThreadGroup(),
                            ptg;
                while ((ptg = tg.getParent()) != null) {
                    tg = ptg;
                }
                Thread thread = new Thread(tg, "QueueHelperThread") {
		    public void run() {
		        sJMEventQueue = new EventQueue();
		    }
		};
		thread.start();
		try {
		    // Joining ensures sJMEventQueue is assigned before the constructor goes on, since
		    // handleActivate and setVisible post to it.
		    thread.join();
		} catch (InterruptedException ie) {
		    ie.printStackTrace();
		}
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        //
        // certain classes have special needs to be handled
        // 
        for (Class c = component.getClass(); c != Window.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("javax.swing.") || name.startsWith("com.sun.java.swing.")) {
                fSwingContainer = true;
                break;
            }
        }

        fOwningContext = VToolkit.getJMAWTContext();

        Dimension d = component.getSize();
        Point l = component.getLocation();
        boolean didResize = false;
    
        // Only a size of exactly 0x0 is replaced; for example a window sized 0x50 keeps its size.
        if (((d.width == 0) && (d.height == 0))) {
             d = kDefaultSize;
            component.setSize(d);
            didResize = true;
       }
     
       if (isDialog()) {
	    fModal = ((Dialog)component).isModal();
	    // A dialog at the origin is centered horizontally and placed a third of the way down: a
	    // 300x200 dialog on a 1024x768 screen goes to x=(1024-300)/2=362, y=(768-200)/3=189.
	    if (l.x == 0 && l.y == 0) {
		// center it
		l.x = (VToolkit.sToolkit.getScreenWidth()-d.width)/2;
		l.y = (VToolkit.sToolkit.getScreenHeight()-d.height)/3;
		component.setLocation(l);
		didResize = true;
            }
        }
         
       // Pushes the adjusted size or location into the peer only when the steps above changed one
       // of them.
       if (didResize) {
            setBounds(l.x, l.y, d.width, d.height);
        }
             
        // if the frame's background was not set, set it to the default
        if ((component.getBackground() == null) ||
            (component.getBackground() == kDefaultFrameBackground)) {
             Color bg;
            if (isFrame()) {
                bg = kDefaultFrameBackground;
            } else if (isDialog()) {
                bg = fModal ? kDefaultModalDialogBackground : kDefaultDialogBackground;
            } else {
                bg = kDefaultWindowBackground;
            }
    
            component.setBackground(bg);
            setBackground(bg);
        }
    
        if (isDialog() && getExplicitFont() == null) {
            component.setFont(kDefaultDialogFont);
            setFont(kDefaultDialogFont);
        }
    
        // Fills the attributes still unset from the peer's values, so the component's getters
        // report what the peer draws with.
        if (component.getBackground() == null) {
            component.setBackground(getBackground());
        }
    
        if (component.getForeground() == null) {
            component.setForeground(getForeground());
        }

        // default to the peer's font
        if (component.getFont() == null) {
            component.setFont(getFont());
        }

        // create view of window
	createViewFrame();
    }

    /**
     * Builds the native window for the current window kind, title and resizability; when one
     * already exists it detaches it and removes this peer from it first, and disposes it only
     * after the new one exists and has taken over the visibility state.
     */
    private void createViewFrame() {
	// window kind: 0 = plain window, 1 = frame or dialog, 2 = modal dialog
	int windowProc = 1;
	fResizeable = false;
	String title = null;
	ViewFrame oldViewFrame = null;
	if (isFrame()) {
	    Frame f = (Frame) fComponent;
	    title = f.getTitle();
	    fResizeable = f.isResizable();
	} else if (isDialog()) {
	    Dialog f = (Dialog) fComponent;
	    windowProc = fModal ? 2 : 1;
	    title = f.getTitle();
	    fResizeable = f.isResizable();
	} else {
	    windowProc = 0;
	}
        
	if (fViewFrame != null) {
	    fViewFrame.detach();
	    remove();
	    oldViewFrame = fViewFrame;
	    fViewFrame = null;
	}

	// The new ViewFrame is assigned before setTitle, because setTitle always writes to the current
	// fViewFrame.
	fViewFrame = new ViewFrame(fOwningContext, this);
       	fViewFrame.initialize(windowProc, fResizeable);
 	if (title!=null) setTitle(title);
	fViewFrame.showHide(fComponent.isVisible());
	 	                    	
	if (oldViewFrame!=null) {
	    oldViewFrame.reallyDispose(fOwningContext, null);
	}
    }

    /**
     * Registers the peer in sWindows only after the superclass has initialized it; in
     * compatibility mode the native window also receives its extra setup.
     */
    protected synchronized void initialize() {
        super.initialize();
        if (JMSessionImpl.theJManagerOneCompatabilityMode) {
	    fViewFrame.forceJManager1Setup();
        }

        sWindows.addElement(this);
    }

    public void dispose() {
	super.dispose();
    }
    
    /**
     * Focus is dropped first so sFocusedWindow never points at a disposed peer and the
     * deactivation event and menu removal happen while the peer is still usable; the native window
     * is released last.
     */
    protected void doDispose() {
	Window w = (Window)fComponent;
	// window doing it's dispose (from window.dispose) so
	// make sure we lose focus 
	loseWindowFocus();
	sWindows.removeElement(this);
	super.doDispose();
	fViewFrame.reallyDispose(fOwningContext, w);
    }

    /**
     * True while any modal dialog is shown; setVisible raises the count on show and lowers it on
     * hide.
     */
    boolean isModalDialogShowing() {
        return (sModalCount>0);
    }
	
    /**
     * Built on the first call from the port, device and window of the given view, which must be a
     * View; later calls return the same object whatever view is passed.
     */
    PortManager getSharedPortManager(VComponentPeer p) {
        if (fSharedPortManager == null) {
            fSharedPortManager = new PortManager(((View)p).getGrafPort(), 
	    					 ((View)p).getGDevice(), 
	    					 ((View)p).getMacWindow(),
					         1, 
					         fViewFrame.getRef());

        }

        return fSharedPortManager;
    }
    /**
     * For a Dialog or plain Window this returns the parent cast to Frame, so it assumes the parent
     * is a Frame.
     */
    protected Frame getFrame() {
        if (fComponent instanceof Frame) {
            return (Frame)fComponent;
        }
        return (Frame)fComponent.getParent();
    }
    
    /**
     * Frame peer whose menu bar and focus grouping this window shares: itself for a Frame,
     * otherwise the peer of its parent frame.
     */
    protected VFramePeer getFramePeer() {
         if (fComponent instanceof Frame) {
            return this;
        }
        return (VFramePeer)getFrame().getPeer();
    }
    
    /**
     * Null for a window with no parent, which handleMouseOver and FocusCorrectionEvent treat as
     * top level.
     */
    public VFramePeer getParentPeer() {
        Container parent = fComponent.getParent();
        if (parent != null) {
            return (VFramePeer)parent.getPeer();
        }
        return null;
    }

    /**
     * True only for a component that is neither a Frame nor a Dialog, for which no window events
     * are posted.
     */
    public boolean isWindow() {
        return !isFrame() && !isDialog();
    }

    public boolean isFrame() {
        return fComponent instanceof Frame;
    }

    public boolean isDialog() {
        return fComponent instanceof Dialog;
    }

    public boolean isCollapsed() {
        return fCollapsed;
    }

    public void toFront() {
	fViewFrame.toFront();
    }

    public void toBack() {
	fViewFrame.toBack();
    }

    public void setTitle(final String title) {
	fViewFrame.setWindowTitle(title);
    }
    
    public String getTitle() {
        if (fComponent instanceof Frame) {
            return (((Frame)fComponent).getTitle());
        }
        return (null);
    }

    public void setIconImage(Image image) {
    // UNIMPLEMENTED
    }
    
    /**
     * The new bar is only recorded unless this window is focused and the bar actually changed; an
     * unfocused window's menus are installed later by acquireWindowFocus.
     */
    public void setMenuBar(MenuBar mb) {
   	VMenuBarPeer oldMenuBar;
	oldMenuBar = fMenuBar;
        fMenuBar = (mb != null) ? (VMenuBarPeer)mb.getPeer() : null;

	synchronized (fComponent.getTreeLock()) {
	    if (isFocusedWindow()
	      && (fMenuBar != oldMenuBar)) {
	    	removeMenus(oldMenuBar);
	    	installMenus(fMenuBar);
	    }
	}
    }

    /**
     * The resizable flag is passed to ViewFrame.initialize, so a change is applied by rebuilding
     * the native window; locks are taken in the order tree lock, then this peer.
     */
    public void setResizable(boolean resizable) {
        synchronized (fComponent.getTreeLock()) {
            synchronized (this) {
	        if (resizable != fResizeable) {
	            // Rebuild the view frame.
	            createViewFrame();
                    fViewFrame.forceJManager1Setup();
            	}
            }
        }
    }

    /**
     * Called from the native side; for modes 1 and 3 the pending flag is set before the event is
     * posted, so a mouse event arriving between posting and dispatch waits in handleMouse.
     */
    void handleActivate(int mode) {
	if ((mode == 1) || (mode == 3)) {
  	    synchronized (sJMEventQueue) {
	        fActivatePending = true;
	    }
        }   
           
	sJMEventQueue.postEvent(new JMActivateEvent(this, mode));
    }

    /**
     * Runs on the shared queue's thread: child windows are notified first, then keyboard focus is
     * recalculated, then waiters are released.
     */
    private static class JMActivateEvent extends AWTEvent implements ActiveEvent {
    	private final VFramePeer fPeer;
        private int fWhat;
        
	public JMActivateEvent(VFramePeer peer, int mode) {
	    super(peer, 2003);
	    fPeer = peer;
	    fWhat = mode;
	}

	public void dispatch() {
	  fPeer.notifyAll(fWhat);
   	  fPeer.notifyFocus(fWhat);

  	  // release anyone waiting for a pending activation
  	  if ((fWhat == 1) || (fWhat == 3)) {
    	    synchronized (sJMEventQueue) {
	      fPeer.fActivatePending = false;
	      sJMEventQueue.notifyAll();
            }
          }
	}
    }

    
    /**
     * Forwards keys to the focused window when that is another peer; otherwise routes them to the
     * focus component of this window, or to the window itself when none exists.
     */
    void handleKeys(byte cursorKey, byte modifierKey, short keyCode, boolean up) {
        if ((sFocusedWindow != this) && (sFocusedWindow != null)) {
             sFocusedWindow.handleKeys(cursorKey, modifierKey, keyCode, up);
        } else {
 	    // With no focus component, setDefaultFocus is queued on the owning context and the queue
 	    // flushed before fFocus is read below.
 	    if (fFocus == null) {
	        fOwningContext.queueEvent(new MDispatchable() {                    
                    public void post() {
                        setDefaultFocus();
                    }
	        });
	        flushEventQueue();
  	    }

	    VComponentPeer focusComponent = fFocus;

            // For a modal dialog the cancel key posts WINDOW_CLOSING on key release only; the key
            // is still routed to the focus component like any other.
            if (fModal && MacKeyboard.isCancelKey(cursorKey, modifierKey, keyCode)) {
            	if (up) {
                	postEventForComponent(new WindowEvent((Window)fComponent, WindowEvent.WINDOW_CLOSING));
            	}
            }
            
    	    // Climbs from the focus component to its first disabled ancestor, ending at null when
    	    // all are enabled; a disabled container takes the keys, and a disabled focus component
    	    // that is not a container drops them.
    	    GUIView c = focusComponent;
	    while (c!=null && c.isEnabled()) {
	    	c = (GUIView)c.getParent();
	    }
	    if (c!=null) {
	    	if (c instanceof ContainerPeer) {
	    	    focusComponent = (VComponentPeer)c;
	    	}
	    	else if (c==focusComponent) {
	    	    return;
	    	}
	    }
            MacKeyboard.handleKeys(focusComponent==null?fComponent:focusComponent.getComponent(), cursorKey, modifierKey, keyCode, up);
        }   
    }

    /**
     * Called when the native side reports which window holds this peer, its offset and its visible
     * clip; it reattaches, repositions and reclips the view, then syncs the highlight state.
     */
    void handleSetVisibility(int macWindow, int offsetH, int offsetV, Region clip) {
    	if (JMSessionImpl.theJManagerOneCompatabilityMode) {
			// Do not attempt to dawdle with a JMAppletViewer_OLD object in compat mode.    		
			if (!(fComponent instanceof JMAppletViewer_OLD)) clip = View.kUseFullRegion;
    	}
		if (clip == null) {
        	clip = View.kUseFullRegion;
    	}
	fVisibleRegion = clip;
        boolean reparent;

        
        reparent = (macWindow != getMacWindow()) ? true : false;

        // We need to make sure we're parented to the macWindow first,
        // so that when we set the root offset below, the subsequent
        // setGeometry() call will mess with the root origin properly and use
        // this ViewFrame as the new window ref if necessary
        if (reparent) {
       	     // calc isCollapsed before doing remove
       	     if (getMacWindow() == 0) {
	         fCollapsed = MacWindowFunctions.IsWindowCollapsed(macWindow);
       	     }
       	     
       	    remove();    // Remove us from our former window
	        addToWindow(macWindow);
        }

        // The root offset is the bounds minus the window offset: fBounds.x=10 with offsetH=4 gives
        // 6.
        setRootOffset((short)(fBounds.x - offsetH), (short)(fBounds.y - offsetV));
        setGeometry(fBounds, null, clip, 0);

        // Children are notified with 10001 only on reparenting; notify handles that code by
        // repointing the shared port manager.
        if (reparent) {
            // tell everyone the window has changed
     	    notifyAll(10001);
        }

	boolean isActive;
	// A plain window follows its frame's highlight while the frame is visible, otherwise the
	// native window's own state; a mismatch is fed through handleActivate as mode 1 or 0.
	if (isWindow()) {
	    VFramePeer fParent = getFramePeer();
	    if (((View)fParent).isVisible()) {
	    	isActive = fParent.isHighlighted();
	    }
	    else {
	    	isActive = isMacWindowHighlighted();
	    }
	}
	else {
	    isActive = isMacWindowHighlighted();
	}
	if (isActive!=fHighlighted) {
	    handleActivate(isActive ? 1 : 0);
	}
	
    }

    /**
     * Ignored when the owning frame peer has no menu bar or the menu ID is unknown; the native
     * modifiers are mapped to AWT modifiers for the item's event.
     */
    void handleMenu(int menuID, int menuItemID, int modifiers) {
	if (getFramePeer().fMenuBar == null) {
	    return;
	}

	MenuComponent mc = VMenuBarPeer.findMenu(menuID);
	if (mc==null) {
	    return;
	}

	MenuItem item = ((VMenuPeer)mc.getPeer()).getItem(menuItemID);
 	MenuComponentPeer peer = item.getPeer();
 	if (peer instanceof VMenuItemPeer) {
	    ((VMenuItemPeer)peer).generateEvent(this, MacKeyboard.mac2awtModifiers((short)modifiers));
	}
    }
    
    //
    // handleDragTracking is what happens within the context of a drag event;
    // mouse tracking is done explicitly during a drag.
    //
        
    int handleDragTracking(int message, int dragRef) {
    	// Message 1 pushes an event dispatcher; JMDragEvent.dispatch pops it when it handles
    	// message 5.
    	if (message==1) {
    		VToolkit.sVAWTSpy.pushEventDispatcherIfNecessary();
    	}
    
        JMDragEvent event = new JMDragEvent(
		this, message, dragRef);

	// Posting while holding LOCK means dispatch cannot set fHandled and notify until this thread
	// is waiting, so the notify is not lost; the loop retests fHandled after each wakeup or
	// interrupt.
	synchronized(VToolkit.LOCK) {
	    postEventForComponent(event);
	    do {
	    	try {
	    	    VToolkit.LOCK.wait();
	    	} catch (InterruptedException ie) {
	    	}
	    } while (!event.isHandled());
	}
	return event.getResult();
    }
    
    /**
     * Finds the view under the point (x, y), given in this peer's coordinates, and sends it exit,
     * enter or move calls, or their drag forms while sCurIncomingDrag is set; everything runs
     * under kMouseTrackingLock.
     */
    protected void doMouseTracking(int x, int y, int modifiers, boolean force) {
    	View savedMouseFocus = null;

	synchronized(kMouseTrackingLock) {
	    VComponentPeer newMouseFocus = null;

	    // The previous mouse focus is pinned with markInUse for the whole call; when that fails it
	    // is forgotten, so no exit is sent to it.
	    if (sMouseFocus != null) {
        		if (((View)sMouseFocus).markInUse()) {
        		    savedMouseFocus = (View)sMouseFocus;
        		}
        		else { 
        		    sMouseFocus = null;
        		}
		}
  	    
  	    try {
	    
	    sNewMouse.x = x;
	    sNewMouse.y = y;
	    
	    // x and y are relative to this peer's coordinate system.  We first
	    // figure out whether sMouseFocus belongs to us.  If it does, then we
	    // map the mouse coordinates from our coordinate system to it.  If it
	    // doesn't, then we trawl our view hierarchy for the appropriate 
	    // recipient.
	    if ((sMouseFocus != null) && 			// there is a previous mouse focus
		(((GUIView)sMouseFocus).isEnabled()) &&		// the previous mouse focus is enabled
		((GUIView)sMouseFocus).mapParentCoord(this, sNewMouse)) // mouse is within that component's bounds
	    {
		newMouseFocus = sMouseFocus;	// keep that view

	    } else {				// otherwise search the view hierarchy
	    	sNewMouse.x = x;
	    	sNewMouse.y = y;
		if (getVisibleRegion().inside(fBounds.x + x, fBounds.y + y)) {
		    newMouseFocus = (VComponentPeer)((GUIView)this).findView(x, y, sNewMouse);
		} else {
		    newMouseFocus = null;
		}
	    }

	    // When the focus view changes, sCurMouse records the point local to the new view before
	    // the exit, so the enter below gets it.
	    if (newMouseFocus != sMouseFocus) {
		// a new component has acquired the mouse focus
		sCurMouse.x = sNewMouse.x;
		sCurMouse.y = sNewMouse.y;
		
		CursorManager.invalCursor();
		CursorManager.setCursorComponent(newMouseFocus);
		
	        if (sMouseFocus != null) {		// lose the current focus
		    sNewMouse.x = x;
		    sNewMouse.y = y;
		    
		    // Across windows the exit point goes through screen coordinates: x=5 in a window at
		    // screen x=100, with the old view at screen x=300, gives 5+100-300=-195.
		    if (newMouseFocus != null && sMouseFocus.getOwningWindow() != newMouseFocus.getOwningWindow()) {
			Point p = newMouseFocus.getOwningWindow().getLocationOnScreen();
			sNewMouse.x += p.x;
			sNewMouse.y += p.y;

			p = sMouseFocus.getLocationOnScreen();
			sNewMouse.x -= p.x;
			sNewMouse.y -= p.y;
		    } else {
		    	((GUIView)sMouseFocus).mapParentCoord(this, sNewMouse);
		    }
		    
		    if (sCurIncomingDrag == null) {
		        sMouseFocus.mouseExited(sNewMouse, modifiers);
		    } else {
		        sMouseFocus.handleDragAndDrop(sNewMouse, modifiers, 186003, sCurIncomingDrag);	// drag exit
		    }
		    
	        }

		sMouseFocus = newMouseFocus;	// install the new one

	        if (sMouseFocus != null) {		// and start it
		    if (sCurIncomingDrag == null) {
		        sMouseFocus.mouseEntered(sCurMouse, modifiers);
		    } else {
		        sMouseFocus.handleDragAndDrop(sCurMouse, modifiers, 186000, sCurIncomingDrag);	// drag enter
		    }
	        }
			
	    } else if ((!sCurMouse.equals(sNewMouse) || 	// the component stayed the same, but either the mouse has moved
	        (sCurModifiers != modifiers)) &&		// or the modifiers changed
		(!force))					// and it's not a forced update
	    {
		sCurMouse.x = sNewMouse.x;
		sCurMouse.y = sNewMouse.y;
		sCurModifiers = modifiers;
		
	        if (sMouseFocus != null) {			// move the component
		    if (sCurIncomingDrag == null) {
		        sMouseFocus.mouseMoved(sNewMouse, modifiers);
		    } else {
		        sMouseFocus.handleDragAndDrop(sNewMouse, modifiers, 186001, sCurIncomingDrag);	// drag tracking
		    }
		}

	    }

	    } finally {
	    	// Releases the pin taken above, even when a callback throws.
	    	if (savedMouseFocus != null) {
	    	    savedMouseFocus.doneUsingIt();
	    	}
	    }
	}
    }
    
    /**
     * Walks a snapshot of the windows from top to bottom and acts on visible plain child windows
     * of this peer whose view visibility equals the collapse flag, that is shown ones when
     * collapsing and hidden ones when expanding.
     */
    void handleChildIconification(final Vector windows, final boolean collapse, final int state) {
        for (int i=windows.size()-1; i>=0; i--) {
            final VFramePeer fWindow = (VFramePeer)windows.elementAt(i);
            if (fWindow==null||!((View)fWindow).markInUse()) {
            	continue;
        	}
        	try {
                if (   fWindow.isWindow()
                    && (fWindow.getParentPeer() == this)
                    && (fWindow.fComponent.isVisible())
                    && (collapse == ((View)fWindow).isVisible()) ) 
                {
                    // Passing true still hides the child while this parent is collapsed, because
                    // setVisible turns a show into a hide for a child of a collapsed parent; on
                    // expand fCollapsed is already false, so the child reappears.
                    fWindow.setVisible(true);
                    fWindow.postWindowEvent(state);
                }
        	}
        	finally {
        		((View)fWindow).doneUsingIt();
            }
        }
    }
    
    /**
     * Pins this view for the call; while no drag is in progress it tracks the mouse and then polls
     * the native collapse state, posting iconify or deiconify events on a change.
     */
    void handleMouseOver(int x, int y, int modifiers) {
    	if (!((View)this).markInUse()) {
    	    return;
   	}
    	try {
    	
	    int windowRef=0;

	    if (sCurIncomingDrag == null) {
	        doMouseTracking(x, y, modifiers, false);
	    

	    boolean newState = false;
	    boolean changingState = false;

            synchronized (VToolkit.LOCK) {
	         windowRef = getMacWindow();
	         if (windowRef != 0) {
	             newState = MacWindowFunctions.IsWindowCollapsed(windowRef);
       	    }
            }
            
            if ((windowRef != 0) && (fCollapsed != newState)) {
             	fCollapsed = newState;
             	changingState = true;
            }

	    if (changingState) {
                boolean collapseAll = (modifiers & 8) != 0;
                final int state = (newState) ? WindowEvent.WINDOW_ICONIFIED : WindowEvent.WINDOW_DEICONIFIED;
                postWindowEvent(state);
     
	        // Generate window events for peers
                final Vector windows;
                // sWindows is copied under its own lock, so the iteration below and the calls it
                // makes run without holding that lock.
                synchronized (sWindows) {
		    windows = (Vector)sWindows.clone();
	        }

                handleChildIconification(windows, newState, state);

                // With bit 8 of the modifiers set, the other top-level windows and dialogs that
                // have a parent are polled too, and each change gets its own event and child
                // propagation.
                if (collapseAll) {
                    for (int i=windows.size()-1; i>=0; i--) {
                        final VFramePeer fWindow = (VFramePeer)windows.elementAt(i);
			if (fWindow==null || !((View)fWindow).markInUse()) {
			    continue;
			}
      			try {
 		            if (fWindow.getParentPeer() == null && fWindow != this) {
 		                // top level window other than this window
 		                synchronized ( VToolkit.LOCK ) {
       	                            windowRef = fWindow.getMacWindow();
       		                    if (windowRef != 0) {
 		                        newState = MacWindowFunctions.IsWindowCollapsed(windowRef);
 		                    }
 		                }

 		                if ((windowRef != 0 ) &&
 		                    (fWindow.fCollapsed != newState)) {
 		                    fWindow.fCollapsed = newState;
 		                    final int windowState = (newState) ? WindowEvent.WINDOW_ICONIFIED : WindowEvent.WINDOW_DEICONIFIED;
 		                    fWindow.postWindowEvent(windowState);
 		                    fWindow.handleChildIconification(windows, newState, windowState);
 		                }
 		            }
 		            else if (fWindow.isDialog()) {
 				// dialogs follow their own collapsed state
				synchronized ( VToolkit.LOCK ) {
				    windowRef = fWindow.getMacWindow();
				    if (windowRef != 0) {
				        newState = MacWindowFunctions.IsWindowCollapsed(windowRef);
				    }
				}

 				if ((windowRef != 0) && 
 				    (fWindow.fCollapsed != newState)) {
 		    		    fWindow.fCollapsed = newState;
 		    		    fWindow.postWindowEvent((newState) ? WindowEvent.WINDOW_ICONIFIED : WindowEvent.WINDOW_DEICONIFIED);
 				}
 		            }
     		        }
     		        finally {
     		        	((View)fWindow).doneUsingIt();
     		        }
                    } 
                }
            }
	 } 
    	 } 
        finally {
        	((View)this).doneUsingIt();
        }
    }
     
    /**
     * The coordinates are relative to the window origin; the event waits for any pending
     * activation, then goes only to the view hit inside the visible region, with the point
     * converted to that view's local coordinates.
     */
    void handleMouse(short x, short y, short modifiers, long when) {
	// The location of this function's parameters are relative to the
	// to the origin of the window.  Views have their own system, and
	// we call it 'local coordinates'.  For example, two or more views
	// may be in the same window, but some may be clipped out.

        if (fActivatePending) {
	    synchronized (sJMEventQueue) {
	        while (fActivatePending) {
	    	    try {
	    	        sJMEventQueue.wait();
	            }
	    	    catch (InterruptedException ie) {
		    }
	        }        
	    }
	}
	
	//
	// Make sure this actually hits this guy
	//
	if (getVisibleRegion().inside(fBounds.x+x, fBounds.y+y)) {
 	    Point local = new Point();
	    VComponentPeer focus = (VComponentPeer)((GUIView)this).findView(x, y, local);
	    focus.handleMouse(local, modifiers, when);
	}
    }

 

    /**
     * Shows or hides the window; for a modal dialog the call that shows it blocks until another
     * thread hides it.
     */
    public void setVisible(boolean visible) {
    	// A child window of an iconified parent window is not shown.
    	if (visible && isWindow()) {
    		VFramePeer parentPeer = getParentPeer();
    		if (parentPeer!=null && parentPeer.isCollapsed()) {
    			visible = false;
	    }
	}
        
	// Before the first show the call always goes on, so the first-show work below runs even if the
	// view already reports visible.
	if (fShown && (visible == isVisible())) {
	    return;
	}
        
      	// If modality changed since construction, a default dialog background is swapped for the
      	// other kind (by identity) and the native window is rebuilt, since the window kind depends
      	// on modality.
      	if (visible && isDialog()) {
            boolean modal = ((Dialog)fComponent).isModal();
            if (fModal != modal) {
                fModal = modal;

                Color bg = getBackground();
                if ( (bg == null) ||
                    (bg == kDefaultModalDialogBackground && fModal == false) ||
                    (bg == kDefaultDialogBackground && fModal == true) ) {
                    bg = fModal ? kDefaultModalDialogBackground : kDefaultDialogBackground;
                    fComponent.setBackground(bg);
                }

		// Modal vs. non-modal change: create a new view to draw things in.  
		createViewFrame();
            }
        }

	super.setVisible(visible);

        if (visible) {
 	    // Moving the peer to the end of sWindows ranks it above the topmost modal, so setFocus
 	    // allows it focus and highlightChildWindows reaches its children.
 	    if (fModal || (!fShown && isModalDialogShowing())) {
                synchronized (sWindows) {
    	    	    sWindows.removeElement(this);
	    	    sWindows.addElement(this);
	    	}
	    }
	    
	    // Covers a dialog still at the origin on its first show; for example a 300x200 dialog on a
	    // 1024x768 screen goes to (362, 189).
	    if (!fShown && isDialog()) {
	    	Rectangle b = fComponent.getBounds();
	    	if (b.x == 0 && b.y == 0) {
	    	    // positioned it at 0,0, first time it is going to be visible
	    	    // so center it
	    	    int x = (VToolkit.sToolkit.getScreenWidth() - b.width)/2;
            	    int y = (VToolkit.sToolkit.getScreenHeight() - b.height)/3;
            	    fComponent.setLocation(x, y);
	        }
	    }	    
	    fShown = true;
        }

        // Hiding the focused window drops its focus now and posts a focus correction only after
        // the native hide below, so the search that event runs no longer finds this window.
        boolean needCorrection = false;
        if (visible == false) {
            needCorrection = (sFocusedWindow == this);
            loseWindowFocus();
            
            if (needCorrection) {
            	if (sFocusCorrectionEvent == null) {
            	    sFocusCorrectionEvent = new FocusCorrectionEvent(this);
            	}
            	sFocusCorrectionEvent.fFramePeer = getFramePeer();
            }
        }

        // The showing thread raises the count, shows the native window and then waits on this
        // peer's monitor, which wait releases; hiding takes the same monitor and calls notify to
        // wake it.
        if (fModal) {
	    try {
	    synchronized (this)
	    {
		if ( visible ) {
		    try {
			synchronized (sModalLock) {
                            sModalCount++;
                            sModalWindows.addElement(this);
                            fViewFrame.showHide(visible);
                        }
			this.wait();	// let everyone else run
		    }
		    catch (InterruptedException e) {
			
		    }            
		} else {
		    synchronized (sModalLock) {
		      fViewFrame.showHide(visible);
		      // The count is lowered only after a show has happened, so a hide before the first
		      // show leaves it at zero.
		      if (fShown) {
		          sModalCount--;
		          sModalWindows.removeElement(this);
		      }
		    }
		    this.notify();
		}
	    }
	    }
	    catch (ThreadDeath e)
	    {
	    	throw e;
	    }
	}
	else {
	    synchronized (this) {
	         fViewFrame.showHide(visible);
	    }
	}
	
	if (needCorrection) {
	    sJMEventQueue.postEvent(sFocusCorrectionEvent);
	}
    }
    
    /**
     * When attached to a native window, the root offset is shifted by the move before fBounds
     * changes: fBounds.x=10, new x=30 and offset 6 give 26.
     */
    public void setBounds(int x, int y, int width, int height) {
        Point p = new Point();
 	if (getMacWindow() != 0) {
  	    getRootOffset(p);
	    setRootOffset((short)(p.x + (x - fBounds.x)),
			  (short)(p.y + (y - fBounds.y)));
	}
	super.setBounds(x, y, width, height);
	if (fViewFrame != null) {
	    fViewFrame.setBounds(x, y, width, height);
	}
    }

    /**
     * When a real clip is set, an incoming region is narrowed to it, and the full-region marker is
     * replaced by it; the window reference passed on is always 0.
     */
    public void setGeometry(Rectangle bounds, Point offset, Region visible, int windowRef) {
	// keep toplevel anchors under the windows which contain them.
	if ((visible != null) && (fVisibleRegion != null) &&
	    (fVisibleRegion != View.kUseFullRegion)) {
		if (visible == View.kUseFullRegion) {
		    visible = fVisibleRegion;
		} else {
		    visible = RegionBuffer.intersect(visible, fVisibleRegion);
		}
	}
	super.setGeometry(bounds, offset, visible, 0);
    }

    public Insets getInsets() {
        return new Insets(0,0,0,0);
    }
    
    /**
     * Adds this peer's bounds minus its root offset to the native window position: window at
     * (200,100), bounds (10,20), root offset (6,16) give (204,104).
     */
    public Point getLocationOnScreen() {
	Point p = fViewFrame.getWindowPosition();
	Point rof = new Point();
	synchronized(VToolkit.LOCK) {
    	    getRootOffset(rof);
        }
	p.x += fBounds.x - rof.x;
	p.y += fBounds.y - rof.y;
	return p;
    }
    
    /**
     * Frames and dialogs are held to at least 32x16; a plain window keeps the superclass minimum.
     */
    public Dimension getMinimumSize() {
	Dimension d = super.getMinimumSize();
	if (!isWindow()) {
	    d.width = Math.max(d.width, 32);
	    d.height = Math.max(d.height, 16);
	}
	return d;
    }

    /**
     * Yields 0 when the frame has no peer, a peer of another type, or no view frame yet.
     */
    private static int getViewFrame(Frame f) {
    	ComponentPeer peer = f.getPeer();
    	if ((peer!=null) && (peer instanceof VFramePeer)) {
    	    VFramePeer fPeer = (VFramePeer)peer;
    	    if (fPeer.fViewFrame != null) { 
    	    	return fPeer.fViewFrame.getRef();
    	    }
    	}
    	return 0;
    }
    
    int getViewFrameRef() {
        return fViewFrame.getRef();
    }

    final synchronized void checkUpdate() {
	fViewFrame.checkUpdate();
    }
    
  
    /**
     * Sets the keyboard focus of this window, allowed when it is focused, when no modal dialog is
     * shown, or when its sWindows index is at least the topmost modal's; locks are taken as tree
     * lock, sModalLock, then sWindows.
     */
    void setFocus(VComponentPeer newFocus) {
	VComponentPeer oldFocus;
	boolean winFocused;

        synchronized (fComponent.getTreeLock()) {
            // can't set focus unless it's the focus window, or if there's no
            // modal dialog preventing it, or this window is not below the
            // topmost modal dialog.
            
            winFocused = false;
            boolean canSet = false;
            
	    synchronized (sModalLock) {
	        winFocused = isFocusedWindow();
	        canSet = winFocused || !isModalDialogShowing();
	        if (!canSet) {	// not focused, but might still be able to set its focus
		        VFramePeer topmostModal = null;
		        if (sModalWindows.size() > 0) {
		            topmostModal = (VFramePeer)sModalWindows.lastElement();
		        }
		    
		        synchronized (sWindows)
		        {
		            int modalIndex=-1;
		            if (topmostModal != null) {
		            	modalIndex = sWindows.indexOf(topmostModal);
		            }
			    int ourIndex = sWindows.indexOf(this);
		
		            // With sWindows [frame, modal, palette] the palette at 2 is at least 1 and may
		            // take focus, the frame at 0 may not; with no modal listed the index stays -1
		            // and any window passes.
		            canSet = ourIndex >= modalIndex;
		    
		        }
	        }
           }
            
            if (canSet) {
                oldFocus = fFocus;
                
                // Works even when the focus component is unchanged if the window is not focused,
                // so focusing a component also focuses its window.
                if ((oldFocus != newFocus) || !winFocused) {
                    fFocus = newFocus;
                
                    if ((oldFocus != null) && (oldFocus != newFocus)) {
	            	oldFocus.lostFocus(false);
	            }
	            if (newFocus == null)
	                ;
	            else if (winFocused) {
	        	newFocus.gotFocus();
                    } else {
                    	// avoid calling toFront if possible
        		// because there are heavy weight components
        		// that don't bring their top level parent
        		// to the front (i.e., transparent overlays
        		// [glassPane stuff] - they let mouse clicks
        		// pass down to lower windows.
			boolean anotherFrameRefSame = false;
			// A window sharing the focused window's frame peer is not brought to front;
			// acquireWindowFocus then calls gotFocus on the newly set fFocus.
			VFramePeer newFocusFrame = getFramePeer();
			if (sFocusedWindow!=null) {
			    anotherFrameRefSame = sFocusedWindow.getFramePeer() == newFocusFrame;
			}
			if (!anotherFrameRefSame) {
                    	    toFront();
                    	}
                        acquireWindowFocus();
                    }
                }
            }
        }
    }

    VComponentPeer getFocus() {
        return fFocus;
    }

    /**
     * Starts at the AWT focus owner and returns the first peer of this family found while climbing
     * its parents, or null.
     */
    ComponentPeer getFocusPeer() {
        Component c = ((Window)fComponent).getFocusOwner();
	while (c != null) {
	    ComponentPeer peer = c.getPeer();
	    if (peer != null && peer instanceof VComponentPeer) {
		return (VComponentPeer)peer;
	    }
	    c = c.getParent();
        }
	return null;
    }

    /**
     * Chooses the first visible, enabled, focusable component depth first, or else follows first
     * children while they are visible and enabled; a heavyweight choice requests focus itself, a
     * lightweight one makes the window request focus only when it is focused with no focus
     * component.
     */
    void setDefaultFocus() {
        // NOTE: Must use treeLock since called from AWTEvent thread
        Component c = null;
        synchronized (fComponent.getTreeLock()) {
            c = setDefaultFocus((Container)fComponent);
	    if (c == null) {
		c = fComponent;
		while (true) {
		    if ((c instanceof Container) && (((Container)c).getComponentCount() > 0) && (c.getPeer() != null)) {
			Component subComponent = ((Container)c).getComponent(0);
			if ( subComponent.isVisible() && subComponent.isEnabled()) {
			    c = subComponent;
			} else {
			    // if not visible and enabled do not pick this component
			    break;
			}
		    } else {
			break;
		    }
		}
	    }
        }
        if (!(c.getPeer() instanceof LightweightPeer)) {
        	// hw component, so can and does acquire the focus
            	c.requestFocus();
	}
	else if (isFocusedWindow() && (fFocus == null)) {
		c = this.fComponent;
		c.requestFocus();
	}
    }
    
    /**
     * Tests each child before searching inside it, so for a panel holding a text field the panel
     * wins if focusable, otherwise the field.
     */
    private Component setDefaultFocus(Container parent) {
	int count = parent.getComponentCount();
	for( int i=0; i < count; i++) {
	    Component component = parent.getComponent(i);
	    
	    if (component.isVisible() && component.isEnabled() && component.isFocusTraversable()) {
		return component;
	    }
	    if (component instanceof Container && component.isVisible() && component.isEnabled()) {
		Component candidate = setDefaultFocus((Container)component);
		if (candidate!=null) return candidate;
	    }
	}
	return null;
    }


    //////////////////////  Focus events handling

    public boolean isHighlighted() {
        return fHighlighted;
    }

    public boolean isFocusedWindow() {
        return (this == sFocusedWindow);
    }
    public static VFramePeer getFocusedWindow() {
    	return sFocusedWindow;
    }
    /**
     * Reads the visible and highlighted flags from the native window record; a peer without a
     * window counts as not highlighted.
     */
    public boolean isMacWindowHighlighted() {
	int windowRef = getMacWindow(); 
	if (windowRef != 0) {
	    WindowRecordStruct wrs = new WindowRecordStruct(windowRef);
	    if (wrs.getVisible() && wrs.getHilited()) {
		return true;
	    }
	}
        return false;
    }
       
    // VFramePeer notify (handle notifications from children)
    public void notify(int event) 
    {
	// The toolkit and the superclass hear every code first; codes 0 and 2 clear the highlight, 1
	// sets it, 3 copies the native state, and 10001 only repoints the shared port manager and
	// returns without a focus update.
	VToolkit.notifyToolkit(event);
	super.notify(event);
	switch(event) {
	case 0:
		setHighlighted(false);
		break;
		
	case 1:
		setHighlighted(true);
		break;

   	case 2:
	                setHighlighted(false);
		break;

	case 3:
	                setHighlighted(isMacWindowHighlighted());
		break;
	case 10001:
		if (fSharedPortManager != null) {
		    fSharedPortManager.setPortAndDevice(
			((View)this).getGrafPort(),
			((View)this).getGDevice(),
			((View)this).getMacWindow()
	    		);
		}
		// we don't need to set the focus on change notification.
		return;
	}
	VToolkit.focusChanged();
    }

    /**
     * Child windows are told only on an actual change, so repeated codes do not renotify them.
     */
    private void setHighlighted(boolean newHighlighted) {
        if (newHighlighted != fHighlighted) {
	     fHighlighted = newHighlighted;
	    
	     highlightChildWindows(newHighlighted);
	}
    }

    /**
     * Only frames and dialogs propagate, and only to plain windows whose parent peer is the owning
     * frame peer; when highlighting with a modal shown, only windows above the topmost modal's
     * index are reached, e.g. with four windows and the modal at 1, indices 3 and 2.
     */
    private void highlightChildWindows(boolean newHighlighted) {
        if (!isFrame() && !isDialog()) return;
    	VFramePeer ourFramePeer = getFramePeer();
	
    	VFramePeer topmostModal = null;
    	if (newHighlighted) {
            if (isModalDialogShowing()) {
    	        synchronized (sModalLock) {
        	    if (sModalWindows.size() > 0) {
		        topmostModal = (VFramePeer)sModalWindows.lastElement();
		    }
	        }
	    }
	}
    
        synchronized (sWindows)
        {
            int startIndex=sWindows.size()-1;
            int lowIndex=-1;

            // only windows above the topmost modal dialog, if any, are notified
            if (topmostModal != null) {
                lowIndex = sWindows.indexOf(topmostModal);
            }
            
            for (int i=startIndex; i>lowIndex; i--) {
                VFramePeer current = (VFramePeer)sWindows.elementAt(i);
                if (current.isWindow() && (current.getParentPeer() == ourFramePeer)) {
    	            current.notifyAll(newHighlighted ? 1 : 0);
    	        }
    	    }
    	}
    }

    // VFramePeer notifyFocus (handle recalculation of the AWT event focus from the native system)
    private void notifyFocus(int event)
    {
	// Runs from JMActivateEvent.dispatch; codes 1 and 3 focus only frames and dialogs, 3 only when
	// the native window is highlighted, while 0 and 2 drop focus.
	if (!((View)this).markInUse()) {	// includes hidden
	    return;
	}
	try {
            // Handles focus/deactivation
            switch(event) {
            case 0:
            	loseWindowFocus();
		break;

	    case 1:
		if (isFrame() || isDialog()) {
		    acquireWindowFocus();
		}
		break;

   	    case 2:
		loseWindowFocus();
		break;

	    case 3:
		if ((isFrame() || isDialog()) && isMacWindowHighlighted()) {
		    acquireWindowFocus();
		}
		break;
	    }
	} finally {
	    ((View)this).doneUsingIt();
	}
    }

    /**
     * The previous focused window loses focus first, so its menus are removed and its
     * WINDOW_DEACTIVATED posted before this window installs its frame's menus and posts
     * WINDOW_ACTIVATED.
     */
    protected void acquireWindowFocus() {
        synchronized (fComponent.getTreeLock()) {
            if (sFocusedWindow != this) {
		if (sFocusedWindow != null) {
                    sFocusedWindow.loseWindowFocus();
		}

		sFocusedWindow = this;
                
                installMenus(getFramePeer().fMenuBar);

                if (isFrame() || isDialog()) {
                    postWindowEvent(WindowEvent.WINDOW_ACTIVATED);
                }

		if (fFocus == null) {
		  setDefaultFocus();
		} else {
		  // component is re-activating
		  fFocus.gotFocus();
		}
	    }
        }
    }
    
    // remove our global focus, and focus within
    protected void loseWindowFocus() {
        // Checked once without the lock and again under the tree lock, so only one caller performs
        // the loss; fFocus is kept for reactivation.
        if (sFocusedWindow == this) {
            synchronized (fComponent.getTreeLock()) {
                if (sFocusedWindow == this) {
                    sFocusedWindow = null;
                    
                    if (fFocus != null) {
                        fFocus.lostFocus(false);
                    }

                    if (isFrame() || isDialog()) {
                        postWindowEvent(WindowEvent.WINDOW_DEACTIVATED);
                    }
                        
		    removeMenus(getFramePeer().fMenuBar);
                }
            }
        }
    }

    /**
     * A null bar does nothing; otherwise the native menu bar is redrawn after the change, and
     * Dialogs pass false.
     */
    protected void installMenus(VMenuBarPeer menuBarPeer) {
        if (menuBarPeer != null) {
	    LOG("installMenus", "Installing menus");
	    menuBarPeer.installMenus((fComponent instanceof Dialog) ? false : true);
	    com.apple.mrj.macos.toolbox.MenuHandle.drawMenuBar();
        }
    }

    protected void removeMenus(VMenuBarPeer menuBarPeer) {
        if (menuBarPeer != null) {
	    LOG("removeMenus", "Removing menus");
            menuBarPeer.removeMenus();
	    com.apple.mrj.macos.toolbox.MenuHandle.drawMenuBar();
        }
    }

    /**
     * Plain windows get no window events; the event goes through postEventForComponent.
     */
    private void postWindowEvent(int windowEvent) {
        if (isFrame() || isDialog()) {
     	    postEventForComponent(new WindowEvent((Window)fComponent, windowEvent));
        }
    }

    public int getJMFrameRefFromPeer() {
    	return getViewFrameRef();
    }


    /**
     * Posted after the focused window is hidden, on the shared queue's thread; it gives window
     * focus to another visible, highlighted window unless a visible window already has it.
     */
    private static class FocusCorrectionEvent
                extends AWTEvent
                implements ActiveEvent  {
        
        private final VFramePeer fPeer;
        private VFramePeer fFramePeer;

        public FocusCorrectionEvent (VFramePeer peer) {
            super(peer, 2007);
            fPeer = peer;
            fFramePeer = null;
        }


        public void dispatch() {
            // Step 1.  Don't do anything if we already have a focus window.
            if ((sFocusedWindow != null) && ((View)sFocusedWindow).isVisible())
                return;

            // Step 2.  Transfer focus to the best suitable candidate that
            // is highlighted
            VFramePeer candidateComponent = null;
		VFramePeer candidateWindow = null;
		VFramePeer candidateSame = null;
		VFramePeer candidateOther = null;
	        // restore focus to the frame of the closed window
	        VFramePeer fFramePeer = this.fFramePeer;

	        // Scans from the top: a frame or dialog of the same frame peer stops the scan;
	        // otherwise the topmost plain window of that frame, the topmost frame or dialog of
	        // another frame, and the topmost plain window of another frame are remembered.
	        synchronized (sWindows) {
		    for (int i = sWindows.size()-1; i >= 0; i--) {
                        VFramePeer current = (VFramePeer)sWindows.elementAt(i);
			if (!current.isHighlighted() || !((View)current).isVisible()) {
			    continue;
			}
			if (current.getFramePeer() == fFramePeer) {
			    if (!current.isWindow()) {  // is a frame or dialog
				candidateSame = current;
				break;
                    	    } else {
				if (candidateWindow == null) {
			    	    candidateWindow = current;
                    		}
	                    }
                    	} else {
			    if (current.isWindow()) {
			    	// some other Frame's window
                    		if (candidateOther == null) {
		    	    	    candidateOther = current;
                    	    }
                	} else if (candidateComponent == null) {
			    candidateComponent = current;
                	}
            	    }
        	}
    	    }
	    	    
	    // Preference order: same-frame frame or dialog, other frame or dialog, same-frame plain
	    // window, other-frame plain window.
	    if (candidateSame!=null) {
	    	candidateComponent = candidateSame;
	    } else if (candidateComponent!=null) {
	    	// another frame or dialog
	    } else if (candidateWindow!=null) {
	    	candidateComponent = candidateWindow;
	    } else {
	    	candidateComponent = candidateOther;
        }


            if (candidateComponent != null) {
                candidateComponent.acquireWindowFocus();
                }
            }
        
            
            }


    /**
     * Carries one drag message from handleDragTracking to the shared queue's thread and returns a
     * result, with fHandled telling the waiting native thread that dispatch is over.
     */
    private static class JMDragEvent extends AWTEvent implements ActiveEvent {
	private final VFramePeer fPeer;
        private int fMessage;
        private int fDragRef;
        private boolean fHandled;
        private int fResult;
        
	public JMDragEvent(VFramePeer peer, int message, int dragRef) {
	    super(peer, 2004);
	    fPeer = peer;
	    fMessage = message;
	    fDragRef = dragRef;
	}

	public void dispatch() {
	    try {
		// A drag with a new reference disposes the stale incoming drag before one is created for
		// the current reference.
		synchronized (kMouseTrackingLock) {
		    if (sCurIncomingDrag != null) {
			if (sCurIncomingDrag.getRef() != fDragRef) {
			    sCurIncomingDrag.dispose();
			    sCurIncomingDrag = null;
			}

		    }
		    if (sCurIncomingDrag == null) {
		        sCurIncomingDrag = VToolkit.sDragPriv.createIncomingDrag(fDragRef);
		    }
		    // The drag mouse is read in global coordinates and converted to local ones through
		    // this peer's port; in compatibility mode the previous port is then restored.
		    synchronized (VToolkit.LOCK) {
		        DragFunctions.GetDragMouse(fDragRef, null, sQDMouse.getByteArray());
		        fPeer.setPort(0);
		        QuickdrawFunctions.GlobalToLocal(sQDMouse);
		        if (JMSessionImpl.theJManagerOneCompatabilityMode) {
		            fPeer.restorePort();
		        }
		    }

		    switch (fMessage) {
			// The drop is reported refused unless the current mouse focus contains the point and
			// its drag receiver accepts the drop.
			case kDragTrackingDrop:
		    	    fResult = -1857;	// dragNotAcceptedErr
		    	    if (sMouseFocus != null) {
				Point tmpPoint = new Point(sQDMouse.getH(), sQDMouse.getV());
		        	if (((GUIView)sMouseFocus).mapParentCoord(
				    fPeer, tmpPoint))
				{
				    int modifiers = getModifiers(false);
				    sMouseFocus.handleDragAndDrop(tmpPoint, modifiers, 186002, sCurIncomingDrag);	// drop
		        	    fResult = sCurIncomingDrag.isDropAccepted() ? 0 : -1857;
		        	    fPeer.checkUpdate();
		        	}
		    	    }
		    	    break;
		    	    
			// Clearing the mouse focus makes the next tracking call see a new focus and send drag
			// enter; the old focus is kept for message 5.
			case 1:
			    sSavedMouseFocus = sMouseFocus;
		    	    sMouseFocus = null;		   
		    	    VToolkit.sDragPriv.setIncomingDragRef(fDragRef);
		    	    break;
		   
		        case 2:
		        case 3:
		        {
		    	   int modifiers = getModifiers(true);
		    	   fPeer.doMouseTracking(sQDMouse.getH(), sQDMouse.getV(), modifiers, false);
		    	   fPeer.checkUpdate();
		    	   break;
		        }
		    	    
		    	case 4:
			    if (sMouseFocus != null) {
				Point tmpPoint = new Point(sQDMouse.getH(), sQDMouse.getV());
		        	int modifiers = getModifiers(true);
				sMouseFocus.handleDragAndDrop(tmpPoint, modifiers, 186003, sCurIncomingDrag);	// drag exit
		        	sMouseFocus = null;
					
				fPeer.checkUpdate();
			    }
			    break;
			    
			// Ends the drag: the incoming drag is disposed, the saved mouse focus restored, and
			// the dispatcher pushed in handleDragTracking popped.
			case 5:
		    	    sCurIncomingDrag.dispose();
		    	    sCurIncomingDrag = null;
		    
		    	    sMouseFocus = sSavedMouseFocus;
		    	    VToolkit.sDragPriv.setIncomingDragRef(0);
		    	    VToolkit.sVAWTSpy.popEventDispatcher();
		    	    break;

	        } /* "switch (fMessage)" */
	    }
	    } finally {
	        // Runs even if dispatch throws, so the thread waiting in handleDragTracking is always
	        // released.
	        synchronized (VToolkit.LOCK) {
		    fHandled=true;
		    VToolkit.LOCK.notifyAll();
	        }
	    }
	}

	/**
	 * Passes sDragModifiers in the first array slot when true and in the fourth otherwise; the
	 * result is sDragModifiers[0] mapped to AWT modifiers in both cases.
	 */
	private int getModifiers(boolean usePreviousModifiers) {
	    short[] mods = null;
	    short[] oldMods = null;
	    if (usePreviousModifiers) {
		mods = sDragModifiers;
	    } else {
		oldMods = sDragModifiers;
	    }

            VToolkit.sDragPriv.getModifiers(sCurIncomingDrag, mods, null, oldMods);
	    return MacKeyboard.mac2awtModifiers(sDragModifiers[0]);
	    
	}
	    
	public boolean isHandled() {
	    return fHandled;
	}

	public int getResult() {
	    return fResult;
	}
    }

    final JMAWTContextImpl getOwningContext() {
	return fOwningContext;
    }

    /**
     * handleKeys calls this right after queueing setDefaultFocus and then reads fFocus; an
     * InterruptedException is swallowed.
     */
    void flushEventQueue() {
    	try {
            fOwningContext.flushContextQueue();
	} catch (InterruptedException ie) {
            // ignore
	}
    }

    /**
     * Compares by identity, so an equal colour built separately, such as another new
     * Color(0xffffff), does not count as a default.
     */
    static boolean isDefaultColor(Color c) {
	if (c == kDefaultWindowBackground ||
			c == kDefaultFrameBackground ||
			c == kDefaultDialogBackground ||
			c == kDefaultModalDialogBackground) {
	    return true;
	}
	return false;
    }
    
    //
    // default values for frames, dialogs, etc
    //
    
    static final Dimension kDefaultSize = new Dimension(300, 200);

    /**
     * Set once in the static initializer from theme brushes, with fixed fallback colours when a
     * brush is unavailable.
     */
    static Color kDefaultWindowBackground;
    static Color kDefaultFrameBackground    ;
    static Color kDefaultDialogBackground   ;
    static Color kDefaultModalDialogBackground;
    static final Font kDefaultDialogFont = VFontPeer.getDefaultDialogFont();

    static {
        // Each fallback is a separate Color object, so the window and frame whites are distinct
        // for the identity checks in isDefaultColor and the constructor.
        RGBColorValue themeColor;

        // utility window background
        themeColor = VToolkit.getThemeBrushColor((short)7);
        if (themeColor != null)
            kDefaultWindowBackground = themeColor.asColor();
        else
            kDefaultWindowBackground = new Color(0xffffff);	/* white */

        // document window background
        themeColor = VToolkit.getThemeBrushColor((short)15);
        if (themeColor != null)
            kDefaultFrameBackground = themeColor.asColor();
        else
            kDefaultFrameBackground = new Color(0xffffff);	/* white */
        
        // modeless dialog background
        themeColor = VToolkit.getThemeBrushColor((short)5);
        if (themeColor != null)
            kDefaultDialogBackground = themeColor.asColor();
        else
            kDefaultDialogBackground = new Color(0xdfdfdf);
            
        // dialog background
        themeColor = VToolkit.getThemeBrushColor((short)1);
        if (themeColor != null)
            kDefaultModalDialogBackground = themeColor.asColor();
        else
            kDefaultModalDialogBackground = new Color(0xdfdfdf); /* same as the dialog background */
     

    }

    /**
     * Prints the component tree of the focused window's frame, or a notice when no window is
     * focused.
     */
    static void dumpActiveWindow() {
        if (sFocusedWindow == null) {
           System.out.println("Active Window Null");
        } else {
    	    sFocusedWindow.getFrame().list();
        }
    }

	/**
	 * Message value that JMDragEvent.dispatch treats as a drop.
	 */
	static final int kDragTrackingDrop = -1;

	/**
	 * One-element buffer shared by all drag events; it is used only inside dispatch, under
	 * kMouseTrackingLock.
	 */
	private static short[] sDragModifiers = new short[1];
	
}
