/*
 * A JScrollPane with both scroll bars turned off. Instead, an up button and a down button made by
 * an Autoscroller strategy are placed above and below the viewport and laid out by
 * AutoscrollPaneLayout. Hovering over a button starts auto-scrolling in its direction and leaving
 * the button stops it. The pane never moves the view itself; the Autoscroller does. fixup asks the
 * Autoscroller which buttons are needed and enables each to match, while hiliteScrolling and
 * enableScrolling update a single button.
 */
package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;

public class AutoscrollPane extends JScrollPane {

    // ======================================================================
    // AUTOSCROLLER INTERFACE
    // ======================================================================
    public interface Autoscroller {
        /**
         * These are the direction codes passed to every method here that takes a direction, and to
         * ScrollListener.
         */
        final static int SCROLL_UP = 0;
        final static int SCROLL_DOWN = 1;
        void startAutoScrolling(int direction);
        void stopAutoScrolling();
        void enableScroller(AbstractButton scroller, boolean enabled);
        AbstractButton createScrollButton(int direction);
        boolean needsScroller(int direction);
    }

    /**
     * The autoscroller must be non-null, since it is used at once to build both buttons. Its
     * buttons must exist before they are added under their constraint names. A null component
     * leaves the viewport empty.
     */
    AutoscrollPane(Component c, Autoscroller autoscroller) {
        super(JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        fAutoscroller = autoscroller;
        
        fUpScroller = fAutoscroller.createScrollButton(Autoscroller.SCROLL_UP);
        fUpScroller.addMouseListener(new ScrollListener(Autoscroller.SCROLL_UP));

        fDownScroller = fAutoscroller.createScrollButton(Autoscroller.SCROLL_DOWN);
        fDownScroller.addMouseListener(new ScrollListener(Autoscroller.SCROLL_DOWN));

        // The layout gets the same Autoscroller, so it can consult the same strategy that made the
        // buttons.
        setLayout(new AutoscrollPaneLayout(fAutoscroller));
        add(viewport, VIEWPORT);
        if (c != null)
            setViewportView(c);
        add(fUpScroller, TOP_SCROLLER);
        add(fDownScroller, BOTTOM_SCROLLER);
        updateUI();
    }
    
    /**
     * Direction values other than the two codes are ignored.
     */
    public void hiliteScrolling(int direction, boolean pressed) {
        if (direction == Autoscroller.SCROLL_UP)
            fUpScroller.setSelected(pressed);
        else if (direction == Autoscroller.SCROLL_DOWN)
            fDownScroller.setSelected(pressed);
    }
    
    public void enableScrolling(int direction, boolean enable) {
        // Any direction other than SCROLL_UP selects the down button.
        fAutoscroller.enableScroller(direction == Autoscroller.SCROLL_UP ? fUpScroller : fDownScroller, enable);
    }
    
    public void fixup() {
        fAutoscroller.enableScroller(fUpScroller, fAutoscroller.needsScroller(Autoscroller.SCROLL_UP));
        fAutoscroller.enableScroller(fDownScroller, fAutoscroller.needsScroller(Autoscroller.SCROLL_DOWN));
    }
    
    public int getScrollButtonHeight() {
        // Returns 0 until layout has given the button a size.
        return fUpScroller == null ? 0 : fUpScroller.getHeight();
    }

    class ScrollListener extends MouseAdapter {
        int fDirection;
        
        ScrollListener(int direction) {
            fDirection = direction;
        }
        
        /**
         * Only hover drives scrolling; presses are not handled here.
         */
        public void mouseEntered(MouseEvent e) {
            fAutoscroller.startAutoScrolling(fDirection);
        }
        
        public void mouseExited(MouseEvent e) {
            fAutoscroller.stopAutoScrolling();
        }
    }

    // ======================================================================
    // DATA
    // ======================================================================
    AbstractButton fUpScroller;
    AbstractButton fDownScroller;
    Autoscroller fAutoscroller;

    // ======================================================================
    // CONSTANTS
    // ======================================================================
    static String TOP_SCROLLER    = "TOP_SCROLLER";
    static String BOTTOM_SCROLLER = "BOTTOM_SCROLLER";
}
