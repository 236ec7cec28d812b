/*
 * Gives a peer scroll bars for a child that can be larger than its frame, while subclasses supply
 * the child, its layout and painting, and the Adjustable models. initialize reads the display
 * policy, lets the subclass fill fChildBounds, then builds the bars. setBounds and childResized
 * re-run bar layout, and childResized also toggles bar visibility in as-needed mode. The
 * visibility flags and fInGrowZone feed the insets that mouse hit testing, bar bounds and painting
 * all share. Painting takes CarbonLock around the QuickDraw and Appearance calls, then paints the
 * bars before the child.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.WindowPtrOpaque;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import sun.misc.Timeable;
import sun.misc.Timer;

/**
 * This class provides basic scroll bar functionality for containers.
 * Subclasses should override the following methods:
 * <ul>
 *   <li> <code>layoutChild</code> -- do whatever stuff is necessary to
 *   determine the size of the child that is being scrolled.  Also, remember
 *   to add the child that is being scrolled a child of this scroller. </li>
 *
 *   <li> <code>getScrollChild</code> -- return the scrolled child. </li>
 *
 *   <li> <code>paintChild</code> -- paint/print the child.  Be sure to set
 *   the port bounds for QuickDraw and to set the graphics bounds. </li>
 *
 *   <li> <code>getHAdjustable</code> -- return an <code>Adjustable</code>
 *   for the horizontal scroll bar. A good implementation caches a pointer
 *   to the MRJ scroll bar from the pane, rather than allocating a new
 *   <code>Adjustable</code> for each call. </li>
 *
 *   <li> <code>getVAdjustable</code> -- return an <code>Adjustable</code>
 *   for the vertical scroll bar. A good implementation caches a pointer
 *   to the MRJ scroll bar from the pane, rather than allocating a new
 *   <code>Adjustable</code> for each call. </li>
 *
 *   <li> <code>getDisplayPolicy</code> -- return the scroll bar display
 *   policy.  Legal values are one of the values
 *   <code>SCROLLBARS_AS_NEEDED</code>, <code>SCROLLBARS_ALWAYS</code>,
 *   and  <code>SCROLLBARS_NEVER</code> </li>
 *
 *   <li> <code>initializeChildBounds</code> -- Initialize the bounds of
 *   the scrollable child</li>
 *
 *   <li> <code>updateChildView</code> -- cause the scrolled child to
 *   repaint itself, compensating for the location of the scroll position</li>
 *
 *   <li> <code>updateChildPosition</code> -- update the location of the
 *   scrolled child that results from a change in scroll bar position</li>
 *
 *   <li> <code>finishChildResized</code> -- cause the scrolled child
 *   to compensate for a change in size of the child </li>
 *
 *   If you override the <code>setBounds()</code>, <code>paint()</code>, or
 *   <code>print()</code> methods, be sure to use the super method.
 *
 * </ul>
 */
public abstract class VScrollContainer extends VComponentPeer {
    private static final boolean DEBUG = false;
    /**
     * False only for SCROLLBARS_NEVER; in that case no bars are created and handleKey does
     * nothing.
     */
    protected boolean fHasScrollbars;
    protected boolean fWindowActive;
    /**
     * Set by checkGrowZone when this peer's bottom-right corner reaches the window's grow-box
     * corner; while true, both insets reserve a full bar thickness even if a bar is hidden.
     */
    protected boolean fInGrowZone = false;
    protected static final short kScrollbarWidth = VScrollbarPeer.kScrollbarWidth;
    /**
     * True only for SCROLLBARS_AS_NEEDED; only then do createScrollBars and childResized decide
     * visibility from the child size, otherwise both bars stay visible.
     */
    protected boolean fCanHideScrollbars;
    protected boolean fHScrollVis = false;
    protected boolean fVScrollVis = false;
    protected boolean fChildNeedsLayout = false;
    /**
     * Whether the last mouse position lay over a visible bar; getCursor returns null while this is
     * true.
     */
    protected boolean fOverScrollbars = false;
    /**
     * x and y hold the negated scroll offsets written by setChildPosition; width and height hold
     * the child size recorded by childResized.
     */
    protected Rectangle fChildBounds;
    /**
     * Scratch rectangle reused by checkGrowZone and doPaint for each native call instead of
     * allocating a new one.
     */
    protected RectStruct fTempRectStruct = new RectStruct();
    protected int fBorderInset = 0;
    /**
     * Bar thickness plus the bar's minimum long dimension; getMinimumSize reports this in both
     * directions.
     */
    protected final int kMinWidth = kScrollbarWidth + VScrollbarPeer.kMinLongDimension;
    protected final int kMinHeight = kScrollbarWidth + VScrollbarPeer.kMinLongDimension;
    protected VScrollPaneBar fHScroll;
    protected VScrollPaneBar fVScroll;
    protected AutoscrollTimer fAutoscrollTimer;

    public VScrollContainer(Component component) {
	super(component, true);
    }

    protected abstract int getDisplayPolicy();
    protected abstract void layoutChild();
    protected abstract Adjustable getHAdjustable();
    protected abstract Adjustable getVAdjustable();
    protected abstract void paintChild(boolean printing, Component child);
    protected abstract void finishChildResized(int width, int height);
    protected abstract void initializeChildBounds();
    protected abstract void updateChildView();
    protected abstract void updateChildPosition();

    /**
     * Order matters: initializeChildBounds must run before createScrollBars, because as-needed
     * visibility compares fChildBounds with fBounds. If the subclass leaves fChildBounds null, an
     * empty rectangle is used, so as-needed bars start hidden.
     */
    protected synchronized void initialize() {
        super.initialize();

        int displayPolicy = getDisplayPolicy();
        fHasScrollbars = (displayPolicy != ScrollPane.SCROLLBARS_NEVER);
        fCanHideScrollbars = (displayPolicy == ScrollPane.SCROLLBARS_AS_NEEDED);

        // Initial active state; notify keeps it current afterwards.
        fWindowActive = getOwningWindow().isHighlighted();

        initializeChildBounds();
        if (fChildBounds == null) {
            fChildBounds = new Rectangle(0, 0, 0, 0);
        }

        if (fHasScrollbars) createScrollBars();
    }


    public Dimension getMinimumSize() {
	return new Dimension(kMinWidth, kMinHeight);
    }


    protected int getWidthInset() {
        // Right-hand allowance: both borders plus a bar thickness when the vertical bar shows or
        // the peer sits in the grow zone, else one pixel. With border 1 and no bar, this gives 3.
        return (fBorderInset * 2) + (fVScrollVis || fInGrowZone ? kScrollbarWidth : (short) 1);
    }

    
    protected int getHeightInset() {
        return (fBorderInset * 2) + (fHScrollVis || fInGrowZone ? kScrollbarWidth : (short) 1);
    }
    

    public Insets getInsets() {
	// Top and left are the border only; bottom and right take the full height and width insets,
	// which already count both borders.
	return new Insets(fBorderInset, fBorderInset, getHeightInset(), getWidthInset());
    }


    Region getChildRegion() {
        // The area left for the child. For example, a 200-pixel-wide peer with border 0 and a
        // hidden vertical bar gives the child 199 pixels.
        return new Region(fBorderInset, fBorderInset, fBounds.width - getWidthInset(),
                                                      fBounds.height - getHeightInset());
    }


    Point getChildOffset() {
	return new Point(fBorderInset, fBorderInset);
    }


    public int getHScrollbarHeight() {
        return kScrollbarWidth + 1;
    }


    public int getVScrollbarWidth() {
        return  kScrollbarWidth + 1;
    }


    /**
     * Null while over a bar, so the inherited cursor is not reported there; handleEvent signals
     * CursorManager whenever that state flips.
     */
    public Cursor getCursor() {
        return (fOverScrollbars) ? null : super.getCursor();
    }


    public void handleEvent(AWTEvent theEvent) {
        // Input events already consumed are dropped before any cursor or focus handling.
        if ((theEvent instanceof InputEvent) && ((InputEvent)theEvent).isConsumed()) {
            return;
        }
 
        int type = theEvent.getID();

        if (type >= MouseEvent.MOUSE_FIRST && type <= MouseEvent.MOUSE_DRAGGED) {
            MouseEvent mouseEvent = (MouseEvent)theEvent;
            int x = mouseEvent.getX();
            int y = mouseEvent.getY();

            // A drag that did not start over the scroll bars keeps the current cursor state
            boolean draggingOffScrollbars = (!fOverScrollbars && type == MouseEvent.MOUSE_DRAGGED);
            if (!draggingOffScrollbars) {
                boolean oldOverScrollbars = fOverScrollbars;
                // A point counts as over a bar when it lies past the child area on the right or
                // bottom and that bar is visible.
                fOverScrollbars = ((fVScrollVis && x > fBounds.width - getWidthInset()) ||
                                   (fHScrollVis && y > fBounds.height - getHeightInset()));
                if (oldOverScrollbars != fOverScrollbars) {
                    CursorManager.cursorChanged(this);
                }
            }
            // The static type is MouseEvent, so this calls the MouseEvent overload, which only
            // reacts to presses; it is not a recursive call.
            handleEvent(mouseEvent);
        } else if (type >= KeyEvent.KEY_FIRST && type <= KeyEvent.KEY_LAST) {
            handleKey((KeyEvent)theEvent);
        } else {
            super.handleEvent(theEvent);
        }
    }


    protected void handleKey(KeyEvent keyEvent) {
        // Keys only scroll when bars exist, and only on KEY_PRESSED; every other key code leaves
        // dx and dy at zero and does nothing.
        if (!fHasScrollbars) return;

	int id = keyEvent.getID();
	if (id != KeyEvent.KEY_PRESSED) return;	

	int dx = 0;
	int dy = 0;
        Adjustable hscroll = getHAdjustable();
        Adjustable vscroll = getVAdjustable();

	// Deltas are subtracted from the current value, so LEFT and UP decrease it and RIGHT, DOWN and
	// PAGE_DOWN increase it. For example, value 40 with unit increment 10 becomes 30 on LEFT and
	// 50 on RIGHT.
	switch(keyEvent.getKeyCode()) {
	    case KeyEvent.VK_LEFT:
	        dx = hscroll.getUnitIncrement();
		break;

            case KeyEvent.VK_RIGHT:
	        dx = -hscroll.getUnitIncrement();
		break;

	    case KeyEvent.VK_UP:
	        dy = vscroll.getUnitIncrement();
		break;

	    case KeyEvent.VK_DOWN:
	        dy = -vscroll.getUnitIncrement();
		break;

	    case KeyEvent.VK_PAGE_UP:
	        dy = vscroll.getBlockIncrement();
		break;

	    case KeyEvent.VK_PAGE_DOWN:
	        dy = -vscroll.getBlockIncrement();
		break;

	    case KeyEvent.VK_HOME:
	        // Home and End move both axes at once, to the minimum or the maximum of each
	        // Adjustable.
	        setScrollPosition(hscroll.getMinimum(), vscroll.getMinimum());
		return;

	    case KeyEvent.VK_END:
	        setScrollPosition(hscroll.getMaximum(), vscroll.getMaximum());
		return;
	}

	if (dx != 0 || dy != 0) {
            // setScrollPosition only touches visible bars, so the delta for a hidden axis is
            // dropped.
            setScrollPosition(hscroll.getValue() - dx, vscroll.getValue() - dy);
        }
    }


    void handleMouse(Point where, int macModifiers, long when)
    {
        long thenWhen = when;

	int x = where.x;
	int y = where.y;

        int modifiers = MacKeyboard.mac2awtMouseModifiers(macModifiers);
        // Control-clicks bypass the bars and take the default mouse handling.
        if ((modifiers & InputEvent.CTRL_MASK) != 0) {
            super.handleMouse(where, macModifiers, when);
            return;
        }

        VScrollPaneBar target = null;
        if (fVScrollVis && (x > fBounds.width - getWidthInset())) target = fVScroll;

        if (fHScrollVis && y > fBounds.height - getHeightInset()) {
            // A click in the corner where both bars meet is ignored outright, without falling back
            // to default handling.
            if (target != null) return;    // clicks in the corner between both bars are ignored
            target = fHScroll;
        }

        if (target == null) {
            super.handleMouse(where, macModifiers, when);     // Over nothing -> call the default method
            return;
        }

        MouseEvent mousePress = new MouseEvent(fComponent, MouseEvent.MOUSE_PRESSED, when,
                modifiers, x, y, 1, false);

        // The press is posted to the component before the bar tracks the mouse, and endHandleMouse
        // then finishes the click with count 1 and the original timestamp.
        postEventForComponent(mousePress);
        target.trackControl(mousePress);

        endHandleMouse(modifiers, 1, thenWhen, x,y);
    }


    protected void handleEvent(MouseEvent theEvent) {
        int type = theEvent.getID();
        // Only presses matter here; they move focus to the component when it accepts focus.
        if (type != MouseEvent.MOUSE_PRESSED) return;
        if (fComponent.isFocusTraversable()) requestFocus();
    }


    /**
     * Does nothing by default; AutoscrollTimer calls it with its stored event on each tick while
     * running.
     */
    protected void handleAutoscrollEvent(MouseEvent event) {
    }


    /**
     * Repeats one stored mouse event through handleAutoscrollEvent on a sun.misc.Timer with a 50
     * ms interval. start resumes the timer and stop halts it; fRunning makes ticks that arrive
     * after stop do nothing.
     */
    class AutoscrollTimer implements Timeable {
        private MouseEvent fEvent;
        private Timer      fTimer;
        private boolean    fRunning;
        private long       kAutoscrollRate = 50;

        
        AutoscrollTimer(MouseEvent theEvent) {
            fEvent = theEvent;
            fTimer = new Timer(this, kAutoscrollRate);
        }
        
        
        public void start() {
            fTimer.cont();
            fRunning = true;
        }
        
        
        public void stop() {
            fRunning = false;
            fTimer.stop();
        }
        
        
        public void tick(Timer timer) {
            if (fRunning) handleAutoscrollEvent(fEvent);
        }
    }


    protected void childAdded(VComponentPeer child) {
        // Marks layout as pending; the next paint runs layoutChild first, and childResized clears
        // the flag.
        fChildNeedsLayout = true;
    }


    public void notify(int message) {
        super.notify(message);
        // Messages 0 and 2 deactivate the bars and 1 activates them; 3 re-reads the window
        // highlight and refreshes only when the window is active.
        switch (message) {
            case 0:
            case 2:
                fWindowActive = false;
                updateControlEnable(true);
                break;

            case 1:
                fWindowActive = true;
                updateControlEnable(true);
                break;

            case 3:
                fWindowActive = getOwningWindow().isHighlighted();
                if (fWindowActive) updateControlEnable(true);
                break;
        }
    }


    private void updateControlEnable(boolean repaint) {
        // Bars are active only when the peer is enabled and the window is active; only bars whose
        // state differs are switched, under CarbonLock, and the lock is released in finally.
        if (fHasScrollbars) {
            try {
                CarbonLock.acquire();

                boolean enable = isEnabled() && fWindowActive;
                for(int i=0; i<2; i++) {
                    VScrollPaneBar theControl = (i==0) ? fHScroll : fVScroll;
                    if (theControl == null) continue;
                    if (enable != theControl.isActive()) {
                        if (enable) theControl.activate();
                        else        theControl.deactivate();
                    }
                }
            } finally {
                CarbonLock.release();
            }
        }

        // Repaints the whole peer so the frame and grow-box highlight follow the new state.
        if (fHasScrollbars && repaint && isShowing()) paint();
    }


    public void setScrollPosition(int x, int y) {
        int newX, newY;

        // Each visible bar takes the requested value, the value the bar actually holds is read
        // back, and only that bar's strip along the bottom or right edge is repainted.
        if (fHScrollVis) {
            fHScroll.setValue(x);
            newX = fHScroll.getValue();
            fComponent.repaint(fBorderInset, 
                               fBounds.height - kScrollbarWidth - fBorderInset, 
                               fBounds.width - getWidthInset(), 
                               kScrollbarWidth);
        } else newX = 0;

        if (fVScrollVis) {
            fVScroll.setValue(y);
            newY = fVScroll.getValue();
            fComponent.repaint(fBounds.width - kScrollbarWidth - fBorderInset, 
                               fBorderInset, 
                               kScrollbarWidth, 
                               fBounds.height - getHeightInset());
        } else newY = 0;
    }


    protected void setChildPosition(int hoff, int voff) {
        // Re apply the scrollbars to the child
        fChildBounds.x = -hoff;
        fChildBounds.y = -voff;

        updateChildPosition();
    }


    public void setUnitIncrement(Adjustable adj, int u) {
        // Routes by orientation and hands the whole Adjustable to the matching bar, if that bar
        // exists.
        if (adj.getOrientation() == Adjustable.HORIZONTAL) {
            if (hasHScroll()) {
                fHScroll.setValue(adj);
            }
        } else {
            if (hasVScroll()) {
                fVScroll.setValue(adj);
            }
        }
    }


    public void setValue(Adjustable adj, int delta) {
        // Orientations other than HORIZONTAL and VERTICAL are ignored.
        switch (adj.getOrientation()) {
            case Adjustable.HORIZONTAL:
                if (hasHScroll()) {
                    fHScroll.setValue(adj, delta);
                }
                break;

            case Adjustable.VERTICAL:
                if (hasVScroll()) {
                    fVScroll.setValue(adj, delta);
                }
                break;
        }
    }


    private void checkGrowZone() {
        if (!getOwningWindow().isResizeable()) {  // non-resizable windows have no grow box
            fInGrowZone = false;
            return;
        }

        Rectangle bounds = new Rectangle();
        WindowPtrOpaque mac = getMacWindow();
        // Cleared before the comparison, so the insets used below are the ones without the
        // grow-zone allowance.
        fInGrowZone = false;
        
        if (mac == null) return;

        getWindowBounds(bounds);
        MacWindowFunctions.GetWindowPortBounds(mac, fTempRectStruct);
        
        int right = bounds.x + bounds.width, bottom = bounds.y + bounds.height;
        // Window port bounds are compared with this peer's window-relative edges. For example,
        // with a 400x300 port, border 0 and no bars, both insets are 1, and a peer ending at (400,
        // 300) is in the zone because 400 > 399 and 300 > 299.
        if (right > fTempRectStruct.getRight() - getWidthInset()
            && bottom > fTempRectStruct.getBottom() - getHeightInset()) {
            fInGrowZone = true;
        }
    }
    

    public void setBounds(int x, int y, int width, int height) {
        // Base bounds are set first, then the bars are laid out from the new size, and only then
        // is the child view refreshed.
        super.setBounds(x, y, width, height);

        setScrollbarBounds(width, height);

        // Change the location of the child
        updateChildView();
    }


    /**
     * Sizes both bars whenever they exist, visible or not, so a bar shown later already has
     * correct bounds.
     */
    protected void setScrollbarBounds(int width, int height) {
        int growFudge = 0;

        checkGrowZone();

        if (hasHScroll()) {
            // When the corner is taken by the other bar or the grow box, the horizontal bar grows
            // by one pixel, so it ends exactly at the vertical bar's x, width - kScrollbarWidth -
            // fBorderInset + 1.
            if (fVScrollVis || fInGrowZone) growFudge = 1;
            fHScroll.setBounds(fBorderInset, 
                               height - kScrollbarWidth - fBorderInset + 1, 
                               width - getWidthInset() + growFudge, 
                               kScrollbarWidth);
        }

        if (hasVScroll()) {
            growFudge = 0;
            if (fHScrollVis || fInGrowZone) growFudge = 1;
            // Placed one pixel further right than the inset alone would give, which mirrors the
            // horizontal bar's +1 y offset.
            fVScroll.setBounds(width - kScrollbarWidth - fBorderInset + 1, 
                               fBorderInset, 
                               kScrollbarWidth, 
                               height - getHeightInset() + growFudge);
        }
    }


    public boolean hasHScroll() {
        return (fHScroll != null);
    }


    public boolean hasVScroll() {
        return (fVScroll != null);
    }


    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Each bar updates its own control state to match.
        if (hasHScroll()) fHScroll.updateControlEnable(enable);
        if (hasVScroll()) fVScroll.updateControlEnable(enable);
    }


    void setPortForScrollbar() {
        setPort(17);
    }


    void restorePortForScrollbar() {
    }


    protected void createScrollBars() {
        // In as-needed mode a bar shows only if the child exceeds the peer's full size on that
        // axis; otherwise it always shows. Both bars are created either way.
        if (!fCanHideScrollbars || fChildBounds.width > fBounds.width) {
            fHScrollVis = true;
        }
        if (!fCanHideScrollbars || fChildBounds.height > fBounds.height) {
            fVScrollVis = true;
        }

        fHScroll = new VScrollPaneBar(this, getHAdjustable());
        fVScroll = new VScrollPaneBar(this, getVAdjustable());

        setScrollbarBounds(fBounds.width, fBounds.height);

        // Set visibility only after the bounds are known. so that locations will be
        // set correctly.
        fHScroll.initialize(fHScrollVis);
        fVScroll.initialize(fVScrollVis);
    }


    protected void doPaint(boolean printing, Component child) {
        // Theme drawing is highlighted only when the window is active and the peer is enabled.
        int highlighted = (fWindowActive && isEnabled()) ? 1 : 0;

        int right = fBounds.width - fBorderInset;
        int bottom = fBounds.height - fBorderInset;
        
	// When printing, the erase, the corner box and the frame are skipped, and only the bars and
	// the child are drawn.
	if (!printing) {
		try {
			CarbonLock.acquire();
            // First clear the page slop.
            ((VComponentPeer)getParent()).setPortBackground();
            // The whole peer is erased in the parent's background before the frame and corner are
            // drawn.
            QuickdrawFunctions.SetRect(fTempRectStruct, (short)0, (short)0, (short)fBounds.width, (short)fBounds.height);
            QuickdrawFunctions.EraseRect(fTempRectStruct);
    
            // A no-grow box fills the corner square only when both bars show and the window's own
            // grow box does not sit there; it spans kScrollbarWidth - 1 pixels inside the border.
            if (fHScrollVis && fVScrollVis) {
                checkGrowZone();
                if (!fInGrowZone || printing) {
                    QuickdrawFunctions.SetRect(fTempRectStruct, (short)(right - kScrollbarWidth + 1), (short)(bottom - kScrollbarWidth + 1), (short)right, (short)bottom);
                    AppearanceFunctions.DrawThemeStandaloneNoGrowBox(fTempRectStruct.getTopLeft(), 
                                               (short)0, 
                                               false, 
                                               highlighted);
                }
            }
            QuickdrawFunctions.SetRect(fTempRectStruct, (short)fBorderInset, (short)fBorderInset, (short)right, (short)bottom);
            AppearanceFunctions.DrawThemeListBoxFrame(fTempRectStruct, highlighted);
		} finally {
			CarbonLock.release();
		}
	}

        if (fHScrollVis) {
            // Each visible bar refreshes its values from its model before it draws.
            fHScroll.updateValues();
            fHScroll.doPaint();
        }

        if (fVScrollVis) {
            fVScroll.updateValues();
            fVScroll.doPaint();
        }

        // The child is painted last, over the area inside the frame.
        paintChild(printing, child);
    }


    protected Component getScrollChild() {
        // Null by default; paint and print pass whatever it returns on to paintChild.
        return null;
    }


    void reallyDoThePaintOrUpdate(boolean update) {
        Graphics g = fComponent.getGraphics();
        if (update) {
            // An update first clears the whole peer through AWT Graphics, then repaints through
            // the native path.
            g.clearRect(0, 0, fBounds.width, fBounds.height);
        }
        if (g != null) g.dispose();
        paint(null, false);
    }


    public void paint(RectStruct port, boolean update) {
        // Pending layout runs before the child is fetched, so paintChild sees the laid-out child.
        if (fChildNeedsLayout) layoutChild();
        Component child = getScrollChild();

        sync();
	try{
		CarbonLock.acquire();
		setPort(19, port);
	}finally{
            CarbonLock.release();
	}
        beginPainting();

        try {
            doPaint(false, child);
        } finally {
            // The clip is reset only when a port rectangle was supplied.
            if (port != null) GUIView.resetClip();
            endPainting();
        }
    }


    public void print() {
        // Goes straight to doPaint in printing mode, without the layout, port and painting-bracket
        // steps that paint performs.
        doPaint(true, getScrollChild());
    }


    protected void doDispose() {
	try{
		// The bars are disposed under CarbonLock and then nulled, so hasHScroll and hasVScroll
		// return false and later calls skip them.
		CarbonLock.acquire();
		if (fVScroll != null) fVScroll.dispose();
		if (fHScroll != null) fHScroll.dispose();
		fHScroll = null;
		fVScroll = null;
	} finally {
            CarbonLock.release();
	}
        super.doDispose();
    }


    public void childResized(int width, int height) {
        // A reported size counts as layout done, so paint will not call layoutChild again.
        fChildNeedsLayout = false;

        // Change the bounds of the child
        fChildBounds.width = width;
        fChildBounds.height = height;

        // Now determine what to do about the scroll bars.
        if (fCanHideScrollbars) {
            // Each axis compares the child with the peer's full bounds. A bar hides when the child
            // fits and shows when the child exceeds them. newX and newY start at the current
            // scroll offsets.
            boolean relayoutDueToRepack = false, hide = false;
            int newX = -fChildBounds.x;
            int newY = -fChildBounds.y;

            if (fHScrollVis) {
                if (width <= fBounds.width) {
                    fHScrollVis = false;
                    fHScroll.hide();
                    hide = true;
                    // If the child was scrolled on an axis whose bar is now hidden, that offset
                    // resets to 0. For example, a 150-wide child in a 200-wide peer at x = -30
                    // hides the bar and moves back to x = 0.
                    if (fChildBounds.x < 0) {
                        newX = 0;
                        relayoutDueToRepack = true;
                    }
                }
            } else {
                if (width > fBounds.width) {
                    fHScrollVis = true;
                    fHScroll.show();
                    relayoutDueToRepack = true;
                }
            }

            if (fVScrollVis) {
                if (height <= fBounds.height) {
                    fVScrollVis = false;
                    fVScroll.hide();
                    hide = true;
                    if (fChildBounds.y < 0) {
                        newY = 0;
                        relayoutDueToRepack = true;
                    }
                }
            } else {
                if (height > fBounds.height) {
                    fVScrollVis = true;
                    fVScroll.show();
                    relayoutDueToRepack = true;
                }
            }

            // We will do a paint in this method, so don't do one for the show and hide methods
            if (relayoutDueToRepack || hide) {
                setScrollbarBounds(fBounds.width, fBounds.height);
                if (relayoutDueToRepack) {
                    setChildPosition(newX, newY);
                }
                updateChildView();
                paint();
            } 
        }
 
        finishChildResized(width, height);
 
        // Always paints after the subclass has adjusted to the new child size, including in the
        // non-hiding display modes.
        paint();
   }
}
