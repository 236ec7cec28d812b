/*
 * An abstract lightweight peer that scrolls a child behind two LWScrollBar objects. It tracks
 * which bars are visible, derives the insets and the child area from that, and routes mouse, key
 * and wheel input to the bars or to setScrollPosition. Subclasses supply the display policy, the
 * Adjustables and the child layout and paint hooks. initialize runs initializeChildBounds before
 * createScrollBars. childResized re-decides bar visibility when bars may hide.
 * paintScrollContainer repaints the child, then the border, then the bars. EventAutoscrollTimer
 * replays a mouse event through handleScrollEvents every 50 ms until stopTimer is called.
 */
package com.apple.mrj.internal.awt.publicpeers;

import com.apple.mrj.internal.awt.VScrollbarPeer;
import com.apple.mrj.internal.awt.basepeers.VComponentPeer;
import com.apple.mrj.internal.awt.cursors.CursorManager;
import com.apple.mrj.internal.awt.events.MouseWheelEvent;
import com.apple.mrj.internal.awt.guirenderer.GUIRenderer;

import java.awt.Adjustable;
import java.awt.Component;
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

public abstract class LWScrollContainer extends VComponentPeer implements ToolkitPeer
{
    private static final boolean DEBUG = false;

    /**
     * Both bars exist from construction; whether they are laid out and painted is governed by
     * fHScrollVis and fVScrollVis.
     */
    LWScrollBar fHorizontalScrollbar = new LWScrollBar(true);
    LWScrollBar fVerticalScrollbar = new LWScrollBar(false);

    /**
     * Non-null only between startTimer and stopTimer; handleAutoscrollEvent checks it so that a
     * tick arriving after a stop does nothing.
     */
    protected EventAutoscrollTimer fAutoscrollTimer;

    /**
     * False only for SCROLLBARS_NEVER; handleKey ignores every key while it is false.
     */
    protected boolean fHasScrollbars;

    /**
     * Mirrors whether the owning window is highlighted; it is passed to bar painting and combined
     * with the enabled state for the border.
     */
    protected boolean fWindowActive;
    /**
     * When exactly one bar is visible and this is set, setScrollbarBounds shortens that bar by
     * kScrollbarWidth to keep the corner free.
     */
    protected boolean fInGrowZone = false;

    /**
     * Bars are 16 pixels thick, but the insets reserve 15. For example, with height 100 and border
     * 2, the child area ends at row 83 and the horizontal bar covers rows 83 to 98, one row into
     * the border.
     */
    protected static final short kScrollbarWidth = 16;

    /**
     * True only for SCROLLBARS_AS_NEEDED; otherwise createScrollBars shows both bars and
     * childResized leaves visibility alone.
     */
    protected boolean fCanHideScrollbars;
    protected boolean fHScrollVis = false;
    protected boolean fVScrollVis = false;

    /**
     * Set by childAdded and cleared by childResized; while it is set, every paintScrollContainer
     * calls layoutChild first.
     */
    protected boolean fChildNeedsLayout = false;

    /**
     * Whether the pointer was last seen over a visible bar; getCursor reports null while it is
     * set.
     */
    protected boolean fOverScrollbars = false;

    /**
     * Position and size of the child in pane coordinates; initialize substitutes an empty
     * rectangle if the subclass leaves it null.
     */
    protected Rectangle fChildBounds;

    // width of pane border
    protected int fBorderInset = 0;

    /**
     * The minimum in each direction is one bar thickness plus a bar's minimum length.
     */
    protected final int kMinWidth = VScrollbarPeer.kScrollbarWidth + VScrollbarPeer.kMinLongDimension;
    protected final int kMinHeight = VScrollbarPeer.kScrollbarWidth + VScrollbarPeer.kMinLongDimension;

    protected abstract int          getDisplayPolicy();

    protected abstract void         layoutChild();

    protected abstract Adjustable   getHAdjustable();
    protected abstract Adjustable   getVAdjustable();

    protected abstract void         paintChild(boolean update, Component paintedChild);
    protected abstract void         finishChildResized(int width, int height);
    protected abstract void         initializeChildBounds();
    protected abstract void         updateChildView();
    protected abstract void         updateChildPosition();

    public LWScrollContainer(java.awt.Component component)
    {
        super(component);
    }

    public synchronized void initialize()
    {
        super.initialize();

        int vis = getDisplayPolicy();
        fHasScrollbars = vis != ScrollPane.SCROLLBARS_NEVER;
        fCanHideScrollbars = vis == ScrollPane.SCROLLBARS_AS_NEEDED;

        // The owning window must already be reachable when initialize runs.
        fWindowActive = getOwningWindow().isHighlighted();

        // The child bounds must be known before createScrollBars compares them with the pane.
        initializeChildBounds();

        if (fChildBounds == null)
        {
            fChildBounds = new Rectangle(0,0,0,0);
        }

        if (fHasScrollbars)
        {
            createScrollBars();
        }
    }

    public java.awt.Dimension getMinimumSize()
    {
        return new java.awt.Dimension(kMinWidth, kMinHeight);
    }

    protected int getWidthInset()
    {
        // For example, border 2 with the vertical bar visible gives 4 + 15 = 19 pixels of width
        // that the child cannot use.
        return 2 * fBorderInset + ((fVScrollVis) ? (kScrollbarWidth - 1) : 0);
    }

    protected int getHeightInset()
    {
        return 2 * fBorderInset + ((fHScrollVis) ? (kScrollbarWidth - 1) : 0);
    }

    public Insets getInsets()
    {
        // Bottom and right take the height and width insets less the border already counted at
        // the top and left.
        return new Insets(fBorderInset, fBorderInset, getHeightInset() - fBorderInset, getWidthInset() - fBorderInset);
    }

    /**
     * The rectangle inside the border and the visible bars; getHighlightBounds computes the same
     * rectangle.
     */
    public Rectangle getChildAreaBounds()
    {
        return new Rectangle(fBorderInset, fBorderInset,
                             fBounds.width - getWidthInset(),
                             fBounds.height - getHeightInset());
   }

    /**
     * True only for points inside the bounds of a visible bar; the border and the child area give
     * false.
     */
    public boolean containsButNotInChildren(int x, int y)
    {
        boolean theResult = false;

        if (fVScrollVis && fVerticalScrollbar != null)
        {
            theResult = fVerticalScrollbar.getBounds().contains(x, y);
        }

        if (!theResult && fHScrollVis && fHorizontalScrollbar != null)
        {
            theResult = fHorizontalScrollbar.getBounds().contains(x, y);
        }

        return theResult;
    }

    Rectangle   getHighlightBounds()
    {
        return new Rectangle(fBorderInset, fBorderInset,
                             fBounds.width - getWidthInset(),
                             fBounds.height - getHeightInset());
    }

    Point getChildOffset()
    {
        return new Point(fBorderInset, fBorderInset);
    }

    public int getHScrollbarHeight()
    {
        return kScrollbarWidth;
    }

    public int getVScrollbarWidth()
    {
        return kScrollbarWidth;
    }

    //
    // Over scrollbar checking
    //
    public java.awt.Cursor getCursor()
    {
        // Over a bar no cursor is reported; handleEvent calls CursorManager.cursorChanged whenever
        // fOverScrollbars flips, so the switch takes effect.
        if (fOverScrollbars)
        {
            return null;
        }

        return super.getCursor();
    }

    public void handleEvent(java.awt.AWTEvent theEvent)
    {
        // Consumed input events are dropped before any cursor or scroll work.
        if (theEvent instanceof InputEvent && ((InputEvent)theEvent).isConsumed())
        {
            return;
        }

        int theEventType = theEvent.getID();

        // This range spans clicked, pressed, released, moved, entered, exited and dragged mouse
        // events.
        if (theEventType >= MouseEvent.MOUSE_CLICKED && theEventType <= MouseEvent.MOUSE_DRAGGED)
        {
            MouseEvent theMouseEvent = (MouseEvent)theEvent;

            int theX = theMouseEvent.getX();
            int theY = theMouseEvent.getY();

            // Check for over scrollbars here

            boolean ignoreMouseDraggedEvent = (!fOverScrollbars) && (theEventType == MouseEvent.MOUSE_DRAGGED);

            if (!ignoreMouseDraggedEvent)
            {
                boolean theOverScrollbarsFlag = false;

                if (fVScrollVis)
                {
                    theOverScrollbarsFlag = theX > (fBounds.width - getWidthInset());
                }

                if (fHScrollVis && !theOverScrollbarsFlag)
                {
                    theOverScrollbarsFlag = theY > (fBounds.height - getHeightInset());
                }

                if (theOverScrollbarsFlag != fOverScrollbars)
                {
                    fOverScrollbars = theOverScrollbarsFlag;
                    CursorManager.cursorChanged(this);
                }
            }

            // The static type is MouseEvent, so this calls the handleEvent(MouseEvent) overload,
            // not this method again.
            handleEvent(theMouseEvent);
        }
        else if (theEventType >= KeyEvent.KEY_TYPED && theEventType <= KeyEvent.KEY_RELEASED)
        {
            // Typed, pressed and released key events all go to handleKey, which acts only on
            // pressed.
            handleKey((KeyEvent) theEvent);
        }
        else if (theEventType == MouseWheelEvent.MOUSE_WHEEL)
        {
            handleMouseWheel((MouseWheelEvent)theEvent);
        }
        else
        {
            super.handleEvent(theEvent);
        }
    }

    protected void handleMouseWheel(MouseWheelEvent mouseWheelEvent)
    {
        Adjustable horizon = getHAdjustable();
        Adjustable vertic = getVAdjustable();

        // The rotation is scaled by the vertical unit increment and subtracted. For example,
        // rotation 2 with unit 10 at value 100 requests 80, and the horizontal value is kept.
        int delta = mouseWheelEvent.getWheelRotation() * vertic.getUnitIncrement();
        setScrollPosition(horizon.getValue(), vertic.getValue() - delta);
    }

    protected void handleKey(KeyEvent theKeyEvent)
    {
        if (!fHasScrollbars)
        {
            return;
        }

        int theEventType = theKeyEvent.getID();

        if (theEventType != KeyEvent.KEY_PRESSED)
        {
            return;
        }

        // Deltas are subtracted from the current values, so a positive delta moves toward the
        // minimum. PAGE_UP with block 50 at value 120 requests 70, and DOWN with unit 10 requests
        // 130.
        int horizontalDelta = 0;
        int verticalDelta = 0;
        Adjustable horizon = getHAdjustable();
        Adjustable vertic = getVAdjustable();

        switch (theKeyEvent.getKeyCode())
        {
            case KeyEvent.VK_PAGE_UP:
                verticalDelta = vertic.getBlockIncrement();
                break;

            case KeyEvent.VK_PAGE_DOWN:
                verticalDelta = -vertic.getBlockIncrement();
                break;

            case KeyEvent.VK_END:
                // END and HOME move both axes to their extreme at once and skip the delta step.
                setScrollPosition(horizon.getMaximum(), vertic.getMaximum());
                return;

            case KeyEvent.VK_HOME:
                setScrollPosition(horizon.getMinimum(), vertic.getMinimum());
                return;

            case KeyEvent.VK_LEFT:
                horizontalDelta = horizon.getUnitIncrement();
                break;

            case KeyEvent.VK_UP:
                verticalDelta = vertic.getUnitIncrement();
                break;

            case KeyEvent.VK_RIGHT:
                horizontalDelta = -horizon.getUnitIncrement();
                break;

            case KeyEvent.VK_DOWN:
                verticalDelta = -vertic.getUnitIncrement();
                break;
        }

        // Keys that are not listed leave both deltas at zero and cause no call.
        if (horizontalDelta != 0 || verticalDelta != 0)
        {
        	setScrollPosition(horizon.getValue() - horizontalDelta, vertic.getValue() - verticalDelta);
        }
    }

    public void mousePressed(Point thePoint, int theModifiers, long theWhen)
    {
        // Control-clicks go straight to the base class
        if ((theModifiers & InputEvent.CTRL_MASK) != 0)
        {
            super.mousePressed(thePoint, theModifiers, theWhen);
            return;
        }

        // This uses the same edge tests as handleEvent; a press inside the border strip beyond the
        // child area also counts as over a bar.
        boolean theOverScrollbarsFlag = false;

        if (fVScrollVis)
        {
            theOverScrollbarsFlag = thePoint.x > (fBounds.width - getWidthInset());
        }

        if (fHScrollVis)
        {
            theOverScrollbarsFlag = theOverScrollbarsFlag || (thePoint.y > (fBounds.height - getHeightInset()));
        }

        if (!theOverScrollbarsFlag)
        {
            super.mousePressed(thePoint, theModifiers, theWhen);
        }
        else
        {
            // A press over a bar skips the base handling; it is posted as a MOUSE_PRESSED event
            // with click count 1, and the container then repaints.
            MouseEvent theEvent = new MouseEvent(fComponent,
                                                 MouseEvent.MOUSE_PRESSED,
                                                 theWhen,
                                                 theModifiers,
                                                 thePoint.x,
                                                 thePoint.y,
                                                 1,
                                                 false);

            postEventForComponent(theEvent);

            internalPaintForStateChange();
        }
    }

    protected void handleEvent(MouseEvent event)
    {
        // Every mouse event reaching here is offered to the bars first; a press then also requests
        // focus when the component can take it.
        handleScrollEvents(event);

        if (event.getID() == MouseEvent.MOUSE_PRESSED && fComponent.isFocusTraversable())
        {
            requestFocus();
        }
   }

   public void childAdded(VComponentPeer theChildPeer)
   {
       // This only sets a flag; the layout itself happens on the next paintScrollContainer.
       fChildNeedsLayout = true;
    }

    public void notify(int theNotification)
    {
        super.notify(theNotification);

        // Only these codes change fWindowActive; any other code is handled by the superclass
        // alone.
        switch (theNotification)
        {
            case 0:
            case 2:
                fWindowActive = false;
                break;

            case 1:
                fWindowActive = true;
                break;

            case 3:
                fWindowActive = getOwningWindow().isHighlighted();
                break;
        }
    }

    /**
     * Both values are ignored here; only the strips of visible bars are repainted, and with border
     * 0 and height 100 the horizontal strip starts at y 84.
     */
    public void setScrollPosition(int horizontalValue, int verticalValue)
    {
        if (fHScrollVis)
        {
            fComponent.repaint(fBorderInset, fBounds.height - kScrollbarWidth - fBorderInset, fBounds.width - getWidthInset(), kScrollbarWidth);
        }

        if (fVScrollVis)
        {
            fComponent.repaint(fBounds.width - kScrollbarWidth - fBorderInset, fBorderInset, kScrollbarWidth, fBounds.height - getHeightInset());
        }
    }

    protected void setChildPosition(int newX, int newY)
    {
        // Only the origin changes; the subclass then moves the child view to match.
        fChildBounds.x = newX;
        fChildBounds.y = newY;

        updateChildPosition();
    }

	public void setUnitIncrement(java.awt.Adjustable source, int value)
    {
    	if (source.getOrientation() == java.awt.Adjustable.HORIZONTAL)
		{
		}
		else
		{
		}
    }

	public void setValue(java.awt.Adjustable source, int value)
    {
		switch (source.getOrientation())
        {
			case java.awt.Adjustable.HORIZONTAL:
			{
				break;
			}
			case java.awt.Adjustable.VERTICAL:
			{
				break;
			}
        }
	}

    public void setBounds(int x, int y, int width, int height)
    {
        // The base bounds are set first, then the bars are placed from the new size, and the
        // subclass refreshes the child view last.
        super.setBounds(x, y, width, height);

        setScrollbarBounds(width, height);

        updateChildView();
    }

    /**
     * Only visible bars are placed. For example, at 200 by 100 with border 2 and both bars, the
     * horizontal bar is (2, 83, 181, 16) and the vertical bar is (183, 2, 16, 81). If only the
     * horizontal bar shows in the grow zone, its width is 180.
     */
    protected void setScrollbarBounds(int width, int height)
    {
        if (hasHScroll())
        {
            int theWidthInset = getWidthInset();

            // leave room for the grow zone when there is no vertical scrollbar
            int theCorrection = (!fVScrollVis && fInGrowZone) ? kScrollbarWidth : 0;

            fHorizontalScrollbar.setBounds(new Rectangle(fBorderInset, height - kScrollbarWidth - fBorderInset + 1, width - theWidthInset - theCorrection, kScrollbarWidth));
            fHorizontalScrollbar.setAdjustable(getHAdjustable());
        }


        if (hasVScroll())
        {
            int theHeightInset = getHeightInset();

            int theCorrection = (!fHScrollVis && fInGrowZone) ? kScrollbarWidth : 0;

            fVerticalScrollbar.setBounds(new Rectangle(width - kScrollbarWidth - fBorderInset + 1, fBorderInset, kScrollbarWidth, height - theHeightInset - theCorrection));
            fVerticalScrollbar.setAdjustable(getVAdjustable());
        }
    }

    public boolean hasHScroll() {
        return fHScrollVis;
    }

    public boolean hasVScroll() {
        return fVScrollVis;
    }



//  ***** painting
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
    }

    /**
     * Created on first use and keeps the colour that was set then.
     */
    Graphics fChildBackgroundGraphics = null;

    void paintChildAreaBackground()
    {
        if (fChildBackgroundGraphics == null)
        {
            fChildBackgroundGraphics = getGraphics();
            fChildBackgroundGraphics.setColor(getBackground());
        }

        Rectangle theChildRect = getChildAreaBounds();

        fChildBackgroundGraphics.fillRect(theChildRect.x, theChildRect.y, theChildRect.width, theChildRect.height);
    }

    protected void paintBorder(boolean componentHasFocus)
    {
        sync();

        boolean enabledAndActive = fWindowActive && isEnabled();

        Graphics graphics = getGraphics();

        graphics.setColor(getBackground());

        // This draws fBorderInset + 1 nested rectangles in the background colour (with inset 2, at
        // offsets 0, 1 and 2), clearing the border ring before the frame is drawn inside it.
        for (int i = 0; i <= fBorderInset; i++)
        {
            graphics.drawRect(i, i, fBounds.width - i - i, fBounds.height - i - i);
        }

        // The last argument is 1 only when the window is active and the component is enabled,
        // otherwise 0.
        GUIRenderer.DrawEditTextFrame(graphics, new Rectangle(fBorderInset, fBorderInset, fBounds.width - (fBorderInset << 1), fBounds.height - (fBorderInset << 1)), componentHasFocus, enabledAndActive ? 1: 0);
    }

    void paintHorizontalScrollbar(Graphics graphics)
    {
        if (fHScrollVis)
        {
            fHorizontalScrollbar.paint(graphics, fWindowActive);
        }
    }

    void paintVerticalScrollbar(Graphics graphics)
    {
        if (fVScrollVis)
        {
            fVerticalScrollbar.paint(graphics, fWindowActive);
        }
    }

    /**
     * Returns null by default, which leaves the border drawn without focus unless a subclass
     * supplies a child.
     */
    protected Component getScrollChild()
    {
        return null;
    }

    void internalPaintForStateChange()
    {
        // endPainting runs even if painting throws, so begin and end stay paired.
        beginPainting();
        try
        {
            paintScrollContainer(null, false);
        }
        finally
        {
            endPainting();
        }
    }


    public void reallyDoThePaintOrUpdate(boolean isPaint)
    {
        paintScrollContainer(null, isPaint);
    }

    public void internalPaintImmediately(Graphics graphics)
    {
        paintScrollContainer(graphics, true);
    }

    /**
     * Cached Graphics that paintScrollContainer uses when called with null.
     */
    Graphics fGraphics = null;

    private static final int kInsidePane = 0;
    private static final int kUnderScrollBar = 1;
    private static final int kOutsidePane = 2;

    public void paintScrollContainer(Graphics graphics, boolean isPaint)
    {
        // Empty bounds skip all painting, so no Graphics is fetched.
        if (fBounds.isEmpty())
        {
            return;
        }

        if (graphics == null)
        {
            if (fGraphics == null)
            {
                fGraphics = getGraphics();
            }

            graphics = fGraphics;
        }

        // The whole area is cleared, then the child, the border and the bars are painted in that
        // order, so the bars end up on top.
        graphics.clearRect(0, 0, fBounds.width, fBounds.height);

        if (fChildNeedsLayout)
        {
            layoutChild();
        }

        Component scrollChild = getScrollChild();
        boolean componentHasFocus = false;

        paintChild(false, scrollChild);

        // fInGrowZone is refreshed only while exactly one bar shows; otherwise it keeps its last
        // value for setScrollbarBounds.
        if (fHScrollVis != fVScrollVis)
        {
            checkGrowZone();
        }

        if (scrollChild != null)
        {
            // Only the child's focus decides how the border's focus state is drawn.
            componentHasFocus = scrollChild.hasFocus();
        }

        paintBorder(componentHasFocus);

        paintHorizontalScrollbar(graphics);
        paintVerticalScrollbar(graphics);
    }

    protected void createScrollBars()
    {
        // The horizontal test runs first, so a visible horizontal bar can tip the vertical one on.
        // At 200 by 100 with border 0, a 300 by 95 child shows the horizontal bar, and then 95
        // exceeds 85, so the vertical bar shows as well.
        if (!fCanHideScrollbars || fChildBounds.width > fBounds.width  - getWidthInset())
        {
            fHScrollVis = true;
        }

        if (!fCanHideScrollbars || fChildBounds.height > fBounds.height  - getHeightInset())
        {
            fVScrollVis = true;
        }

        setScrollbarBounds(fBounds.width, fBounds.height);
    }

    public void doDispose()
    {
        super.doDispose();
    }

    /**
     * Records the child's new size and, when bars may hide, re-decides their visibility.
     * finishChildResized runs afterwards in every case.
     */
    public void childResized(int width, int height)
    {
        fChildNeedsLayout = false;
        fChildBounds.width = width;
        fChildBounds.height = height;

        if (fCanHideScrollbars)
        {
        	int x = fChildBounds.x;
	        int y = fChildBounds.y;
	
	        // Classify each dimension: fits inside the pane, fits only
	        // under the scrollbar, or extends beyond the pane.
	
	        int theHHandling;
	
	        // The 15-pixel margin matches the inset a bar takes. For width 200: up to 185 fits
	        // inside, 186 to 200 fits under the bar, and above 200 is outside.
	        if (width <= fBounds.width - 15)
	        {
	            theHHandling = kInsidePane;
	        }
	        else if (width <= fBounds.width)
	        {
	            theHHandling = kUnderScrollBar;
	        }
	        else
	        {
	            theHHandling = kOutsidePane;
	        }
	
	        int theVHandling;
	
	        if (height <= fBounds.height - 15)
	        {
	            theVHandling = kInsidePane;
	        }
	        else if (height <= fBounds.height)
	        {
	            theVHandling = kUnderScrollBar;
	        }
	        else
	        {
	            theVHandling = kOutsidePane;
	        }
	
	        boolean needsRepaint = false;
	        boolean needsReposition = false;
	
	        switch (theHHandling)
	        {
	            case kInsidePane:
	                {
	                    fHScrollVis = false;
	                    needsRepaint = true;
	
	                    // A child that fits cannot stay scrolled away, so a negative origin is
	                    // reset to 0.
	                    if (x < 0)
	                    {
	                        x = 0;
	                        needsReposition = true;
	                    }
	
	                    break;
	                }
	
	            case kOutsidePane:
	            {
	                fHScrollVis = true;
	                needsReposition = true;
	                break;
	            }
	
	            case kUnderScrollBar:
	            {
	                // A child that fits only under the bar hides that bar unless the other
	                // dimension is outside, since the other bar then takes the space.
	                switch (theVHandling)
	                {
	                    case kInsidePane:
	                    case kUnderScrollBar:
	                    {
	                        fHScrollVis = false;
	                        needsRepaint = true;
	
	                        if (x < 0)
	                        {
	                            x = 0;
	                            needsReposition = true;
	                        }
	
	                        break;
	                    }
	
	                    case kOutsidePane:
	                    {
	                        fHScrollVis = true;
	                        needsReposition = true;
	                        break;
	                    }
	                }
	
	                break;
	            }
	
	        }
	
	        switch (theVHandling)
	        {
	            case kInsidePane:
	                {
	                    fVScrollVis = false;
	                    needsRepaint = true;
	
	                    if (y < 0)
	                    {
	                        y = 0;
	                        needsReposition = true;
	                    }
	
	                    break;
	                }
	
	            case kOutsidePane:
	            {
	                fVScrollVis = true;
	                needsReposition = true;
	                break;
	            }
	
	            case kUnderScrollBar:
	            {
	                switch (theHHandling)
	                {
	                    case kInsidePane:
	                    case kUnderScrollBar:
	                    {
	                        fVScrollVis = false;
	                        needsRepaint = true;
	
	                        if (y < 0)
	                        {
	                            y = 0;
	                            needsReposition = true;
	                        }
	
	                        break;
	                    }
	
	                    case kOutsidePane:
	                    {
	                        fVScrollVis = true;
	                        needsReposition = true;
	                        break;
	                    }
	                }
	
	                break;
	            }
	
	        }
	
	    	// Each branch sets at least one flag, so while bars can hide this block runs on every
	    	// resize. An outside child keeps its origin but is still passed through
	    	// setChildPosition.
	    	if (needsRepaint || needsReposition)
	        {
	            setScrollbarBounds(fBounds.width, fBounds.height);
	
	            if (needsReposition)
	            {
	                setChildPosition(x, y);
	            }

	            updateChildView();

	            paintScrollContainer(null, true);
	        }
        }

        finishChildResized(width, height);
    }

    /**
     * True while a timer tick is being handled; startTimer ignores calls made during that time, so
     * a tick cannot create or retarget the timer.
     */
    boolean fHandlingAutoscroll = false;

    protected void handleAutoscrollEvent(MouseEvent theEvent)
    {
        // Uses the same lock as startTimer and stopTimer; the null check drops a tick that races
        // with stopTimer.
        synchronized (this)
        {
            fHandlingAutoscroll = true;
            if (fAutoscrollTimer != null)
            {
                handleScrollEvents(theEvent);
            }
            fHandlingAutoscroll = false;
        }
    }

    synchronized void startTimer(MouseEvent theEvent)
    {
        if (!fHandlingAutoscroll)
        {
            if (fAutoscrollTimer == null)
            {
                fAutoscrollTimer = new EventAutoscrollTimer(theEvent);
                fAutoscrollTimer.start();
            }
            else
            {
                // An existing timer keeps running and replays the newest event from then on.
                fAutoscrollTimer.retarget(theEvent);
            }
        }
    }

    synchronized void stopTimer()
    {
        if (fAutoscrollTimer != null)
        {
            fAutoscrollTimer.stop();
            fAutoscrollTimer = null;
        }
    }

    class EventAutoscrollTimer implements Timeable
    {
        private MouseEvent fEvent;
        private Timer  fTimer;
        private boolean fRunning;

        /**
         * Tick interval in milliseconds handed to the Timer.
         */
        private long kAutoscrollRate = 50;

        EventAutoscrollTimer(MouseEvent theEvent)
        {
            fEvent = theEvent;
            fTimer = new Timer(this, kAutoscrollRate);
        }

        public void retarget(MouseEvent theNewEvent)
        {
            fEvent = theNewEvent;
        }

        public void start()
        {
            fTimer.cont();
            // A tick that arrives before fRunning is set is ignored.
            fRunning = true;
        }

        public void stop()
        {
            // fRunning is cleared before the Timer stops, so a tick already under way does
            // nothing.
            fRunning = false;
            fTimer.stop();
        }

        public void tick(Timer theTimer)
        {
            if (fRunning)
            {
                handleAutoscrollEvent(fEvent);
            }
        }
    }



    protected  int getVBlockIncrement()
    {
        Adjustable vertic = getVAdjustable();
        return vertic.getBlockIncrement();
    }

    protected  int getHBlockIncrement()
    {
        Adjustable horizon = getHAdjustable();
        return horizon.getBlockIncrement();
    }

    void setVUnitIncrement(int theUnitIncrement)
    {
        Adjustable vertic = getVAdjustable();
        vertic.setUnitIncrement(theUnitIncrement);
    }

    void setHUnitIncrement(int theUnitIncrement)
    {
        Adjustable horizon = getHAdjustable();
        horizon.setUnitIncrement(theUnitIncrement);
    }


    void setVValue(java.awt.Adjustable theAdjustable)
    {
        // The Adjustable argument is not read; any value change just repaints the container.
        internalPaintForStateChange();
    }

    void setHValue(java.awt.Adjustable theAdjustable)
    {
        internalPaintForStateChange();
    }

    protected  int getVUnitIncrement()
    {
        Adjustable vertic = getVAdjustable();
        return vertic.getUnitIncrement();
    }

    protected  int getHUnitIncrement()
    {
        Adjustable horizon = getHAdjustable();
        return horizon.getUnitIncrement();
    }

    /**
     * True while either bar is dragging its thumb.
     */
    protected boolean getHandlingScrollbarThumbTracking()
    {
        boolean theTrackingFlag = false;

        if (fHorizontalScrollbar != null)
        {
            theTrackingFlag = fHorizontalScrollbar.isThumbDragging();
        }

        if (fVerticalScrollbar != null)
        {
            theTrackingFlag = theTrackingFlag || fVerticalScrollbar.isThumbDragging();
        }

        return theTrackingFlag;
    }

    void handleScrollEvents(MouseEvent theEvent)
    {
        // Movement, enter and exit events are not passed to the scrollbars
        if (!eventIsMouseMovementEnteredExitedEvent(theEvent))
        {
        boolean theRepaintFlag = false;

        LWScrollBar theHorizontalScrollBar = fHorizontalScrollbar;

        if (theHorizontalScrollBar != null)
        {
            // Each bar gets the event whatever the other returns, because the vertical result is
            // computed before it is OR-ed in.
            theRepaintFlag = theHorizontalScrollBar.handleScrollEvents(theEvent);
        }

        LWScrollBar theVerticalScrollBar = fVerticalScrollbar;

        if (theVerticalScrollBar != null)
        {
            boolean theCurrentRepaintFlag = theVerticalScrollBar.handleScrollEvents(theEvent);

            theRepaintFlag = theRepaintFlag || theCurrentRepaintFlag;
        }


        if (theRepaintFlag)
        {
            internalPaintForStateChange();
        }
        }
    }

    /**
     * Only entered, exited and moved give true; presses, releases, clicks and drags reach the
     * bars.
     */
    boolean eventIsMouseMovementEnteredExitedEvent(MouseEvent theEvent)
    {
        boolean theResult = false;

        switch (theEvent.getID())
        {
            case MouseEvent.MOUSE_ENTERED:
            case MouseEvent.MOUSE_EXITED:
            case MouseEvent.MOUSE_MOVED:
                theResult = true;
        }

        return theResult;
    }

    private void checkGrowZone()
    {
        // Read only while exactly one bar is visible. setScrollbarBounds then shortens a bar to keep
        // the corner free.
        fInGrowZone = getOwningWindow().getPeerIntersectsGrowZone(this);
    }

    public String toString()
    {
        StringBuffer theBuffer = new StringBuffer();
        theBuffer.append("LWScrollContainer [");
        theBuffer.append(fBounds);
        theBuffer.append("] sb vis (");
        // The vertical flag is printed before the horizontal one.
        theBuffer.append(fVScrollVis);
        theBuffer.append(",");
        theBuffer.append(fHScrollVis);
        theBuffer.append(") getChildAreaBounds():");
        theBuffer.append(getChildAreaBounds());
        return theBuffer.toString();
    }
}
