/*
 * Draws a themed list-box frame around a ScrollPane's child and runs its own horizontal and
 * vertical scrollbar objects. Scrolling from keys, mouse tracking or setScrollPosition goes
 * through the bars and ends in setChildPosition, which moves the child peer by the negated offset.
 * fBounds, fChildBounds and the two visibility flags are shared by layout, hit testing and
 * painting, and childResized and setBounds recompute which bars show and where they sit. The bars
 * exist only after initialize has called createScrollBars, and only when the display policy allows
 * scrollbars; doDispose releases them under VToolkit.LOCK.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.GrafPortStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.peer.ScrollPanePeer;

import sun.awt.AWTAccessor;

/**
 * ScrollPane peer that draws a list box frame and manages its own scrollbars.
 */
public class VScrollPanePeer extends VContainerPeer implements ScrollPanePeer {
	static private final boolean DEBUG = false;	
	/**
	 * One-pixel frame width, used for the child offset, the insets and the overlap between bars
	 * and frame.
	 */
	private static final int kBorderInset = 1;
	private final ScrollPane fScrollPane;
	protected boolean		fHasScrollbars; 	/* cache of fScrollPane.getScrollbarDisplay != SCROLLBARES_NEVER */
	private boolean		fWindowActive;
	/**
	 * Set only by checkGrowZone; true when the pane's bottom-right corner lies under the window's
	 * grow box, which shortens both bars.
	 */
	private boolean		fInGrowZone = false;
	protected VScrollPaneBar	fHScroll;
	protected VScrollPaneBar	fVScroll;
	protected boolean		hasBorder;	/* not used */
	
	protected final static short kScrollbarWidth = 16;
	protected boolean fCanHideScrollbars;
	protected boolean fHScrollVis = false;
	protected boolean fVScrollVis = false;
	protected boolean fChildNeedsLayout = false;
	/**
	 * True while the last mouse event fell on a visible bar; getCursor reads it.
	 */
	protected boolean fOverScrollbars = false;

	/**
	 * The child's offset and size: x and y hold the negated scroll position, and width and height
	 * come from the child peer.
	 */
	protected Rectangle fChildBounds;
	
	protected final int kMinWidth = 48;
	protected final int kMinHeight = 48;
	
	public VScrollPanePeer(ScrollPane scrollPane) {
		super(scrollPane);
		fScrollPane				= scrollPane;
		// SCROLLBARS_ALWAYS gives fHasScrollbars true and fCanHideScrollbars false, so both bars
		// are made visible in createScrollBars.
		int scrollbarDisplayPolicy = fScrollPane.getScrollbarDisplayPolicy();
		fHasScrollbars 			= scrollbarDisplayPolicy != ScrollPane.SCROLLBARS_NEVER;
		fCanHideScrollbars 		= scrollbarDisplayPolicy == ScrollPane.SCROLLBARS_AS_NEEDED;
	}
	
	protected synchronized void initialize(){
		super.initialize();
		
		// The window's highlight state seeds fWindowActive, which notify later keeps current.
		fWindowActive = getOwningWindow().isHighlighted();
		Component child = getScrollChild();
		if(child != null){
			VComponentPeer childPeer = (VComponentPeer)AWTAccessor.getComponentAccessor().getPeer(child);
			if(childPeer != null)
				fChildBounds = childPeer.getBounds();
		}
		// Falls back to an empty rectangle so later code can always write into fChildBounds.
		if(fChildBounds == null) {
			fChildBounds = new Rectangle(0,0,0,0);
		}
		// Must come after fChildBounds is set, because createScrollBars compares the child size
		// with the pane to choose visible bars.
		if(fHasScrollbars) {
			createScrollBars();
		}
	}

	public Dimension getMinimumSize() {
		return new Dimension(kMinWidth, kMinHeight);
	}
	
	protected int getWidthInset() {
		// A visible vertical bar takes the whole 16-pixel strip; otherwise only the frame's pixel
		// is reserved.
		return fVScrollVis ? kScrollbarWidth : kBorderInset;
	}
	
	protected int getHeightInset() {
		return fHScrollVis ? kScrollbarWidth : kBorderInset;
	}
	
	/* Return the size of the inside border of the scroll pane */
	public Insets getInsets() {
		// Insets take top, left, bottom, right, so the bottom follows the horizontal bar and the
		// right follows the vertical bar; with only the vertical bar visible this gives 1, 1, 1,
		// 16.
		return new Insets(
			kBorderInset, kBorderInset,
			getHeightInset(),
			getWidthInset());
	}
	
	Region getChildRegion() {
		// For a 200 by 100 pane with only the vertical bar visible, the last two arguments come to
		// 200 - 17 = 183 and 100 - 2 = 98.
		return new Region(kBorderInset, kBorderInset,
			fBounds.width - (kBorderInset + 
			                                                         ((fVScrollVis) ? kScrollbarWidth : kBorderInset)), 
							fBounds.height - (kBorderInset + 
							                                                         ((fHScrollVis) ? kScrollbarWidth : kBorderInset)) );
	}
	
	Point getChildOffset() {
		return new Point(	kBorderInset, 
							kBorderInset);
	}
	
	public int getHScrollbarHeight() {
		return kScrollbarWidth + kBorderInset;
	}

	public int getVScrollbarWidth() {
		return kScrollbarWidth + kBorderInset;
	}
	
	public Cursor getCursor() {
		if (fOverScrollbars)
			/* no cursor of our own while pointing at the scrollbars */
			return null;
		else
			return super.getCursor();
	}
	
	public void handleEvent(AWTEvent e) {	
		switch (e.getID()) {
			case KeyEvent.KEY_PRESSED:handleKey((KeyEvent)e); break;
			case MouseEvent.MOUSE_ENTERED:
			case MouseEvent.MOUSE_EXITED:
			case MouseEvent.MOUSE_MOVED:
				// Special case the MouseEvents this peer cares about here.
			case MouseEvent.MOUSE_DRAGGED:
			case MouseEvent.MOUSE_PRESSED:
			case MouseEvent.MOUSE_RELEASED: {
					MouseEvent me = (MouseEvent)e;
					
					// Check to see if the have entered or exited the scroll bar.
					int x = me.getX(), y = me.getY();
					boolean newOver = false;
					
					// The same strip test as handleMouse: for a 200-wide pane with the vertical
					// bar visible, any x above 184 counts as over the bar.
					if ((fVScrollVis && x > fBounds.width - getWidthInset()) || (fHScrollVis && y > fBounds.height - getHeightInset())) {
						newOver = true;
					}
			
					// The cursor manager is told only when the pointer crosses into or out of a
					// bar, not on every move.
					if (newOver != fOverScrollbars) {
						/* They have entered or exited the scrollbar */
						fOverScrollbars = newOver;
						CursorManager.cursorChanged(this);
					}
				
					switch (e.getID()){
						// Presses are passed to the MouseEvent overload, which does nothing here
						// and exists for subclasses.
						case MouseEvent.MOUSE_PRESSED:
							handleEvent(me);
							break;
					}
			    }
			break;
			default:
				super.handleEvent(e);
		}
	}
	
	protected void handleKey(KeyEvent e) {
		if (!fHasScrollbars) {
			return;
		}
		
		// dx and dy are subtracted from the bar values below, so Left and Up lower the value and
		// Right and Down raise it.
		int dx = 0, dy = 0;
		switch(e.getKeyCode()) {
			case KeyEvent.VK_HOME:
				setScrollPosition(fHScroll.getMinimum(), fVScroll.getMinimum());
		        return;
			case KeyEvent.VK_LEFT:
				dx = fHScroll.getUnitIncrement();
				break;
			case KeyEvent.VK_RIGHT:
				dx = -fHScroll.getUnitIncrement();
				break;
			case KeyEvent.VK_UP:
				dy = fVScroll.getUnitIncrement();
				break;
			case KeyEvent.VK_DOWN:
				dy = -fVScroll.getUnitIncrement();
				break;
			case KeyEvent.VK_PAGE_UP:
				dy = fVScroll.getBlockIncrement();
				break;
			case KeyEvent.VK_PAGE_DOWN:
				dy = -fVScroll.getBlockIncrement();
				break;
			// Home and End set both axes at once and return without the relative step below.
			case KeyEvent.VK_END:
				setScrollPosition(fHScroll.getMaximum(), fVScroll.getMaximum());
				return;		
		}

		if (dx != 0 || dy != 0) {
			setScrollPosition(fHScroll.getValue() - dx, fVScroll.getValue() - dy);
		}	
	}

	void handleMouse(Point localPt, short modifiers, long when) {
		long theMessage = when;
		int locX = localPt.x;
		int locY = localPt.y;
		int awtMods = MacKeyboard.mac2awtModifiers(modifiers);
		
		// Control-modified clicks skip scrollbar tracking and go to the container's default
		// handling.
		if ( (awtMods & InputEvent.CTRL_MASK) != 0) {
			super.handleMouse(localPt, modifiers, when);
			return;
		}

		// The press is posted to the component before any bar tracking starts.
		MouseEvent e = new MouseEvent(fComponent, MouseEvent.MOUSE_PRESSED, when, awtMods, localPt.x, localPt.y, 1, false);
		postEventForComponent(e);
		
		VScrollPaneBar track = null;
		int px = e.getX(), py = e.getY();
		
		if (fVScrollVis && px > fBounds.width - getWidthInset()) {
			track = fVScroll;
		}
		if (fHScrollVis && py > fBounds.height - getHeightInset()) {
			// A point in the corner where both strips meet returns here, so no bar tracks it and
			// endHandleMouse is not called.
			if (track != null)
				return;
			track = fHScroll;
		}
		
		if (track != null) {
		    track.trackControl(e);
		}
		
		endHandleMouse(awtMods, 1, theMessage, locX, locY);
	}

	protected void handleEvent(MouseEvent e) {
		// Ignored in the base class...
		// Subclasses which use this event should extend.
	}
	
	protected void childAdded(VComponentPeer child) {
		// The flag makes the next paint run the ScrollPane's layout; childResized clears it.
		fChildNeedsLayout = true;
	}
	
	public void notify(int action) {
		super.notify(action);
		switch(action) {
			// Action 1 marks the window active; action 3 re-reads the highlight and touches the
			// bars only when still active; actions 0 and 2 mark it inactive.
			case 1:
				fWindowActive = true;
				updateControlEnable(true);
				break;
			case 3:
				// If the owning window was zoomed, it is probably still active...
				fWindowActive = getOwningWindow().isHighlighted();
				if(fWindowActive) {
					updateControlEnable(true);
				}
				break;
			case 0:
			case 2:
				fWindowActive = false;
				updateControlEnable(true);
				break;
		}
	}
	
	private void updateControlEnable(boolean repaint) {
		// Check to see if the ScrollPane has scroll bars.
		// This is cached since we access it in at paint time.
		if (!fHasScrollbars) {
			return;
		}
		
		synchronized (VToolkit.LOCK) {
			// Bars are live only when the component is enabled and its window is active; each bar
			// changes only when its current state differs.
			boolean enable = (isEnabled() && fWindowActive);
	
			for (int i = 0; i < 2; i++) {
				VScrollPaneBar bar = (i == 0 ? fHScroll : fVScroll);
				if (bar != null && enable != bar.isActive()) {
					if (enable) {
						bar.activate();
						
					} else {
						bar.deactivate();
					}
				}
			}
			
			if (repaint && isShowing()) {
				paint();
			}			
		}
	}
	
	public void setScrollPosition(int x, int y) {
		int maxx, maxy;
		// Each bar's value is read back rather than using x or y, so the child lands where the bar
		// actually sits; a hidden axis always scrolls to 0.
		if (fHScrollVis) {
			fHScroll.setValue(x);
			maxx = fHScroll.getValue();
		} else {
			maxx = 0;
		}
		
		if (fVScrollVis) {
			fVScroll.setValue(y);
			maxy = fVScroll.getValue();
		} else {
			maxy = 0;
		}	
				
		setChildPosition(maxx, maxy);
	}
	
	protected void setChildPosition(int x, int y) {
		// A scroll position of 40 puts the child at x = -40; fChildBounds is updated even when the
		// child has no peer.
		fChildBounds.x = -x;
		fChildBounds.y = -y;
		Component child = getScrollChild();
		if (child != null) {
			VComponentPeer childPeer = ((VComponentPeer)AWTAccessor.getComponentAccessor().getPeer(child));
			if (childPeer != null)
				childPeer.setPosition(fChildBounds.x, fChildBounds.y);
		}
	}
	
	/** Called when the ScrollPane's child resizes itself. */
	public void childResized(int width, int height) {
		fChildNeedsLayout = false;
		fChildBounds.width = width;
		fChildBounds.height = height;
        // Visibility changes only under SCROLLBARS_AS_NEEDED, and the tests compare the child with
        // the full pane size, not the inner area.
        if (fCanHideScrollbars) {
            boolean needsRepositionChild = false;
            boolean hasChanged = false;
            int x = fChildBounds.x;
            int y = fChildBounds.y;
            
            if (fHScrollVis) {
            	// Example: pane 200 wide, child shrinks to 150 while scrolled to x = -30; the bar
            	// hides and the child moves back to x = 0.
            	if (width <= fBounds.width) {
					fHScrollVis = false;          
					fHScroll.hide();      		
					hasChanged = true;
					if (x < 0) {
						needsRepositionChild = true;
						x = 0;
					}
				}
			} else {
				// A newly shown bar always forces the child's position to be reapplied with the
				// current x and y.
				if ( width > fBounds.width) {
					fHScrollVis = true;
					fHScroll.show();
					needsRepositionChild = true;
				}
			}

            if (fVScrollVis) {
            	if (height <= fBounds.height) {
					fVScrollVis = false;
					fVScroll.hide();
					hasChanged = true;
					if (y < 0) {
						needsRepositionChild = true;
						y = 0;
					}
				}
			} else {
				if (height > fBounds.height) {
					fVScrollVis = true;
					fVScroll.show();
					needsRepositionChild = true;
				}
			}

			// Bars are resized before the child moves, since each bar's length depends on whether
			// the other is visible.
			if (needsRepositionChild || hasChanged) {
				// At least one scrollbar has been added or removed, so resize them
				setScrollbarBounds(fBounds.width, fBounds.height);
				if (needsRepositionChild) {
					setChildPosition(x,y);
				}
				updateChildView();
				paint();
			}
		}
		VToolkit.sVAWTSpy.finishChildResized(fScrollPane, width, height);
		paint();
	}
		
	public void setUnitIncrement(final Adjustable adj, int u) {
		// Passes the Adjustable to the bar of matching orientation, only when that bar exists.
		if (adj.getOrientation() == Adjustable.HORIZONTAL) {
			if (hasHScroll())
				fHScroll.setValue(adj);
		} else {
			if (hasVScroll())
				fVScroll.setValue(adj);
		}
	}
	
	private Component getScrollChild() {
		View view = getFirstChild();
		// The child is the first sibling view that is a component peer, skipping any other views.
		while (view != null) {
			if (view instanceof VComponentPeer) {
				break;
			}
			view = view.getNextSibling();
		}

		VComponentPeer peer = (VComponentPeer)view;
		
		Component child;
		if (peer != null) {
			child = peer.getComponent();
		} else if (fScrollPane.countComponents() > 0) {
			// Fall back to the first component, even if it has no peer.
			child = fScrollPane.getComponent(0);
		} else {
			child = null;
		}
		return child;
	}

	/* implements ScrollPanePeer.setValue */
	public void setValue(Adjustable adj, int value) {
		// Orientations other than horizontal and vertical are ignored.
		switch (adj.getOrientation()) {
			case Adjustable.HORIZONTAL:
				if (hasHScroll())
					fHScroll.setValue(adj, value);
				break;
			case Adjustable.VERTICAL:
				if (hasVScroll())
					fVScroll.setValue(adj, value);
				break;
		}
	}
	
	private void checkGrowZone() {
		Component owningWnd = ((VComponentPeer)getOwningWindow()).getComponent();
		
		// Plain windows and non-resizable frames or dialogs have no grow box, so the zone is
		// cleared and nothing else is measured.
		if ((owningWnd instanceof Window && !(owningWnd instanceof Frame) && !(owningWnd instanceof Dialog)) ||
		    (owningWnd instanceof Frame && !((Frame)owningWnd).isResizable()) ||
			(owningWnd instanceof Dialog && !((Dialog)owningWnd).isResizable())) {
			fInGrowZone = false;
			return;
		}
		
		Rectangle bounds = new Rectangle();
		int port = getMacWindowPort();
		
		fInGrowZone = false;
		
		// With no Mac window port there is nothing to measure, and the flag stays false.
		if (port == 0)
			return;
			
		getWindowBounds(bounds);
		RectStruct bnds = new GrafPortStruct(port).getPortRect();
		
		int br = bounds.x + bounds.width;
		int bb = bounds.y + bounds.height;
		
		// With a port rect ending at 400 by 300, the pane counts as in the zone when its right
		// edge passes 385 and its bottom passes 285.
		if (br > bnds.getRight() - kScrollbarWidth + kBorderInset &&
			bb > bnds.getBottom() - kScrollbarWidth + kBorderInset) {		
			fInGrowZone = true;
		}
	}
	
	public void setBounds(int x, int y, int width, int height) {
		// The superclass updates fBounds first; bar bounds and the child view are then computed
		// from the new size.
		super.setBounds(x, y, width, height);
		setScrollbarBounds(width, height);
		updateChildView();
	}
	
	private void updateChildView() {
		Component child = getScrollChild();
		if (child != null) {
			VComponentPeer childPeer = ((VComponentPeer)AWTAccessor.getComponentAccessor().getPeer(child));
			if (childPeer != null) {
				Rectangle r = childPeer.getBounds();
				// Reapplies the child's own bounds, then copies the peer's result into
				// fChildBounds so scrolling and erasing use it.
				childPeer.setBounds(r.x, r.y, r.width, r.height);
				fChildBounds.setBounds(childPeer.getBounds());
			}
		}
	}

	private void setScrollbarBounds(int width, int height) {
		// The grow-zone test must run first because it decides whether each bar is shortened.
		checkGrowZone();

		// For a 200 by 100 pane with both bars visible, the horizontal bar spans x 0 to 185 at y
		// 84, and the vertical one sits at x 184 with height 85.
		if (hasHScroll())
			fHScroll.setBounds(0, height - kScrollbarWidth, width - (fVScrollVis || fInGrowZone ? kScrollbarWidth - kBorderInset : 0), kScrollbarWidth);
			
		if (hasVScroll())
			fVScroll.setBounds(width - kScrollbarWidth, 0, kScrollbarWidth, height - (fHScrollVis || fInGrowZone ? kScrollbarWidth - kBorderInset : 0));
	}
	
	public boolean hasHScroll() {return fHScroll != null;}
	public boolean hasVScroll() {return fVScroll != null;}
		
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		if (hasHScroll())
			fHScroll.updateControlEnable(b);
		if (hasVScroll())
			fVScroll.updateControlEnable(b);
	}
	
	void setPortForScrollbar() {
		setPort(17);
	}
	
	void restorePortForScrollbar() {
		// The port is restored only in the compatibility mode, matching the end of paint.
		if (JMSessionImpl.theJManagerOneCompatabilityMode) {
			restorePort();
		}
	}
	
	private void doPaint(boolean isPrinting, Component child) {
		RectStruct r = new RectStruct();

		r.setRight((short)fBounds.width);
		r.setBottom ((short)fBounds.height);
    	// Draws the frame one pixel inside the pane's bounds.
    	QuickdrawFunctions.InsetRect(r, (short)kBorderInset, (short)kBorderInset);

		int state;
		
		// theme state: 1 when active and enabled, 7 otherwise
		if (fWindowActive && isEnabled()) {
			state = 1;
		} else {
			state = 7;
		}
		
		AppearanceFunctions.DrawThemeListBoxFrame(r, state);

		// Each bar refreshes its values before drawing, so it paints the current scroll state.
		if (fHScrollVis) {
			fHScroll.updateValues();
			fHScroll.doPaint();
		}
		if (fVScrollVis) {
			fVScroll.updateValues();
			fVScroll.doPaint();
		}

		if (!isPrinting) {
			QuickdrawFunctions.RGBBackColor(getBackgroundRGB());
			
			// The corner box is drawn only when both bars show and the grow box does not already
			// cover that corner.
			if (fHScrollVis && fVScrollVis) {
				checkGrowZone();
				if (!fInGrowZone) {
					r.setLeft ((short)(fBounds.width - kScrollbarWidth + kBorderInset));
					r.setTop ((short)(fBounds.height - kScrollbarWidth + kBorderInset));

					if (VToolkit.getAppearanceVersion() >= 0x110) {
						AppearanceFunctions.DrawThemeStandaloneNoGrowBox(
							r.getTopLeft(), (short) 0 /*scroll area*/, false /*not a growzone*/, state);
					} else {
						QuickdrawFunctions.EraseRect(r);
					}
				}
			}
			
			// Erase the background, if needed (if there is no child or the
			// child component doesn't fill this ScrollPane)
			
			if (child == null ||
				fBounds.width - getWidthInset() > fChildBounds.width ||
				fBounds.height - getHeightInset() > fChildBounds.height) {
				r.setLeft ((short)kBorderInset);
				r.setTop ((short)kBorderInset);
				r.setRight ((short)(fBounds.width - getWidthInset()));
				r.setBottom ((short)(fBounds.height - getHeightInset()));				
				QuickdrawFunctions.EraseRect(r);
			}
		}
	}

	public void paint(RectStruct updateBounds, boolean updateChildrenOfThis) {
		// A child added since the last layout gets laid out before painting uses its bounds.
		if (fChildNeedsLayout) {
			fScrollPane.layout();
		}
		
		Component child = getScrollChild();
		sync();
				
		synchronized(VToolkit.LOCK) {
			// The port stays set under VToolkit.LOCK until the finally block; the clip is reset
			// only when update bounds were given.
			setPort(19, updateBounds);
			try {
				doPaint(false, child);
			} finally {
				if (updateBounds != null)
					resetClip();
				if (JMSessionImpl.theJManagerOneCompatabilityMode) {
					restorePort();
				}
			}
		}
	}
	
	public void print() {
		// Printing draws only the frame and bars, skipping the background color, corner box and
		// erase.
		doPaint(true, getScrollChild());
	}

	protected void createScrollBars() {
		// Both bars are always created, but a bar is visible only when the policy forbids hiding
		// or the child is larger than the pane on that axis.
		if ((!fCanHideScrollbars) || fChildBounds.width > fBounds.width) {
			fHScrollVis = true;
		}

		if ((!fCanHideScrollbars) || fChildBounds.height > fBounds.height) {
			fVScrollVis = true;
		}

		fHScroll = new VScrollPaneBar(this, fScrollPane.getHAdjustable());
		fVScroll = new VScrollPaneBar(this, fScrollPane.getVAdjustable());

		// Bounds are set before each bar's initialize, and both depend on the visibility flags set
		// just above.
		setScrollbarBounds(fBounds.width, fBounds.height);
		
		fHScroll.initialize(fHScrollVis);
		fVScroll.initialize(fVScrollVis);
		
		paint();
	}

	protected void doDispose(){
		synchronized (VToolkit.LOCK){
			if (fVScroll != null) fVScroll.dispose();
			if (fHScroll != null) fHScroll.dispose();
			// Clearing the fields makes hasHScroll and hasVScroll false afterwards, so later calls
			// skip the bars.
			fHScroll = null;
			fVScroll = null;
		}
		super.doDispose();
	}

}
